// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class NetworkRequest<T> {
    private final String url;
    private final NetworkResponse.ErrorListener errorListener;

    public NetworkRequest(String url, NetworkResponse.ErrorListener errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    public NetworkResponse.ErrorListener getErrorListener() {
        return errorListener;
    }
}
