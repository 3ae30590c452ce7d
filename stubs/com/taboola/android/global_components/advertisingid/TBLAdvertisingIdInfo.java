// Stand-in for the Taboola SDK's advertising id holder (served only from Taboola's own repository,
// not reachable here): the type that a page holds. It holds no id.
package com.taboola.android.global_components.advertisingid;

public class TBLAdvertisingIdInfo {
}
