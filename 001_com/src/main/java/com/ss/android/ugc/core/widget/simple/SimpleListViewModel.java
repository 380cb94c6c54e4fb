/*
 * Paging view model that acts as its own adapter delegate and loader, turning registered ItemType
 * factories into a RecyclerView adapter. An item's view type is the index of the first factory
 * whose match accepts it, and that factory creates the holder. Binding follows the item view's
 * attach and detach events rather than onBindViewHolder: attach stores the item in the holder and
 * binds it, and detach unbinds it. An item that no factory matches ends up with an empty holder.
 */
package com.ss.android.ugc.core.widget.simple;

import android.arch.paging.PagedList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.cache.DefaultCache;
import com.ss.android.ugc.core.cache.CacheKeys;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.EmptyViewHolder;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.paging.cache.KeyedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.utils.ViewUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListViewModel<T> extends PagingViewModel<T> implements
        PagingAdapter2.AdapterDelegate<T>, ObservableLoader<T> {
    private SimpleListAdapter<T> adapter;
    /**
     * Order matters: findItemType returns the first match, and its index in this list is the view
     * type.
     */
    private List<ItemType<T>> itemTypes = new ArrayList<>();
    private FeedItemCache<String, T> cache = new CacheKeys<>();

    public SimpleListViewModel() {
        // The adapter gets this object as its delegate; bind(RecyclerView) is what attaches it to
        // a list.
        adapter = new SimpleListAdapter<>(this);
        adapter.setViewModel(this);
    }

    @Override public int getEmptyResId() {
        return 0;
    }

    public void load() {
        // Builds the paging pipeline from getPageSize and getPrefetchDistance with placeholders
        // off, using this object as the load-more source and the cache field as its cache.
        register(new KeyedPagingController().loadMoreCallback(this)
                .pageConfig(new PagedList.Config.Builder().setEnablePlaceholders(false)
                        .setPageSize(getPageSize())
                        .setPrefetchDistance(getPrefetchDistance())
                        .build())
                .cacheKey(CacheKeys.key())
                .cache(cache, new DefaultCache<>())
                .build());
    }

    @Override
    public void setPayload(Object... params){
       //默认空实现
    }

    private class SimpleListAdapter<T> extends PagingAdapter2<T> {
        @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // super.onViewRecycled is skipped for BaseViewHolder2 holders, which includes every
            // SimpleViewHolder2.
            if (!(holder instanceof BaseViewHolder2)) {
                super.onViewRecycled(holder);
            }
        }

        SimpleListAdapter(AdapterDelegate<T> delegate) {
            super(delegate);
        }

        @Override public void setFullSpan(RecyclerView.ViewHolder holder) {
            super.setFullSpan(holder);
        }

        @Override public T getItem(int position) {
            return super.getItem(position);
        }
    }

    public abstract int getPageSize();

    public abstract int getPrefetchDistance();

    public SimpleListViewModel<T> addViewHolderType(ItemType<T> viewHolderFactory){
        itemTypes.add(viewHolderFactory);
        return this;
    }

    public SimpleListViewModel bind(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        return this;
    }

    private ItemType<T> findItemType(T item) {
        ItemType<T> matchFactory = null;
        // First match wins; null is returned when no factory matches.
        for (ItemType<T> viewHolderFactory : itemTypes) {
            if (viewHolderFactory.match(item)) {
                matchFactory = viewHolderFactory;
                break;
            }
        }
        return matchFactory;
    }

    public void doOnViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder2) {
            ((BaseViewHolder2) holder).onViewDetachedFromWindow();
            ((BaseViewHolder2) holder).unbind();
        }
        // The item to unbind is the one stored by setItem during attach, so its factory is looked
        // up again from it.
        if (holder instanceof SimpleViewHolder2) {
            Object data = ((SimpleViewHolder2) holder).getItem();
            ItemType<T> type = findItemType((T) data);
            if (type instanceof BindableItemType) {
                ((BindableItemType) type).unBind(((SimpleViewHolder2) holder), data);
            }
        }
    }

    public void doOnViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder2) {
            int position = holder.getAdapterPosition();
            // getAdapterPosition is negative when the holder is not tied to an adapter item, and
            // binding is then skipped.
            if (position >= 0) {
                Object data = adapter.getItem(position);
                ItemType<T> type = findItemType((T) data);
                if (type instanceof BindableItemType
                        && holder instanceof SimpleViewHolder2) {
                    SimpleViewHolder2 bindingHolder = (SimpleViewHolder2) holder;
                    // Stored first so that the later detach can find the same item and its factory
                    // for unBind.
                    bindingHolder.setItem(data);
                    ((BindableItemType) type).bind((SimpleViewHolder2) holder, data, position);
                }
                // WrapItem contents are unwrapped and passed through the holder's getData before
                // bind; other items are bound as they are.
                if (data instanceof WrapItem) {
                    Object content = ((WrapItem) data).getObject();
                    Object adjust = ((BaseViewHolder2) holder).getData(content);
                    ((BaseViewHolder2) holder).bind(adjust, position);
                } else {
                    ((BaseViewHolder2) holder).bind(data, position);
                }
                ((BaseViewHolder2) holder).onViewAttachedToWindow();

                if (((BaseViewHolder2) holder).fullSpan()) {
                    adapter.setFullSpan(holder);//全屏宽度显示
                }
                ((BaseViewHolder2) holder).onViewAttachedToWindow();
            }
        }
    }

    /**
     * Content equality uses equals, so T needs a meaningful equals for diffing, while item
     * identity uses reference equality.
     */
    @Override public boolean areContentsTheSame(T oldT, T newT) {
        return oldT.equals(newT);
    }

    @Override public boolean areItemsTheSame(T oldT, T newT) {
        return oldT == newT;
    }

    @Override public int getViewType(int position, T t) {
        // Example: with factories [A, B] and an item only B matches, the type is 1; if none match,
        // indexOf(null) gives -1.
        return itemTypes.indexOf(findItemType(t));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder itemHolder;
        try {
            // A -1 view type makes get throw, and the catch returns an EmptyViewHolder; a create
            // call that throws does the same.
            ItemType type = itemTypes.get(viewType);
            itemHolder = type.create(viewGroup);
            final RecyclerView.ViewHolder attachedHolder = itemHolder;
            // The listener holds this holder, so binding and unbinding follow the view every time
            // it enters or leaves the window.
            itemHolder.itemView.addOnAttachStateChangeListener(
                    new View.OnAttachStateChangeListener() {
                        @Override public void onViewAttachedToWindow(View v) {
                            doOnViewAttachedToWindow(attachedHolder);
                        }

                        @Override public void onViewDetachedFromWindow(View v) {
                            doOnViewDetachedFromWindow(attachedHolder);
                        }
                    });
        } catch (Exception e) {
            itemHolder = new EmptyViewHolder(viewGroup);
        }

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position,
            T canonical) {
        // An attached view gets no new attach event, so the holder is unbound and rebound
        // directly; a detached view is left for the attach listener.
        if (holder.itemView != null && ViewUtils.isViewAttachToWindow(holder.itemView)) {
            doOnViewDetachedFromWindow(holder);
            doOnViewAttachedToWindow(holder);
        }
    }
}
