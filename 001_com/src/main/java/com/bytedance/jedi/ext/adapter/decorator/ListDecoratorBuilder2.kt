/*
 * Connects a list view model to a decorator adapter that wraps a diffable list adapter, and
 * installs the decorator on a RecyclerView. A caller sets the model through viewModel and then
 * calls attachTo. attachTo first subscribes to the model's state. It then copies the header,
 * footer, load-more and empty-view settings from the builder onto the decorator and makes the
 * decorator the RecyclerView's adapter. The subscriptions turn hasMore, isEmpty, the refresh and
 * load-more results, and list changes into decorator display calls, builder listener calls and
 * list submissions to realAdapter.
 */
package com.bytedance.jedi.ext.adapter.decorator

import android.support.v7.widget.RecyclerView
import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ISubscriber
import com.bytedance.jedi.arch.ext.list.DistinctBoolean
import com.bytedance.jedi.arch.ext.list.IListState
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.ListViewModel
import com.bytedance.jedi.ext.adapter.DiffableListAdapter

open class ListDecoratorBuilder2<T, DEC : DecoratorAdapter<T>, RECEIVER : IReceiver>(
    realAdapter: DiffableListAdapter<T, *, *>,
    decorator: DEC,
    subscriber: ISubscriber<out RECEIVER>
) : AdapterDecoratorBuilder<
        T, DEC, RECEIVER,
        ListDecoratorBuilder2<T, DEC, RECEIVER>
        >(realAdapter, decorator, subscriber) {

    /**
     * This must be set before attachTo, which throws IllegalArgumentException while it is still
     * null.
     */
    var listViewModel: ListViewModel<T, *, *>? = null

    /**
     * Returns the builder itself, so this call chains with the other builder settings.
     */
    fun viewModel(listViewModel: ListViewModel<T, *, *>?) =
        this.apply { this.listViewModel = listViewModel }

    override fun attachTo(target: RecyclerView): DEC {
        val listViewModel_ = listViewModel
        require(listViewModel_ != null) { "realAdapter does not provide viewModel, please specify one" }
        // The state subscriptions are registered before the decorator is configured and assigned
        // to the RecyclerView.
        bindViewModel(subscriber, listViewModel_ as ListViewModel<T, *, IListState<T, *>>)

        decorator.apply {
            // Header and footer are copied only when set, so a null in the builder leaves whatever
            // the decorator already holds.
            if (this@ListDecoratorBuilder2.header != null) {
                this.header = this@ListDecoratorBuilder2.header
            }
            if (this@ListDecoratorBuilder2.footer != null) {
                this.footer = this@ListDecoratorBuilder2.footer
            }
            loadMoreStrategy = this@ListDecoratorBuilder2.loadMoreStrategy
            // The array is copied, so later changes to the builder's array do not reach the
            // decorator.
            emptyViewStrategy = this@ListDecoratorBuilder2.emptyViewStrategy.copyOf()
            // strategy 241 turns load-more off
            if (this@ListDecoratorBuilder2.loadMoreStrategy != 241) {
                this@ListDecoratorBuilder2.listViewModel?.let {
                    loadMoreListener = { it.loadMore() }
                }
                // A custom loadingViewCreator takes priority. Without one, strategy 242 uses the
                // default loading view and any other enabled strategy uses the default error view.
                // Tapping retry on the view calls manualLoadMore.
                loadingView = (loadingViewCreator
                    ?: if (this@ListDecoratorBuilder2.loadMoreStrategy == 242) {
                        defaultLoadingViewCreator()
                    } else {
                        defaultErrorViewCreator()
                    })(target) { manualLoadMore() } as LoadingStatusView2
            }
            // empty-view strategy 1 shows an empty view that refreshes the list on retry
            if (this@ListDecoratorBuilder2.emptyViewStrategy.contains(1)) {
                emptyView = emptyViewCreator(target) { this@ListDecoratorBuilder2.listViewModel?.refresh() }
            }
        }.also {
            // The decorator, not realAdapter, becomes the RecyclerView's adapter.
            target.adapter = it
        }
        return decorator
    }


    private fun bindViewModel(
        subscriber: ISubscriber<out RECEIVER>,
        model: ListViewModel<T, *, IListState<T, *>>
    ) {
        with(subscriber) {
            // The no-more indicator is the inverse of hasMore. For example, hasMore=false calls
            // showLoadingNoMore(true).
            model.selectSubscribe(
                ListState<T, *>::hasMore
            ) { it: DistinctBoolean ->
                decorator.showLoadingNoMore(!it.value)
                hasMoreListener?.invoke(this, it.value)
            }

            model.selectSubscribe(
                ListState<T, *>::isEmpty
            ) { it: DistinctBoolean ->
                decorator.showEmpty(it.value)
                emptyListener?.invoke(this, it.value)
            }

            // A failed refresh shows the error view only when the current list is empty, so rows
            // already on screen stay visible.
            model.asyncSubscribe(
                ListState<T, *>::refreshRequest,
                onError = { it: Throwable ->
                    subscriber.withState(model) { state ->
                        if (state.substate.list.isEmpty()) {
                            decorator.showError()
                        }
                    }
                    refreshListener?.onError?.invoke(this, it)
                },
                onLoading = { refreshListener?.onLoading?.invoke(this) },
                onSuccess = { list ->
                    refreshListener?.onSuccess?.invoke(this, list)
                }
            )

            // A failed load-more puts the decorator in its loading-error state, and a successful
            // one returns it to idle.
            model.asyncSubscribe(
                ListState<T, *>::loadMoreRequest,
                onError = { it: Throwable ->
                    decorator.showLoadingError()
                    loadMoreListener?.onError?.invoke(this, it)
                },
                onLoading = {
                    loadMoreListener?.onLoading?.invoke(this)
                },
                onSuccess = { list ->
                    decorator.showIdle()
                    loadMoreListener?.onSuccess?.invoke(this, list)
                }
            )

            // Each new list is submitted to realAdapter. If submitFinishListener is set, it is
            // wrapped so that it receives the receiver when the submit finishes.
            model.selectSubscribe(
                ListState<T, *>::list
            ) { list: List<T> ->
                realAdapter.submitList(list, submitFinishListener?.let { listener -> { listener(this) } })
            }
        }
    }
}
