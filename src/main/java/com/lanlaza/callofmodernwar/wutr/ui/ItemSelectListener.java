/*
 * Receives the item the user picked; the load-more row passes null instead.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import com.lanlaza.callofmodernwar.wutr.model.AppItem;

public interface ItemSelectListener {
	public void onItemSelected(AppItem item);
}
