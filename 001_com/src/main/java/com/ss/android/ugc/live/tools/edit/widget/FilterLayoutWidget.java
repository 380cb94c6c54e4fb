/*
 * Hosts the filter-choice panel (a FilterLayoutView), which is visible while "show_content" has
 * bit 0x80 set, applies each chosen filter to the VEEditor and records its id in the WorkModel. It
 * keeps in step with FilterScrollWidget in both directions through dataCenter: it reacts to
 * "handleFilterScroll" and writes its own choice to "filter_layout_select_index". onCreate starts
 * a remote filter load, registers this widget as the view's callbacks, and restores the previously
 * chosen position unless the filter was chosen on the record page.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.logging.LogHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.filter.FilterModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.shortvideo.widget.FilterLayoutView;
import com.ss.android.vesdk.VEEditor;

import java.util.HashMap;
import java.util.Map;

public class FilterLayoutWidget extends Widget implements
        Observer<KVData>,
        FilterLayoutView.OnChangeFilterCallBack, FilterLayoutView.OnClickFinishChooseFilterCallBack {
    private static final String TAG = FilterLayoutWidget.class.getName();
    private VEEditor editor;
    private FilterLayoutView filterLayoutView;
    private ILogService logService;
    private WorkModel workModel;

    @Override
    public int getLayoutId() {
        return R.layout.ifr;
    }

    /**
     * True only once the content view exists and is VISIBLE.
     */
    public boolean getFilterLayoutVisibility() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClickFinishChooseFilterCallBack() {
        // 1349 (0x545) lacks 0x80, so this panel hides, while bits 4 and 0x40 bring back the top
        // bar and the scroll layer.
        dataCenter.put("show_content", 1349);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataCenter.removeObserver(this);
        if (filterLayoutView != null) {
            // Detaches this widget from the view so the view no longer calls back into it after
            // destroy.
            filterLayoutView.setOnChangeFilterCallBack(null);
            filterLayoutView.setOnClickFinishChooseFilterCallBack(null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logService = EnvUtils.graph().getLogService();
        filterLayoutView = (FilterLayoutView) contentView.findViewById(R.id.evo);
        FilterManager.inst().loadRemoteFilter();
        workModel = (WorkModel) dataCenter.get("work_model");
        editor = (VEEditor) dataCenter.get("editor");
        dataCenter.observe("show_content", this, true);
        dataCenter.observe("handleFilterScroll", this);
        filterLayoutView.setOnChangeFilterCallBack(this);
        filterLayoutView.setOnClickFinishChooseFilterCallBack(this);
        // Maps the stored filter id to a panel position and replays the click on it, then sets
        // "is_reclick_filter" so that later onChangeFilter calls skip setChooseFilterFrom(2).
        if (!WorkModelHelper.isRecordPageChooseFilter(workModel)) {
            int oldpos = FilterLayoutView.getFilterPosition(workModel.getFilterId());
            filterLayoutView.recoverBtnClick(oldpos);
            dataCenter.put("is_reclick_filter", true);
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        if (!isViewValid() || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        switch (kvData.getKey()) {
            case "show_content":
                // For example 192 has 0x80 set and shows the panel, while 1349 hides it.
                if ((((int) kvData.getData()) & 0x80) > 0) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.requestLayout();
                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case "handleFilterScroll": {
                // The index comes from FilterScrollWidget's swipe callback.
                int pos = (int) kvData.getData();
                filterLayoutView.handleFilterScroll(pos);
            }
            break;
        }
    }

    @Override
    public void onChangeFilter(int pos, FilterModel filterModel) {
        // Defaults to false, so the source is marked 2 unless the restore in onCreate has set the
        // flag.
        if (!dataCenter.get("is_reclick_filter", false)) {
            workModel.setChooseFilterFrom(2);
        }
        dataCenter.put("is_scroll", filterLayoutView.getIsScroll());

        // An empty directory resets the id to 0 and logs nothing. Otherwise the id string is
        // parsed, for example "12" becomes 12, and "select_filter" is logged with action_type
        // "draw" after a scroll or "click" otherwise.
        String lutName = FilterManager.inst().getFilterDir(filterModel.getFilterId());
        if (TextUtils.isEmpty(lutName)) {
            this.workModel.setFilterId(0);
        } else {
            this.workModel.setFilterId(Integer.parseInt(filterModel.getFilterId()));
            Map<String, String> params = new HashMap<>();
            params.put("event_type", "click");
            params.put("event_page", "video_edit");
            params.put("filter_id", String.valueOf(workModel.getFilterId()));
            params.put("action_type", dataCenter.get("is_scroll", false) ? "draw" : "click");
            logService.onMobCombinerEventV3("select_filter", params);
        }

        // Echoes the position to FilterScrollWidget so its swipe index matches the panel.
        dataCenter.put("filter_layout_select_index", pos);
        // With no editor, no filter is applied and HAS_USED_FILTER stays unchanged; lutName may be
        // empty here when id 0 was chosen.
        if (editor != null) {
            int res = editor.setColorFilter(lutName, 1.0f);
            LogHelper.e(TAG, "setFilterResult: " + res);
            Properties.HAS_USED_FILTER.setValue(true);
        }
    }
}
