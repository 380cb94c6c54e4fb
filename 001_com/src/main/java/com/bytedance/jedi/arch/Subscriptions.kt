/*
 * Pipes the model's state stream through a mapper and a distinct check into a
 * LifecycleSubscription. That object is both the Disposable handed back and an observer of the
 * owner's lifecycle. All lifecycle registration and every callback run on the main thread.
 */
package com.bytedance.jedi.arch

import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.Disposable

/**
 * Delivers each distinct value that [mapper] picks from the model's states to [onNext], on the main
 * thread, until [owner] is destroyed or the returned disposable is disposed. The current value is
 * delivered first.
 */
internal fun <S : State, T> subscribeWithLifecycle(
        owner: LifecycleOwner,
        viewModel: JediViewModel<S>,
        mapper: (S) -> T,
        onNext: (T) -> Unit
): Disposable {
    // An already destroyed owner gets a disposed handle, and no subscription is made.
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return io.reactivex.disposables.Disposables.disposed()
    }
    val subscription = LifecycleSubscription<T>(owner, onNext)
    // Because the subject replays its latest state, the current value reaches deliver during this
    // subscribe call.
    subscription.upstream = viewModel.stateObservable
            .map { JediViewModel.Holder(mapper(it)) }
            .distinctUntilChanged()
            .subscribe { subscription.deliver(it.value) }
    return subscription
}

private class LifecycleSubscription<T>(
        private val owner: LifecycleOwner,
        private val onNext: (T) -> Unit
) : Disposable, GenericLifecycleObserver {
    @Volatile
    var upstream: Disposable? = null
    @Volatile
    private var disposed = false

    init {
        // Registration happens on the main thread, and is skipped if disposal happened before the
        // posted block runs.
        runOnMain { if (!disposed) owner.lifecycle.addObserver(this) }
    }

    fun deliver(value: T) {
        runOnMain {
            // Both checks are repeated on the main thread, since a value may have been posted
            // before disposal or destruction.
            if (!disposed && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) onNext(value)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) dispose()
    }

    override fun isDisposed(): Boolean = disposed

    override fun dispose() {
        if (disposed) return
        disposed = true
        // Stops the upstream first, so no further values get posted; observer removal is then done
        // on the main thread.
        upstream?.dispose()
        runOnMain { owner.lifecycle.removeObserver(this) }
    }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

internal fun runOnMain(block: () -> Unit) {
    // On the main thread the block runs inline. Elsewhere it is posted, and the handler queue
    // keeps posted blocks in order.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}
