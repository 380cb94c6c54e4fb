/*
 * Shows a horizontal strip of filters backed by FilterManager's global filter list, plus a finish
 * button that notifies a callback. A selection can come from a click, a scroll or recoverBtnClick.
 * Each one highlights the new item in the adapter, scrolls to it, and then applies the filter at
 * once if it is downloaded. If it is not downloaded, the index is parked as pending until
 * FilterManager reports that the download finished. Applying a filter always goes through
 * changeFilter, which records the current index and tells the change callback. The view registers
 * as a download and remote-list listener at construction and unregisters on detach.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.filter.FilterAdapter;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.filter.FilterModel;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;

public class FilterLayoutView extends LinearLayout implements View.OnClickListener, FilterManager.FilterDownLoadListener, FilterManager.RemoteFilterGetListener {

    private RecyclerView mFilterRecyclerView;
    private TextView mChooseFilterNext;
    private FilterAdapter filterAdapter;
    // 在所用滤镜列表里面的index。
    private int curFilterIndexInAll;
    /**
     * Index of a selected filter still waiting for its download; -1 means nothing is pending.
     */
    private int tobeFilterIndexInAll = -1;
    /**
     * Set to true by handleFilterScroll and to false by handleFilterClick; recoverBtnClick leaves
     * it as it was.
     */
    private boolean isScroll;

    private OnChangeFilterCallBack mChangeFilterCallBack;
    private OnClickFinishChooseFilterCallBack mFinishChooseCallBack;

    public FilterLayoutView(Context context) {
        this(context, null);
    }

    public FilterLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean getIsScroll() {
        return isScroll;
    }


    /**
     * Reads the id of the current filter and parses it as an int. This needs a non-empty list and
     * a numeric id, otherwise get or Integer.parseInt throws.
     */
    public int getSelectedFilterId() {
        return Integer.parseInt(FilterManager.inst().getAllFilter().get(curFilterIndexInAll).getFilterId());
    }

    /**
     * Converts the numeric id back to the string form FilterManager stores, then returns its index
     * in the full list.
     */
    public static int getFilterPosition(int filterId) {
        return FilterManager.inst().getFilterIndex(String.valueOf(filterId));
    }


    /**
     * Unregisters both listeners so FilterManager stops calling back into a view that is off
     * screen.
     */
    @Override protected void onDetachedFromWindow() {
        FilterManager.inst().removeDownLoadListener(this);
        FilterManager.inst().removeRemoteFilterListener(this);
        super.onDetachedFromWindow();
    }

    private void init() {
        inflate(getContext(), R.layout.ie6, this);
        mChooseFilterNext = (TextView) findViewById(R.id.eaw);
        mFilterRecyclerView = (RecyclerView) findViewById(R.id.fg0);
        initFilterView();
        mChooseFilterNext.setOnClickListener(FilterLayoutView.this);

    }

    private void initFilterView() {


        // The layout manager is horizontal and not reversed, so index 0 sits at the start edge.
        SSLinearLayoutManager mLinearManagerForFilter = new SSLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(mLinearManagerForFilter);
        filterAdapter = new FilterAdapter(getContext(),
                FilterManager.inst().getAllFilter());
        // Starts with the first filter selected, in both this view and the adapter, so the two
        // agree before any user input.
        curFilterIndexInAll = 0;
        filterAdapter.setSelectIndexInAll(curFilterIndexInAll);
        mFilterRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new FilterAdapter.OnItemClickListener() {
            @Override public void onItemClick(int i) {
                handleFilterClick(i);
            }
        });
        // These registrations feed onGet and onDownLoadedInAll below.
        FilterManager.inst().addRemoteFilterGetListener(this);
        FilterManager.inst().addDownLoadListener(this);

    }

    /**
     * Only a successful fetch triggers a full rebind; a failed fetch leaves the current items as
     * they are.
     */
    @Override public void onGet(boolean success) {
        if (success && filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bounds-checks against the list size at call time, because a remote fetch can change the list
     * between calls.
     */
    private boolean checkpostionValidete(int i) {
        if (i >= 0 && i < FilterManager.inst().getAllFilter().size()) {
            return true;
        }
        return false;
    }


    @Override
    public void onDownLoadedInAll(int indexInAll) {
        if (checkpostionValidete(indexInAll)) {

            // A finished download is applied only if it is the pending one and FilterManager now
            // reports it as downloaded. Downloads of other filters do not change the selection.
            if (tobeFilterIndexInAll != -1 && tobeFilterIndexInAll == indexInAll && FilterManager.inst().isFilterDownloaded(FilterManager.inst().getAllFilter().get(indexInAll))) {
                changeFilter(indexInAll, FilterManager.inst().getAllFilter().get(indexInAll));
            }
        }
    }

    /**
     * On failure nothing happens, so the pending index stays set.
     */
    @Override
    public void onDownLoadedFailure(int i) {

    }

    /**
     * The UI update comes first and does not depend on download state. The old item is redrawn as
     * unselected and the new one as selected, and the last scroll request targets the new index.
     */
    public void handleFilterClick(int indexInAll) {
        isScroll = false;
        if (checkpostionValidete(indexInAll)) {
            FilterModel filterModel = FilterManager.inst().getAllFilter().get(indexInAll);
            if (filterAdapter != null) {
                int lastInAll = filterAdapter.getSelectIndexInAll();
                filterAdapter.setSelectIndexInAll(indexInAll);
                if (checkpostionValidete(lastInAll)) {
                    filterAdapter.notifyItemChanged(lastInAll);
                    mFilterRecyclerView.smoothScrollToPosition(lastInAll);
                }
                filterAdapter.notifyItemChanged(indexInAll);
                mFilterRecyclerView.smoothScrollToPosition(indexInAll);
            }
            // An undownloaded filter is not applied now. It is recorded so that onDownLoadedInAll
            // can apply it when its download finishes.
            if (FilterManager.inst().isFilterDownloaded(filterModel)) {
                changeFilter(indexInAll, filterModel);
            } else {
                tobeFilterIndexInAll = indexInAll;
            }
        }

    }

    /**
     * Same flow as handleFilterClick, except that it marks the selection as coming from a scroll.
     */
    public void handleFilterScroll(int indexInAll) {

        isScroll = true;
        // Scrolling back onto the filter that is already pending does nothing, so the same item is
        // not re-selected and re-scrolled while its download is in progress. With no pending
        // filter, an index of -1 also returns here.
        if (indexInAll == tobeFilterIndexInAll) {
            return;
        }
        if (checkpostionValidete(indexInAll)) {
            FilterModel filterModel = FilterManager.inst().getAllFilter().get(indexInAll);
            if (filterAdapter != null) {
                int lastInAll = filterAdapter.getSelectIndexInAll();
                filterAdapter.setSelectIndexInAll(indexInAll);
                if (checkpostionValidete(lastInAll)) {
                    filterAdapter.notifyItemChanged(lastInAll);
                    mFilterRecyclerView.smoothScrollToPosition(lastInAll);
                }
                filterAdapter.notifyItemChanged(indexInAll);
                mFilterRecyclerView.smoothScrollToPosition(indexInAll);
            }
            if (FilterManager.inst().isFilterDownloaded(filterModel)) {
                changeFilter(indexInAll, filterModel);
            } else {
                tobeFilterIndexInAll = indexInAll;
            }
        }

    }

    /**
     * Same selection flow as a click, but it leaves isScroll untouched.
     */
    public void recoverBtnClick(int indexInAll) {
        if (checkpostionValidete(indexInAll)) {
            FilterModel filterModel = FilterManager.inst().getAllFilter().get(indexInAll);
            if (filterAdapter != null) {
                int lastInAll = filterAdapter.getSelectIndexInAll();
                filterAdapter.setSelectIndexInAll(indexInAll);
                if (checkpostionValidete(lastInAll)) {
                    filterAdapter.notifyItemChanged(lastInAll);
                    mFilterRecyclerView.smoothScrollToPosition(lastInAll);
                }
                filterAdapter.notifyItemChanged(indexInAll);
                mFilterRecyclerView.smoothScrollToPosition(indexInAll);
            }
            if (FilterManager.inst().isFilterDownloaded(filterModel)) {
                changeFilter(indexInAll, filterModel);
            } else {
                tobeFilterIndexInAll = indexInAll;
            }
        }
    }

    /**
     * The only place the current index changes. It also clears any pending index, so a later
     * download cannot override this choice.
     */
    public void changeFilter(int indexInAll, FilterModel filterModel) {
        if (checkpostionValidete(indexInAll)) {
            tobeFilterIndexInAll = -1;
            this.curFilterIndexInAll = indexInAll;
            if (mChangeFilterCallBack != null) {
                mChangeFilterCallBack.onChangeFilter(curFilterIndexInAll, filterModel);
            }
        }
    }


    public void setOnClickFinishChooseFilterCallBack(OnClickFinishChooseFilterCallBack callBack) {
        this.mFinishChooseCallBack = callBack;
    }

    public void setOnChangeFilterCallBack(OnChangeFilterCallBack callBack) {
        mChangeFilterCallBack = callBack;
    }

    /**
     * Only the finish button fires a callback, but every click is passed to ActionLogger.
     */
    @Override public void onClick(View v) {

        if (v.getId() == R.id.eaw) {
            if (mFinishChooseCallBack != null) {
                mFinishChooseCallBack.onClickFinishChooseFilterCallBack();
            }
        }
        ActionLogger.onViewClick(v, false);
    }

    public interface OnChangeFilterCallBack {
        void onChangeFilter(int index, FilterModel filterModel);
    }

    public interface OnClickFinishChooseFilterCallBack {
        void onClickFinishChooseFilterCallBack();
    }

}
