/*
 * JediBlockBase is a lightweight view-model block that also acts as a Jedi view host, so Jedi
 * state reading, syncing and subscribing can be called directly inside the block. Apart from
 * onCreate and nomalViewModel, every member hands the block itself, as `this`, to the shared
 * JediBlockHost.JediViewHostHelper. The helper therefore gets its lifecycle, receiver and holder
 * objects from the block. The one piece of state the class owns is the list of on-create
 * callbacks, which addOnCreateAware feeds and onCreate drains after the parent block has created.
 */
package com.ss.android.ugc.core.jedi

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.LifecycleOwnerHolder
import com.bytedance.jedi.arch.Middleware
import com.bytedance.jedi.arch.ReceiverHolder
import com.bytedance.jedi.arch.State
import com.ss.android.ugc.core.lightblock.ViewModelBlock
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/**
 * Open so that concrete blocks can extend it; it inherits block behaviour from ViewModelBlock and
 * gets the Jedi host contract from JediBlockHost.
 */
open class JediBlockBase: ViewModelBlock(), JediBlockHost {
    /**
     * Callbacks run by onCreate in insertion order. The list is never cleared here, so a callback
     * registered twice runs twice.
     */
    override val jediBlockOnCreateAwares = mutableListOf<JediBlockHost.OnCreateAware>()

    /**
     * The lifecycle comes from the helper rather than from ViewModelBlock, so subscriptions
     * created through this host follow whatever lifecycle the helper resolves for the block.
     */
    override fun getLifecycle(): Lifecycle = JediBlockHost.JediViewHostHelper.getLifecycle(this)

    /**
     * Like the properties below it, this is re-read from the helper on every access instead of
     * being stored in a field of this class.
     */
    override val lifecycleHostInternal: LifecycleOwner
        get() = JediBlockHost.JediViewHostHelper.getLifecycleHostInternal(this)

    override val lifecycleOwner: LifecycleOwner
        get() = JediBlockHost.JediViewHostHelper.getLifecycleOwner(this)

    override val lifecycleOwnerHolder: LifecycleOwnerHolder
        get() = JediBlockHost.JediViewHostHelper.getLifecycleOwnerHolder(this)

    override val receiverHolder: ReceiverHolder<IdentitySubscriber>
        get() = JediBlockHost.JediViewHostHelper.getReceiverHolder(this)

    override val uniqueOnlyGlobal: Boolean
        get() = JediBlockHost.JediViewHostHelper.getUniqueOnlyGlobal(this)

    /**
     * The IdentitySubscriber that the subscribe-style overloads below pass as the first argument
     * to each callback.
     */
    override val receiver: IdentitySubscriber
        get() = JediBlockHost.JediViewHostHelper.getReceiver(this)

    /**
     * super.onCreate() runs first so the parent block is set up before any callback sees it. The
     * callbacks run even when super returns false, and the parent's result is returned unchanged
     * whatever the callbacks do. The list is iterated directly, so a callback must not register
     * further callbacks while this loop runs.
     */
    override fun onCreate(): Boolean {
        val superResult = super.onCreate()
        jediBlockOnCreateAwares.forEach {
            it.onCreate()
        }
        return superResult
    }

    /**
     * The helper performs the registration, so the callback only reaches jediBlockOnCreateAwares
     * if the helper adds it there. Registering after onCreate has already run gives that callback
     * no onCreate call from this method.
     */
    override fun addOnCreateAware(jediBlockOnCreateAware: JediBlockHost.OnCreateAware) {
        JediBlockHost.JediViewHostHelper.addOnCreateAware(this,jediBlockOnCreateAware)
    }

    // Uses the block's own view model, falling back to the activity-scoped one.
    inline fun <reified VM : ViewModel> nomalViewModel(viewModelClass: KClass<VM> = VM::class): Lazy<VM> {
        // Because of `lazy`, nothing is looked up until the property is first read, and the first
        // result is cached from then on. The block-level lookup wins whenever it returns non-null.
        // Thanks to the reified default argument, callers can write `by nomalViewModel<SomeVM>()`
        // without passing a class.
        return lazy { getViewModel(viewModelClass.java) ?: getViewModelActivity(viewModelClass.java) }
    }

