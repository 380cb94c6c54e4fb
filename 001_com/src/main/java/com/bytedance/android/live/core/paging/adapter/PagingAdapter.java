/*
 * Extends PagedListAdapter to place extra rows around the paged data. Position 0 can hold an empty
 * placeholder or a header, and the last position can hold a loading/error status row or a footer.
 * setViewModel subscribes to a PagingViewModel's LiveData streams, whose callbacks update the
 * flags that getItemCount and getItemViewType read. The base class reports changes in data
 * positions. Those reports reach ForwardingObserver, which passes them through DataObservable,
 * shifted by one when a header is present, to the observers RecyclerView registers. Subclasses
 * supply normal view types and holders, while the final create and bind methods route the reserved
 * types to the header, footer, empty and status factories.
 */
package com.bytedance.android.live.core.paging.adapter;

import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.arch.paging.PagedListAdapter;
import android.database.Observable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ObjectWrapper;
import com.bytedance.android.live.core.network.NetworkStat;
import com.bytedance.android.live.core.paging.viewmodel.PagingViewModel;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.boom.R;

public abstract class PagingAdapter<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Holder for the error row. It keeps the view model that was current when it was created, even
     * if setViewModel is called later.
     */
    static class ErrorViewHolder extends RecyclerView.ViewHolder {
        private PagingViewModel viewModel;
        private TextView statusText;
        private View progressView;

        void onRetryClick(final View view) {
            viewModel.retry();
        }

        ErrorViewHolder(View view, PagingViewModel viewModel) {
            super(view);
            this.viewModel = viewModel;
            this.progressView = view.findViewById(R.id.esp);
            this.statusText = (TextView) view.findViewById(R.id.esq);
        }

        /**
         * isEmptyAdapter is true when there is no data. A failed refresh on an empty list makes
         * the child view with id gip fill the parent and shows the progress view with the retry
         * text. Every other case shrinks the row to its content and hides the progress view. A new
         * retry listener is set on each bind.
         */
        public void bind(boolean isEmptyAdapter) {
            NetworkStat stat = (NetworkStat) viewModel.refreshStat().getValue();
            View recyclerView = this.itemView.findViewById(R.id.gip);
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            if (stat != null && stat.isFailed() && isEmptyAdapter) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                this.progressView.setVisibility(View.VISIBLE);
                this.statusText.setTextColor(statusText.getResources().getColor(R.color.b0p));
                this.statusText.setText(R.string.ttlive_core_load_status_retry);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.progressView.setVisibility(View.GONE);
                this.statusText.setTextColor(statusText.getResources().getColor(R.color.b0m));
                this.statusText.setText(R.string.ttlive_core_load_status_click_retry);
            }
            recyclerView.setLayoutParams(layoutParams);
            this.itemView.setOnClickListener(new ErrorRetryClickListener(this));
        }

        public void unbind() {
            // do nothing
        }
    }

    public static class SimpleViewHolder2 extends RecyclerView.ViewHolder {
        public void bind() {
            // do nothing
        }

        public void unbind() {
            // do nothing
        }

        public SimpleViewHolder2(View itemView) {
            super(itemView);
        }
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public void bind() {
            // do nothing
        }

        public void unbind() {
            // do nothing
        }

        LoadingViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Each new PagedList goes to submitList, which diffs it in the base class and reports changes
     * through ForwardingObserver.
     */
    private final Observer<PagedList<T>> liveDataObserver = this::submitList;

    private final Observer<NetworkStat> networkObserver = networkStat -> {
        if (networkStat != null) {
            setLoadingStatus(networkStat.mStatus);
        }
    };


    /**
     * Stores the refresh status, then reapplies the current loadStatus so the status row's
     * visibility is worked out again under the new refresh state.
     */
    private final Observer<NetworkStat> refreshObserver = new Observer<NetworkStat>() {
        @Override
        public void onChanged(final NetworkStat networkStat) {
            if (networkStat != null) {
                refreshStatus = networkStat.mStatus;
                setLoadingStatus(loadStatus);
            }
        }
    };

    /**
     * The footer is shown only when the view model reports hasMore == false; a null value counts
     * as "more" and hides it.
     */
    private final Observer<Boolean> hasMoreObserver = hasMore -> setHasFooter(hasMore != null && !hasMore);

    private final Observer<Boolean> emptyObserver = isEmpty -> {
        if (isEmpty != null) {
            setIsEmpty(isEmpty);
        }
    };

    /**
     * Ignores null and any index outside 0..getItemCount()-1 before asking for a rebind.
     */
    private final Observer<Integer> itemChangeObserver = pair -> {
        if (pair != null && 0 <= pair && pair < getItemCount()) {
            notifyItemChanged(pair);
        }
    };

    /**
     * The last status from networkStat; isError and isLoading read it.
     */
    public NetworkStat.Status loadStatus = null;
    /**
     * Stays null until the first refresh status arrives, and while it is null no status row is
     * shown.
     */
    public NetworkStat.Status refreshStatus = null;
    private boolean hasHeader;
    private boolean hasFooter;
    /**
     * Whether the status row was counted at the last setLoadingStatus call, so the next call can
     * tell an appearing row from a disappearing one.
     */
    private boolean isLoadingShowing = false;
    private boolean isEmpty;
    private PagingViewModel<T> viewModel;
    private boolean supportEmptyView = true;
    private boolean supportStatusView = true;
    private boolean supportFooter = true;
    /**
     * Receives the base adapter's own notifications; the constructor registers it.
     */
    private final ForwardingObserver observable = new ForwardingObserver();
    /**
     * Holds the observers that RecyclerView registers through the overridden
     * registerAdapterDataObserver, so they get only header-shifted positions.
     */
    public final DataObservable mObservable = new DataObservable();

    /**
     * No status row while a footer is shown, when status views are turned off, or before any
     * refresh. After a successful refresh it appears while a page is loading or has failed. After
     * a failed refresh it appears only if loadStatus is FAILED.
     */
    protected boolean hasLoadingStatus() {
        if (hasFooter() || !supportStatusView() || refreshStatus == null) {
            return false;
        }

        if (refreshStatus == NetworkStat.Status.SUCCESS) {
            return isLoading() || isError();
        } else if (refreshStatus == NetworkStat.Status.FAILED) {
            return isError();
        } else {
            return false;
        }
    }

    protected PagingAdapter(final DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        // Goes to the base class's registration directly, because the override below would put the
        // forwarder into mObservable instead.
        super.registerAdapterDataObserver(observable);
    }

    /**
     * observeForever has no lifecycle owner, so the subscriptions last until this is called again.
     * Passing null only detaches. LiveData delivers the new model's current values at once if it
     * has them.
     */
    public void setViewModel(PagingViewModel<T> viewModel) {
        if (this.viewModel != null) {
            this.viewModel.liveData().removeObserver(liveDataObserver);
            this.viewModel.networkStat().removeObserver(networkObserver);
            this.viewModel.refreshStat().removeObserver(refreshObserver);
            this.viewModel.hasMore().removeObserver(hasMoreObserver);
            this.viewModel.isDataEmpty().removeObserver(emptyObserver);
            this.viewModel.updateAdapterItem().removeObserver(itemChangeObserver);
        }
        this.viewModel = viewModel;
        if (this.viewModel != null) {
            this.viewModel.liveData().observeForever(liveDataObserver);
            this.viewModel.networkStat().observeForever(networkObserver);
            this.viewModel.refreshStat().observeForever(refreshObserver);
            this.viewModel.hasMore().observeForever(hasMoreObserver);
            this.viewModel.isDataEmpty().observeForever(emptyObserver);
            this.viewModel.updateAdapterItem().observeForever(itemChangeObserver);
        }
    }

    public PagingViewModel<T> getViewModel() {
        return viewModel;
    }

    /**
     * Type returned for a position that maps past the end of the data. Subclasses that override it
     * should avoid their normal type values.
     */
    protected int invalidateType() {
        return -8888;
    }

    /**
     * Empty and header are exclusive, because the empty row needs no header and both claim
     * position 0.
     */
    private boolean hasEmpty() {
        return isEmpty() && supportEmptyView() && !hasHeader();
    }

    /**
     * The footer is never counted while the list is marked empty.
     */
    public boolean hasFooter() {
        return !isEmpty() && hasFooter && supportFooter();
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    // Reserved view types: -1091641683 empty, -559038738 header,
    // -1091576149 error, -1091576148 loading, -559038737 footer
    @Override
    public final int getItemViewType(final int position) {
        // Checks run in order: position 0 is empty or header, the last position is status (error
        // or loading) or footer, and everything else maps to data. Example: with a header, 3 items
        // and a status row, the count is 5. Position 0 is the header, 4 is the status row, and
        // 1..3 become data 0..2.
        int viewType;
        final int lastPos = getItemCount() - 1;
        if (hasEmpty() && position == 0) {
            viewType = -1091641683;
        } else if (hasHeader() && position == 0) {
            viewType = -559038738;
        } else if (hasLoadingStatus() && position == lastPos) {
            if (isError()) {
                viewType = -1091576149;
            } else {
                viewType = -1091576148;
            }
        } else if (hasFooter() && position == lastPos) {
            viewType = -559038737;
        } else {
            final int pos = mappingAdapterPos2DataPos(position);
            if (pos >= getDataItemCount()) {
                viewType = invalidateType();
            } else {
                final T data = getData(pos);
                return getNormalViewType(pos, data);
            }
        }
        return viewType;
    }

    /**
     * Notifies only on an actual change, since the change can add or drop the empty and footer
     * rows.
     */
    public void setIsEmpty(boolean isEmpty) {
        if (this.isEmpty != isEmpty) {
            this.isEmpty = isEmpty;
            this.notifyDataSetChanged();
        }
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
        this.notifyDataSetChanged();
    }

    /**
     * For callers that will notify themselves. Until they do, RecyclerView's counts are out of
     * date.
     */
    public void setHasHeaderWithoutNotify(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public final void setSupportEmptyView(boolean supportEmptyView) {
        this.supportEmptyView = supportEmptyView;
        this.notifyDataSetChanged();
    }

    public final void setSupportFooter(boolean supportFooter) {
        this.supportFooter = supportFooter;
        this.notifyDataSetChanged();
    }

    public final void setSupportStatusView(boolean supportStatusView) {
        this.supportStatusView = supportStatusView;
        this.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public boolean supportEmptyView() {
        return supportEmptyView;
    }

    public boolean supportFooter() {
        return supportFooter;
    }

    public boolean supportStatusView() {
        return supportStatusView;
    }

    protected int getEmptyResId() {
        return R.layout.i3o;
    }

    protected RecyclerView.ViewHolder onCreateEmptyViewHolder(final ViewGroup parent, final int viewType) {
        View view = AdapterUtils.createInflater(parent.getContext()).inflate(getEmptyResId(), parent, false);
        return new SimpleViewHolder2(view);
    }

    protected abstract RecyclerView.ViewHolder onCreateNormalViewHolder(final ViewGroup parent, final int viewType);

    /**
     * Subclasses that turn on a header must override this; the default throws.
     */
    protected RecyclerView.ViewHolder createHeaderViewHolder(final ViewGroup parent, final int viewType) {
        throw new RuntimeException("create your header view holder");
    }

    protected RecyclerView.ViewHolder createFooterViewHolder(final ViewGroup parent, final int viewType) {
        View view = AdapterUtils.createInflater(parent.getContext()).inflate(R.layout.i3p, parent, false);
        return new SimpleViewHolder2(view);
    }

    /**
     * Builds an error holder from a layout the caller chooses, bound to the current view model.
     */
    protected RecyclerView.ViewHolder createPpxErrorViewHolder(ViewGroup parent, int layoutId) {
        View view = AdapterUtils.createInflater(parent.getContext()).inflate(layoutId, parent, false);
        return new ErrorViewHolder(view, viewModel);
    }

    protected RecyclerView.ViewHolder createLoadingViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder loadingViewHolder;
        // Only the two status types are valid here; any other type throws.
        if (viewType == -1091576148) {
            View view = AdapterUtils.createInflater(parent.getContext()).inflate(R.layout.i3r, parent, false);
            loadingViewHolder = new LoadingViewHolder(view);
        } else if (viewType == -1091576149) {
            View view = AdapterUtils.createInflater(parent.getContext()).inflate(R.layout.i3q, parent, false);
            loadingViewHolder = new ErrorViewHolder(view, viewModel);
        } else {
            throw new RuntimeException("unknown footer type");
        }
        return loadingViewHolder;
    }

    protected void onBindEmptyViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        setFullSpan(holder);
    }

    protected void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        setFullSpan(holder);
    }

    protected void onBindFooterViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        setFullSpan(holder);
    }

    /**
     * Takes effect only under a StaggeredGridLayoutManager; other layout params are left alone.
     */
    protected void setFullSpan(final RecyclerView.ViewHolder holder) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    /**
     * position is an adapter position; the overridden getItem removes the header offset. A data
     * item wrapped in ObjectWrapper is unwrapped and passed through the holder's own getData
     * before binding.
     */
    protected void onBindNormalViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BaseViewHolder) {
            final T data = getItem(position);
            if ((data instanceof ObjectWrapper)) {
                Object object = ((ObjectWrapper) data).getObject();
                BaseViewHolder holderImp = (BaseViewHolder) holder;
                holderImp.bind(holderImp.getData(object), position);
            } else {
                ((BaseViewHolder) holder).bind(data, position);
            }
            if (((BaseViewHolder) holder).fullSpan()) {
                setFullSpan(holder);
            }
        }
    }

    /**
     * returns the view type of a data item, so that a concrete PagingAdapter
     * can create different view holders for different data types
     */
    protected abstract int getNormalViewType(int pos, T data);

    /**
     * Number of data items only, without the extra rows.
     */
    public int getDataItemCount() {
        return super.getItemCount();
    }

    @Override
    public final int getItemCount() {
        // Each extra row adds at most one. Empty and header never both count, and footer and
        // status never both count.
        int hasHeader = hasHeader() ? 1 : 0;
        int hasFooter = hasFooter() ? 1 : 0;
        int hasEmpty = hasEmpty() ? 1 : 0;
        int hasLoading = hasLoadingStatus() ? 1 : 0;
        int baseCount = getDataItemCount();
        return hasHeader + baseCount + hasFooter + hasLoading + hasEmpty;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Recomputes the type from the current flags, so bind dispatch matches what
        // onCreateViewHolder chose for this position.
        int viewType = getItemViewType(position);
        if (viewType == -559038738) {
            onBindHeaderViewHolder(holder, position);
        } else if (viewType == -559038737) {
            onBindFooterViewHolder(holder, position);
        } else if (viewType == -1091641683) {
            onBindEmptyViewHolder(holder, position);
        } else if (viewType == -1091576148 || viewType == -1091576149) {
            onBindLoadingViewHolder(holder, position);
        } else {
            onBindNormalViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onViewAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onViewDetachedFromWindow();
        }
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        // Other holder types are not unbound here.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).unbind();
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).unbind();
        } else if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).unbind();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == -559038738) {
            viewHolder = createHeaderViewHolder(parent, viewType);
        } else if (viewType == -559038737) {
            viewHolder = createFooterViewHolder(parent, viewType);
        } else if (viewType == -1091576148 || viewType == -1091576149) {
            viewHolder = createLoadingViewHolder(parent, viewType);
        } else if (viewType == -1091641683) {
            viewHolder = onCreateEmptyViewHolder(parent, viewType);
        } else {
            viewHolder = onCreateNormalViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    /**
     * The error holder is told the list is empty when either the empty flag is set or no data
     * items are loaded.
     */
    protected void onBindLoadingViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        setFullSpan(holder);
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).bind();
        } else if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).bind(isEmpty() || getDataItemCount() == 0);
        }
    }

    /**
     * just map adapter position to data position
     * there is not always equals to parent
     */
    public int mappingAdapterPos2DataPos(int adapterPos) {
        if (hasHeader()) {
            adapterPos -= 1;
        }
        return adapterPos;
    }

    /**
     * RecyclerView's observers are kept in mObservable, not the base class, so they see only
     * positions shifted by ForwardingObserver. Registration errors are swallowed.
     */
    @Override
    public void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        AdapterUtils.registerDataObserver(mObservable, observer);
    }

    @Override
    public void unregisterAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        AdapterUtils.unregisterDataObserver(mObservable, observer);
    }

    protected boolean isError() {
        return loadStatus == NetworkStat.Status.FAILED;
    }

    protected boolean isLoading() {
        return loadStatus == NetworkStat.Status.RUNNING;
    }

    /**
     * Positions passed here are in data space and get the header shift on the way out. Example:
     * with a header and 10 items, a newly shown status row is reported at 10, forwarded as 11,
     * which is its adapter position. When the row stays shown, it is removed and re-inserted at
     * the same place so it rebinds and can switch between the loading and error types.
     */
    protected void setLoadingStatus(NetworkStat.Status status) {
        boolean wasShowing = isLoadingShowing;
        this.loadStatus = status;
        boolean isShowing = hasLoadingStatus();
        int base = getDataItemCount();
        if (!wasShowing && isShowing) {
            notifyItemInserted(base);
        } else if (wasShowing && !isShowing) {
            notifyItemRemoved(getItemCount());
        } else if (wasShowing && isShowing) {
            notifyItemRemoved(base);
            notifyItemInserted(base);
        }
        this.isLoadingShowing = isShowing;
    }

    /**
     * A change while the list is empty does not alter the count, so only the field is updated.
     */
    public void setHasFooter(boolean hasFooter) {
        if (this.hasFooter != hasFooter && !isEmpty()) {
            this.hasFooter = hasFooter;
            notifyDataSetChanged();
        } else {
            this.hasFooter = hasFooter;
        }
    }

    /**
     * Takes a data position; out-of-range positions give null instead of throwing.
     */
    public T getData(final int position) {
        if (position < 0 || position >= getDataItemCount()) {
            return null;
        }
        return super.getItem(position);
    }

    /**
     * the caller should ensure the whole story
     * adapter
     *  header ｜
     *  data   ｜  super
     *  footer ｜
     *
     *  -------
     *  the MetaData is header to footer while data source is just data
     */
    @Override
    protected T getItem(final int position) {
        // hasFooter here is the adapter index just after the data, where any trailing status,
        // footer or empty row would sit. Example: with a header and 4 items it is 5.
        int baseCount = getDataItemCount();
        int hasHeader = hasHeader() ? 1 : 0;
        int hasFooter = baseCount + hasHeader;

        final boolean header = hasHeader() && position == 0;
        final boolean loading = hasLoadingStatus() && position == hasFooter;
        final boolean footer = hasFooter() && position == hasFooter;
        final boolean empty = hasEmpty() && position == hasFooter;

        // Extra rows have no data item, so they give null.
        if (header) {
            return null;
        } else if (loading) {
            return null;
        } else if (footer) {
            return null;
        } else if (empty) {
            return null;
        }
        return getData(mappingAdapterPos2DataPos(position));
    }

    /**
     * Stands in for RecyclerView's own observable. Each notify walks observers from the last
     * registered to the first and shifts start positions by one when a header is shown.
     */
    class DataObservable extends Observable<RecyclerView.AdapterDataObserver> {
        /**
         * Returns true if there is at least one registered observer.
         *
         * @return True if there are one or more registered observers
         */
        public boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        /**
         * A full change carries no positions, so nothing is shifted.
         */
        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        private int adjustPosition(int positionStart) {
            return hasHeader() ? positionStart + 1 : positionStart;
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            positionStart = adjustPosition(positionStart);
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            positionStart = adjustPosition(positionStart);
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        /**
         * Both ends are shifted, and the move is passed on as a single item.
         */
        public void notifyItemMoved(int fromPosition, int toPosition) {
            fromPosition = adjustPosition(fromPosition);
            toPosition = adjustPosition(toPosition);
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            positionStart = adjustPosition(positionStart);
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }
    }

    /**
     * fix hasHeader position problem by forwarding it
     */
    class ForwardingObserver extends RecyclerView.AdapterDataObserver {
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
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mObservable.notifyItemMoved(fromPosition, toPosition);
        }
    }
}
