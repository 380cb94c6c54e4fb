/*
 * Builds a lifecycle-bound multi-type adapter. create accepts a subscriber, which must also be a
 * LifecycleOwner, together with either a diff callback or a ready differ config. The layout-based
 * viewHolder overloads inflate the layout into a simple view holder that forwards binding to a
 * lambda. build resolves the prefetcher and returns an inner adapter. That adapter registers each
 * stored holder factory with the type registry, reading holderCreators from this builder.
 */
package com.bytedance.jedi.ext.adapter.extension

import android.arch.lifecycle.LifecycleOwner
import android.support.annotation.LayoutRes
import android.support.v7.util.DiffUtil
import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ISubscriber
import com.bytedance.jedi.arch.ext.list.differ.JediDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher
import com.bytedance.jedi.arch.ext.list.differ.asDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.asPrefetcher
import com.bytedance.jedi.ext.adapter.BaseLifecycleAdapter
import com.bytedance.jedi.ext.adapter.IdentityItemCallback
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.decorator.internal.inflate
import com.bytedance.jedi.ext.adapter.multitype.TypeRegistry
import com.bytedance.jedi.ext.adapter.multitype.getItemAt

@Suppress("unused")
class LifecycleListBuilder<T, RECEIVER : IReceiver> private constructor(
  internal val parent: LifecycleOwner,
  config: JediDifferConfig<T>
) : AdapterBuilder<T, LifecycleListBuilder<T, RECEIVER>, JediViewHolder<out IReceiver, T>>(config) {

  companion object {
    fun <T, RECEIVER : IReceiver> create(
      parent: ISubscriber<out RECEIVER>,
      diffCallback: DiffUtil.ItemCallback<T> = IdentityItemCallback()
    ): LifecycleListBuilder<T, RECEIVER> {
      // A subscriber that is not a LifecycleOwner fails here with a message-less
      // IllegalStateException, not with a ClassCastException.
      val lifecycleOwner = (parent as? LifecycleOwner) ?: throw IllegalStateException()
      return LifecycleListBuilder(lifecycleOwner, diffCallback.asDifferConfig<T>())
    }

    fun <T, RECEIVER : IReceiver> create(
      parent: ISubscriber<out RECEIVER>,
      config: JediDifferConfig<T>
    ): LifecycleListBuilder<T, RECEIVER> {
      val lifecycleOwner = (parent as? LifecycleOwner) ?: throw IllegalStateException()
      return LifecycleListBuilder(lifecycleOwner, config)
    }
  }

  /**
   * The lambda receives the holder as its receiver, along with the item and position. The plain
   * onBind(item) is left empty. All binding goes through bindWithPayloads, which drops the
   * payloads in this overload.
   */
  fun viewHolder(
    @LayoutRes layout: Int,
    typeMatcher: TypeMatcher = TypeMatchers.MATCH_ALL,
    attach: AttachListener? = null,
    onBind: JediSimpleViewHolder<T>.(T, Int) -> Unit
  ): LifecycleListBuilder<T, RECEIVER> {
    return viewHolder(typeMatcher, attach) {
      object : JediSimpleViewHolder<T>(it.inflate(layout)) {
        override fun onBind(item: T) {

        }

        override fun bindWithPayloads(item: T, position: Int, payloads: List<Any>) {
          // This calls the captured lambda parameter, not the overridden onBind, and passes the
          // holder as the receiver.
          onBind(this, item, position)
        }
      }
    }
  }

  /**
   * Same as the overload above, except that the payload list is handed on to the lambda.
   */
  fun viewHolder(
    @LayoutRes layout: Int,
    typeMatcher: TypeMatcher = TypeMatchers.MATCH_ALL,
    attach: AttachListener? = null,
    onBind: JediSimpleViewHolder<T>.(T, Int, List<Any>) -> Unit
  ): LifecycleListBuilder<T, RECEIVER> {
    return viewHolder(typeMatcher, attach) {
      object : JediSimpleViewHolder<T>(it.inflate(layout)) {
        override fun onBind(item: T) {
        }

        override fun bindWithPayloads(item: T, position: Int, payloads: List<Any>) {
          onBind(this, item, position, payloads)
        }
      }
    }
  }

  fun build(): BaseLifecycleAdapter<T> {
    // An explicit prefetcher wins. Otherwise a set fetcher is wrapped into one, and if neither is
    // set the result is null. For example, with only prefetcher(fetcher) called, this gives
    // fetcher.asPrefetcher().
    val prefetcher = prefetcher ?: fetcher?.asPrefetcher()
    // The same resolved prefetcher goes both to prefetcherArg and to the base adapter.
    return LifecycleAdapter(prefetcher, parent, prefetcher, config)
  }

  /**
   * @property prefetcherArg 单独保存的prefetcher引用
   */
  inner class LifecycleAdapter(
    private val prefetcherArg: JediListPrefetcher?, owner: LifecycleOwner, prefetcher: JediListPrefetcher?,
    config: JediDifferConfig<T>
  ) : BaseLifecycleAdapter<T>(owner, prefetcher, config) {

    override fun registerTypes(registry: TypeRegistry) {
      // Each triple is registered in insertion order. Its view-type check calls the matcher with
      // the position and the item found at that position.
      holderCreators.forEach { (holder, viewType, attach) ->
        registry.register({ viewType(it, getItemAt(it)) }, attach, holder)
      }
    }
  }

}
