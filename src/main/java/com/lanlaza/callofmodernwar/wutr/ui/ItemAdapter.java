/*
 * Supplies the pager's rows: one ItemView per item, plus a trailing load-more row. Each item row
 * shows its cached icon file when it exists; otherwise it shows a placeholder and starts a
 * download. DownloadResultHandler then calls notifyDataSetChanged, so getView runs again and finds
 * the file. Clicks go to clickListener through ItemClickListener and MoreClickListener.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlaza.callofmodernwar.wutr.TaskLauncher;
import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.util.BitmapUtil;
import com.lanlaza.callofmodernwar.wutr.util.DeviceUtils;
import com.lanlaza.callofmodernwar.wutr.util.DrawableLoader;
import com.lanlaza.callofmodernwar.wutr.download.DownloadManager;
import com.lanlaza.callofmodernwar.wutr.download.DownloadTask;
import com.lanlaza.callofmodernwar.wutr.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//the adapter provides the views corresponding to the items
//also handle downloading images
public class ItemAdapter extends BaseAdapter {
	Context context;
	private List items = new ArrayList();
	ItemSelectListener clickListener;
	Drawable placeholderIcon;
	private ImageDownloader downloader;
	private Handler downloadHandler = new DownloadResultHandler(this);
	
	public ItemAdapter(Context ctx, List items) {
		context = ctx;
		this.items  = items;
		placeholderIcon = DrawableLoader.load(context, 15);
	}
	
	/**
	 * Downloads the item's icon to the cache path built from its URL file name and id, tagged with
	 * the id. The downloader field is replaced on every call.
	 */
	private void startDownload(AppItem item) {
		DownloadManager.init(context);
		downloader = new ImageDownloader(context, item, downloadHandler);
		DownloadTask task = new DownloadTask(item.iconUrl,
				DeviceUtils.getCacheFile(context, DeviceUtils.getFileName(item.iconUrl), item.id), 0);
		task.setTag(item.id);
		TaskLauncher.start(context, task, downloader);
	}
	
	public void setOnItemClickListener(ItemSelectListener listener){
		clickListener = listener;
	}
	
	@Override
	public int getCount() {
		// One extra row for load-more, so an empty list still gives a count of 1.
		return items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The load-more position has no item behind it.
		if (position == items.size()){
			return null;
		}else{
			return items.get(position);
		}
	}

	@Override
	public long getItemId(int position) {		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;		
		if (position == items.size()){		
			// The load-more row is built fresh each time rather than recycled.
			LoadMoreView moreButton = new LoadMoreView(context);				
			moreButton.setOnClickListener(new MoreClickListener(this, moreButton));
			v  = moreButton;
		} else{						
			ItemView view = null;
			// A recycled load-more view fails this cast; the exception is swallowed and a new
			// ItemView is built.
			try {
				view = (ItemView) convertView;						
			} catch (Exception e) {}
			
			if (view == null){
				view = new ItemView(context);			
			}
			v = view;
			
			final AppItem item = (AppItem) items.get(position);					
			view.setTag(item.id);
			// This replaces the id tag, so the view's tag ends up as the position.
			view.setTag(position);
			
			File file = DeviceUtils.getCacheFile(context, DeviceUtils.getFileName(item.iconUrl),item.id); 
			
			// Each getView call for an item without a cached file starts another download.
			if (file == null || !file.exists()){
				view.setIconDrawable(placeholderIcon);
				startDownload(item);
			}else{
				view.setIconDrawable(BitmapUtil.loadDrawable(context, file.getAbsolutePath()));
			}			
			view.setLabelText(item.title);
			view.setLabelColor(Color.BLACK);
			view.setOnClickListener(new ItemClickListener(this, item));					
		}		
		return v;		
	}		
}
