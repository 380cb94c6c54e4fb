/*
 * Collects what a list adapter needs before it is built: a differ config fixed at construction, an
 * optional prefetcher or fetcher, and an ordered list of view-holder factories. Each factory is
 * paired with a type matcher and an optional attach listener. Every setter returns the builder
 * cast to its self type BUILDER, so subclass calls can be chained. Subclasses read these public
 * fields in their own build step.
 */
package com.bytedance.jedi.ext.adapter.extension

import android.view.ViewGroup
import com.bytedance.jedi.arch.ext.list.differ.JediDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher
import com.bytedance.jedi.ext.adapter.multitype.ViewHolder

/**
 * Adapter构建器
 *
 * @see JediDifferConfig
 * @see JediListPrefetcher
 */
@Suppress("unused")
abstract class AdapterBuilder<T, BUILDER : AdapterBuilder<T, BUILDER, VH>, VH : ViewHolder<T>>
protected constructor(@JvmField val config: JediDifferConfig<T>) {

  /**
   * When both this and prefetcher are set, the builds shown use prefetcher and ignore this
   * fetcher.
   */
  @JvmField
  var fetcher: JediListPrefetcher.Fetcher? = null
  @JvmField
  var prefetcher: JediListPrefetcher? = null

  /**
   * Entries keep registration order, and duplicates are allowed. Each triple holds the factory,
   * the matcher and the listener, in the order registerTypes destructures them.
   */
  @JvmField
  val holderCreators = mutableListOf<Triple<(ViewGroup) -> VH, TypeMatcher, AttachListener?>>()

  /**
   * 本列表的默认预取器
   */
  fun prefetcher(fetcher: JediListPrefetcher.Fetcher): BUILDER {
    this.fetcher = fetcher
    // The cast holds only when a subclass passes itself as BUILDER, as both subclasses shown do.
    @Suppress("UNCHECKED_CAST")
    return this as BUILDER
  }

  /**
   * 本列表的默认预取器
   */
  fun prefetcher(prefetcher: JediListPrefetcher): BUILDER {
    this.prefetcher = prefetcher
    @Suppress("UNCHECKED_CAST")
    return this as BUILDER
  }

  /**
   * 注册ViewHolder的创建方式
   *
   * @param typeMatcher 该ViewHolder的适用场景，见[TypeMatcher]
   * @param factory 创建ViewHolder的方式
   */
  fun viewHolder(
    typeMatcher: TypeMatcher = TypeMatchers.MATCH_ALL,
    attach: AttachListener? = null,
    factory: (ViewGroup) -> VH
  ): BUILDER {
    holderCreators.add(Triple(factory, typeMatcher, attach))
    @Suppress("UNCHECKED_CAST")
    return this as BUILDER
  }

}
