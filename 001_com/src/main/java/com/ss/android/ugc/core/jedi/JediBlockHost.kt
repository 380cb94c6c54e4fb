/*
 * Adapts a Block-style component to the Jedi view architecture, taking its lifecycle from
 * whichever fragment or activity it is attached to. Implementations supply getFragment,
 * getActivity and the jediBlockOnCreateAwares list, and getLifecycle throws until one of the first
 * two returns non-null. JediViewHostHelper offers the same lifecycle lookup, receiver choices and
 * subscription calls as plain functions that take the host as a parameter, so an implementation
 * that overrides a member can still call the default. Its subscribe, selectSubscribe and syncWith
 * functions pass the host and every other argument unchanged to JediViewHelper. Its withState and
 * withSubstate functions read the current state at once and create no subscription.
 */
package com.ss.android.ugc.core.jedi

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewHelper
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.LifecycleOwnerHolder
import com.bytedance.jedi.arch.Middleware
import com.bytedance.jedi.arch.ReceiverHolder
import com.bytedance.jedi.arch.State
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

/**
 * JediView that replace `JediView` and `LifecycleOwner` in Block
 */
interface JediBlockHost : JediView {

    /**
     * The owner is looked up again on every call, so the lifecycle follows the current attachment.
     * Calling this before the block is attached throws the RuntimeException from
     * lifecycleHostInternal rather than returning a placeholder lifecycle.
     */
    override fun getLifecycle(): Lifecycle = lifecycleHostInternal.lifecycle

    // The attached fragment if there is one, otherwise the attached activity
    val lifecycleHostInternal: LifecycleOwner
        get() {
            // The fragment is checked first. A block in a fragment hosted by an activity therefore
            // follows the fragment's lifecycle, and the activity is used only when getFragment
            // returns null.
            getFragment<Fragment>()?.let {
                return it
            }
            // There is no nullable result: a lifecycle is needed as soon as getLifecycle is read,
            // so code that reads it before attach fails here with RuntimeException.
            return getActivity<FragmentActivity>() ?: throw RuntimeException("Block has not attached")
        }

    /**
     * Appends without checking for duplicates, so an aware added twice sits in the list twice.
     * Nothing in this interface calls onCreate on the entries; the implementation that owns the
     * list decides when they run.
     */
    fun addOnCreateAware(jediBlockOnCreateAware: OnCreateAware) {
        jediBlockOnCreateAwares.add(jediBlockOnCreateAware)
    }

    /**
     * An interface cannot hold state, so each implementation must provide this list itself, and it
     * must be mutable because addOnCreateAware writes to it.
     */
    val jediBlockOnCreateAwares: MutableList<OnCreateAware>

    /**
     * Returning null here sends lifecycleHostInternal and the helper on to getActivity. The type
     * parameter is chosen by the caller, who asks for the Fragment subtype it expects.
     */
    fun <T: Fragment> getFragment(): T?

    fun <T: FragmentActivity> getActivity(): T?

    interface OnCreateAware {
        fun onCreate()    // call at block onCreate
    }

    /**
     * The default behaviour of a [JediBlockHost], callable by implementations that override a member
     * and still want the default: the block's fragment (or activity) is its lifecycle, the block
     * itself is receiver and lifecycle owner of its subscriptions.
     */
    object JediViewHostHelper {
        /**
         * Uses the same fragment-then-activity order as lifecycleHostInternal, written as an elvis
         * chain. It calls only the host's getFragment and getActivity, so it still gives the
         * default when lifecycleHostInternal is overridden.
         */
        fun getLifecycleHostInternal(host: JediBlockHost): LifecycleOwner =
                host.getFragment<Fragment>() ?: host.getActivity<FragmentActivity>()
                ?: throw RuntimeException("Block has not attached")

        /**
         * Goes through getLifecycleHostInternal here rather than host.lifecycleHostInternal, so an
         * override of either host member does not change this result.
         */
        fun getLifecycle(host: JediBlockHost): Lifecycle = getLifecycleHostInternal(host).lifecycle

        /**
         * This and the next three functions return the host itself. The block is owner, holder and
         * receiver of its own subscriptions, and its Lifecycle comes from getLifecycle above. The
         * return types hold because the host is a JediView.
         */
        fun getLifecycleOwner(host: JediBlockHost): LifecycleOwner = host

        fun getLifecycleOwnerHolder(host: JediBlockHost): LifecycleOwnerHolder = host

        fun getReceiverHolder(host: JediBlockHost): ReceiverHolder<IdentitySubscriber> = host

        fun getReceiver(host: JediBlockHost): IdentitySubscriber = host

        /**
         * Always returns false for the default.
         */
        fun getUniqueOnlyGlobal(host: JediBlockHost): Boolean = false

        /**
         * Does the same as the interface's addOnCreateAware, including keeping duplicates.
         */
        fun addOnCreateAware(host: JediBlockHost, aware: OnCreateAware) {
            host.jediBlockOnCreateAwares.add(aware)
        }

