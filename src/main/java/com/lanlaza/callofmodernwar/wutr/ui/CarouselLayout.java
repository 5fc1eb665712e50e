/*
 * Builds a slide-out drawer for the overlay: a panel holding an ItemPager and a selection arrow
 * sits left of a handle strip, and a negative left margin equal to its width keeps it off screen.
 * Touches on the handle drag the panel sideways and the handle up and down. On release the gesture
 * either expands the drawer (margin 0, tinted background, preview of the chosen item) or collapses
 * it. The pager reports scroll state and selections back through the callback interfaces, and an
 * idle scroll picks the previewed item. selectedIndex, opened and expanded are shared by the
 * touch, scroll and selection paths, and OverlayManager statics supply the row geometry.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanlaza.callofmodernwar.wutr.DetailActivity;
import com.lanlaza.callofmodernwar.wutr.overlay.OverlayManager;
import com.lanlaza.callofmodernwar.wutr.model.AppItem;
import com.lanlaza.callofmodernwar.wutr.util.DataStore;
import com.lanlaza.callofmodernwar.wutr.util.DeviceUtils;
import com.lanlaza.callofmodernwar.wutr.util.DrawableLoader;
import com.lanlaza.callofmodernwar.wutr.util.StringTable;
import com.lanlaza.callofmodernwar.wutr.stats.StatsTracker;

import java.util.List;

//Actual view of the carousel
public class CarouselLayout extends LinearLayout implements View.OnTouchListener, ItemSelectListener,
		PanelMarker, ScrollStateCallback {
	
	//Properties of Drawer
	LinearLayout slideContainer;
	/**
	 * Its leftMargin is the drawer position: -panelWidth when closed and 0 when open. The touch
	 * handler moves it between those two bounds.
	 */
	LinearLayout.LayoutParams slideParams;	
	/**
	 * Absolute layer inside slideContainer that holds the pager and, above it, the arrow.
	 */
	private AbsoluteLayout panelLayer;
	/**
	 * The width is WRAP_CONTENT while collapsed and FILL_PARENT while expanded, so the open
	 * drawer's handle strip spans the rest of the row.
	 */
	LinearLayout.LayoutParams handleLayoutParams;
	
	ItemPager wheel;
	ExpandIndicator handleView;
	PreviewPanel previewView;
	/**
	 * Holds handleView and, after the first animatePreviewIn, previewView as well.
	 */
	AbsoluteLayout handleLayout;
	
	private ImageView arrowImage;
	
	int panelWidth;
	private int arrowWidth;
	private int arrowHeight;
	private int handleHeight;
	
	/**
	 * Margin and handle y at ACTION_DOWN. Move deltas are added to these, not to the current
	 * values.
	 */
	private int startMarginLeft;
	private int startTopY;
	/**
	 * The last pager position given to selectItem, which relayout replays.
	 */
	private int currentPosition;	
	/**
	 * Index into the pager's item list of the item being previewed.
	 */
	int selectedIndex;

	int slideOffset = 40;
	Handler handler = new Handler();
	/**
	 * Milliseconds used for the preview's scale-in and fade-out.
	 */
	int animDuration = 300;
	/**
	 * Gates fadeOutPreview, so a preview is only brought in while this is true.
	 */
	private boolean expanded = false;
	long lastEventTime = 0;
	
	private float downRawX;	
	private float downRawY;
	private float moveRawX;
	private float upRawX;
	private float moveRawY;
	private float upRawY;	
	
	Context context;
	
	private boolean longPressFired = false;	
	/**
	 * 0 until the first move, then 1 for a mostly vertical drag or 2 for a horizontal one. It is
	 * fixed for the rest of the gesture.
	 */
	private int gestureDirection = 0;
	
	Runnable showRunnable = new SlideInRunnable(this);
	Runnable hideRunnable = new SlideOutRunnable(this);
	
	private Runnable longPressRunnable = new LongPressRunnable(this);	

	/**
	 * True while the panel sits at margin 0. shouldExpand and shouldCollapse read it to pick the
	 * toggle direction.
	 */
	boolean opened;
	/**
	 * The handle's own params, whose y the vertical drag changes. Each createHandleParams call
	 * replaces it.
	 */
	private AbsoluteLayout.LayoutParams panelParams;
	
	//init carousel layout
	public CarouselLayout(Context context) {
		super(context);
		this.context =context;
		
		// OverlayManager.rowsAbove doubles as a marker for "nothing chosen yet"; expand replaces it
		// with a middle index.
		selectedIndex = OverlayManager.rowsAbove;		
		// Panel width in pixels, used for both the panel size and its hidden margin.
		panelWidth = DeviceUtils.dpToPx(context, 75);
		// A horizontal row: the sliding panel on the left and the handle strip on the right.
		LinearLayout mainLayer = new LinearLayout(context);
		mainLayer.setGravity(Gravity.CENTER_VERTICAL);
		
		slideContainer = new LinearLayout(context);
		slideContainer.setBackgroundColor(Color.TRANSPARENT);
		
		panelLayer = new AbsoluteLayout(context);
		panelLayer.setBackgroundColor(Color.TRANSPARENT);
		AbsoluteLayout.LayoutParams absLayoutParams = new AbsoluteLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 0, 0);
		slideContainer.addView(panelLayer, absLayoutParams);
		// At 75 dp and density 2, the panel is 150 px wide and starts at margin -150.
		slideParams = new LinearLayout.LayoutParams(panelWidth, LayoutParams.MATCH_PARENT);
		slideParams.leftMargin  = -panelWidth;
		
		mainLayer.addView(slideContainer, slideParams);
		
		handleLayout = new AbsoluteLayout(context);
		handleLayout.setTag(Integer.valueOf(101));
		handleLayout.setOnTouchListener(new MenuTouchListener(this));
		
		handleView = new ExpandIndicator(context, 1);
		handleView.setTag(Integer.valueOf(1));
		// Used to center the handle and to clamp it while it is dragged: the height that the handle
		// is drawn at.
		handleHeight = handleView.getImageHeight();	
		handleView.setOnTouchListener(this);
		
		// createHandleParams also assigns panelParams, so onTouch has a value to read before the
		// first touch.
		handleLayout.addView(handleView, createHandleParams());
		handleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		mainLayer.addView(handleLayout, handleLayoutParams);
		
		addView(mainLayer, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));		
		
		// Must run after panelLayer exists, because the pager and arrow are added to it.
		initWheel();
		
		// Not attached yet. animatePreviewIn adds it to handleLayout on first show and finds it
		// again by tag 2.
		previewView = new PreviewPanel(context);
		previewView.setTag(Integer.valueOf(2));
		previewView.setOnTouchListener(new TouchBlocker(this));
	}

	/**
	 * Runs when the pager goes idle: it records the position, shows the arrow and handle, and
	 * either previews the item at the wrapped index or hides the preview.
	 */
	private void selectItem(int position) {
		if (arrowImage != null) {
			arrowImage.setVisibility(View.VISIBLE);
		}
		
		currentPosition = position;
		List appItems = wheel.getItems();
		if (appItems != null && appItems.size() > 0) {
			// Wraps the pager position onto the item list: rowsAbove 2, position 5 and 6 items give
			// 7 % 6 = 1.
			selectedIndex = (OverlayManager.rowsAbove + position) % appItems.size();
			// When the pager has no entry at rowsAbove + position there is nothing to preview, so
			// only the handle is restored and the preview fades away.
			if (wheel.getItemCount() > OverlayManager.rowsAbove + position) {
				previewView.showItem((AppItem) appItems.get(selectedIndex));
				handleLayout.setVisibility(View.VISIBLE);
				fadeOutPreview();
			} else {
				handleLayout.setVisibility(View.VISIBLE);
				
				hidePreview();
			}
		}
	}
	
	private AbsoluteLayout.LayoutParams createArrowParams() {
		// x puts the arrow on the panel's right edge. y centers it on a row whose top is
		// selectedRowTop: 100, row 80 and arrow 20 give 100 + 40 - 10 = 130.
		return new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, panelWidth - arrowWidth, 
				OverlayManager.selectedRowTop + (OverlayManager.itemSize / 2 - arrowHeight / 2));
	}
	
	private AbsoluteLayout.LayoutParams createPreviewParams() {
		// The preview's top lines up with the arrow's row.
		return new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, OverlayManager.selectedRowTop);
	}
	
	/**
	 * Centers the handle on the screen: a height of 1920 and a handle of 100 give y = 910. Because
	 * panelParams is replaced, relayout also undoes any vertical drag.
	 */
	private AbsoluteLayout.LayoutParams createHandleParams() {
		final int y = DeviceUtils.getScreenHeight(context) / 2 - handleHeight / 2;
		panelParams = new AbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, y);
		return panelParams;
	}

	/**
	 * The pager is added before the arrow, so the arrow is drawn on top of it. The arrow's size is
	 * read from its drawable before createArrowParams needs it.
	 */
	private void initWheel() {
		wheel = new ItemPager(context);
		wheel.setScrollStateCallback(this);
		wheel.setItemSelectListener(this);
		wheel.setPanelMarker(this);
		panelLayer.addView(wheel);

		arrowImage = new ImageView(context);
		Drawable drawable = DrawableLoader.load(context, 29);
		arrowHeight = drawable.getIntrinsicHeight();
		arrowWidth = drawable.getIntrinsicWidth();
		arrowImage.setImageDrawable(drawable);		
		panelLayer.addView(arrowImage, createArrowParams());
	}
	
	/**
	 * Leaves the panel at -panelWidth, the handle strip narrow, the background clear and the
	 * bubble told the panel is closed.
	 */
	final void collapse() {
		slideParams.leftMargin = 0;
		slideContainer.setLayoutParams(slideParams);
		slideParams.leftMargin = -panelWidth;
		slideContainer.setLayoutParams(slideParams);
		opened = false;
		handleView.showCollapsed();
		handleLayoutParams.width = LayoutParams.WRAP_CONTENT;
		handleLayout.setLayoutParams(handleLayoutParams);
		expanded  =false;
		OverlayManager.getInstance(context).bubble.setPanelOpen(false);
		setBackgroundColor(Color.TRANSPARENT);
	}
	
	
	/**
	 * Grows the preview vertically from zero to full height. It is added to handleLayout only if
	 * no child with tag 2 exists yet; otherwise only its position is refreshed.
	 */
	final void animatePreviewIn() {
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		scaleAnimation.setDuration(animDuration);

		previewView.setVisibility(View.VISIBLE);
		if (handleLayout.findViewWithTag(2)==null){
			handleLayout.addView(previewView, createPreviewParams());
		}else{
			previewView.setLayoutParams(createPreviewParams());
		}
		
		previewView.startAnimation(scaleAnimation);
		previewView.setAnimDuration(animDuration);
		previewView.setShowListener(new ScaleListener(this));
	}
	
	/**
	 * Hides the preview at once. While expanded, it fades the handle and either shows the preview
	 * immediately, when no view with tag 1 is found, or leaves that to AfterHideListener.
	 */
	final void fadeOutPreview() {
		previewView.setVisibility(View.GONE);
		if (expanded) {
			AlphaAnimation handleFade = new AlphaAnimation(1.0f, 0.0f);
			handleView.startAnimation(handleFade);
			arrowImage.setVisibility(View.VISIBLE);
			if (handleLayout.findViewWithTag(1)==null){
				animatePreviewIn();
			}else{
				handleFade.setAnimationListener(new AfterHideListener(this));
			}
			
		}
	}
	
	/**
	 * Runs only while the preview is visible. It fades the preview over animDuration, hides the
	 * arrow, and hands the end of the fade to HideAnimationListener.
	 */
	final void hidePreview() {
		if (previewView.getVisibility() == View.VISIBLE){
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setDuration(animDuration);
	
			previewView.startAnimation(alphaAnimation);
			if (arrowImage != null) {
				arrowImage.setVisibility(View.GONE);
			}
			alphaAnimation.setAnimationListener(new HideAnimationListener(this));
		}
	}	
	

	/**
	 * True for a leftward release or a tap under 5 px while open. For example, down at 100 and up
	 * at 60 gives -40, which collapses.
	 */
	private boolean shouldCollapse() {
		return (upRawX - downRawX < 0 || Math.abs(upRawX - downRawX) < 5.0f) && opened;
	}
	
	/**
	 * True for a rightward release or a tap under 5 px while closed.
	 */
	private boolean shouldExpand() {
		return (upRawX - downRawX > 0 || Math.abs(upRawX - downRawX) < 5.0f) && !opened;
	}
	
	public void expand() {
		slideParams.leftMargin = 0;
		slideContainer.setLayoutParams(slideParams);
		opened = true;
		handleView.showExpanded();
				
		// The strip grows to fill the row beside the open panel.
		handleLayoutParams.width = LayoutParams.FILL_PARENT;
		handleLayout.setLayoutParams(handleLayoutParams);
				
		if (wheel.getItems() != null && wheel.getItems().size() > 0 &&
				wheel.getItemCount() > OverlayManager.rowsAbove) 
		{
			// The first expand picks the middle item: 10 pager items and rowsAbove 2 give 5 + 1 + 2
			// = 8, then 8 % 6 items = 2.
			if (selectedIndex == OverlayManager.rowsAbove) {
				selectedIndex = wheel.getItemCount() / 2 + 1 + OverlayManager.rowsAbove;	
			}
			// The modulo keeps the index inside the item list even when the pager count is larger.
			selectedIndex = selectedIndex % wheel.getItems().size();
			previewView.showItem((AppItem) wheel.getItems().get(selectedIndex));		
			fadeOutPreview();
		}			
		expanded=true;
		OverlayManager.getInstance(context).bubble.setPanelOpen(true);
		// Semi-transparent grey tint behind the open drawer. The alpha is 0x66.
		setBackgroundColor(0x668C8787);
	}
	
	@Override
	public void onScrollState(int scrollState, int firstVisible, int visibleCount, int totalCount) {		
		// An idle list selects from its first visible position. Scrolling hides the handle and arrow.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// selectItem adds rowsAbove itself, so the raw first visible position is passed.
			selectItem(firstVisible);
		} else {			
			handleLayout.setVisibility(View.GONE);
			if (arrowImage != null) {
				arrowImage.setVisibility(View.GONE);
			}
		}		
	}

	/**
	 * Three cases: an installed package is launched with a toast; linkType 1 is opened directly
	 * and saved with status 2; anything else opens DetailActivity and is saved with status 1. The
	 * drawer closes afterwards in every case.
	 */
	@Override
	public void onItemSelected(AppItem item) {
		if (DeviceUtils.isAppInstalled(context, item.packageName)) {			
			DeviceUtils.launchApp(context, item.packageName);
			Toast.makeText(context, 
					StringTable.get(508) + item.title 
					+ "...", Toast.LENGTH_SHORT).show();
		} else if (item.linkType == 1) {
			DeviceUtils.openItem(context, item);
			item.status = 2;
			DataStore.saveItem(context, item);					
			new StatsTracker().report(context, 3);
		} else {
			Intent detailIntent = new Intent();
			detailIntent.setClass(context, DetailActivity.class);
			detailIntent.putExtra(StringTable.get(509), item.toExtra());
			item.status = 1;		
			DataStore.saveItem(context, item);
			new StatsTracker().report(context, 3);	 
			
			// startActivity needs a new task when context is not an Activity.
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(detailIntent);
		}				
		collapse();			
		hidePreview();
	}

	/**
	 * items must not be null, since its size is read here.
	 */
	public void setItems(List items) {		
		wheel.setItems(items, items.size());				
	}

	/**
	 * Unlike expand, it always resets to the middle index. For example, 10 pager items, rowsAbove
	 * 2 and 4 list items give 8 % 4 = 0.
	 */
	public void updatePreview() { 
		selectedIndex = wheel.getItemCount() / 2 + 1 + OverlayManager.rowsAbove;	
		if (wheel.getItems() != null && wheel.getItems().size() > 0) {			
			selectedIndex = selectedIndex % wheel.getItems().size();
			previewView.showItem((AppItem) wheel.getItems().get(selectedIndex));			
			fadeOutPreview();
		}
	}

	/**
	 * Recomputes the handle, arrow and preview positions from the current screen height and
	 * OverlayManager geometry, then reselects the last pager position.
	 */
	public void relayout() {
		handleView.setLayoutParams(createHandleParams());
		arrowImage.setLayoutParams(createArrowParams());
		previewView.setLayoutParams(createPreviewParams());
		selectItem(currentPosition);
		if (previewView.getVisibility() == View.VISIBLE) {
			updatePreview();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = motionEvent.getRawX();
			downRawY = motionEvent.getRawY();
			startTopY = panelParams.y;
			startMarginLeft = slideParams.leftMargin;
			gestureDirection = 0;
			// The long press fires after 500 ms unless horizontal movement, release or a cancel
			// stops it.
			postDelayed(longPressRunnable, 500);
			break;

		case MotionEvent.ACTION_MOVE:
			moveRawX = motionEvent.getRawX();
			moveRawY = motionEvent.getRawY();
			// Offsets in pixels from the ACTION_DOWN point, not from the previous move.
			int xChange = (int) (moveRawX - downRawX);
			int yChange = (int) (moveRawY - downRawY);
			
			if (gestureDirection == 0) {
				if (Math.abs(yChange) > Math.abs(xChange)) {
					gestureDirection = 1;
				} else {
					gestureDirection = 2;
				}
			}
			
			if (Math.abs(xChange) > 5) {
				removeCallbacks(longPressRunnable);				
			}

			// An open drawer only follows leftward drags and a closed one only rightward drags.
			// For example, closed at -150, a drag of 200 gives 50, which is clamped to 0.
			if (opened && xChange < 0){
				slideParams.leftMargin = xChange + startMarginLeft;
				if (slideParams.leftMargin < -panelWidth) {
					slideParams.leftMargin = -panelWidth;
				}
			}else if (!opened && xChange > 0) {
				slideParams.leftMargin = xChange + startMarginLeft;
				if (slideParams.leftMargin > 0) {
					slideParams.leftMargin = 0;
				}
			}
			slideContainer.setLayoutParams(slideParams);
			// The handle follows the vertical drag inside handleLayout: a height of 1000 and a
			// handle of 100 keep y between 0 and 900.
			panelParams.y = yChange + startTopY;
			if (panelParams.y < 0) {
				panelParams.y = 0;
			}
			if (panelParams.y > handleLayout.getHeight() - handleHeight) {
				panelParams.y = handleLayout.getHeight() - handleHeight;
			}			
			handleView.setLayoutParams(panelParams);
			break;

		case MotionEvent.ACTION_UP:
			upRawX = motionEvent.getRawX();
			upRawY = motionEvent.getRawY();			
			removeCallbacks(longPressRunnable);		

			// A vertical drag that barely moves sideways only moves the handle: the panel goes back
			// and nothing toggles.
			if (gestureDirection == 1 && Math.abs(upRawY - downRawY) >= 5.0f
					&& Math.abs(upRawX - downRawX) < 5.0f) {
				slideParams.leftMargin = startMarginLeft;
				slideContainer.setLayoutParams(slideParams);
				break;
			}

			if (shouldExpand()) {
				// expanded is set before expand() so that fadeOutPreview, called inside it,
				// already sees true and brings the preview in.
				expanded = true;
				expand();
			} else if (shouldCollapse()) {
				expanded  =false;
				collapse();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPressRunnable);
			break;

		default:
			break;
		}
		// Returning true consumes the whole gesture, so the handle keeps receiving MOVE and UP
		// events.
		return true;
	}	
}
