// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public abstract class RequestTask implements Runnable {
    protected NetworkRequest<?> request;

    public void setRequest(NetworkRequest<?> request) {
        this.request = request;
    }
}