        /**
         * Every argument goes to JediViewHelper unchanged, with the host as the view. The onError,
         * onLoading and onSuccess callbacks get an IdentitySubscriber as their first argument, and
         * each may be null.
         */
        fun <S : State, T> asyncSubscribe(host: JediBlockHost, viewModel: JediViewModel<S>, prop: KProperty1<S, Async<T>>,
                                          uniqueOnly: Boolean, sticky: Boolean,
                                          onError: ((IdentitySubscriber, Throwable) -> Unit)?,
                                          onLoading: ((IdentitySubscriber) -> Unit)?,
                                          onSuccess: ((IdentitySubscriber, T) -> Unit)?): Disposable =
                JediViewHelper.asyncSubscribe(host, viewModel, prop, uniqueOnly, sticky, onError, onLoading, onSuccess)

        /**
         * Forwards to JediViewHelper with the host as the view, and returns the Disposable that
         * JediViewHelper gives back.
         */
        fun <S : State> subscribe(host: JediBlockHost, viewModel: JediViewModel<S>, uniqueOnly: Boolean, sticky: Boolean,
                                  subscriber: (IdentitySubscriber, S) -> Unit): Disposable =
                JediViewHelper.subscribe(host, viewModel, uniqueOnly, sticky, subscriber)

        /**
         * The reducer takes the current S of viewModel and the S1 of target and returns the next S
         * for viewModel. The host is passed along as the view, together with both view models.
         */
        fun <S : State, S1 : State> syncWith(host: JediBlockHost, viewModel: JediViewModel<S>, target: JediViewModel<S1>,
                                             reducer: (S, S1) -> S): Disposable =
                JediViewHelper.syncWith(host, viewModel, target, reducer)

        /**
         * The five selectSubscribe overloads differ only in how many KProperty1 selectors they
         * take, from one to five. The subscriber gets the selected values in the same order as the
         * selectors.
         */
        fun <S : State, A> selectSubscribe(host: JediBlockHost, viewModel: JediViewModel<S>, prop1: KProperty1<S, A>,
                uniqueOnly: Boolean, sticky: Boolean, subscriber: (IdentitySubscriber, A) -> Unit): Disposable =
                JediViewHelper.selectSubscribe(host, viewModel, prop1, uniqueOnly, sticky, subscriber)

        fun <S : State, A, B> selectSubscribe(host: JediBlockHost, viewModel: JediViewModel<S>, prop1: KProperty1<S, A>, prop2: KProperty1<S, B>,
                uniqueOnly: Boolean, sticky: Boolean, subscriber: (IdentitySubscriber, A, B) -> Unit): Disposable =
                JediViewHelper.selectSubscribe(host, viewModel, prop1, prop2, uniqueOnly, sticky, subscriber)

        fun <S : State, A, B, C> selectSubscribe(host: JediBlockHost, viewModel: JediViewModel<S>, prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>,
                uniqueOnly: Boolean, sticky: Boolean, subscriber: (IdentitySubscriber, A, B, C) -> Unit): Disposable =
                JediViewHelper.selectSubscribe(host, viewModel, prop1, prop2, prop3, uniqueOnly, sticky, subscriber)

        fun <S : State, A, B, C, D> selectSubscribe(host: JediBlockHost, viewModel: JediViewModel<S>, prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>, prop4: KProperty1<S, D>,
                uniqueOnly: Boolean, sticky: Boolean, subscriber: (IdentitySubscriber, A, B, C, D) -> Unit): Disposable =
                JediViewHelper.selectSubscribe(host, viewModel, prop1, prop2, prop3, prop4, uniqueOnly, sticky, subscriber)

        fun <S : State, A, B, C, D, E> selectSubscribe(host: JediBlockHost, viewModel: JediViewModel<S>, prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>, prop4: KProperty1<S, D>, prop5: KProperty1<S, E>,
                uniqueOnly: Boolean, sticky: Boolean, subscriber: (IdentitySubscriber, A, B, C, D, E) -> Unit): Disposable =
                JediViewHelper.selectSubscribe(host, viewModel, prop1, prop2, prop3, prop4, prop5, uniqueOnly, sticky, subscriber)

        /**
         * Unlike the two-state syncWith, these overloads give the reducer only the chosen
         * properties of target's state, in argument order, rather than the whole S1. The overloads
         * go up to five properties.
         */
        fun <S : State, S1 : State, P1> syncWith(host: JediBlockHost, viewModel: JediViewModel<S>, target: JediViewModel<S1>,
                prop1: KProperty1<S1, P1>, reducer: (S, P1) -> S): Disposable =
                JediViewHelper.syncWith(host, viewModel, target, prop1, reducer)

        fun <S : State, S1 : State, P1, P2> syncWith(host: JediBlockHost, viewModel: JediViewModel<S>, target: JediViewModel<S1>,
                prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, reducer: (S, P1, P2) -> S): Disposable =
                JediViewHelper.syncWith(host, viewModel, target, prop1, prop2, reducer)

