/*
 * Contract for supplying a Dagger AndroidInjector that injects JediViewHolder instances of any
 * receiver and item type.
 */
package com.ss.android.ugc.core.jedi

import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.ext.adapter.JediViewHolder
import dagger.android.AndroidInjector

interface ViewHolderInjectorProvider {
    fun viewHolderInjector(): AndroidInjector<JediViewHolder<out IReceiver, *>>
}
