// Stand-in for the Taboola SDK's network manager (served only from Taboola's own repository, not
// reachable here): the type that a page holds. It sends nothing.
package com.taboola.android.global_components.network;

public class TBLNetworkManager {
}
