/*
 * Feeds a list of AppItem entries to a list view as an endless loop, building or reusing an
 * ItemView for each row. Each bind alternates the row color by position and shows the cached icon
 * file if it decodes. Otherwise it shows a placeholder and starts a download through an
 * ImageDownloader that is given this adapter's handler. Row clicks go to an ItemClickListener
 * built from this adapter and the row's item.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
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

public class ItemGridAdapter extends BaseAdapter {


    Context context;
    ItemSelectListener callback;
    private List items = new ArrayList();
    Drawable placeholder;
    private Handler handler = new ImageLoadHandler(this);
    /**
     * Replaced on every download, so it refers only to the download started most recently.
     */
    private ImageDownloader downloader;

    public ItemGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.placeholder = DrawableLoader.load(this.context, 15);
    }

    private void downloadImage(AppItem item) {

        DownloadManager.init(context);

        downloader = new ImageDownloader(context, item, handler);

        // Uses the same path computation as getView, so after the download writes this file, the
        // next bind of the row finds it as the cached icon.
        File file = DeviceUtils.getCacheFile(context,
                DeviceUtils.getFileName(item.iconUrl), item.id);

        DownloadTask task = new DownloadTask(item.iconUrl, file, 0);
        task.setTag(Integer.valueOf(item.id));

        TaskLauncher.start(context, task, downloader);
    }

    public List getItems() {
        return items;
    }

    public void setCallback(ItemSelectListener callback) {
        this.callback = callback;
    }

    // Reports a huge count so the list appears endless; positions wrap around the items.
    public int getCount() {
        // Returning 0 for an empty list keeps getItem from taking a modulo by zero.
        return items.size() > 0 ? 65535 : 0;
    }

    public Object getItem(int position) {
        return items.get(position % items.size());
    }

    public long getItemId(int position) {
        // The id is the virtual position, so repeats of the same item get distinct ids.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView view = (ItemView) convertView;
        if (view == null) {
            view = new ItemView(context);
        }
        // getItem maps a virtual position onto the real list. For example, with 5 items
        // position 12 shows item 2.
        AppItem info = (AppItem) getItem(position);
        view.setTag(Integer.valueOf(info.id));

        // Parity of the virtual position picks one of the two shades, so neighboring rows differ
        // even where the item list wraps around.
        if (position % 2 == 0) {
            view.setBackgroundColor(0xbb414141);
        } else {
            view.setBackgroundColor(0xbb494949);
        }

        view.setTag(Integer.valueOf(position));
        File file = DeviceUtils.getCacheFile(context,
                DeviceUtils.getFileName(info.iconUrl), info.id);
        // If the file exists but fails to decode, the row gets the placeholder and no new download
        // is started.
        if (file != null && file.exists()) {
            Drawable iconDrawable = BitmapUtil.loadDrawable(context,
                    file.getAbsolutePath());
            if (iconDrawable != null) {
                view.setIconDrawable(iconDrawable);
            } else {
                view.setIconDrawable(placeholder);
            }

        } else {
            view.setIconDrawable(placeholder);
            downloadImage(info);

        }

        view.setLabelText(info.name);

        // Each bind creates a new listener, because a recycled view would otherwise still point at
        // the item it showed before.
        view.setOnClickListener(new ItemClickListener(
                this, info));

        return view;
    }

    @Override
    public void notifyDataSetInvalidated() {
    }

}
