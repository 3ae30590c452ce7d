/*
 * Serializable holder for one interstitial ad's creative and tracking data: image, title and
 * description, click and impression URL lists, size, duration, enabled flag, retry count and tags.
 */
package com.igaworks.ssp.part.interstitial.model;

import java.io.Serializable;
import java.util.ArrayList;

public class InterstitialAdInfo implements Serializable {
	/**
	 * Starts at 0, and no method in this class changes it.
	 */
	private int index = 0;
	private String imageUrl, title, description;
	/**
	 * clickUrls and impressionUrlList stay null until set, while tags starts as an empty list.
	 */
	private ArrayList<String> clickUrls;
	private ArrayList<String> impressionUrlList;
	private int width;
	private int height;
	private int duration;
	private boolean enabled;
	private int retryCount = 0;
	private ArrayList<String> tags = new ArrayList<String>();
	
	public ArrayList<String> getImpressionUrls() {
		return impressionUrlList;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Setters keep the list passed in rather than a copy, and getters return that same list, so
	 * changes made by either side are shared.
	 */
	public void setImpressionUrls(ArrayList<String> impressionUrlList) {
		this.impressionUrlList = impressionUrlList;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getWidth() {
		return this.width;
	}

	public void setDuration(int duration) {
		this.duration = duration;

	}

	public void setTitle(String title) {
		this.title = title;

	}

	public void setClickUrls(ArrayList<String> clickUrls) {
		this.clickUrls = clickUrls;

	}

	public int getDuration() {
		return this.duration;
	}
	

	/**
	 * The value is stored as given, with no bounds check here.
	 */
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTags(ArrayList<String> tags) {
		this.tags = tags;
		
	}

	public String getDescription() {
		return this.description;
	}

	public void setHeight(int height) {
		this.height = height;
		
	}

	public ArrayList<String> getClickUrls() {
		return this.clickUrls;
	}

	public int getRetryCount() {
		return this.retryCount;
	}

	public String getTitle() {
		return this.title;
	}

	public int getIndex() {
		return this.index;
	}

	public ArrayList<String> getTags() {
		return this.tags;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public int getHeight() {
		return this.height;
		
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
