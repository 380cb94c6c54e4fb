/*
 * Shows a full-width, content-height popup of duet choices: with the current item, with the right
 * one, check more, or cancel. The content is built in the constructor, or on the first
 * showAtLocation when a setting defers it; a null contentView marks that it has not been built
 * yet. Each choice closes the popup and then reports a DuetAction to the listener, while cancel
 * only closes it.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.LightBlockSettings;

public class DuetDetailPopupWindow extends PopupWindow {
    public enum DuetAction {
        WITH_CUR,  WITH_RIGHT, CHECK_MORE
    }

    private Context context;
    private View contentView;
    /**
     * Read in bindViews, so it has to be set before the views are bound.
     */
    private boolean hideCheckMore;
    public interface DuetActionListener {
        void onDuetActionChoose(DuetAction action);
    }

    private DuetActionListener actionListener;
    private LinearLayout layoutCancel;
    private LinearLayout layoutCheckMore;
    private TextView textWithRight;
    private TextView textWithCur;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Inflation errors are swallowed. contentView then stays null and the window is left
     * unconfigured.
     */
    private void setupContentView() {
        try {
            contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hl9, null);
        } catch (Exception e) {

        }
        if (contentView == null) {
            return;
        }
        setContentView(contentView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.m6i);
    }
    
    /**
     * Needs an inflated contentView. Each row gets its own click listener, which receives this
     * window.
     */
    private void bindViews() {
        layoutCancel = (LinearLayout) contentView.findViewById(R.id.eas);
        layoutCheckMore = (LinearLayout) contentView.findViewById(R.id.eat);
        if (hideCheckMore) {
            layoutCheckMore.setVisibility(View.GONE);
        }
        textWithRight = (TextView) contentView.findViewById(R.id.eac);
        textWithCur = (TextView) contentView.findViewById(R.id.ea9);

        layoutCancel.setOnClickListener(
                new DuetCancelClickListener(this));
        layoutCheckMore.setOnClickListener(
                new DuetCheckMoreClickListener(this));
        textWithRight.setOnClickListener(
                new DuetWithRightClickListener(this));
        textWithCur.setOnClickListener(
                new DuetWithCurClickListener(this));
    }

    final void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The popup is dismissed before the listener is notified, so the listener runs with the popup
     * already closed.
     */
    final void onCheckMoreClick(View view) {
        dismiss();
        if (actionListener != null) {
            actionListener.onDuetActionChoose(DuetAction.CHECK_MORE);
        }
    }

    final void onWithRightClick(View view) {
        dismiss();
        if (actionListener != null) {
            actionListener.onDuetActionChoose(DuetAction.WITH_RIGHT);
        }
    }

    final void onWithCurClick(View view) {
        dismiss();
        if (actionListener != null) {
            actionListener.onDuetActionChoose(DuetAction.WITH_CUR);
        }
    }

    public DuetDetailPopupWindow(Context context, boolean hideCheckMore, DuetActionListener actionListener) {
        super();
        this.context = context;
        this.hideCheckMore = hideCheckMore;
        this.actionListener = actionListener;
        // When this setting is on, building the content waits for showAtLocation.
        boolean optimized = LightBlockSettings.ENABLE_DETAIL_OTHER_OPTIMIZE.getValue().getDuetPopupWindow();
        if (!optimized) {
            setupContentView();
            bindViews();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Builds the content on the first show, or again if an earlier inflation left contentView
        // null.
        if (contentView == null) {
            setupContentView();
            bindViews();
        }
        super.showAtLocation(parent, gravity, x, y);
    }
}
