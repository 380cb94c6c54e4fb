/*
 * Horizontal row of checkable text tabs inside a FrameLayout. The constructor adds an inner
 * LinearLayout and then binds the views, and setTitles fills rootContainer with one
 * CheckedTextView per TabItem. The lists tabViews and tabs stay index-aligned, so the checked
 * state of the model and of the view can be set together. onTabClicked runs onTabSelected before
 * it notifies the listener.
 */
package com.ss.android.ugc.live.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.main.tab.model.TabItem;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The row of live sub-tabs: one checkable title per tab, the checked one being the tab shown.
 * A tap checks the tapped tab and reports it.
 */
public class LiveTabIndicator extends FrameLayout {

    public interface OnTabClickListener {
        void onTabClick(TabItem tabItem);
    }

    /**
     * Not assigned in the shown code; it is expected to be set by the ButterKnife bind call, and
     * setTitles uses it without a null check.
     */
    LinearLayout rootContainer;

    /**
     * tabViews.get(i) shows tabs.get(i); setTitles fills both lists in one loop to keep them
     * aligned.
     */
    private final List<CheckedTextView> tabViews = new ArrayList<>();
    private final List<TabItem> tabs = new ArrayList<>();
    private OnTabClickListener onTabClickListener;

    public LiveTabIndicator(Context context) {
        this(context, null);
    }

    public LiveTabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout container = new LinearLayout(context);
        container.setId(R.id.eju);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Runs after addView because binding looks up views among this view's children.
        ButterKnife.bind(this);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Rebuilds the row from the tabs, checking the ones marked checked.
     */
    public void setTitles(List<TabItem> data) {
        // All three are cleared before the null check, so a null list leaves an empty row with no
        // stale tabs.
        rootContainer.removeAllViews();
        tabViews.clear();
        tabs.clear();
        if (data == null) {
            return;
        }
        // 12dp converted to pixels for this screen's density; at density 3 this gives 36px on each
        // side of a title.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < data.size(); i++) {
            TabItem tab = data.get(i);
            CheckedTextView textView = new CheckedTextView(getContext());
            textView.setText(tab.getName());
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, 0, padding, 0);
            // Each tab starts from its own flag, so several tabs, or none, may start checked.
            textView.setChecked(tab.isChecked());
            textView.setOnClickListener(new TabClickListener(this, i, tab, textView));
            // Each tab is as wide as its text and takes the row's full height.
            rootContainer.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            tabViews.add(textView);
            tabs.add(tab);
        }
    }

    /**
     * Checks the given tab and unchecks the others.
     */
    public void onTabSelected(TabItem tabItem) {
        for (int i = 0; i < tabs.size(); i++) {
            // Matches by identity or by equal id, so a different TabItem object with the same id
            // is still checked. A null tabItem unchecks every tab.
            boolean checked = tabs.get(i) == tabItem || (tabItem != null && tabs.get(i).getId() == tabItem.getId());
            tabs.get(i).setChecked(checked);
            tabViews.get(i).setChecked(checked);
        }
    }

    void onTabClicked(int index, TabItem tabInfo, CheckedTextView textView, View view) {
        // The selection is updated before the listener runs, so a listener reading the tabs sees
        // the new checked state.
        onTabSelected(tabInfo);
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(tabInfo);
        }
    }
}
