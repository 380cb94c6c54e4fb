/*
 * Lets a class that is both lifecycle owner and receiver subscribe to JediViewModel states without
 * naming either. The default getters return this, and each subscription method is a one-line
 * forward to JediViewHelper with this subscriber, the view model and its arguments. Most are
 * extensions on JediViewModel, so inside them this is the view model and this@IdentitySubscriber
 * is the subscriber. withState and withSubstate create no subscription; they read current states
 * once and return the block's result.
 */
package com.bytedance.jedi.arch

import android.arch.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

/**
 * Subscriber that is its own receiver and lifecycle owner (a widget, a block, a fragment). Every
 * subscription lasts until the lifecycle owner is destroyed and runs its callbacks on the main thread
 * with this subscriber as receiver; each fires when the selected values change, starting with the
 * current ones.
 */
interface IdentitySubscriber : ISubscriber<IdentitySubscriber>, IReceiver, LifecycleOwnerHolder,
        ReceiverHolder<IdentitySubscriber>, LifecycleOwner {

    /**
     * Default for every uniqueOnly parameter below and for the selectSubscribe that takes the view
     * model as an argument. Kotlin evaluates default arguments at each call, so overriding this
     * getter changes all of them at once.
     */
    override val uniqueOnlyGlobal: Boolean
        get() = false

    /**
     * These four getters return the object itself, so an implementer needs no separate holder
     * objects.
     */
    override val receiverHolder: ReceiverHolder<IdentitySubscriber>
        get() = this

    override val receiver: IdentitySubscriber
        get() = this

    override val lifecycleOwnerHolder: LifecycleOwnerHolder
        get() = this

    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Selects one property holding an Async; the three callbacks are optional and passed through
     * unchanged, and JediViewHelper decides which one runs for which Async value.
     */
    fun <S : State, T> JediViewModel<S>.asyncSubscribe(
            prop: KProperty1<S, Async<T>>,
            uniqueOnly: Boolean = uniqueOnlyGlobal,
            sticky: Boolean = false,
            onError: (IdentitySubscriber.(Throwable) -> Unit)? = null,
            onLoading: (IdentitySubscriber.() -> Unit)? = null,
            onSuccess: (IdentitySubscriber.(T) -> Unit)? = null): Disposable =
            JediViewHelper.asyncSubscribe(this@IdentitySubscriber, this, prop, uniqueOnly, sticky, onError, onLoading, onSuccess)

    /**
     * The selectSubscribe overloads differ only in how many properties they select, five down to
     * one; the subscriber lambda receives the values in the same order as prop1 onward.
     */
    fun <S : State, A, B, C, D, E> JediViewModel<S>.selectSubscribe(
            prop1: KProperty1<S, A>,
            prop2: KProperty1<S, B>,
            prop3: KProperty1<S, C>,
            prop4: KProperty1<S, D>,
            prop5: KProperty1<S, E>,
            uniqueOnly: Boolean = uniqueOnlyGlobal,
            sticky: Boolean = false,
            subscriber: IdentitySubscriber.(A, B, C, D, E) -> Unit): Disposable =
            JediViewHelper.selectSubscribe(this@IdentitySubscriber, this, prop1, prop2, prop3, prop4, prop5, uniqueOnly, sticky, subscriber)

    /**
     * The four-property form has the same uniqueOnly and sticky defaults as the other overloads,
     * so moving between them changes only the lambda's arity.
     */
    fun <S : State, A, B, C, D> JediViewModel<S>.selectSubscribe(
            prop1: KProperty1<S, A>,
            prop2: KProperty1<S, B>,
            prop3: KProperty1<S, C>,
            prop4: KProperty1<S, D>,
            uniqueOnly: Boolean = uniqueOnlyGlobal,
            sticky: Boolean = false,
            subscriber: IdentitySubscriber.(A, B, C, D) -> Unit): Disposable =
            JediViewHelper.selectSubscribe(this@IdentitySubscriber, this, prop1, prop2, prop3, prop4, uniqueOnly, sticky, subscriber)

    fun <S : State, A, B, C> JediViewModel<S>.selectSubscribe(
            prop1: KProperty1<S, A>,
            prop2: KProperty1<S, B>,
            prop3: KProperty1<S, C>,
            uniqueOnly: Boolean = uniqueOnlyGlobal,
            sticky: Boolean = false,
            subscriber: IdentitySubscriber.(A, B, C) -> Unit): Disposable =
            JediViewHelper.selectSubscribe(this@IdentitySubscriber, this, prop1, prop2, prop3, uniqueOnly, sticky, subscriber)

    fun <S : State, A, B> JediViewModel<S>.selectSubscribe(
            prop1: KProperty1<S, A>,
            prop2: KProperty1<S, B>,
            uniqueOnly: Boolean = uniqueOnlyGlobal,
            sticky: Boolean = false,
            subscriber: IdentitySubscriber.(A, B) -> Unit): Disposable =
            JediViewHelper.selectSubscribe(this@IdentitySubscriber, this, prop1, prop2, uniqueOnly, sticky, subscriber)

    fun <S : State, A> JediViewModel<S>.selectSubscribe(
            prop1: KProperty1<S, A>,
            uniqueOnly: Boolean = uniqueOnlyGlobal,
            sticky: Boolean = false,
            subscriber: IdentitySubscriber.(A) -> Unit): Disposable =
            JediViewHelper.selectSubscribe(this@IdentitySubscriber, this, prop1, uniqueOnly, sticky, subscriber)

    /**
     * Same as the one-property extension but not an extension: the view model comes as an
     * argument, uniqueOnly is always uniqueOnlyGlobal and sticky is always false.
     */
    fun <S : State, A> selectSubscribe(
            viewModel: JediViewModel<S>,
            prop1: KProperty1<S, A>,
            subscriber: IdentitySubscriber.(A) -> Unit): Disposable =
            JediViewHelper.selectSubscribe(this, viewModel, prop1, uniqueOnlyGlobal, false, subscriber)

    /**
     * Subscribes to the whole state object rather than to selected properties, so the lambda gets
     * S itself.
     */
    fun <S : State> JediViewModel<S>.subscribe(
            uniqueOnly: Boolean = uniqueOnlyGlobal,
            sticky: Boolean = false,
            subscriber: IdentitySubscriber.(S) -> Unit): Disposable =
            JediViewHelper.subscribe(this@IdentitySubscriber, this, uniqueOnly, sticky, subscriber)

    /**
     * The reducer takes a state of this view model's type S and the target's state S1 and returns
     * an S; disposing of the returned Disposable ends the link.
     */
    fun <S : State, S1 : State> JediViewModel<S>.syncWith(target: JediViewModel<S1>, reducer: (S, S1) -> S): Disposable =
            JediViewHelper.syncWith(this@IdentitySubscriber, this, target, reducer)

    /**
     * These overloads give the reducer only the chosen target properties, one to five, in prop
     * order, instead of the whole target state.
     */
    fun <S : State, S1 : State, P1> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, reducer: (S, P1) -> S): Disposable =
            JediViewHelper.syncWith(this@IdentitySubscriber, this, target, prop1, reducer)

    fun <S : State, S1 : State, P1, P2> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, reducer: (S, P1, P2) -> S): Disposable =
            JediViewHelper.syncWith(this@IdentitySubscriber, this, target, prop1, prop2, reducer)

    fun <S : State, S1 : State, P1, P2, P3> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, reducer: (S, P1, P2, P3) -> S): Disposable =
            JediViewHelper.syncWith(this@IdentitySubscriber, this, target, prop1, prop2, prop3, reducer)

    fun <S : State, S1 : State, P1, P2, P3, P4> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, reducer: (S, P1, P2, P3, P4) -> S): Disposable =
            JediViewHelper.syncWith(this@IdentitySubscriber, this, target, prop1, prop2, prop3, prop4, reducer)

    fun <S : State, S1 : State, P1, P2, P3, P4, P5> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, prop5: KProperty1<S1, P5>, reducer: (S, P1, P2, P3, P4, P5) -> S): Disposable =
            JediViewHelper.syncWith(this@IdentitySubscriber, this, target, prop1, prop2, prop3, prop4, prop5, reducer)

    /**
     * Reads each view model's state once, in argument order, and passes the states to block;
     * nothing is subscribed, so block sees only the values of this moment.
     */
    fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, VM4 : JediViewModel<S4>, S4 : State, VM5 : JediViewModel<S5>, S5 : State, R> withState(viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, viewModel4: VM4, viewModel5: VM5, block: (S1, S2, S3, S4, S5) -> R): R = block(viewModel1.state, viewModel2.state, viewModel3.state, viewModel4.state, viewModel5.state)

    fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, VM4 : JediViewModel<S4>, S4 : State, R> withState(viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, viewModel4: VM4, block: (S1, S2, S3, S4) -> R): R = block(viewModel1.state, viewModel2.state, viewModel3.state, viewModel4.state)

    fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, R> withState(viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, block: (S1, S2, S3) -> R): R = block(viewModel1.state, viewModel2.state, viewModel3.state)

    fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, R> withState(viewModel1: VM1, viewModel2: VM2, block: (S1, S2) -> R): R = block(viewModel1.state, viewModel2.state)

    fun <VM1 : JediViewModel<S1>, S1 : State, R> withState(viewModel1: VM1, block: (S1) -> R): R = block(viewModel1.state)

    /**
     * For each middleware, takes the current state of its viewModel and narrows it with substate,
     * so block receives T values rather than whole states; as with withState, nothing is
     * subscribed.
     */
    fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, M2 : Middleware<S2, T2>, T2 : State, S2 : State, M3 : Middleware<S3, T3>, T3 : State, S3 : State, M4 : Middleware<S4, T4>, T4 : State, S4 : State, M5 : Middleware<S5, T5>, T5 : State, S5 : State, R> withSubstate(middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, middleware3: Middleware<S3, T3>, middleware4: Middleware<S4, T4>, middleware5: Middleware<S5, T5>, block: (T1, T2, T3, T4, T5) -> R): R = block(middleware1.substate(middleware1.viewModel.state), middleware2.substate(middleware2.viewModel.state), middleware3.substate(middleware3.viewModel.state), middleware4.substate(middleware4.viewModel.state), middleware5.substate(middleware5.viewModel.state))

    fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, M2 : Middleware<S2, T2>, T2 : State, S2 : State, M3 : Middleware<S3, T3>, T3 : State, S3 : State, M4 : Middleware<S4, T4>, T4 : State, S4 : State, R> withSubstate(middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, middleware3: Middleware<S3, T3>, middleware4: Middleware<S4, T4>, block: (T1, T2, T3, T4) -> R): R = block(middleware1.substate(middleware1.viewModel.state), middleware2.substate(middleware2.viewModel.state), middleware3.substate(middleware3.viewModel.state), middleware4.substate(middleware4.viewModel.state))

    fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, M2 : Middleware<S2, T2>, T2 : State, S2 : State, M3 : Middleware<S3, T3>, T3 : State, S3 : State, R> withSubstate(middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, middleware3: Middleware<S3, T3>, block: (T1, T2, T3) -> R): R = block(middleware1.substate(middleware1.viewModel.state), middleware2.substate(middleware2.viewModel.state), middleware3.substate(middleware3.viewModel.state))

    fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, M2 : Middleware<S2, T2>, T2 : State, S2 : State, R> withSubstate(middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, block: (T1, T2) -> R): R = block(middleware1.substate(middleware1.viewModel.state), middleware2.substate(middleware2.viewModel.state))

    /**
     * With one middleware whose substate picks a part T1 of S1, block gets that part of the view
     * model's present state, and its result is returned.
     */
    fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, R> withSubstate(middleware1: Middleware<S1, T1>, block: (T1) -> R): R = block(middleware1.substate(middleware1.viewModel.state))
}
