/*
 * Extension functions that wrap a list adapter, or the adapter a list builder produces, in a
 * DecoratorAdapter and hand both, with a subscriber, to a decorator builder. There are two
 * families. The ViewModel ones return ListDecoratorBuilder2, set up through viewModel. The
 * middleware ones return ListDecoratorBuilder, set up through middleware with keepLast and
 * uniqueOnlyGlobal flags. Builder variants call build and delegate to the adapter variants, and
 * subscription variants only add a subscriber default taken from parent. When no model or
 * middleware is given, the adapter's prefetcher fetcher is used, and null is passed on if there is
 * no prefetcher.
 */
package com.bytedance.jedi.ext.adapter.decorator

import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ISubscriber
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.bytedance.jedi.arch.ext.list.ListViewModel
import com.bytedance.jedi.ext.adapter.DiffableListAdapter
import com.bytedance.jedi.ext.adapter.SubscribableListAdapter
import com.bytedance.jedi.ext.adapter.extension.LifecycleListBuilder
import com.bytedance.jedi.ext.adapter.extension.SimpleListBuilder

/**
 * The builder receives both this adapter and a DecoratorAdapter wrapping it. The model may be
 * null, for example when the adapter has no prefetcher, and is still passed to viewModel.
 */
fun <T, RECEIVER : IReceiver> DiffableListAdapter<T, *, *>.decoration(
    subscriber: ISubscriber<RECEIVER>,
    model: ListViewModel<T, *, *>? = prefetcher?.fetcher
): ListDecoratorBuilder2<T, DecoratorAdapter<T>, RECEIVER> =
        ListDecoratorBuilder2(this, DecoratorAdapter(this), subscriber).viewModel(model)

/**
 * The default subscriber is this adapter's parent cast to ISubscriber. If parent is not one, the
 * call throws IllegalArgumentException before any builder is made, so callers without such a
 * parent must pass subscriber.
 */
fun <T, RECEIVER : IReceiver> SubscribableListAdapter<T>.subscription(
    model: ListViewModel<T, *, *>? = prefetcher?.fetcher,
    subscriber: ISubscriber<RECEIVER> = parent as? ISubscriber<RECEIVER>
            ?: throw IllegalArgumentException("realAdapter does not provide ISubscriber, please specify it")
) = this@subscription.decoration(subscriber, model)

/**
 * build() is invoked on every call, and the decoration targets the adapter it returns rather than
 * the builder itself. An explicit model takes precedence over the prefetcher fallback.
 */
fun <T, RECEIVER : IReceiver> SimpleListBuilder<T>.decorationBuild(
    subscriber: ISubscriber<RECEIVER>,
    model: ListViewModel<T,*,*>? = null
): ListDecoratorBuilder2<T, DecoratorAdapter<T>, RECEIVER> = build().let { adapter ->
    // Fall back to the built adapter's prefetcher when no model is given
    adapter.decoration(subscriber, model ?: adapter.prefetcher?.fetcher)
}

/**
 * Here parent is read from the builder, not from the built adapter. The default is resolved before
 * build() runs, so a missing ISubscriber throws before anything is built.
 */
fun <T, RECEIVER : IReceiver> LifecycleListBuilder<T, RECEIVER>.subscriptionBuild(
    model: ListViewModel<T,*,*>? = null,
    subscriber: ISubscriber<RECEIVER> = parent as? ISubscriber<RECEIVER>
            ?: throw IllegalArgumentException("realAdapter does not provide ISubscriber, please specify it")
): ListDecoratorBuilder2<T, DecoratorAdapter<T>, RECEIVER> = build().let { adapter ->
    adapter.subscription(model ?: adapter.prefetcher?.fetcher, subscriber)
}

/**
 * Forwards unchanged. uniqueOnlyGlobal defaults to the subscriber's own value, which is readable
 * because subscriber is bound first.
 */
@Deprecated("use decorateWithMiddleware")
fun <T, RECEIVER : IReceiver> DiffableListAdapter<T, *, *>.decorate(
        subscriber: ISubscriber<RECEIVER>,
        middleware: ListMiddleware<*, T, *>? = prefetcher?.fetcher,
        uniqueOnlyGlobal: Boolean = subscriber.uniqueOnlyGlobal,
        keepLast: Boolean = false
): ListDecoratorBuilder<T, DecoratorAdapter<T>, RECEIVER> =
        decorateWithMiddleware(subscriber, middleware, uniqueOnlyGlobal, keepLast)

/**
 * Forwards unchanged to decorationBuildWithMiddleware, which applies the prefetcher fallback after
 * building.
 */
@Deprecated("use decorationBuildWithMiddleware")
fun <T, RECEIVER : IReceiver> SimpleListBuilder<T>.decorationBuild(
        subscriber: ISubscriber<RECEIVER>,
        middleware: ListMiddleware<*, T,*>? = null,
        uniqueOnlyGlobal: Boolean = subscriber.uniqueOnlyGlobal,
        keepLast: Boolean = false
): ListDecoratorBuilder<T, DecoratorAdapter<T>, RECEIVER> =
        decorationBuildWithMiddleware(subscriber, middleware, uniqueOnlyGlobal, keepLast)

