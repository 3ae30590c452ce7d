// Stand-in for the velsavia UCX SDK's error codes (the SDK is not served by any registry here).
package com.velsavia.ucx;

public enum UcxErrorCode {
    ADAPTER_NOT_FOUND,
    NO_FILL,
    UNSPECIFIED
}
