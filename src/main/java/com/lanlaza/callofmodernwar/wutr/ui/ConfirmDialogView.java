/*
 * Builds a two-button confirmation view entirely in code: a vertical container holds a text strip
 * with a single-line title, then a horizontal row with a positive and a negative button. Both
 * buttons send clicks to this view's onClick, which forwards the clicked button to the listener
 * set by setClickListener. That listener tells the buttons apart by their tags, 1 for positive and
 * 2 for negative.
 */
package com.lanlaza.callofmodernwar.wutr.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlaza.callofmodernwar.wutr.util.DeviceUtils;
import com.lanlaza.callofmodernwar.wutr.util.DrawableLoader;
import com.lanlaza.callofmodernwar.wutr.util.StringTable;

public class ConfirmDialogView extends LinearLayout implements View.OnClickListener {

    private LinearLayout outerLayout;
    private LinearLayout innerLayout;
    private TextView titleView;
    private LinearLayout buttonRow;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Receives the forwarded clicks; while it is null, clicks on either button are ignored.
     */
    private OnClickListener clickListener;

    public ConfirmDialogView(Context context) {
        super(context);

        LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Layout container
        outerLayout = new LinearLayout(context);
        outerLayout.setBackgroundDrawable(DrawableLoader.loadBackground(context, 22));
        outerLayout.setOrientation(LinearLayout.VERTICAL);
        // Only the outer container is added to this view directly and everything else hangs
        // beneath it, so it spans this view's width and takes its height from its content.
        this.addView(outerLayout, outerParams);

        // Text layout container

        innerLayout = new LinearLayout(context);
        innerLayout.setBackgroundDrawable(DrawableLoader.loadBackground(context, 23));

        outerLayout.addView(innerLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        // The title gets margins of 40 on each side and 10 above and below, each passed through
        // dpToPx.
        linearParams.setMargins(DeviceUtils.dpToPx(context, 40),
                DeviceUtils.dpToPx(context, 10), DeviceUtils.dpToPx(context, 40),
                DeviceUtils.dpToPx(context, 10));
        // Text label
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setText(StringTable.get(510));
        titleView.setTextSize(20);
        titleView.setTextColor(Color.WHITE);
        innerLayout.addView(titleView, linearParams);

        // Each child needs a fresh params object, because a LayoutParams instance stays attached
        // to the view it was added with, and changing it later would also change that view.
        linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linearParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        linearParams.setMargins(DeviceUtils.dpToPx(context, 20),
                DeviceUtils.dpToPx(context, 10), DeviceUtils.dpToPx(context, 20),
                DeviceUtils.dpToPx(context, 10));

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // The button row sits below the text strip because outerLayout is vertical and stacks its
        // children in the order they are added.
        outerLayout.addView(buttonRow, linearParams);

        linearParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Both buttons get weight 1, so leftover row width is split equally between them; the 20
        // on this button's right and on the other button's left leave a gap between them.
        linearParams.weight = 1;
        linearParams.rightMargin = DeviceUtils.dpToPx(context, 20);

        // Positive button
        positiveButton = new Button(context);
        positiveButton.setText(StringTable.get(511));
        positiveButton.setPadding(0, DeviceUtils.dpToPx(context, 10), 0,
                DeviceUtils.dpToPx(context, 10));

        positiveButton.setTextSize(20);
        positiveButton.setTextColor(Color.WHITE);
        positiveButton.setBackgroundDrawable(DrawableLoader.loadBackground(context, 24));
        positiveButton.setOnClickListener(this);
        // A shared listener can only learn which button was pressed from this tag.
        positiveButton.setTag(Integer.valueOf(1));
        buttonRow.addView(positiveButton, linearParams);

        linearParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        linearParams.weight = 1;
        linearParams.leftMargin = DeviceUtils.dpToPx(context, 20);
        // Negative button
        negativeButton = new Button(context);
        negativeButton.setText(StringTable.get(512));
        negativeButton.setTextSize(20);
        negativeButton.setPadding(0, DeviceUtils.dpToPx(context, 10), 0,
                DeviceUtils.dpToPx(context, 10));
        negativeButton.setTextColor(Color.WHITE);
        negativeButton.setBackgroundDrawable(DrawableLoader.loadBackground(context, 25));
        negativeButton.setOnClickListener(this);
        negativeButton.setTag(Integer.valueOf(2));
       
        buttonRow.addView(negativeButton, linearParams);

    }

    public void setClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Passes the button itself rather than this view, so the listener can read the button's
        // tag.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

}
