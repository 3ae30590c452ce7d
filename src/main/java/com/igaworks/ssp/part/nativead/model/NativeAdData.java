/*
 * Mutable holder for a native ad's text fields and URLs.
 */
package com.igaworks.ssp.part.nativead.model;

public class NativeAdData {

    /**
     * Every field starts as an empty string, so getters return "" rather than null for anything
     * never set. Setters store null as given.
     */
    private String title = "";
    private String body = "";
    private String advertiser = "";
    private String callToAction = "";
    private String iconUrl = "";
    private String imageUrl = "";
    private String url = "";

    public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