    /**
     * withState comes in overloads for one to five view models. Each one passes them with the
     * block to the helper and returns the block's result `R` unchanged.
     */
    override fun <VM1 : JediViewModel<S1>, S1 : State, R> withState(viewModel1: VM1, block: (S1) -> R): R {
        return JediBlockHost.JediViewHostHelper.withState(this, viewModel1, block)
    }

    /**
     * withSubstate mirrors withState, but each argument is a Middleware and the block receives
     * that middleware's PROP state type, for one to five middlewares.
     */
    override fun <M1 : Middleware<S1, PROP1>, PROP1 : State, S1 : State, R> withSubstate(middleware1: Middleware<S1, PROP1>, block: (PROP1) -> R): R {
        return JediBlockHost.JediViewHostHelper.withSubstate(this, middleware1, block)
    }

    /**
     * Inside this extension function, the plain `this` is the view model being synced and
     * `this@JediBlockBase` is the host. The two are passed in that order, so the helper can tell
     * the block apart from the source model. The returned Disposable is the caller's handle for
     * stopping the sync.
     */
    override fun <S : State, S1 : State> JediViewModel<S>.syncWith(target: JediViewModel<S1>, reducer: (S, S1) -> S): Disposable {
        return JediBlockHost.JediViewHostHelper.syncWith(this@JediBlockBase, this, target, reducer)
    }

    /**
     * This is the two-model overload of withState; the block receives the states in the same order
     * as the view models are given.
     */
    override fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, R> withState(viewModel1: VM1, viewModel2: VM2, block: (S1, S2) -> R): R {
        return JediBlockHost.JediViewHostHelper.withState(this, viewModel1, viewModel2, block)
    }

    override fun <M1 : Middleware<S1, PROP1>, PROP1 : State, S1 : State, M2 : Middleware<S2, PROP2>, PROP2 : State, S2 : State, R> withSubstate(middleware1: Middleware<S1, PROP1>, middleware2: Middleware<S2, PROP2>, block: (PROP1, PROP2) -> R): R {
        return JediBlockHost.JediViewHostHelper.withSubstate(this, middleware1, middleware2, block)
    }

    /**
     * executeOnlyIfPropChanged and stateDriven are forwarded untouched, so their meaning is
     * decided entirely by the helper. The subscriber receives the host's IdentitySubscriber along
     * with each state.
     */
    override fun <S : State> JediViewModel<S>.subscribe(executeOnlyIfPropChanged: Boolean, stateDriven: Boolean, subscriber: (IdentitySubscriber, S) -> Unit): Disposable {
        return JediBlockHost.JediViewHostHelper.subscribe(this@JediBlockBase, this, executeOnlyIfPropChanged, stateDriven, subscriber)
    }

