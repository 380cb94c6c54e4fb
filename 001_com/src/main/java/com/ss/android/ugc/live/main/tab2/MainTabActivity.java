/*
 * Base activity for a tab screen built on FragmentTabHost. A subclass calls initTabs with tab
 * descriptions and optional prebuilt indicator views. Each tab gets a TabIndicatorView registered
 * under its tag in two maps, one from tag to weak view and one from view to tag; getIndicatorView,
 * getTagByView and updateScrollProgress read these maps. Tab switches reach notifyTabSwitched
 * through the listener, which tells ITabFragment pages they were unselected or selected.
 * updateScrollProgress fades two overlays and recolours the labels according to a scroll progress
 * value.
 */
package com.ss.android.ugc.live.main.tab2;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.bytedance.ies.uikit.base.ITabFragment;
import com.bytedance.ies.uikit.tabhost.FragmentTabHost;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTabActivity extends InjectableActivity {

    /**
     * Immutable description of one tab: its tag, title and icon resource ids, and the fragment
     * class and arguments handed to the host.
     */
    public static class TabInfo {
        public final String tag;
        public final int title;
        public final int icon;
        public final Class<? extends Fragment> clz;
        public final Bundle args;

        public TabInfo(String tag, int title, int icon, Class<? extends Fragment> clz, Bundle args) {
            this.tag = tag;
            this.title = title;
            this.icon = icon;
            this.clz = clz;
            this.args = args;
        }
    }

    public FragmentTabHost mTabHost;
    protected LayoutInflater inflater;
    protected TabWidget tabWidget;

    protected String currentTag;

    /**
     * Holds weak references, so a lookup returns null once the indicator has been collected.
     * viewTags holds the same views strongly as keys.
     */
    protected Map<String, WeakReference<TabIndicatorView>> indicatorViews = new HashMap<>();
    protected Map<View, String> viewTags = new HashMap<>();

    protected final FragmentTabHost.OnTabSwitchListener tabSwitchListener = new FragmentTabHost.OnTabSwitchListener() {
        @Override
        public void onTabSwitched(String tag, Fragment selectedFragment,
                                  Fragment unselectedFragment) {
            notifyTabSwitched(tag, selectedFragment, unselectedFragment);
        }
    };

    public Fragment getCurrentFragment() {
        return mTabHost != null ? mTabHost.getCurrentFragment() : null;
    }

    /**
     * Returns an empty string, not null, before initTabs has set the host.
     */
    public String getCurrentTabTag() {
        return mTabHost == null ? "" : mTabHost.getCurrentTabTag();
    }

    /**
     * Returns null for a null view or for a view that addTabs did not register.
     */
    public String getTagByView(View v) {
        if (v == null) {
            return null;
        }
        return viewTags.get(v);
    }

    public TabIndicatorView getIndicatorView(String tag) {
        WeakReference<TabIndicatorView> reference = indicatorViews.get(tag);
        return reference == null ? null : reference.get();
    }

    /**
     * Colour pairs interpolated by updateScrollProgress: the main pair for the tab tagged "main",
     * and the other pair for every other tab.
     */
    private int mainStartColor = ResourceUtils.getColor(R.color.agy);
    private int mainEndColor = ResourceUtils.getColor(R.color.ajk);
    private int otherStartColor = ResourceUtils.getColor(R.color.ahr);
    private int otherEndColor = ResourceUtils.getColor(R.color.ajs);

    private ArgbEvaluator colorEvaluator;
    private View leftOverlay, rightOverlay;

    /**
     * Progress runs from the left state at 0 to the right state at 1. For example, 0.25 gives the
     * left overlay alpha 0.75 and the right overlay 0.25. The evaluator and the overlays are
     * created or looked up lazily and then kept; an overlay that is not found stays null and is
     * looked up again on the next call.
     */
    protected void updateScrollProgress(float progress) {
        if (colorEvaluator == null) {
            colorEvaluator = new ArgbEvaluator();
        }

        if (leftOverlay == null) {
            leftOverlay = findViewById(R.id.bad);
        }
        if (rightOverlay == null) {
            rightOverlay = findViewById(R.id.bac);
        }
        if (leftOverlay != null) {
            leftOverlay.setAlpha(1 - progress);
        }
        if (rightOverlay != null) {
            rightOverlay.setAlpha(progress);
        }
        for (Map.Entry<String, WeakReference<TabIndicatorView>> entry : indicatorViews.entrySet()) {
            TabIndicatorView view = entry.getValue().get();
            if (view != null) {
                // At exactly 0 the labels get their colour state list back instead of a fixed
                // colour, so state-based colouring returns.
                if (progress == 0) {
                    view.setTextColor(
                            ResourceUtils.getContext().getResources().getColorStateList(R.color.eb));
                    continue;
                }
                // Example: at 0.5 the "main" tab gets the colour halfway between mainStartColor
                // and mainEndColor.
                int color = "main".equals(entry.getKey()) ? (Integer) colorEvaluator
                        .evaluate(progress, mainStartColor, mainEndColor) : (Integer) colorEvaluator
                        .evaluate(progress, otherStartColor, otherEndColor);
                view.setTextColor(color);
            }
        }
    }

    /**
     * Pairs tabs with views by index. Once views run out, or when views is null, createIndicator
     * gets null and builds a fresh indicator; three tabs and two views give the third tab a new
     * view. A repeated tag replaces its indicatorViews entry, while viewTags keeps both views.
     */
    protected void addTabs(List<TabInfo> tabs, List<View> views) {
        TabHost.TabSpec tabSpec;
        int i = 0;
        for (TabInfo tab : tabs) {
            tabSpec = mTabHost.newTabSpec(tab.tag);
            TabIndicatorView indicatorView = null;
            View v = null;
            if (views != null && i < views.size()) {
                v = views.get(i++);
                indicatorView = createIndicator(tab.tag, tab.title, tab.icon, v);
            } else {
                indicatorView = createIndicator(tab.tag, tab.title, tab.icon, v);
            }
            tabSpec.setIndicator(indicatorView);
            mTabHost.addTab(tabSpec, tab.clz, tab.args);
            indicatorViews.put(tab.tag, new WeakReference<>(indicatorView));
            viewTags.put(indicatorView, tab.tag);
        }
    }

    /**
     * The unselected fragment is told before the selected one. Null fragments and fragments that
     * are not ITabFragment are skipped.
     */
    protected void notifyTabSwitched(String tab, Fragment selectedFragment,
                                     Fragment unselectedFragment) {
        if (unselectedFragment != null) {
            if (unselectedFragment instanceof ITabFragment) {
                ((ITabFragment) unselectedFragment).onTabUnSelected();
            }
        }

        if (selectedFragment != null) {
            if (selectedFragment instanceof ITabFragment) {
                ((ITabFragment) selectedFragment).onTabSelected();
            }
        }
    }

    /**
     * The host is found, given the switch listener and set up with the fragment manager and the
     * tabcontent container before addTabs hands fragment classes to it. currentTag is reset to
     * null afterwards.
     */
    protected void initTabs(Bundle savedInstanceState, List<TabInfo> tabs, List<View> views) {
        inflater = LayoutInflaterFactory.createLayoutInflater(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setHideWhenTabChanged(true);
        mTabHost.setOnTabSwitchListener(tabSwitchListener);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        addTabs(tabs, views);
        currentTag = null;
    }

    /**
     * Reuses v only when it is already a TabIndicatorView; any other view is ignored and a new
     * indicator is made. Width 0 with weight 1 and height -1 (match parent) gives each indicator
     * an equal share of the row. The title is set only for a positive id, and setIcon hides the
     * icon for a non-positive one.
     */
    protected TabIndicatorView createIndicator(final String tab, int titleRes, int icon,
                                               View v) {
        TabIndicatorView indicator;
        if (v instanceof TabIndicatorView) {
            indicator = (TabIndicatorView) v;
        } else {
            indicator = new TabIndicatorView(this);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
        lp.weight = 1;
        indicator.setLayoutParams(lp);

        if (titleRes > 0) {
            indicator.setText(titleRes);
        }
        indicator.setIcon(icon);

        return indicator;
    }


}
