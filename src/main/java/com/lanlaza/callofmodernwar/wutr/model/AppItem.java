package com.lanlaza.callofmodernwar.wutr.model;

import org.json.JSONException;
import org.json.JSONObject;

//one app item of the ad server's feed
public class AppItem {
	public int id;
	public String title;
	public String name;
	public String packageName;
	public String iconUrl;
	/** 1 opens the link directly; anything else opens the detail page first. */
	public int linkType;
	/** 1 once the detail page was opened, 2 once the link was opened. */
	public int status;
	public String link;

	// Reads the item from a feed entry or from toExtra's text.
	public AppItem(JSONObject json) {
		// A missing key reads as 0 or "" rather than null, e.g. {} gives id 0 and an empty link.
		id = json.optInt("id");
		title = json.optString("title");
		name = json.optString("name");
		packageName = json.optString("packageName");
		iconUrl = json.optString("iconUrl");
		linkType = json.optInt("linkType");
		status = json.optInt("status");
		link = json.optString("link");
	}

	/**
	 * Writes the eight keys the constructor reads, so new AppItem(new JSONObject(item.toExtra()))
	 * has the same fields.
	 */
	public String toExtra() {
		try {
			return new JSONObject().put("id", id).put("title", title).put("name", name)
					.put("packageName", packageName).put("iconUrl", iconUrl)
					.put("linkType", linkType).put("status", status).put("link", link).toString();
		} catch (JSONException e) {
			// Not reached in practice: the keys are fixed strings and the values are ints and
			// strings.
			throw new IllegalStateException(e);
		}
	}
}
