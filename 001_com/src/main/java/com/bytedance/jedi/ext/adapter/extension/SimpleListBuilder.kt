/*
 * Builds a plain multi-type adapter with no lifecycle owner. create wraps a diff callback into a
 * differ config, or takes one directly. The layout-based viewHolder overloads inflate the layout
 * and forward bind calls to a lambda. build resolves the prefetcher and returns an inner adapter
 * that registers every stored factory with the type registry.
 */
package com.bytedance.jedi.ext.adapter.extension

import android.support.annotation.LayoutRes
import android.support.v7.util.DiffUtil
import com.bytedance.jedi.arch.ext.list.differ.JediDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher
import com.bytedance.jedi.arch.ext.list.differ.asDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.asPrefetcher
import com.bytedance.jedi.ext.adapter.BaseMultiTypeAdapter
import com.bytedance.jedi.ext.adapter.IdentityItemCallback
import com.bytedance.jedi.ext.adapter.decorator.internal.inflate
import com.bytedance.jedi.ext.adapter.multitype.TypeRegistry
import com.bytedance.jedi.ext.adapter.multitype.ViewHolder
import com.bytedance.jedi.ext.adapter.multitype.getItemAt

class SimpleListBuilder<T> private constructor(
  config: JediDifferConfig<T>
) : AdapterBuilder<T, SimpleListBuilder<T>, ViewHolder<T>>(config) {

  companion object {
    /**
     * Without an argument, an IdentityItemCallback is converted and passed to the config-based
     * create.
     */
    fun <T> create(diffCallback: DiffUtil.ItemCallback<T> = IdentityItemCallback()): SimpleListBuilder<T> {
      return create(diffCallback.asDifferConfig<T>())
    }

    fun <T> create(config: JediDifferConfig<T>): SimpleListBuilder<T> = SimpleListBuilder(config)
  }

  fun viewHolder(
    @LayoutRes layout: Int,
    typeMatcher: TypeMatcher = TypeMatchers.MATCH_ALL,
    attach: AttachListener? = null,
    onBind: ViewHolder<T>.(T, Int) -> Unit
  ): SimpleListBuilder<T> {
    // Inside the anonymous holder, the lambda is called with that holder as its implicit receiver.
    return viewHolder(typeMatcher, attach) {
      object : ViewHolder<T>(it.inflate(layout)) {
        override fun bind(item: T, position: Int) {
          onBind(item, position)
        }
      }
    }
  }

  fun viewHolder(
    @LayoutRes layout: Int,
    typeMatcher: TypeMatcher = TypeMatchers.MATCH_ALL,
    attach: AttachListener? = null,
    onBind: ViewHolder<T>.(T, Int, List<Any>) -> Unit
  ): SimpleListBuilder<T> {
    return viewHolder(typeMatcher, attach) {
      object : ViewHolder<T>(it.inflate(layout)) {
        /**
         * The two-argument bind is left empty. This overload does its binding in the payload
         * version below.
         */
        override fun bind(item: T, position: Int) {
        }

        override fun bind(item: T, position: Int, payloads: List<Any>) {
          // The base three-argument bind runs before the lambda, so whatever it does happens
          // first.
          super.bind(item, position, payloads)
          onBind(item, position, payloads)
        }
      }
    }
  }

  /**
   * 构建出最终的Adapter
   */
  fun build(): BaseMultiTypeAdapter<T> {
    // A set prefetcher takes precedence, then a wrapped fetcher; if neither is set, the value is
    // null. The same value is passed twice below.
    val prefetcher = this.prefetcher ?: fetcher?.asPrefetcher()
    return Adapter(prefetcher, prefetcher, config)
  }

  /**
   * @property prefetcherArg 单独保存的prefetcher引用
   */
  inner class Adapter(
    private val prefetcherArg: JediListPrefetcher?, prefetcher: JediListPrefetcher?, config: JediDifferConfig<T>
  ) : BaseMultiTypeAdapter<T>(prefetcher, config) {

    override fun registerTypes(registry: TypeRegistry) {
      // The matcher for each entry is called with the position and the item at that position, in
      // registration order.
      holderCreators.forEach { (holder, viewType, attach) ->
        registry.register({ viewType(it, getItemAt(it)) }, attach, holder)
      }
    }
  }

}
