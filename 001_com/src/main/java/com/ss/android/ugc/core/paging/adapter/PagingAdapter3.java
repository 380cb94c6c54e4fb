/*
 * Wraps a PagedListAdapter so a RecyclerView sees the paged data plus extra rows: an optional
 * header at position 0, and after the data an empty row, a loading or error status row, or an end
 * footer. setViewModel subscribes observers that feed in paged lists, load and refresh status, and
 * has-more and empty flags. Change events from the base adapter reach dataObserver, are shifted by
 * one when a header shows, and are re-sent through mObservable to the observers RecyclerView
 * registers. Binding happens when an item view attaches to the window and is undone when it
 * detaches, and the holder is found through a view tag.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.arch.paging.PagedListAdapter;
import android.database.Observable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.ViewUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

/**
 * PagedListAdapter 提供了往 RecyclerView 中插入 footer，empty，以及自定义 header 类型 item 的能力
 */
public abstract class PagingAdapter3<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {
    /**
     * When true, setSupportFooter notifies only on an actual change; when false, it notifies on
     * every call.
     */
    private static final SettingKey<Boolean> fixPagingFooterError = new SettingKey<>("fix_paging_footer_error", true);
    /**
     * True makes setHasFooter send a precise insert, remove or change; false makes it send a full
     * data-set change.
     */
    private static final SettingKey<Boolean> fixSetFooterError = new InvariantSettingKey<Boolean>("fix_set_footer_error", false);

    /**
     * Reserved view types for the extra rows, which getItemViewType and onCreateViewHolder
     * dispatch on; subclass view types must not equal these or the placeholder type.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = -559038738;
    private static final int ITEM_VIEW_TYPE_FOOTER_2 = -559038737;
    private static final int ITEM_VIEW_TYPE_STATUS_LOADING = -1091576148;
    private static final int ITEM_VIEW_TYPE_STATUS_ERROR = -1091576149;
    private static final int ITEM_VIEW_TYPE_EMPTY = -1091641683;

    private PagingViewModel<T> viewModel;
    /**
     * The raw footer request; hasFooter also needs the footer enabled and the list non-empty.
     */
    private boolean footerShown;
    private boolean headerShown;
    private boolean emptyState;
    /**
     * Each new paged list goes straight to submitList, which diffs it against the current one.
     */
    private final Observer<PagedList<T>> pagedListObserver = this::submitList;

    private final Observer<NetworkStat> networkStatObserver = networkStat -> {
        if (networkStat != null) {
            onLoadStatusChanged(networkStat.mStatus);
        }
    };
    /**
     * Stores the refresh status, then re-runs the status-row update with the unchanged load
     * status, because shouldShowStatus reads both.
     */
    private final Observer<NetworkStat> refreshStatObserver = new Observer<NetworkStat>() {
        @Override
        public void onChanged(@Nullable NetworkStat networkStat) {
            if (networkStat != null) {
                refreshStatus = networkStat.mStatus;
                onLoadStatusChanged(loadStatus);
            }
        }
    };
    /**
     * The footer marks the end of the list, so it shows only when hasMore is false; a null value
     * hides it.
     */
    private final Observer<Boolean> hasMoreObserver = hasMore -> setHasFooter(hasMore != null && !hasMore);
    private final Observer<Boolean> isEmptyObserver = isEmpty -> {
        if (isEmpty != null) {
            setIsEmpty(isEmpty);
        }
    };
    /**
     * Indices outside the current item count are ignored.
     */
    private final Observer<Integer> updateItemObserver = integer -> {
        if (integer != null && integer >= 0 && integer < getItemCount()) {
            notifyItemChanged(integer);
        }
    };
    public NetworkStat.Status loadStatus = null;
    public NetworkStat.Status refreshStatus = null;
    /**
     * Records whether the status row showed after the last onLoadStatusChanged, so the next call
     * knows whether to insert, remove or replace it.
     */
    private boolean statusViewShown = false;

    private boolean emptyViewEnabled = true;
    private boolean statusViewEnabled = true;
    private boolean footerEnabled = true;

