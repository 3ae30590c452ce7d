// Stand-in for the IAB Open Measurement SDK's view state (a vendor SDK that no registry reachable
// here serves): how a walked view stands to the ad view.
package com.iab.omid.library

enum class ViewState {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
