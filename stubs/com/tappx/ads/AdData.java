// Stand-in for part of the tappx SDK (not served by any registry here).
// The data of one ad request: the unit's key and, once its handler has loaded it, the ad's markup.
package com.tappx.ads;

public class AdData {
    private final String key;
    private String content;

    public AdData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