    /**
     * Every notify call made by this class or by the base adapter lands in dataObserver, and
     * mObservable re-sends it with the header offset to the observers registered through the
     * override below.
     */
    private final DataObserver dataObserver = new DataObserver();
    public final DataObservable mObservable = new DataObservable();
    /**
     * Added to each created item view in onCreateViewHolder, so all binding and unbinding follows
     * window attach and detach.
     */
    protected View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            doOnViewAttachedToWindow(v);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            doOnViewDetachedFromWindow(v);
        }
    };

    protected PagingAdapter3(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        // Registered on super directly, because the override would put dataObserver into
        // mObservable, and it would then forward events to itself.
        super.registerAdapterDataObserver(dataObserver);
    }

    /**
     * Each loop runs from the last observer to the first, so an observer that unregisters itself
     * during dispatch does not cause another to be skipped.
     */
    class DataObservable extends Observable<RecyclerView.AdapterDataObserver> {

        public boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        /**
         * Turns data positions into adapter positions: with a header, data position 0 becomes
         * adapter position 1.
         */
        private int offsetForHeader(int positionStart) {
            if (hasHeader()) {
                positionStart += 1;
            }
            return positionStart;
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            positionStart = offsetForHeader(positionStart);

            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            positionStart = offsetForHeader(positionStart);

            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        /**
         * The move is reported as a single item whatever count the base adapter sent.
         */
        public void notifyItemMoved(int fromPosition, int toPosition) {
            fromPosition = offsetForHeader(fromPosition);
            toPosition = offsetForHeader(toPosition);

            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            positionStart = offsetForHeader(positionStart);

            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }
    }

    class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            mObservable.notifyChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mObservable.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyItemRangeRemoved(positionStart, itemCount);
            onItemsRemoved();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mObservable.notifyItemMoved(fromPosition, toPosition);
            onItemsRemoved();
        }
    }

    /**
     * Hook run after each removal or move event, once the observers have been told; it does
     * nothing by default.
     */
    protected void onItemsRemoved() {
    }

    /**
     * Asks the list to load the pages around the given data position; reading an item does so.
     */
    protected void prefetchAround(int position) {
        // Out-of-range positions are ignored, so callers may pass an index past either end.
        if (position >= 0 && position < getDataItemCount()) {
            super.getItem(position);
        }
    }

    /**
     * Receives a data position with the header already removed, and the item there, which is null
     * for an item the paged list has not loaded.
     */
    protected abstract int getNormalViewType(int pos, T t);

    protected abstract RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent, int viewType);

    /**
     * View type for a position past the loaded data; doOnViewAttachedToWindow binds nothing for
     * it.
     */
    protected int getPlaceholderViewType() {
        return -8888;
    }

    protected int getEmptyResId() {
        return R.layout.i0t;
    }

    public PagingViewModel<T> getViewModel() {
        return viewModel;
    }

    public boolean hasHeader() {
        return headerShown;
    }

    public boolean isEmpty() {
        return emptyState;
    }

    public boolean supportEmptyView() {
        return emptyViewEnabled;
    }

    public boolean supportFooter() {
        return footerEnabled;
    }

    public boolean supportStatusView() {
        return statusViewEnabled;
    }

    /**
     * Size of the paged list alone, without any extra row.
     */
    public int getDataItemCount() {
        return super.getItemCount();
    }

    protected boolean isLoading() {
        return loadStatus == NetworkStat.Status.RUNNING;
    }

    protected boolean isLoadFailed() {
        return loadStatus == NetworkStat.Status.FAILED;
    }

    /**
     * A header suppresses the empty row.
     */
    protected boolean shouldShowEmpty() {
        return isEmpty() && supportEmptyView() && !hasHeader();
    }

    /**
     * The empty state suppresses the footer, because the empty row takes its place.
     */
    public boolean hasFooter() {
        return !isEmpty() && (footerShown && supportFooter());
    }

    @Override
    public final int getItemCount() {
        // Example: a header, 10 data items and a footer give 1 + 10 + 1 = 12, with the footer at
        // position 11; no status row is added, because shouldShowStatus is false while a footer
        // shows.
        return (hasHeader() ? 1 : 0) + getDataItemCount() + (hasFooter() ? 1 : 0) + (shouldShowStatus() ? 1 : 0) + (shouldShowEmpty() ? 1 : 0);
    }

    /**
     * After a successful refresh the status row shows while more pages load or after a load
     * failure. After a failed refresh it shows only if loading failed too. With no refresh status,
     * a running refresh or a footer present, it stays hidden.
     */
    protected boolean shouldShowStatus() {
        if (hasFooter()) {
            return false;
        }
        if (!supportStatusView()) {
            return false;
        }
        if (refreshStatus == null) {
            return false;
        }
        if (refreshStatus == NetworkStat.Status.SUCCESS) {
            return isLoading() || isLoadFailed();
        } else if (refreshStatus == NetworkStat.Status.FAILED) {
            return isLoadFailed();
        }
        return false;
    }

    public void setHasHeaderWithoutNotify(boolean hasHeader) {
        headerShown = hasHeader;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // RecyclerView's observers go into mObservable instead of the base adapter, so they
        // receive only header-shifted events.
        AdapterHelper.registerObserverSafely(mObservable, observer);
    }

    public void setHasHeader(boolean hasHeader) {
        headerShown = hasHeader;
        // A full refresh, because adding or removing the header shifts every later position by
        // one.
        notifyDataSetChanged();
    }

    public final void setSupportEmptyView(boolean supportEmptyView) {
        emptyViewEnabled = supportEmptyView;
        notifyDataSetChanged();
    }

    public final void setSupportStatusView(boolean supportStatusView) {
        statusViewEnabled = supportStatusView;
        notifyDataSetChanged();
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        AdapterHelper.unregisterObserverSafely(mObservable, observer);
    }

    /**
     * 根据给定的position拿到数据
     */
    public T getData(int pos) {
        // Takes data positions and returns null outside the data; reading an item also makes the
        // paged list load around it.
        if (pos >= 0 && pos < getDataItemCount()) {
            return super.getItem(pos);
        } else {
            return null;
        }
    }

    /**
     * Example: with a header, adapter position 3 is data position 2 and the header itself maps to
     * -1; without a header the positions are equal.
     */
    public int mappingAdapterPos2DataPos(int position) {
        return position - (hasHeader() ? 1 : 0);
    }

    /**
     * 设置数据是否为空
     */
    public void setIsEmpty(boolean isEmpty) {
        // Notifies only on a real change, since the visibility of both the empty row and the
        // footer depends on this flag.
        if (this.emptyState != isEmpty) {
            this.emptyState = isEmpty;
            notifyDataSetChanged();
        }
    }

    /**
     * Only StaggeredGridLayoutManager params have a span setting; other layouts are left as they
     * are.
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    /**
     * 设置是否显示footer
     */
    public final void setSupportFooter(boolean supportFooter) {
        if (!fixPagingFooterError.getValue() || footerEnabled != supportFooter) {
            footerEnabled = supportFooter;
            notifyDataSetChanged();
        }
    }

    /**
     * @param status 网络状态变化是会有的各种变化类型
     */
    protected void onLoadStatusChanged(NetworkStat.Status status) {
        // Compares status-row visibility before and after the new load status. Hidden to shown
        // inserts the row after the data. Shown to shown removes and re-inserts it so the holder
        // is recreated when the type switches between loading and error. Shown to hidden removes
        // it. These positions gain one in mObservable when a header shows.
        boolean oldStatusShown = statusViewShown;
        loadStatus = status;
        boolean newStatusShown = shouldShowStatus();
        int dataCount = getDataItemCount();
        if (!oldStatusShown && newStatusShown) {
            //show
            notifyItemInserted(dataCount);
        } else if (oldStatusShown && !newStatusShown) {
            notifyItemRemoved(getItemCount());
        } else if (oldStatusShown && newStatusShown) {
            // only status view changed
            notifyItemRemoved(dataCount);
            notifyItemInserted(dataCount);
        }
        statusViewShown = newStatusShown;
    }

    public void doOnViewDetachedFromWindow(@NonNull View v) {
        // The tag set in onCreateViewHolder holds the holder, and each extra-row holder type has
        // its own unbind; a BaseViewHolder2 gets its detach callback before unbinding.
        Object data = v.getTag(R.id.fyn);
        if (data instanceof PagingAdapter3.FooterViewHolder) {
            ((PagingAdapter3.FooterViewHolder) data).unbind();
        } else if (data instanceof PagingAdapter3.ErrorViewHolder) {
            ((PagingAdapter3.ErrorViewHolder) data).unbind();
        } else if (data instanceof PagingAdapter3.PlaceholderViewHolder) {
            ((PagingAdapter3.PlaceholderViewHolder) data).unbind();
        } else if (data instanceof BaseViewHolder2) {
            ((BaseViewHolder2) data).onViewDetachedFromWindow();
            ((BaseViewHolder2) data).unbind();
        }
    }

    @Override
    protected T getItem(int position) {
        int dataCount = getDataItemCount();
        // The first position after the data, where a status, footer or empty row sits; with a
        // header and 5 data items it is 6, and with neither it is 0.
        int statusViewPosition = dataCount + (hasHeader() ? 1 : 0);
        if (hasHeader() && position == 0) {
            return null;
        } else if (shouldShowStatus() && position == statusViewPosition) {
            return null;
        } else if (hasFooter() && position == statusViewPosition) {
            return null;
        } else if (shouldShowEmpty() && (position == statusViewPosition)) {
            return null;
        }
        // Any other position is treated as data once the header offset is removed.
        int pos = mappingAdapterPos2DataPos(position);
        return getData(pos);
    }

    public void setHasFooter(boolean hasFooter) {
        if (this.footerShown != hasFooter && !isEmpty()) {
            /*
            do not update footer when current data set is empty
            because we also show empty item when it is empty
            and we don't need to show both items
             */
            int itemCount = getItemCount();
            this.footerShown = hasFooter;
            int newItemCount = getItemCount();

            if (fixSetFooterError.getValue()) {
                // Equal counts mean the footer took the status row's place, since the status row
                // hides when a footer shows: 10 items with a loading row give 11 before and after,
                // so the last row is changed. With 10 items and no other row, turning the footer
                // on inserts at 10.
                if (itemCount == newItemCount) {
                    notifyItemChanged(itemCount - 1);
                } else if (itemCount > newItemCount) {
                    notifyItemRemoved(itemCount - 1);
                } else {
                    notifyItemInserted(newItemCount - 1);
                }
            } else {
                notifyDataSetChanged();
            }

        } else {
            this.footerShown = hasFooter;
        }
    }

    public void doOnViewAttachedToWindow(@NonNull View v) {
        // The cast relies on the tag that onCreateViewHolder puts on every item view.
        RecyclerView.ViewHolder pagingViewHolder = (RecyclerView.ViewHolder) v.getTag(R.id.fyn);
        int position = pagingViewHolder.getAdapterPosition();
        // getAdapterPosition returns -1 when the holder has no current position, and then nothing
        // is bound.
        if (position >= 0) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case ITEM_VIEW_TYPE_HEADER:
                    onBindHeaderViewHolder(pagingViewHolder, position);
                    break;
                case ITEM_VIEW_TYPE_FOOTER_2:
                    onBindFooterViewHolder2(pagingViewHolder, position);
                    break;
                case ITEM_VIEW_TYPE_STATUS_LOADING:
                case ITEM_VIEW_TYPE_STATUS_ERROR:
                    onBindStatusViewHolder(pagingViewHolder, position);
                    break;
                case ITEM_VIEW_TYPE_EMPTY:
                    onBindEmptyViewHolder(pagingViewHolder, position);
                    break;
                default:
                    if (viewType != getPlaceholderViewType()) {
                        onBindNormalViewHolder(pagingViewHolder, position);
                        // Reading the item after binding makes the paged list load pages around
                        // it, as prefetchAround does.
                        getData(mappingAdapterPos2DataPos(position));
                    }
                    break;
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is checked for the empty row before the header; the last position is checked
        // for the status row before the footer. Everything else is data, or the placeholder type
        // past the loaded count.
        int statusViewPosition = getItemCount() - 1;
        int viewType;
        if (shouldShowEmpty() && position == 0) {
            viewType = ITEM_VIEW_TYPE_EMPTY;
        } else if (hasHeader() && position == 0) {
            viewType = ITEM_VIEW_TYPE_HEADER;
        } else if (shouldShowStatus() && position == statusViewPosition) {
            if (isLoadFailed()) {
                viewType = ITEM_VIEW_TYPE_STATUS_ERROR;
            } else {
                viewType = ITEM_VIEW_TYPE_STATUS_LOADING;
            }
        } else if (hasFooter() && position == statusViewPosition) {
            viewType = ITEM_VIEW_TYPE_FOOTER_2;
        } else {
            int dataPos = mappingAdapterPos2DataPos(position);
            if (dataPos >= getDataItemCount()) {
                viewType = getPlaceholderViewType();
            } else {
                viewType = getNormalViewType(dataPos, getData(dataPos));
            }
        }
        return viewType;
    }

    public void setViewModel(PagingViewModel<T> viewModel) {
        // Observers come off the old view model first, so a replaced model no longer drives this
        // adapter.
        if (this.viewModel != null) {
            this.viewModel.liveData().removeObserver(pagedListObserver);
            this.viewModel.networkStat().removeObserver(networkStatObserver);
            this.viewModel.refreshStat().removeObserver(refreshStatObserver);
            this.viewModel.hasMore().removeObserver(hasMoreObserver);
            this.viewModel.isDataEmpty().removeObserver(isEmptyObserver);
            this.viewModel.updateAdapterItem().removeObserver(updateItemObserver);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            // observeForever is not tied to a lifecycle, so these observers stay until
            // setViewModel is called again, for example with null.
            viewModel.liveData().observeForever(pagedListObserver);
            viewModel.networkStat().observeForever(networkStatObserver);
            viewModel.refreshStat().observeForever(refreshStatObserver);
            viewModel.hasMore().observeForever(hasMoreObserver);
            viewModel.isDataEmpty().observeForever(isEmptyObserver);
            viewModel.updateAdapterItem().observeForever(updateItemObserver);
        }
    }

    protected void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        setFullSpan(holder);
    }

    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int pos) {
        setFullSpan(holder);
    }

    /**
     * Any subclass that turns the header on must override this, because the default throws.
     */
    protected RecyclerView.ViewHolder createHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw new RuntimeException("create your header view holder");
    }

    protected void onBindFooterViewHolder2(RecyclerView.ViewHolder holder, int position) {
        setFullSpan(holder);
    }

    protected RecyclerView.ViewHolder createPlaceholderViewHolder(@NonNull ViewGroup parent, int viewType) {
        // onCreateViewHolder uses this for the footer type; the inflater may be the async one,
        // depending on the quality setting.
        LayoutInflater inflater = AdapterHelper.createInflater(parent.getContext());
        View itemView = inflater.inflate(R.layout.i0u, parent, false);
        return new PlaceholderViewHolder(itemView);
    }

    /**
     * The layout comes from getEmptyResId, which subclasses can override, and is wrapped in the
     * plain PlaceholderViewHolder.
     */
    protected RecyclerView.ViewHolder createEmptyViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = AdapterHelper.createInflater(parent.getContext());
        View itemView = inflater.inflate(getEmptyResId(), parent, false);
        return new PlaceholderViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView != null && ViewUtils.isViewAttachToWindow(holder.itemView)) {
            doOnViewDetachedFromWindow(holder.itemView);
            doOnViewAttachedToWindow(holder.itemView);
        }
    }

    /**
     * Shared by the footer and empty rows; its bind and unbind do nothing.
     */
    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        public void unbind() {
        }

        public void bind() {
        }
    }

    public void bindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not BaseViewHolder2 are not bound here.
        if (holder instanceof BaseViewHolder2) {
            // getItem takes the adapter position and removes the header offset itself.
            T data = getItem(position);
            // A WrapItem is unwrapped, and the holder's getData converts its inner object before
            // binding.
            if (data instanceof WrapItem) {
                WrapItem wrapItem = (WrapItem) data;
                Object modelData = wrapItem.getObject();
                BaseViewHolder2 holder2 = ((BaseViewHolder2) holder);
                holder2.bind(holder2.getData(modelData), position);
            } else {
                ((BaseViewHolder2) holder).bind(data, position);
            }
            if (((BaseViewHolder2) holder).fullSpan()) {
                setFullSpan(holder);
            }
            ((BaseViewHolder2) holder).onViewAttachedToWindow();
        }
    }

    /**
     * Holder for the loading status row; its bind and unbind do nothing.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }

        public void unbind() {
        }

        public void bind() {
        }
    }

    public static class ErrorViewHolder extends RecyclerView.ViewHolder {
        private PagingViewModel viewModel;
        private View errorContainer;
        private TextView messageView;

        public void unbind() {
        }

        final void onRetryClick(View v) {
            // Asks the view model to reload; the click listener on the whole row leads here.
            viewModel.retry();
        }

        public void bind(boolean isEmpty) {
            // The refresh status is read from the view model at bind time, not from the adapter's
            // stored copy.
            NetworkStat networkStat = (NetworkStat) viewModel.refreshStat().getValue();
            View placeHolder = itemView.findViewById(R.id.gip);
            ViewGroup.LayoutParams layoutParams = placeHolder.getLayoutParams();
            // A failed refresh with no data gives a full-height row with the error container
            // visible; otherwise the row wraps its content and hides the container, each case with
            // its own text and color.
            if (networkStat != null && networkStat.isFailed() && isEmpty) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                errorContainer.setVisibility(View.VISIBLE);
                messageView.setTextColor(messageView.getResources().getColor(R.color.aos));
                messageView.setText(R.string.jrb);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                errorContainer.setVisibility(View.GONE);

                messageView.setTextColor(messageView.getResources().getColor(R.color.aop));
                messageView.setText(R.string.jr6);
            }
            placeHolder.setLayoutParams(layoutParams);
            // Clicks pass through ViewClickLancet, which runs the retry and then logs the click.
            itemView.setOnClickListener(new RetryClickListener(this));
        }

        ErrorViewHolder(View itemView, PagingViewModel viewModel) {
            super(itemView);
            this.viewModel = viewModel;
            errorContainer = itemView.findViewById(R.id.esp);
            messageView = itemView.findViewById(R.id.esq);
        }
    }

    protected void onBindStatusViewHolder(RecyclerView.ViewHolder holder, int position) {
        setFullSpan(holder);
        // Loading holders get a plain bind; error holders are told whether there is no data,
        // judged by either the empty flag or an empty paged list.
        if (holder instanceof PagingAdapter3.FooterViewHolder) {
            ((PagingAdapter3.FooterViewHolder) holder).bind();
        } else if (holder instanceof PagingAdapter3.ErrorViewHolder) {
            ((PagingAdapter3.ErrorViewHolder) holder).bind(isEmpty() || getDataItemCount() == 0);
        }
    }

    protected void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int pos) {
        AdapterHelper.traceOnBindNormalViewHolder(this, holder, pos);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            viewHolder = createHeaderViewHolder(parent, viewType);
        } else if (viewType == ITEM_VIEW_TYPE_FOOTER_2) {
            viewHolder = createPlaceholderViewHolder(parent, viewType);
        } else if (viewType == ITEM_VIEW_TYPE_STATUS_LOADING
                || viewType == ITEM_VIEW_TYPE_STATUS_ERROR) {
            viewHolder = createStatusViewHolder(parent, viewType);
        } else if (viewType == ITEM_VIEW_TYPE_EMPTY) {
            viewHolder = createEmptyViewHolder(parent, viewType);
        } else {
            viewHolder = createNormalViewHolder(parent, viewType);
        }
        // The tag lets the attach listener find the holder from its view, and that listener drives
        // all binding.
        viewHolder.itemView.setTag(R.id.fyn, viewHolder);
        viewHolder.itemView.addOnAttachStateChangeListener(attachStateListener);
        return viewHolder;
    }

    /**
     * The error holder keeps the view model that is current when it is created, for retries and
     * refresh-status reads.
     */
    protected RecyclerView.ViewHolder createStatusViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_STATUS_LOADING) {
            LayoutInflater inflater = AdapterHelper.createInflater(parent.getContext());
            return new FooterViewHolder(inflater.inflate(R.layout.i0w, parent, false));
        } else if (viewType == ITEM_VIEW_TYPE_STATUS_ERROR) {
            LayoutInflater inflater = AdapterHelper.createInflater(parent.getContext());
            return new ErrorViewHolder(inflater.inflate(R.layout.i0v, parent, false), viewModel);
        } else {
            throw new RuntimeException("unknown footer type");
        }
    }
}