        fun <S : State, S1 : State, P1, P2, P3> syncWith(host: JediBlockHost, viewModel: JediViewModel<S>, target: JediViewModel<S1>,
                prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, reducer: (S, P1, P2, P3) -> S): Disposable =
                JediViewHelper.syncWith(host, viewModel, target, prop1, prop2, prop3, reducer)

        fun <S : State, S1 : State, P1, P2, P3, P4> syncWith(host: JediBlockHost, viewModel: JediViewModel<S>, target: JediViewModel<S1>,
                prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, reducer: (S, P1, P2, P3, P4) -> S): Disposable =
                JediViewHelper.syncWith(host, viewModel, target, prop1, prop2, prop3, prop4, reducer)

        fun <S : State, S1 : State, P1, P2, P3, P4, P5> syncWith(host: JediBlockHost, viewModel: JediViewModel<S>, target: JediViewModel<S1>,
                prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, prop5: KProperty1<S1, P5>, reducer: (S, P1, P2, P3, P4, P5) -> S): Disposable =
                JediViewHelper.syncWith(host, viewModel, target, prop1, prop2, prop3, prop4, prop5, reducer)

        /**
         * Reads viewModel1.state once, synchronously, and returns whatever block returns. For
         * example, if a view model's state holds count = 3 and block is { it.count }, the result
         * is 3, and later changes to the state are not seen.
         */
        fun <VM1 : JediViewModel<S1>, S1 : State, R> withState(host: JediBlockHost, viewModel1: VM1, block: (S1) -> R): R = block(viewModel1.state)

        /**
         * The states are read left to right in argument order before block runs, so block sees
         * what each view model holds at call time.
         */
        fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, R> withState(host: JediBlockHost, viewModel1: VM1, viewModel2: VM2, block: (S1, S2) -> R): R = block(viewModel1.state, viewModel2.state)

        fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, R> withState(host: JediBlockHost, viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, block: (S1, S2, S3) -> R): R = block(viewModel1.state, viewModel2.state, viewModel3.state)

        fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, VM4 : JediViewModel<S4>, S4 : State, R> withState(host: JediBlockHost, viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, viewModel4: VM4, block: (S1, S2, S3, S4) -> R): R = block(viewModel1.state, viewModel2.state, viewModel3.state, viewModel4.state)

        fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, VM4 : JediViewModel<S4>, S4 : State, VM5 : JediViewModel<S5>, S5 : State, R> withState(host: JediBlockHost, viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, viewModel4: VM4, viewModel5: VM5, block: (S1, S2, S3, S4, S5) -> R): R = block(viewModel1.state, viewModel2.state, viewModel3.state, viewModel4.state, viewModel5.state)

        /**
         * For each middleware, this reads its viewModel's current state and maps it through
         * substate, so block gets the narrower T1 rather than the full S1. The overloads go up to
         * five middlewares, with their results passed in argument order.
         */
        fun <T1 : State, S1 : State, R> withSubstate(host: JediBlockHost, middleware1: Middleware<S1, T1>, block: (T1) -> R): R = block(middleware1.substate(middleware1.viewModel.state))

        fun <T1 : State, S1 : State, T2 : State, S2 : State, R> withSubstate(host: JediBlockHost, middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, block: (T1, T2) -> R): R = block(middleware1.substate(middleware1.viewModel.state), middleware2.substate(middleware2.viewModel.state))

        fun <T1 : State, S1 : State, T2 : State, S2 : State, T3 : State, S3 : State, R> withSubstate(host: JediBlockHost, middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, middleware3: Middleware<S3, T3>, block: (T1, T2, T3) -> R): R = block(middleware1.substate(middleware1.viewModel.state), middleware2.substate(middleware2.viewModel.state), middleware3.substate(middleware3.viewModel.state))

        fun <T1 : State, S1 : State, T2 : State, S2 : State, T3 : State, S3 : State, T4 : State, S4 : State, R> withSubstate(host: JediBlockHost, middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, middleware3: Middleware<S3, T3>, middleware4: Middleware<S4, T4>, block: (T1, T2, T3, T4) -> R): R = block(middleware1.substate(middleware1.viewModel.state), middleware2.substate(middleware2.viewModel.state), middleware3.substate(middleware3.viewModel.state), middleware4.substate(middleware4.viewModel.state))

        fun <T1 : State, S1 : State, T2 : State, S2 : State, T3 : State, S3 : State, T4 : State, S4 : State, T5 : State, S5 : State, R> withSubstate(host: JediBlockHost, middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, middleware3: Middleware<S3, T3>, middleware4: Middleware<S4, T4>, middleware5: Middleware<S5, T5>, block: (T1, T2, T3, T4, T5) -> R): R = block(middleware1.substate(middleware1.viewModel.state), middleware2.substate(middleware2.viewModel.state), middleware3.substate(middleware3.viewModel.state), middleware4.substate(middleware4.viewModel.state), middleware5.substate(middleware5.viewModel.state))
    }
}