/**
 * Forwards unchanged to subscriptionWithMiddleware, keeping the same parent-based subscriber
 * default.
 */
@Deprecated("use subscriptionWithMiddleware")
fun <T, RECEIVER : IReceiver> SubscribableListAdapter<T>.subscription(
        middleware: ListMiddleware<*, T,*>? = prefetcher?.fetcher,
        subscriber: ISubscriber<RECEIVER> = parent as? ISubscriber<RECEIVER>
                ?: throw IllegalArgumentException("realAdapter does not provide ISubscriber, please specify it"),
        uniqueOnlyGlobal: Boolean = subscriber.uniqueOnlyGlobal,
        keepLast: Boolean = false
): ListDecoratorBuilder<T, DecoratorAdapter<T>, RECEIVER> =
        subscriptionWithMiddleware(middleware, subscriber, uniqueOnlyGlobal, keepLast)

/**
 * Forwards unchanged to subscriptionBuildWithMiddleware.
 */
@Deprecated("use subscriptionBuildWithMiddleware")
fun <T, RECEIVER : IReceiver> LifecycleListBuilder<T, RECEIVER>.subscriptionBuild(
        middleware: ListMiddleware<*, T,*>? = null,
        subscriber: ISubscriber<RECEIVER> = parent as? ISubscriber<RECEIVER>
                ?: throw IllegalArgumentException("realAdapter does not provide ISubscriber, please specify it"),
        uniqueOnlyGlobal: Boolean = subscriber.uniqueOnlyGlobal,
        keepLast: Boolean = false
): ListDecoratorBuilder<T, DecoratorAdapter<T>, RECEIVER> =
        subscriptionBuildWithMiddleware(middleware, subscriber, uniqueOnlyGlobal, keepLast)

/**
 * Wraps the adapter the same way decoration does. Note that middleware takes keepLast before
 * uniqueOnlyGlobal, the reverse of this function's parameter order.
 */
fun <T, RECEIVER : IReceiver> DiffableListAdapter<T, *, *>.decorateWithMiddleware(
        subscriber: ISubscriber<RECEIVER>,
        middleware: ListMiddleware<*, T,*>? = prefetcher?.fetcher,
        uniqueOnlyGlobal: Boolean = subscriber.uniqueOnlyGlobal,
        keepLast: Boolean = false
): ListDecoratorBuilder<T, DecoratorAdapter<T>, RECEIVER> =
        ListDecoratorBuilder(this, DecoratorAdapter(this), subscriber).middleware(middleware, keepLast, uniqueOnlyGlobal)

/**
 * Because the uniqueOnlyGlobal default reads subscriber, an omitted subscriber is resolved from
 * parent, or throws, before that flag is computed.
 */
fun <T, RECEIVER : IReceiver> SubscribableListAdapter<T>.subscriptionWithMiddleware(
        middleware: ListMiddleware<*, T,*>? = prefetcher?.fetcher,
        subscriber: ISubscriber<RECEIVER> = parent as? ISubscriber<RECEIVER>
                ?: throw IllegalArgumentException("realAdapter does not provide ISubscriber, please specify it"),
        uniqueOnlyGlobal: Boolean = subscriber.uniqueOnlyGlobal,
        keepLast: Boolean = false
) = this@subscriptionWithMiddleware.decorateWithMiddleware(subscriber, middleware, uniqueOnlyGlobal, keepLast)

/**
 * If middleware is null and the built adapter has no prefetcher, null middleware reaches the
 * builder.
 */
fun <T, RECEIVER : IReceiver> SimpleListBuilder<T>.decorationBuildWithMiddleware(
        subscriber: ISubscriber<RECEIVER>,
        middleware: ListMiddleware<*, T,*>? = null,
        uniqueOnlyGlobal: Boolean = subscriber.uniqueOnlyGlobal,
        keepLast: Boolean = false
): ListDecoratorBuilder<T, DecoratorAdapter<T>, RECEIVER> = build().let { adapter ->
    adapter.decorateWithMiddleware(subscriber, middleware ?: adapter.prefetcher?.fetcher, uniqueOnlyGlobal, keepLast)
}

/**
 * The fallback to the built adapter's prefetcher happens here. The default in
 * subscriptionWithMiddleware would reach the same fetcher anyway.
 */
fun <T, RECEIVER : IReceiver> LifecycleListBuilder<T, RECEIVER>.subscriptionBuildWithMiddleware(
        middleware: ListMiddleware<*, T,*>? = null,
        subscriber: ISubscriber<RECEIVER> = parent as? ISubscriber<RECEIVER>
                ?: throw IllegalArgumentException("realAdapter does not provide ISubscriber, please specify it"),
        uniqueOnlyGlobal: Boolean = subscriber.uniqueOnlyGlobal,
        keepLast: Boolean = false
): ListDecoratorBuilder<T, DecoratorAdapter<T>, RECEIVER> = build().let { adapter ->
    adapter.subscriptionWithMiddleware(middleware ?: adapter.prefetcher?.fetcher, subscriber, uniqueOnlyGlobal, keepLast)
}
