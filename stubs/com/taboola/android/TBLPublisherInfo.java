// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): the publisher's name and API key.
package com.taboola.android;

public class TBLPublisherInfo {
    private final String publisherName;
    private String apiKey;

    public TBLPublisherInfo(String publisherName) {
        this.publisherName = publisherName;
    }

    public TBLPublisherInfo setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }
}
