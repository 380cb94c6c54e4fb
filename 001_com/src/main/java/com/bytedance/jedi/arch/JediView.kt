/*
 * Adapts IdentitySubscriber for views that observe JediViewModel state. The property accessors,
 * withState and withSubstate are declared again, and each body calls the IdentitySubscriber
 * default through super<IdentitySubscriber>, so their behaviour is whatever that parent defines.
 * Every asyncSubscribe, selectSubscribe, subscribe and syncWith is an extension on JediViewModel
 * that forwards to JediViewHelper and returns the helper's Disposable. Each one passes the
 * implementing view and the receiving view model as the first two arguments, and all other
 * arguments go through unchanged. No state is held here.
 */
package com.bytedance.jedi.arch

import android.arch.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

/**
 * Inside the extension members below, plain this is the JediViewModel receiver and this@JediView
 * is the view implementing this interface. Every forwarding call passes the view first and the
 * view model second, and any new overload has to keep that order.
 */
interface JediView : IdentitySubscriber {
    /**
     * uniqueOnlyGlobal, receiverHolder, receiver, lifecycleOwnerHolder and lifecycleOwner each
     * read straight through to IdentitySubscriber's implementation. An implementing class can
     * override them again, and editing these getters changes the value for every JediView that
     * does not.
     */
    override val uniqueOnlyGlobal: Boolean get() = super<IdentitySubscriber>.uniqueOnlyGlobal
    override val receiverHolder: ReceiverHolder<IdentitySubscriber> get() = super<IdentitySubscriber>.receiverHolder
    override val receiver: IdentitySubscriber get() = super<IdentitySubscriber>.receiver
    override val lifecycleOwnerHolder: LifecycleOwnerHolder get() = super<IdentitySubscriber>.lifecycleOwnerHolder
    override val lifecycleOwner: LifecycleOwner get() = super<IdentitySubscriber>.lifecycleOwner

