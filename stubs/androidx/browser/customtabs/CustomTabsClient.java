// Stand-in for AndroidX Browser's Custom Tabs client (androidx.browser, which no registry reachable
// here serves): the type that a Custom Tabs service connection hands over. Nothing here binds to a
// Custom Tabs service.
package androidx.browser.customtabs;

public class CustomTabsClient {
}
