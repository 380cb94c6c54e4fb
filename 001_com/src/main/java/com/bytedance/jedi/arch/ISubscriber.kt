package com.bytedance.jedi.arch

import android.arch.lifecycle.LifecycleOwner

interface LifecycleOwnerHolder {
    val lifecycleOwner: LifecycleOwner
}

interface ReceiverHolder<out R : IReceiver> {
    val receiver: R
}

/**
 * Side that subscribes to view model states: it names the lifecycle that bounds its subscriptions
 * and the receiver that callbacks run on.
 */
interface ISubscriber<R : IReceiver> {
    val uniqueOnlyGlobal: Boolean

    val lifecycleOwnerHolder: LifecycleOwnerHolder

    val receiverHolder: ReceiverHolder<R>
}