    //region Subscribe
    override fun <S : State, T> JediViewModel<S>.asyncSubscribe(
      prop: KProperty1<S, Async<T>>,
      uniqueOnly: Boolean,
      sticky: Boolean,
      onError: (IdentitySubscriber.(Throwable) -> Unit)?,
      onComplete: (IdentitySubscriber.() -> Unit)?,
      onSuccess: (IdentitySubscriber.(T) -> Unit)?): Disposable = JediViewHelper.asyncSubscribe(this@JediView, this, prop, uniqueOnly, sticky, onError, onComplete, onSuccess)
    /**
     * The five-property form passes prop1 to prop5 in order, so the subscriber's A to E arguments
     * match them by position. uniqueOnly and sticky go through untouched, so their effect is
     * decided entirely by JediViewHelper.
     */
    override fun <S : State, A, B, C, D, E> JediViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        prop5: KProperty1<S, E>,
        uniqueOnly: Boolean,
        sticky: Boolean,
        subscriber: IdentitySubscriber.(A, B, C, D, E) -> Unit): Disposable = JediViewHelper.selectSubscribe(this@JediView, this, prop1, prop2, prop3, prop4, prop5, uniqueOnly, sticky, subscriber)
    /**
     * Same forwarding with four selectors; the subscriber's A to D follow prop1 to prop4 by
     * position.
     */
    override fun <S : State, A, B, C, D> JediViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        uniqueOnly: Boolean,
        sticky: Boolean,
        subscriber: IdentitySubscriber.(A, B, C, D) -> Unit): Disposable = JediViewHelper.selectSubscribe(this@JediView, this, prop1, prop2, prop3, prop4, uniqueOnly, sticky, subscriber)
    /**
     * Three-selector form; the subscriber's A, B and C follow prop1, prop2 and prop3.
     */
    override fun <S : State, A, B, C> JediViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        uniqueOnly: Boolean,
        sticky: Boolean,
        subscriber: IdentitySubscriber.(A, B, C) -> Unit): Disposable = JediViewHelper.selectSubscribe(this@JediView, this, prop1, prop2, prop3, uniqueOnly, sticky, subscriber)
    /**
     * Two-selector form; prop1 feeds A and prop2 feeds B.
     */
    override fun <S : State, A, B> JediViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        uniqueOnly: Boolean,
        sticky: Boolean,
        subscriber: IdentitySubscriber.(A, B) -> Unit): Disposable = JediViewHelper.selectSubscribe(this@JediView, this, prop1, prop2, uniqueOnly, sticky, subscriber)
    /**
     * Single-property form; the subscriber receives only the value of prop1, with
     * IdentitySubscriber as its receiver.
     */
    override fun <S : State, A> JediViewModel<S>.selectSubscribe(
        prop1: KProperty1<S, A>,
        uniqueOnly: Boolean,
        sticky: Boolean,
        subscriber: IdentitySubscriber.(A) -> Unit): Disposable = JediViewHelper.selectSubscribe(this@JediView, this, prop1, uniqueOnly, sticky, subscriber)
    /**
     * Unlike selectSubscribe, this hands the whole state S to the subscriber rather than chosen
     * properties.
     */
    override fun <S : State> JediViewModel<S>.subscribe(
        uniqueOnly: Boolean,
        sticky: Boolean,
        subscriber: IdentitySubscriber.(S) -> Unit): Disposable = JediViewHelper.subscribe(this@JediView, this, uniqueOnly, sticky, subscriber)
    /**
     * The reducer takes this view model's current state S plus the target's full state S1 and
     * returns a new S. It must therefore build a complete state, for example by copying S with the
     * changed fields, not a partial one.
     */
    override fun <S : State, S1 : State> JediViewModel<S>.syncWith(target: JediViewModel<S1>, reducer: (S, S1) -> S): Disposable  = JediViewHelper.syncWith(this@JediView, this, target, reducer)
    /**
     * With selectors, the reducer receives only the chosen values from the target's state, P1 from
     * prop1, next to the current S.
     */
    override fun <S : State, S1 : State, P1> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, reducer: (S, P1) -> S): Disposable  = JediViewHelper.syncWith(this@JediView, this, target, prop1, reducer)
    override fun <S : State, S1 : State, P1, P2> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, reducer: (S, P1, P2) -> S): Disposable  = JediViewHelper.syncWith(this@JediView, this, target, prop1, prop2, reducer)
    /**
     * Values reach the reducer in selector order: prop1, prop2 and prop3 become P1, P2 and P3.
     */
    override fun <S : State, S1 : State, P1, P2, P3> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, reducer: (S, P1, P2, P3) -> S): Disposable  = JediViewHelper.syncWith(this@JediView, this, target, prop1, prop2, prop3, reducer)
    override fun <S : State, S1 : State, P1, P2, P3, P4> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, reducer: (S, P1, P2, P3, P4) -> S): Disposable  = JediViewHelper.syncWith(this@JediView, this, target, prop1, prop2, prop3, prop4, reducer)
    /**
     * Up to five target properties are supported; the reducer's arguments follow prop1 to prop5
     * after S.
     */
    override fun <S : State, S1 : State, P1, P2, P3, P4, P5> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, prop5: KProperty1<S1, P5>, reducer: (S, P1, P2, P3, P4, P5) -> S): Disposable  = JediViewHelper.syncWith(this@JediView, this, target, prop1, prop2, prop3, prop4, prop5, reducer)

    //endregion

    //region withState
    override fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, VM4 : JediViewModel<S4>, S4 : State, VM5 : JediViewModel<S5>, S5 : State, R> withState(viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, viewModel4: VM4, viewModel5: VM5, block: (S1, S2, S3, S4, S5) -> R): R = super<IdentitySubscriber>.withState(viewModel1, viewModel2, viewModel3, viewModel4, viewModel5, block)
    /**
     * withState returns whatever block returns. States arrive in the same order as the view
     * models, so here block gets the states of viewModel1 to viewModel4 as S1 to S4.
     */
    override fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, VM4 : JediViewModel<S4>, S4 : State, R> withState(viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, viewModel4: VM4, block: (S1, S2, S3, S4) -> R): R = super<IdentitySubscriber>.withState(viewModel1, viewModel2, viewModel3, viewModel4, block)
    override fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, R> withState(viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, block: (S1, S2, S3) -> R): R = super<IdentitySubscriber>.withState(viewModel1, viewModel2, viewModel3, block)
    override fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, R> withState(viewModel1: VM1, viewModel2: VM2, block: (S1, S2) -> R): R = super<IdentitySubscriber>.withState(viewModel1, viewModel2, block)
    /**
     * Single view model form; block sees only viewModel1's state and its result is returned as is.
     */
    override fun <VM1 : JediViewModel<S1>, S1 : State, R> withState(viewModel1: VM1, block: (S1) -> R): R = super<IdentitySubscriber>.withState(viewModel1, block)
    //endregion

    //region withSubstate
    override fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, M2 : Middleware<S2, T2>, T2 : State, S2 : State, M3 : Middleware<S3, T3>, T3 : State, S3 : State, M4 : Middleware<S4, T4>, T4 : State, S4 : State, M5 : Middleware<S5, T5>, T5 : State, S5 : State, R> withSubstate(middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, middleware3: Middleware<S3, T3>, middleware4: Middleware<S4, T4>, middleware5: Middleware<S5, T5>, block: (T1, T2, T3, T4, T5) -> R): R = super<IdentitySubscriber>.withSubstate<M1, T1, S1, M2, T2, S2, M3, T3, S3, M4, T4, S4, M5, T5, S5, R>(middleware1, middleware2, middleware3, middleware4, middleware5, block)
    /**
     * The parameters are typed Middleware<S, T>, so M1 to M4 appear only in bounds. The super call
     * therefore states every type argument explicitly, in the declared order M, T, S for each
     * middleware and then R. Any reordering of the type parameters must be mirrored in that list.
     */
    override fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, M2 : Middleware<S2, T2>, T2 : State, S2 : State, M3 : Middleware<S3, T3>, T3 : State, S3 : State, M4 : Middleware<S4, T4>, T4 : State, S4 : State, R> withSubstate(middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, middleware3: Middleware<S3, T3>, middleware4: Middleware<S4, T4>, block: (T1, T2, T3, T4) -> R): R = super<IdentitySubscriber>.withSubstate<M1, T1, S1, M2, T2, S2, M3, T3, S3, M4, T4, S4, R>(middleware1, middleware2, middleware3, middleware4, block)
    override fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, M2 : Middleware<S2, T2>, T2 : State, S2 : State, M3 : Middleware<S3, T3>, T3 : State, S3 : State, R> withSubstate(middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, middleware3: Middleware<S3, T3>, block: (T1, T2, T3) -> R): R = super<IdentitySubscriber>.withSubstate<M1, T1, S1, M2, T2, S2, M3, T3, S3, R>(middleware1, middleware2, middleware3, block)
    /**
     * Two-middleware form; block gets T1 and T2, the substates of middleware1 and middleware2 in
     * that order.
     */
    override fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, M2 : Middleware<S2, T2>, T2 : State, S2 : State, R> withSubstate(middleware1: Middleware<S1, T1>, middleware2: Middleware<S2, T2>, block: (T1, T2) -> R): R = super<IdentitySubscriber>.withSubstate<M1, T1, S1, M2, T2, S2, R>(middleware1, middleware2, block)
    /**
     * block receives the substate T1 of middleware1, not its full state S1, and its result is
     * returned unchanged.
     */
    override fun <M1 : Middleware<S1, T1>, T1 : State, S1 : State, R> withSubstate(middleware1: Middleware<S1, T1>, block: (T1) -> R): R = super<IdentitySubscriber>.withSubstate<M1, T1, S1, R>(middleware1, block)
    //endregion
}
