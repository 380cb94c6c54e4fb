/*
 * Bottom panel with two tabs: a horizontal filter list and a beauty page holding two level seek
 * bars, one for the beauty level and one for eye enlargement. newInstance wires in the managers,
 * callbacks and source, and initView then finds the seek bars, builds the tabs and the filter list
 * and registers this panel with the FilterManager singleton; onDestroy unregisters it. Filter
 * clicks move the adapter's selection, log an event and forward the position to the view-pager
 * callback, while level changes are saved through BeautyToolsManager and applied through
 * VEBeautyManager. Download and remote-fetch callbacks refresh adapter rows, and the load-over
 * callback decides whether the new-filter dot shows.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.live.shortvideo.filter.FilterAdapter;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.manager.VEBeautyManager;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.view.IBottomDialogView;
import com.ss.android.ugc.live.shortvideo.view.IFilterView;
import com.ss.android.ugc.live.shortvideo.view.IViewpagerView;
import com.ss.android.ugc.live.shortvideo.widget.LevelSeekBar;

import java.util.HashMap;
import java.util.Map;

public class BeautyToolsDialog extends BaseBottomDialog implements
        FilterManager.FilterDownLoadListener,
        FilterManager.OnLoadOverListener,
        FilterManager.RemoteFilterGetListener,
        IFilterView {

    public BeautyToolsManager mBeautyToolsManager;
    public View mFilterDot;
    public IViewpagerView mViewpagerView;
    private LevelSeekBar beautySeekBar;
    private LevelSeekBar enlargeSeekBar;

    /**
     * When this is 888 the logged event_page is chat_video_take; any other value logs video_take.
     */
    public int source;
    private ViewGroup mTabBeautyLayout;
    private RecyclerView mTabFilterRecyclerView;
    private TextView mFilterTab;
    private TextView mBeautyTab;
    public FilterAdapter filterAdapter;

    /**
     * False until the first initTab, so the first view build opens the beauty tab and later
     * rebuilds restore the tab saved in BeautyToolsManager.
     */
    private boolean mIsCurrentPage;
    private boolean isVESdk;

    @Override
    public int getLayoutView() {
        return R.layout.hsu;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The first onStart skips the eye-level refresh because initView has just applied it; each
     * later start re-reads the stored level into the seek bar.
     */
    private boolean firstStart = true;

    @Override
    public void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
        } else {
            selectEyesLevel();
        }
    }

    /**
     * Resets both tabs so showTabById can reveal exactly one; INVISIBLE keeps the hidden tab's
     * layout space.
     */
    private void hideAllTab() {
        mTabFilterRecyclerView.setVisibility(View.INVISIBLE);
        mTabBeautyLayout.setVisibility(View.INVISIBLE);
        mFilterTab.setSelected(false);
        mBeautyTab.setSelected(false);
    }

    private void selectEyesLevel() {
        int level;
        // Only levels 0 to 5 are applied; any other value, such as -1, leaves the seek bar as it
        // is.
        if ((level = mBeautyToolsManager.getUniqueEyesLevel()) >= 0 && level < 6) {
            enlargeSeekBar.setLevel(level);
        }
    }

    /**
     * Dims and locks only the eye seek bar; the beauty seek bar stays usable.
     */
    public void disableRadioGroup() {
        if (enlargeSeekBar != null) {
            enlargeSeekBar.setAlpha(0.68f);
            enlargeSeekBar.setCanTouch(false);
        }
    }

    public void enableRadioGroup() {
        if (enlargeSeekBar != null) {
            enlargeSeekBar.setAlpha(1);
            enlargeSeekBar.setCanTouch(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initFilterView; the load-over listener is held through
        // a setter, so it is cleared with null.
        FilterManager.inst().removeRemoteFilterListener(this);
        FilterManager.inst().removeDownLoadListener(this);
        FilterManager.inst().setOnLoadOverListener(null);
    }

    @Override
    public void onFilterOver() {
        if (mFilterDot != null) {
            // Each answer is posted through the dot view, so the visibility change runs on the UI
            // thread whichever thread answers.
            FilterManager.inst().isPanelUpdated(new IIsTagNeedUpdatedListener() {
                @Override
                public void onTagNeedUpdate() {
                    mFilterDot.post(new Runnable() {
                        @Override
                        public void run() {
                            mFilterDot.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onTagNeedNotUpdate() {
                    mFilterDot.post(new Runnable() {
                        @Override
                        public void run() {
                            mFilterDot.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the user has clicked a filter, the dot is hidden again on every resume.
        if (FilterManager.inst().isHasClickFilter()) {
            mFilterDot.setVisibility(View.INVISIBLE);
        }
    }

    public void initFilterView() {
        SSLinearLayoutManager linearLayoutManager = new SSLinearLayoutManager(getContext(), 0, false);
        mTabFilterRecyclerView.setLayoutManager(linearLayoutManager);
        filterAdapter = new FilterAdapter(getContext(), FilterManager.inst().getAllFilter());
        // The starting selection comes from the saved filter index in BeautyToolsManager.
        filterAdapter.setSelectIndexInAll(mBeautyToolsManager.getSelectedFilterIndex());
        mTabFilterRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new FilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Map<String, String> event = new HashMap<>();
                event.put("take_type", "filter");
                String from = (source == 888) ? "chat_video_take" : "video_take";
                event.put("event_page", from);
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take", event);
                scrollToSelected(pos);
                // The old index is read before the selection changes so both rows are redrawn;
                // with selection 2 and a click on 5, rows 2 and 5 are refreshed.
                int lastSelectedIndex = filterAdapter.getSelectIndexInAll();
                filterAdapter.setSelectIndexInAll(pos);
                setBgSelectState(lastSelectedIndex);
                setBgSelectState(pos);
                mViewpagerView.onFilterItemClick(pos);
            }
        });
        scrollToSelected(mBeautyToolsManager.getSelectedFilterIndex());
        // Listeners are registered before loadRemoteFilter so results of this load reach the
        // panel.
        FilterManager.inst().addRemoteFilterGetListener(this);
        FilterManager.inst().addDownLoadListener(this);
        FilterManager.inst().setOnLoadOverListener(this);
        FilterManager.inst().loadRemoteFilter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setVESDK(boolean isVESDK) {
        this.isVESdk = isVESDK;
    }

    private void initRadioButton(View rootView) {
        initBeautyLevelRadioGroup(rootView);
        initEnlargeEyesRadioGroup(rootView);
    }

    /**
     * Updates the seek bar only once views exist, but always saves the level; unlike the seek bar
     * listener it does not call VEBeautyManager.
     */
    public void checkBeautyLevel(int level) {
        if (beautySeekBar != null) {
            beautySeekBar.setLevel(level);
        }
        mBeautyToolsManager.setAndSaveBeautyLevel(level);
    }

    /**
     * A failed download redraws only the affected row.
     */
    @Override
    public void onDownLoadedFailure(int position) {
        if (filterAdapter != null) {
            filterAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onDownLoadedInAll(int position) {
        if (filterAdapter != null) {
            filterAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onGet(boolean success) {
        // A failed remote fetch leaves the list as it was; success redraws every row.
        if (success && filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    private void initBeautyLevelRadioGroup(View rootView) {
        int level = mBeautyToolsManager.getBeautyLevel();
        // With a saved level outside 0 to 5, neither the level nor the listener is set, so moving
        // this seek bar saves and applies nothing.
        if (level >= 0 && level < 6) {
            beautySeekBar.setLevel(level);
            beautySeekBar.setLevelCheckedListener(new LevelSeekBar.OnLevelCheckedListener() {
                @Override
                public void onLevelCheck(int checkedLevel) {
                    Map<String, String> event = new HashMap<>();
                    event.put("take_type", "beauty");
                    String from = (source == 888) ? "chat_video_take" : "video_take";
                    event.put("event_page", from);
                    EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take", event);
                    // The new level is saved before it is applied to VEBeautyManager.
                    mBeautyToolsManager.setAndSaveBeautyLevel(checkedLevel);
                    VEBeautyManager.inst().switchBeautyLevel(checkedLevel);
                }
            });
        }
    }

    private void initEnlargeEyesRadioGroup(View rootView) {
        selectEyesLevel();
        // While a sticker is in use the eye seek bar starts dimmed and untouchable.
        if (StickerManager.getInstance().isStickerUsed()) {
            disableRadioGroup();
        }
        enlargeSeekBar.setLevelCheckedListener(new LevelSeekBar.OnLevelCheckedListener() {
            @Override
            public void onLevelCheck(int level) {
                Map<String, String> event = new HashMap<>();
                event.put("take_type", "reshape");
                event.put("reshape_source", "beauty");
                String from = (source == 888) ? "chat_video_take" : "video_take";
                event.put("event_page", from);
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take", event);
                // The enlarge origin and the used flag are recorded in StickerManager before the
                // level is applied.
                StickerManager.getInstance().setEnlargeFrom(17);
                mBeautyToolsManager.setUniqueEnlargeEyesLevel(level);
                StickerManager.getInstance().setIsUniqueEnlageUsed(true);
                // While a sticker is in use, the level is saved and marked used but not applied to
                // VEBeautyManager.
                if (!StickerManager.getInstance().isStickerUsed()) {
                    VEBeautyManager.inst().switchEnlargeEyesLevel(level);
                }
            }
        });
    }

    @Override
    protected void initView(View mView) {
        // The seek bars are looked up first because initRadioButton uses them; initTab must run
        // before initFilterView, which needs the recycler view it finds.
        beautySeekBar = mView.findViewById(R.id.e89);
        enlargeSeekBar = mView.findViewById(R.id.esf);
        initTab(mView);
        initFilterView();
        initRadioButton(mView);
    }

    @Override
    public void setBgSelectState(int pos) {
        if (filterAdapter == null) {
            return;
        }
        // Out-of-range positions are ignored, so a previous selection of -1 refreshes nothing.
        if (pos >= 0 && pos < filterAdapter.getItemCount()) {
            filterAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void scrollToSelected(int pos) {
        // Skips the scroll when the list is missing or empty or pos is outside either the filter
        // list or the adapter; with 10 filters, pos 10 returns here.
        if (mTabFilterRecyclerView == null
                || CollectionUtils.isEmpty(FilterManager.inst().getAllFilter())
                || pos >= FilterManager.inst().getAllFilter().size()
                || pos < 0 || pos > filterAdapter.getItemCount() - 1) {
            return;
        }
        mTabFilterRecyclerView.smoothScrollToPosition(pos);
    }

    public void selectFilterIndex(int index) {
        // Selecting the current index does nothing; unlike a click, this neither logs nor notifies
        // the view-pager callback.
        if (filterAdapter == null || index == filterAdapter.getSelectIndexInAll()) {
            return;
        }

        int lastSelectedIndex = filterAdapter.getSelectIndexInAll();
        filterAdapter.setSelectIndexInAll(index);
        setBgSelectState(lastSelectedIndex);
        setBgSelectState(index);
        scrollToSelected(index);
    }

    public void showTabById(int id) {
        hideAllTab();
        // 0 opens the filter tab and 1 the beauty tab; any other id leaves both hidden.
        switch (id) {
            case 0:
                mTabFilterRecyclerView.setVisibility(View.VISIBLE);
                mFilterTab.setSelected(true);
                break;
            case 1:
                mTabBeautyLayout.setVisibility(View.VISIBLE);
                mBeautyTab.setSelected(true);
                break;
        }
    }

    private void initTab(View rootView) {
        mTabFilterRecyclerView = rootView.findViewById(R.id.fg0);
        mTabBeautyLayout = rootView.findViewById(R.id.ffv);

        mFilterTab = rootView.findViewById(R.id.gke);
        mBeautyTab = rootView.findViewById(R.id.gk_);
        mFilterDot = rootView.findViewById(R.id.evm);

        // The tab opened here depends on mIsCurrentPage, which is set true right after.
        showTabById(mIsCurrentPage ? mBeautyToolsManager.getTabSelected() : 1);
        mIsCurrentPage = true;
        mFilterTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the filter tab hides the dot and tells FilterManager the panel is seen;
                // the completion callback does nothing.
                mFilterDot.setVisibility(View.INVISIBLE);
                FilterManager.inst().updatePanel(new IUpdateTagListener() {
                    @Override
                    public void onFinally() {
                    }
                });
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take_click_filter", null);
                showTabById(0);
                // The chosen tab is saved so the next view rebuild reopens it.
                mBeautyToolsManager.setTabSelected(0);
                ActionLogger.onViewClick(v, false);
            }
        });
        mBeautyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take_click_beauty", null);
                showTabById(1);
                mBeautyToolsManager.setTabSelected(1);
                ActionLogger.onViewClick(v, false);
            }
        });
    }


    /**
     * Fields are assigned directly rather than through an arguments Bundle, which is why
     * BaseBottomDialog.onCreate removes a restored instance.
     */
    public static BeautyToolsDialog newInstance(Context context, BeautyToolsManager mBeautyToolsManager,
                                                IBottomDialogView mBottomDialogView, IViewpagerView viewpagerView, OnHideListener listener, int source
    ) {
        BeautyToolsDialog beautyToolsDialog = new BeautyToolsDialog();
        // Setting mContext here lets show() find the host activity before onAttach has run.
        beautyToolsDialog.mContext = context;
        beautyToolsDialog.mBeautyToolsManager = mBeautyToolsManager;
        beautyToolsDialog.mBottomDialogView = mBottomDialogView;
        beautyToolsDialog.mViewpagerView = viewpagerView;
        beautyToolsDialog.onDismissListener = listener;
        beautyToolsDialog.source = source;
        return beautyToolsDialog;
    }


}
