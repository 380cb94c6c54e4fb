// Stand-in for the uikit library's adapter with a load-more footer (not served by any registry).
package com.bytedance.ies.uikit.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bytedance.ies.uikit.recyclerview.loadmore.LoadMoreListener;

public abstract class LoadMoreRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;

    private boolean showFooter;
    private int loadMoreState = STATE_IDLE;
    private LoadMoreListener loadMoreListener;
    private FooterViewHolder footerViewHolder;

    public interface ILoadMore extends LoadMoreListener {
    }

    public abstract int getBasicItemCount();

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position);

    public int getBasicItemViewType(int position) {
        return 0;
    }

    /** A layout for the failed-load footer; 0 uses a plain retry icon. */
    protected int getErrorLayoutForLoadMore() {
        return 0;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setShowFooter(boolean showFooter) {
        if (this.showFooter == showFooter) {
            return;
        }
        this.showFooter = showFooter;
        if (showFooter) {
            notifyItemInserted(getBasicItemCount());
        } else {
            notifyItemRemoved(getBasicItemCount());
        }
    }

    public void showLoadMoreLoading() {
        loadMoreState = STATE_LOADING;
        updateFooter();
    }

    public void showLoadMoreError() {
        loadMoreState = STATE_ERROR;
        updateFooter();
    }

    public void resetLoadMoreState() {
        loadMoreState = STATE_IDLE;
        updateFooter();
    }

    private void updateFooter() {
        if (footerViewHolder != null) {
            footerViewHolder.bind(loadMoreState);
        }
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter && position == getBasicItemCount()) {
            return TYPE_FOOTER;
        }
        return getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(parent, getErrorLayoutForLoadMore());
        }
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bind(loadMoreState);
            if (loadMoreState == STATE_IDLE && loadMoreListener != null) {
                loadMoreState = STATE_LOADING;
                footerViewHolder.bind(loadMoreState);
                loadMoreListener.loadMore(false);
            }
            return;
        }
        onBindBasicViewHolder(holder, position);
    }

    private final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final View loadingView;
        private final View errorView;

        FooterViewHolder(ViewGroup parent, int errorLayout) {
            super(new FrameLayout(parent.getContext()));
            FrameLayout root = (FrameLayout) itemView;
            int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (56 * parent.getResources().getDisplayMetrics().density)));
            loadingView = new ProgressBar(parent.getContext());
            root.addView(loadingView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            if (errorLayout != 0) {
                errorView = LayoutInflater.from(parent.getContext()).inflate(errorLayout, root, false);
                root.addView(errorView);
            } else {
                ImageView retry = new ImageView(parent.getContext());
                retry.setImageResource(android.R.drawable.ic_menu_rotate);
                errorView = retry;
                root.addView(errorView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            }
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreState == STATE_ERROR && loadMoreListener != null) {
                        loadMoreState = STATE_LOADING;
                        bind(loadMoreState);
                        loadMoreListener.loadMore(true);
                    }
                }
            });
        }

        void bind(int state) {
            loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
            errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        }
    }
}
