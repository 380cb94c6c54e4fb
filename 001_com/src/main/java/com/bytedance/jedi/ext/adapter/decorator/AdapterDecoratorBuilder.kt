/*
 * Collects decoration settings for a wrapped list adapter in a fluent, chainable style. These
 * settings are strategy flags, view factories, header and footer views, and listener callbacks.
 * Each setter writes one field and returns the builder cast to SELF, so chained calls keep the
 * concrete subclass type. Settings can be given in any order before the abstract attachTo, which
 * subclasses implement to produce the decorator for a RecyclerView.
 */
package com.bytedance.jedi.ext.adapter.decorator

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ISubscriber
import com.bytedance.jedi.arch.ext.list.ListListener
import com.bytedance.jedi.ext.adapter.DiffableListAdapter
import com.bytedance.jedi.ext.adapter.decorator.internal.ErrorView
import com.bytedance.jedi.ext.adapter.decorator.internal.EmptyView
import com.bytedance.jedi.ext.adapter.decorator.internal.LoadingView2

/**
 * Construct a [DecoratorAdapter].
 */
abstract class AdapterDecoratorBuilder<T, out DEC : DecoratorAdapter<T>, RECEIVER : IReceiver, SELF : AdapterDecoratorBuilder<T, DEC, RECEIVER, SELF>>(
        @JvmField internal val realAdapter: DiffableListAdapter<T, *, *>,
        @JvmField internal val decorator: DEC,
        subscriber: ISubscriber<RECEIVER>) {

    /**
     * Exposed as a plain field so Java callers and subclasses read it without a getter.
     */
    @JvmField
    internal val subscriber: ISubscriber<RECEIVER> = subscriber

    // Default combination of load-more strategy flags
    @JvmField
    internal var loadMoreStrategy = 242

    /**
     * Defaults to a single-element array holding 1; emptyStrategy replaces the whole array.
     */
    @JvmField
    internal var emptyViewStrategy: IntArray = intArrayOf(1)

    /**
     * Defaults to a factory that builds an EmptyView, using the receiver ViewGroup and the retry
     * callback passed in.
     */
    @JvmField
    internal var emptyViewCreator:
            (ViewGroup.(onErrorRetry: () -> Unit) -> EmptyStatusView)? = {
        EmptyView(this, it)
    }

    /**
     * Stays null unless loadingView is called; defaultLoadingViewCreator offers a ready factory
     * for subclasses.
     */
    @JvmField
    internal var loadingViewCreator: (ViewGroup.(onErrorRetry: () -> Unit) -> LoadingStatusView2)? = null

    @JvmField
    internal var footer: View? = null

    @JvmField
    internal var header: View? = null

    @JvmField
    internal var emptyListener: ((RECEIVER.(status: Boolean) -> Unit)?) = null

    @JvmField
    internal var hasMoreListener: ((RECEIVER.(status: Boolean) -> Unit)?) = null

    @JvmField
    internal var loadMoreListener: ListListener<T, RECEIVER>? = null

    @JvmField
    internal var refreshListener: ListListener<T, RECEIVER>? = null

    @JvmField
    internal var submitFinishListener: (RECEIVER.() -> Unit)? = null

    /**
     * Returns a fresh factory on each call; the factory builds a LoadingView2 from the receiver
     * ViewGroup and retry callback.
     */
    protected fun defaultLoadingViewCreator(): ViewGroup.(onErrorRetry: () -> Unit) -> LoadingStatusView2 = {
        LoadingView2(this, it)
    }

    /**
     * Typed as a LoadingStatusView2 factory, so an ErrorView can fill the same slot as a loading
     * view.
     */
    protected fun defaultErrorViewCreator(): ViewGroup.(onErrorRetry: () -> Unit) -> LoadingStatusView2 = {
        ErrorView(this, it)
    }

    /**
     * Set the strategy of load more.
     */
    fun loadMoreStrategy(@LoadMoreStrategy loadMoreStrategy: Int): SELF {
        this.loadMoreStrategy = loadMoreStrategy
        // The unchecked cast holds only if each subclass names itself as SELF.
        return this as SELF
    }

    /**
     * Set the strategy of empty view.
     * @param strategy The strategy of empty view.
     */
    fun emptyStrategy(@EmptyViewStrategy vararg strategy: Int): SELF {
        // The vararg array is stored as is; calling with no arguments leaves an empty array.
        this.emptyViewStrategy = strategy
        return this as SELF
    }

    /**
     * Set the creator for the empty view.
     * @param creator [EmptyView] by default
     */
    fun emptyView(creator: ViewGroup.(onErrorRetry: () -> Unit) -> EmptyStatusView): SELF {
        this.emptyViewCreator = creator
        return this as SELF
    }

    fun footer(view: View): SELF {
        footer = view
        return this as SELF
    }

    fun header(view: View): SELF {
        header = view
        return this as SELF
    }

    /**
     * Set the creator for the loading view.
     */
    fun loadingView(creator: ViewGroup.(onErrorRetry: () -> Unit) -> LoadingStatusView2): SELF {
        loadingViewCreator = creator
        return this as SELF
    }

    /**
     * Set a listener to receive events when the emptyStatus is changed for the list.
     */
    fun onEmpty(listener: RECEIVER.(empty: Boolean) -> Unit = { _ -> }): SELF {
        // Calling with no argument installs a no-op listener, which is non-null, unlike the
        // initial null.
        this.emptyListener = listener
        return this as SELF
    }

    /**
     * Set a listener to receive events when the hasMore-status is changed for the list.
     */
    fun onHasMore(listener: RECEIVER.(hasMore: Boolean) -> Unit = { _ -> }): SELF {
        // As with onEmpty, the default argument stores a non-null no-op rather than clearing the
        // listener.
        this.hasMoreListener = listener
        return this as SELF
    }

    fun onSubmitFinish(listener: RECEIVER.() -> Unit = {}): SELF {
        this.submitFinishListener = listener
        return this as SELF
    }

    fun loadMoreListener(
            onLoading: RECEIVER.() -> Unit = {},
            onError: RECEIVER.(error: Throwable) -> Unit = { _ -> },
            onSuccess: RECEIVER.(success: List<T>) -> Unit = { _ -> }
    ): SELF {
        // Any of the three callbacks left out defaults to a no-op, so the stored listener always
        // has all three.
        this.loadMoreListener = LoadMoreListener(onLoading, onError, onSuccess)
        return this as SELF
    }

    fun refreshListener(
            onLoading: RECEIVER.() -> Unit = {},
            onError: RECEIVER.(error: Throwable) -> Unit = { _ -> },
            onSuccess: RECEIVER.(success: List<T>) -> Unit = { _ -> }
    ): SELF {
        // Same shape as loadMoreListener, but wrapped in RefreshListener so the two roles are
        // distinct types.
        this.refreshListener = RefreshListener(onLoading, onError, onSuccess)
        return this as SELF
    }

    /**
     * The only abstract step; subclasses decide how the collected fields become the returned
     * decorator.
     */
    abstract fun attachTo(recyclerView: RecyclerView): DEC

    /**
     * Carries the load-more callbacks as ListListener properties.
     */
    class LoadMoreListener<T, RECEIVER : IReceiver>(
            override val onLoading: RECEIVER.() -> Unit,
            override val onError: RECEIVER.(error: Throwable) -> Unit,
            override val onSuccess: RECEIVER.(t: List<T>) -> Unit
    ) : ListListener<T, RECEIVER>

    /**
     * Same members as LoadMoreListener; it is a separate class for the refresh role.
     */
    class RefreshListener<T, RECEIVER : IReceiver>(
            override val onLoading: RECEIVER.() -> Unit,
            override val onError: RECEIVER.(error: Throwable) -> Unit,
            override val onSuccess: RECEIVER.(success: List<T>) -> Unit
    ) : ListListener<T, RECEIVER>
}
