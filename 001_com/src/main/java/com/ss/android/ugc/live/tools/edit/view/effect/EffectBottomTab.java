/*
 * A TabLayout with one tab per effect category from FilterEffectProvider, which remembers the
 * selected category and groups effect segments by category key. init loads mCategoryModels and
 * builds a custom view per category whose text view is tagged with its model. Selecting a tab
 * restyles it and hands it to setSelectTab, which stores curCategoryModel and runs the callback
 * only when the key changes. initMap walks mCategoryModels, so init must have loaded them first.
 */
package com.ss.android.ugc.live.tools.edit.view.effect;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.effect.EffectCategoryModel;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectUtil;
import com.ss.android.ugc.live.shortvideo.model.EffectSegment;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.edit.TypedAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EffectBottomTab extends TabLayout {
    /**
     * Maps a category key to its segments; filled by initMap and emptied by reset and initMap.
     */
    private Map<String, List<EffectSegment>> segmentsByKey = new HashMap<>();
    /**
     * Tab position i stands for element i of this list.
     */
    public List<EffectCategoryModel> mCategoryModels;
    /**
     * Set only in setSelectTab; null until the first selection.
     */
    private EffectCategoryModel curCategoryModel;
    private TypedAction<EffectCategoryModel> callback;
    public ILogService logService = EnvUtils.graph().getLogService();


    public EffectCategoryModel getCurCategoryModel() {
        return curCategoryModel;
    }

    /**
     * Each tab's text view, added in creation order during init.
     */
    private List<TextView> tabViews = new ArrayList<>();
    /**
     * Keeps a second init call from adding the tabs again.
     */
    private boolean initialized = false;

    /**
     * Clears only the segment map; the tabs and the current category stay.
     */
    public void reset() {
        segmentsByKey.clear();
    }


    public String getCurTabKey() {
        return curCategoryModel == null ? "" : curCategoryModel.getKey();
    }

    /**
     * False before any selection; true only for the exact key "time_effect".
     */
    public boolean isTimeTab(){
        return curCategoryModel == null ? false:curCategoryModel.getKey().equals("time_effect") ;
    }
    public boolean isTransitionTab(){
        return curCategoryModel == null ? false:curCategoryModel.getKey().equals("transition") ;
    }
    public EffectBottomTab(Context context) {
        this(context, null);
    }

    public EffectBottomTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectBottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mCategoryModels is reloaded on every call, even when the method then returns early with an
     * error log for an earlier init or for one or fewer categories.
     */
    public void init() {
        mCategoryModels = FilterEffectProvider.inst().getFilterCategoryEffectList();
        if (initialized || (mCategoryModels != null && mCategoryModels.size() <= 1)) {
            logService.onALogErrorEvent("CameraEdit","EffectBottomTab isInit or CategoryModels <=1");
            return;
        }
        initialized = true;

        setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.awy));
        // Registered before any tab exists, so the selection of tab 0 reaches this listener and
        // sets curCategoryModel.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                EffectCategoryModel curModel;

                // An out-of-range position falls back to the first category and logs an error.
                if (pos >= mCategoryModels.size()) {
                    logService.onALogErrorEvent("CameraEdit","error effect index");
                    curModel = mCategoryModels.get(0);
                } else {
                    curModel = mCategoryModels.get(pos);
                }
                // Without a custom view nothing is styled and setSelectTab is skipped.
                if (curModel == null || tab.getCustomView() == null) {
                    return;
                }
                TextView textView = tab.getCustomView().findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
                textView.setText(curModel.getName());
                textView.setAlpha(1f);
                textView.setTextColor(getContext().getResources().getColor(R.color.asd));
                // Hides the epg marker that the isTagUpdated check in init may have shown.
                tab.getCustomView().findViewById(R.id.epg).setVisibility(INVISIBLE);
                FilterEffectProvider.inst().updateTag(curModel.getId(), curModel.getUpdateTime(), () -> {
                });
                setSelectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    return;
                }
                int pos = tab.getPosition();
                // Out-of-range positions are ignored here, while onTabSelected falls back to index
                // 0.
                if (pos < 0 || pos > mCategoryModels.size() - 1) {
                    return;
                }
                EffectCategoryModel curModel = mCategoryModels.get(pos);

                TextView textView = tab.getCustomView().findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);

                textView.setText(curModel.getName());
                // Selected and unselected tabs both use color asd, so the alpha (1 against 0.32)
                // is what tells them apart.
                textView.setAlpha(0.32f);
                textView.setTextColor(getContext().getResources().getColor(R.color.asd));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        int size = mCategoryModels.size();
        for (int i = 0; i < mCategoryModels.size(); ++i) {
            EffectCategoryModel categoryModel = mCategoryModels.get(i);
            // Inflated with a null root; the view is attached only through setCustomView below.
            View tabView = LayoutInflaterProvider.createInflater(getContext()).inflate(R.layout.hex, null);
            TextView textView = tabView.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
            textView.setText(categoryModel.getName());
            // setSelectTab reads this tag to know which category a tab stands for.
            textView.setTag(mCategoryModels.get(i));
            // Tab 0 starts in asn and the rest in ajl, until selection changes set asd.
            textView.setTextColor(getContext().getResources().getColor(i == 0 ? R.color.asn: R.color.ajl));
            tabViews.add(textView);

            tabView.findViewById(R.id.epg).setVisibility(INVISIBLE);
            // Each listener holds this iteration's tabView, so every answer shows or hides the epg
            // marker on its own tab.
            FilterEffectProvider.inst().isTagUpdated(categoryModel.getId(), categoryModel.getUpdateTime(), new IIsTagNeedUpdatedListener() {
                @Override
                public void onTagNeedUpdate() {
                    tabView.findViewById(R.id.epg).setVisibility(VISIBLE);
                }

                @Override
                public void onTagNeedNotUpdate() {
                    tabView.findViewById(R.id.epg).setVisibility(INVISIBLE);
                }
            });

            TabLayout.Tab tab = newTab();
            tab.setCustomView(tabView);
            addTab(tab);
        }
        // For example, 3 categories share a fixed, filled width, while 4 or more scroll and are
        // centered.
        if (size <= 3) {
            setTabGravity(GRAVITY_FILL);
            setTabMode(MODE_FIXED);
        } else {
            setTabGravity(GRAVITY_CENTER);
            setTabMode(MODE_SCROLLABLE);
        }
        // getTabAt returns null on an empty tab list, hence the check.
        if (getTabAt(0) != null) {
            getTabAt(0).select();
        }

    }

    /**
     * An unknown key yields a new empty list that is not stored, so adding to it leaves the map
     * unchanged; a known key returns the stored list itself.
     */
    public List<EffectSegment> getEffectSegmentByKey(String key) {
        return segmentsByKey.get(key) == null ? new ArrayList<>() : segmentsByKey.get(key);
    }

    /**
     * Every category key first gets an empty list, so keys without segments still map to a stored
     * list; the full, ungrouped list is returned.
     */
    public List<EffectSegment> initMap(String[] paths) {
        segmentsByKey.clear();
        List<EffectSegment> effectSegments = FilterEffectUtil.getEffectSegments(paths);
        for (EffectCategoryModel modelL : mCategoryModels) {
            segmentsByKey.put(modelL.getKey(), new ArrayList<>());
        }
        for (EffectSegment effectSegment : effectSegments) {
            // The current list is copied, extended and put back, so a key holding 2 segments ends
            // with a new list of 3; a type key that matches no category still gets its own entry.
            List<EffectSegment> list = new ArrayList<>();
            if (segmentsByKey.get(effectSegment.getTypeKey()) != null) {
                list.addAll(segmentsByKey.get(effectSegment.getTypeKey()));
            }
            list.add(effectSegment);
            segmentsByKey.put(effectSegment.getTypeKey(), list);
        }
        return effectSegments;
    }

    /**
     * The callback runs only when nothing was selected yet or the tagged key differs, so selecting
     * the same category twice runs it once.
     */
    public void setSelectTab(Tab tab) {
        TextView textView = ((LinearLayout) tab.getCustomView()).findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
        if (curCategoryModel == null || !((EffectCategoryModel) (textView.getTag())).getKey().equals(curCategoryModel.getKey())) {
            curCategoryModel = (EffectCategoryModel) textView.getTag();
            if (callback != null) {
                callback.run((EffectCategoryModel) textView.getTag());
            }
        }
    }

    public void setCallback(TypedAction<EffectCategoryModel> callback) {
        this.callback = callback;
    }

    /**
     * Returns LayoutInflater.from for the given context.
     */
    static LayoutInflater access$600(Context context) {
        return LayoutInflater.from(context);
    }
}