    /**
     * This syncWith overload hands the reducer only prop1 of the target's state instead of the
     * whole state. Further overloads extend this to five properties, passed to the reducer in
     * declaration order.
     */
    override fun <S : State, S1 : State, P1> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, reducer: (S, P1) -> S): Disposable {
        return JediBlockHost.JediViewHostHelper.syncWith(this@JediBlockBase, this, target, prop1, reducer)
    }

    override fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, R> withState(viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, block: (S1, S2, S3) -> R): R {
        return JediBlockHost.JediViewHostHelper.withState(this, viewModel1, viewModel2, viewModel3, block)
    }

    override fun <M1 : Middleware<S1, PROP1>, PROP1 : State, S1 : State, M2 : Middleware<S2, PROP2>, PROP2 : State, S2 : State, M3 : Middleware<S3, PROP3>, PROP3 : State, S3 : State, R> withSubstate(middleware1: Middleware<S1, PROP1>, middleware2: Middleware<S2, PROP2>, middleware3: Middleware<S3, PROP3>, block: (PROP1, PROP2, PROP3) -> R): R {
        return JediBlockHost.JediViewHostHelper.withSubstate(this, middleware1, middleware2, middleware3, block)
    }

    override fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, VM4 : JediViewModel<S4>, S4 : State, R> withState(viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, viewModel4: VM4, block: (S1, S2, S3, S4) -> R): R {
        return JediBlockHost.JediViewHostHelper.withState(this, viewModel1, viewModel2, viewModel3, viewModel4, block)
    }

    override fun <M1 : Middleware<S1, PROP1>, PROP1 : State, S1 : State, M2 : Middleware<S2, PROP2>, PROP2 : State, S2 : State, M3 : Middleware<S3, PROP3>, PROP3 : State, S3 : State, M4 : Middleware<S4, PROP4>, PROP4 : State, S4 : State, R> withSubstate(middleware1: Middleware<S1, PROP1>, middleware2: Middleware<S2, PROP2>, middleware3: Middleware<S3, PROP3>, middleware4: Middleware<S4, PROP4>, block: (PROP1, PROP2, PROP3, PROP4) -> R): R {
        return JediBlockHost.JediViewHostHelper.withSubstate(this, middleware1, middleware2, middleware3, middleware4, block)
    }

    override fun <S : State, S1 : State, P1, P2> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, reducer: (S, P1, P2) -> S): Disposable {
        return JediBlockHost.JediViewHostHelper.syncWith(this@JediBlockBase, this, target, prop1, prop2, reducer)
    }

    /**
     * selectSubscribe gives the subscriber only the selected property values, for one to five
     * properties of the view model's own state.
     */
    override fun <S : State, A> JediViewModel<S>.selectSubscribe(prop1: KProperty1<S, A>, executeOnlyIfPropChanged: Boolean, stateDriven: Boolean, subscriber: (IdentitySubscriber, A) -> Unit): Disposable {
        return JediBlockHost.JediViewHostHelper.selectSubscribe(this@JediBlockBase, this, prop1, executeOnlyIfPropChanged, stateDriven, subscriber)
    }

    override fun <VM1 : JediViewModel<S1>, S1 : State, VM2 : JediViewModel<S2>, S2 : State, VM3 : JediViewModel<S3>, S3 : State, VM4 : JediViewModel<S4>, S4 : State, VM5 : JediViewModel<S5>, S5 : State, R> withState(viewModel1: VM1, viewModel2: VM2, viewModel3: VM3, viewModel4: VM4, viewModel5: VM5, block: (S1, S2, S3, S4, S5) -> R): R {
        return JediBlockHost.JediViewHostHelper.withState(this, viewModel1, viewModel2, viewModel3, viewModel4, viewModel5, block)
    }

    override fun <M1 : Middleware<S1, PROP1>, PROP1 : State, S1 : State, M2 : Middleware<S2, PROP2>, PROP2 : State, S2 : State, M3 : Middleware<S3, PROP3>, PROP3 : State, S3 : State, M4 : Middleware<S4, PROP4>, PROP4 : State, S4 : State, M5 : Middleware<S5, PROP5>, PROP5 : State, S5 : State, R> withSubstate(middleware1: Middleware<S1, PROP1>, middleware2: Middleware<S2, PROP2>, middleware3: Middleware<S3, PROP3>, middleware4: Middleware<S4, PROP4>, middleware5: Middleware<S5, PROP5>, block: (PROP1, PROP2, PROP3, PROP4, PROP5) -> R): R {
        return JediBlockHost.JediViewHostHelper.withSubstate(this, middleware1, middleware2, middleware3, middleware4, middleware5, block)
    }

    /**
     * With two selected properties, the subscriber gets A then B, in the same order as prop1 and
     * prop2.
     */
    override fun <S : State, A, B> JediViewModel<S>.selectSubscribe(prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, executeOnlyIfPropChanged: Boolean, stateDriven: Boolean, subscriber: (IdentitySubscriber, A, B) -> Unit): Disposable {
        return JediBlockHost.JediViewHostHelper.selectSubscribe(this@JediBlockBase, this, prop1, prop2, executeOnlyIfPropChanged, stateDriven, subscriber)
    }

    override fun <S : State, S1 : State, P1, P2, P3> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, reducer: (S, P1, P2, P3) -> S): Disposable {
        return JediBlockHost.JediViewHostHelper.syncWith(this@JediBlockBase, this, target, prop1, prop2, prop3, reducer)
    }

    /**
     * This overload watches one Async property. Each of onFail, onLoading and onSuccess is
     * nullable, so a caller can leave out any phase it does not handle, and all three are
     * forwarded unchanged to the helper.
     */
    override fun <S : State, T> JediViewModel<S>.asyncSubscribe(prop: KProperty1<S, Async<T>>, executeOnlyIfPropChanged: Boolean, stateDriven: Boolean, onFail: ((IdentitySubscriber, Throwable) -> Unit)?, onLoading: ((IdentitySubscriber) -> Unit)?, onSuccess: ((IdentitySubscriber, T) -> Unit)?): Disposable {
        return JediBlockHost.JediViewHostHelper.asyncSubscribe(this@JediBlockBase, this, prop, executeOnlyIfPropChanged, stateDriven, onFail, onLoading, onSuccess)
    }

    override fun <S : State, A, B, C> JediViewModel<S>.selectSubscribe(prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>, executeOnlyIfPropChanged: Boolean, stateDriven: Boolean, subscriber: (IdentitySubscriber, A, B, C) -> Unit): Disposable {
        return JediBlockHost.JediViewHostHelper.selectSubscribe(this@JediBlockBase, this, prop1, prop2, prop3, executeOnlyIfPropChanged, stateDriven, subscriber)
    }

    override fun <S : State, S1 : State, P1, P2, P3, P4> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, reducer: (S, P1, P2, P3, P4) -> S): Disposable {
        return JediBlockHost.JediViewHostHelper.syncWith(this@JediBlockBase, this, target, prop1, prop2, prop3, prop4, reducer)
    }

    override fun <S : State, A, B, C, D> JediViewModel<S>.selectSubscribe(prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>, prop4: KProperty1<S, D>, executeOnlyIfPropChanged: Boolean, stateDriven: Boolean, subscriber: (IdentitySubscriber, A, B, C, D) -> Unit): Disposable {
        return JediBlockHost.JediViewHostHelper.selectSubscribe(this@JediBlockBase, this, prop1, prop2, prop3, prop4, executeOnlyIfPropChanged, stateDriven, subscriber)
    }

    /**
     * This is the widest syncWith overload, with five target properties; the reducer receives them
     * after the current state S.
     */
    override fun <S : State, S1 : State, P1, P2, P3, P4, P5> JediViewModel<S>.syncWith(target: JediViewModel<S1>, prop1: KProperty1<S1, P1>, prop2: KProperty1<S1, P2>, prop3: KProperty1<S1, P3>, prop4: KProperty1<S1, P4>, prop5: KProperty1<S1, P5>, reducer: (S, P1, P2, P3, P4, P5) -> S): Disposable {
        return JediBlockHost.JediViewHostHelper.syncWith(this@JediBlockBase, this, target, prop1, prop2, prop3, prop4, prop5, reducer)
    }

    /**
     * This is the widest selectSubscribe overload, with five properties; the subscriber receives A
     * through E in the same order as prop1 through prop5.
     */
    override fun <S : State, A, B, C, D, E> JediViewModel<S>.selectSubscribe(prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, prop3: KProperty1<S, C>, prop4: KProperty1<S, D>, prop5: KProperty1<S, E>, executeOnlyIfPropChanged: Boolean, stateDriven: Boolean, subscriber: (IdentitySubscriber, A, B, C, D, E) -> Unit): Disposable {
        return JediBlockHost.JediViewHostHelper.selectSubscribe(this@JediBlockBase, this, prop1, prop2, prop3, prop4, prop5, executeOnlyIfPropChanged, stateDriven, subscriber)
    }
}
