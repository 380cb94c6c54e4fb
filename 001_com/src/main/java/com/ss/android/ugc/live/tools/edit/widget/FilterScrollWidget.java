/*
 * Runs the swipe layer (a FilterScrollLayout) that changes filters by gesture; it is visible while
 * "show_content" has bit 0x40 set. When the filter was chosen on the record page, the container
 * may show but the inner layout stays INVISIBLE. A swipe updates the layout's own index and posts
 * it as "handleFilterScroll" for FilterLayoutWidget, and panel choices come back through
 * "filter_layout_select_index". The "nextFilter" key steps the index with wrap-around, and a
 * single tap writes 1349 to close the filter panel.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.filter.FilterModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.edit.view.filter.EmptyFilterScrollCallback;
import com.ss.android.ugc.live.tools.edit.view.filter.FilterScrollLayout;

public class FilterScrollWidget extends Widget implements Observer<KVData> {
    /**
     * Public; it is shared with the anonymous callback attached in setupFilterScroll.
     */
    public FilterScrollLayout mFilterScrollLayout;
    private WorkModel workModel;

    @Override
    public int getLayoutId() {
        return R.layout.ifs;
    }

    private void setupFilterScroll() {
        mFilterScrollLayout.setVisibility(View.VISIBLE);
        mFilterScrollLayout.setCanTouch(true);
        mFilterScrollLayout.setCanScroll(true);
        mFilterScrollLayout.attach(new EmptyFilterScrollCallback() {
            @Override
            public void onSingalTap(MotionEvent event) {
                super.onSingalTap(event);
                if (dataCenter != null) {
                    // 1349 (0x545) lacks 0x80, so the filter panel hides while bits 4 and 0x40
                    // keep the top bar and this layer.
                    dataCenter.put("show_content", 1349);
                }
            }

            @Override
            public void onChangeFilter(int selectIndex, FilterModel model) {
                if (dataCenter != null) {
                    // Updates its own index first, then broadcasts it so FilterLayoutWidget
                    // scrolls its panel to match.
                    mFilterScrollLayout.setFilterFromLayout(selectIndex);
                    dataCenter.put("handleFilterScroll", selectIndex);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataCenter.removeObserver(this);
        if (mFilterScrollLayout != null) {
            mFilterScrollLayout.removeListener();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFilterScrollLayout = contentView.findViewById(R.id.evq);
        workModel = (WorkModel) dataCenter.get("work_model");
        dataCenter.observe("show_content", this, true);
        dataCenter.observe("nextFilter", this, true);
        // If "show_content" is unset it defaults to 1349, which has bit 0x40, so the layer starts
        // visible.
        int showStatus = dataCenter.get("show_content", 1349).intValue();
        if ((showStatus & 0x40) > 0) {
            contentView.setVisibility(View.VISIBLE);
            mFilterScrollLayout.setVisibility(View.VISIBLE);
            if (WorkModelHelper.isRecordPageChooseFilter(workModel)) {
                mFilterScrollLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            // The initial hidden state uses INVISIBLE, while later updates in onChanged use GONE.
            contentView.setVisibility(View.INVISIBLE);
        }

        dataCenter.observe("filter_layout_select_index", this, true);

        setupFilterScroll();
        // Runs after setupFilterScroll has forced the layout VISIBLE, so this is the inner
        // layout's final starting state.
        mFilterScrollLayout.setVisibility(WorkModelHelper.isRecordPageChooseFilter(workModel) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onChanged(KVData kvData) {
        if (!isViewValid() || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }

        switch (kvData.getKey()) {
            case "nextFilter":
                // true moves to the next filter, false to the previous one
                boolean dir = (boolean) kvData.getData();
                int curIndex = mFilterScrollLayout.getCurFilterIndexInAll();
                int size = mFilterScrollLayout.getAllFilters().size();
                boolean isStopScroll = (boolean) dataCenter.get("is_stop_scroll");
                // Stepping is skipped while "is_stop_scroll" is true or when the filter was chosen
                // on the record page.
                if (isStopScroll || WorkModelHelper.isRecordPageChooseFilter(workModel)) {
                    break;
                }
                if (dir) {
                    curIndex = ((curIndex + size) + 1) % size;
                    mFilterScrollLayout.setFilter(curIndex);
                } else {
                    curIndex = ((curIndex + size) - 1) % size;
                    mFilterScrollLayout.setFilter(curIndex);
                }
                break;
            case "show_content":
                // Bit 0x40 shows the layer; for example both 192 and 1349 have it set, while 2048
                // and 4096 hide the layer.
                if ((((int) kvData.getData()) & 0x40) > 0) {
                    contentView.setVisibility(View.VISIBLE);
                    mFilterScrollLayout.setVisibility(View.VISIBLE);
                    if (WorkModelHelper.isRecordPageChooseFilter(workModel)) {
                        mFilterScrollLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case "filter_layout_select_index":
                int layoutIndex = (int) kvData.getData();
                // Keeps the swipe index aligned with the position chosen in the filter panel.
                mFilterScrollLayout.setFilterFromLayout(layoutIndex);
                break;
        }
    }
}
