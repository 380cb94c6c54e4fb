/*
 * Builds a decorator adapter around a list middleware and installs it on a RecyclerView. Callers
 * set the middleware, usually through middleware(), before calling attachTo(). attachTo subscribes
 * the real adapter to that middleware with listeners that update the decorator's loading, error,
 * no-more and empty states. Those listeners also forward each event to the callbacks held by the
 * base builder. The decorator is set as the RecyclerView's adapter last.
 */
package com.bytedance.jedi.ext.adapter.decorator

import android.support.v7.widget.RecyclerView
import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ISubscriber
import com.bytedance.jedi.arch.ext.list.DiffableAdapter
import com.bytedance.jedi.arch.ext.list.ListListener
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.bytedance.jedi.ext.adapter.DiffableListAdapter

open class ListDecoratorBuilder<T, DEC : DecoratorAdapter<T>, RECEIVER : IReceiver>(
        realAdapter: DiffableListAdapter<T, *, *>,
        decorator: DEC,
        subscriber: ISubscriber<RECEIVER>
) : AdapterDecoratorBuilder<T, DEC, RECEIVER, ListDecoratorBuilder<T, DEC, RECEIVER>>(realAdapter, decorator, subscriber) {

    var listMiddleware: ListMiddleware<*, T, *>? = null
    var force: Boolean = false
    /**
     * Defaults to the subscriber's global setting when middleware() is not called with its own
     * value.
     */
    var uniqueOnly: Boolean = subscriber.uniqueOnlyGlobal

    override fun attachTo(target: RecyclerView): DEC {
        // Throws before the decorator or RecyclerView is touched, so a missing middleware leaves
        // both unchanged.
        val middleware = listMiddleware
                ?: throw IllegalArgumentException("realAdapter does not provide middleware, please specify one")
        middleware.subscribe(subscriber, realAdapter as DiffableAdapter<T>, force, uniqueOnly, LoadListeners<T, RECEIVER>(
                { receiver -> refreshListener?.onLoading?.invoke(receiver) }, { receiver, error ->
            subscriber.withSubstate(middleware) {
                // The error view appears only when the current substate list is empty, so an error
                // after items have loaded keeps them visible.
                if (it.list.isEmpty()) {
                    decorator.showError()
                }
            }
            refreshListener?.onError?.invoke(receiver, error)
        }, { receiver, list ->
            refreshListener?.onSuccess?.invoke(receiver, list)
        }
        ), RefreshListeners<T, RECEIVER>(
                { receiver -> loadMoreListener?.onLoading?.invoke(receiver) }, { receiver, error ->
            decorator.showLoadingError()
            // In this second listener set, an error switches the decorator to its loading-error
            // footer and a success returns it to idle, each before loadMoreListener is called.
            loadMoreListener?.onError?.invoke(receiver, error)
        }, { receiver, list ->
            decorator.showIdle()
            loadMoreListener?.onSuccess?.invoke(receiver, list)
        }), { receiver, hasMore ->
            decorator.showLoadingNoMore(!hasMore)
            hasMoreListener?.invoke(receiver, hasMore)
        }, { receiver, isEmpty ->
            decorator.showEmpty(isEmpty)
            emptyListener?.invoke(receiver, isEmpty)
        }, submitFinishListener?.let { listener ->
            { receiver: RECEIVER ->
                listener.invoke(receiver)
            }
        }
        )

        header?.let { decorator.setHeader(it) }
        footer?.let { decorator.setFooter(it) }
        decorator.setLoadMoreStrategy(loadMoreStrategy)
        decorator.setEmptyViewStrategy(emptyViewStrategy.copyOf())

        // Strategy 241 installs neither the load-more listener nor the loading view, and every
        // other value installs both.
        if (loadMoreStrategy != 241) {
            listMiddleware?.let { middleware ->
                decorator.setLoadMoreListener {
                    middleware.loadMore()
                }
            }

            // fall back to a default creator chosen by the load-more strategy
            val creator = loadingViewCreator
                    ?: if (loadMoreStrategy == 242) {
                        defaultLoadingViewCreator()
                    } else {
                        defaultErrorViewCreator()
                    }
            // The creator's click callback triggers a manual load-more on the decorator.
            decorator.setLoadingView(creator(target) {
                decorator.manualLoadMore()
            })
        }

        // The empty view is installed only when the strategy set contains 1, and its callback
        // refreshes the middleware.
        if (emptyViewStrategy.contains(1)) {
            decorator.setEmptyView(emptyViewCreator(target) {
                listMiddleware?.refresh()
            })
        }

        target.adapter = decorator
        return decorator
    }

    /**
     * Only stores the values and returns this for chaining, and attachTo reads them later.
     */
    fun middleware(listMiddleware: ListMiddleware<*, T, *>, force: Boolean = false,
                   uniqueOnly: Boolean = subscriber.uniqueOnlyGlobal): ListDecoratorBuilder<T, DEC, RECEIVER> {
        this.listMiddleware = listMiddleware
        this.force = force
        this.uniqueOnly = uniqueOnly
        return this
    }

    /**
     * A plain holder implementing ListListener, where any callback may be null.
     */
    class LoadListeners<T, RECEIVER : IReceiver>(
            override val onLoading: ((RECEIVER) -> Unit)?,
            override val onError: ((RECEIVER, Throwable) -> Unit)?,
            override val onSuccess: ((RECEIVER, List<T>) -> Unit)?
    ) : ListListener<T, RECEIVER>

    class RefreshListeners<T, RECEIVER : IReceiver>(
            override val onLoading: ((RECEIVER) -> Unit)?,
            override val onError: ((RECEIVER, Throwable) -> Unit)?,
            override val onSuccess: ((RECEIVER, List<T>) -> Unit)?
    ) : ListListener<T, RECEIVER>
}
