package com.bytedance.jedi.ext.adapter

import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ISubscriber
import com.bytedance.jedi.arch.LifecycleOwnerHolder
import com.bytedance.jedi.arch.ReceiverHolder

/**
 * IReceiver 和 ISubscriber 的适配器。
 * lifecycleOwnerHolder 与 receiverHolder 均由 [proxy] 提供。
 */
interface ReceiverSubscriberAdapter<VH : IReceiver> : IReceiver, ISubscriber<VH> {

    /**
     * 同时充当 LifecycleOwnerHolder 和 ReceiverHolder 的代理对象
     */
    val proxy: LayoutInflaterUtil

    override val uniqueOnlyGlobal: Boolean
        get() = false

    /**
     * Throws ClassCastException on access unless proxy implements LifecycleOwnerHolder.
     */
    override val lifecycleOwnerHolder: LifecycleOwnerHolder
        get() = proxy as LifecycleOwnerHolder

    /**
     * Throws ClassCastException on access unless proxy implements ReceiverHolder; the VH type
     * argument is erased and never checked.
     */
    override val receiverHolder: ReceiverHolder<VH>
        get() = proxy as ReceiverHolder<VH>

}
