package com.bytedance.jedi.ext.adapter.multitype

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.ViewGroup
import com.bytedance.jedi.ext.adapter.internal.ViewOptimizer

/**
 * Keeps the registered ViewHolder factories and picks the view type for an
 * adapter position from the registered type matchers, in registration order.
 * Positions that no registered matcher accepts fall back to an invisible
 * ViewHolder.
 */
public open class MultiTypeAdapter<VH : ViewHolder<*>> : TypeRegistry<VH> {

  private val factories: SparseArray<(ViewGroup) -> VH> = SparseArray()

  protected open fun tryGetCreatedViewHolder(viewType: Int): VH? = null

  protected open fun initViewHolder(holder: VH): VH = holder

  protected open fun invisibleViewHolder(parent: ViewGroup): VH =
      @Suppress("UNCHECKED_CAST")
      (InvisibleViewHolder(parent) as VH)

  // Next view type handed out to matcher-based registrations.
  private var nextViewType: Int = 0xAFAF00

  /**
   * Accepts every position, so the fallback creator takes any position that no registration
   * claims.
   */
  private object AnyTypeMatcherA : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean = true
  }

  private object AnyTypeMatcherB : (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean = true
  }

  private data class HolderCreator<VH>(
    val factory: (parent: ViewGroup) -> VH,
    val typeMatcher: (position: Int) -> Boolean,
    val viewType: Int,
    val onAttachedToRecyclerView: ((viewType: Int, recyclerView: RecyclerView) -> Unit)? = null
  )

  // The invisible fallback creator always stays last in this list.
  private val holderCreators: MutableList<HolderCreator<VH>> = mutableListOf(
      HolderCreator(
          factory = { invisibleViewHolder(it) },
          typeMatcher = AnyTypeMatcherA,
          viewType = nextViewType++
      )
  )

  private fun findFactory(viewType: Int): (parent: ViewGroup) -> VH {
    val index = factories.indexOfKey(viewType)
    require(index >= 0) {
      "no factory for viewType $viewType is registered"
    }
    return factories[viewType]
  }

  internal val optimizer = ViewOptimizer()

  fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    optimizer.onAttachToRecyclerView(recyclerView)
    // Listeners run in registration order. The fallback has none, and detaching calls none.
    holderCreators.forEach {
      it.onAttachedToRecyclerView?.invoke(it.viewType, recyclerView)
    }
  }

  fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    optimizer.onDetachedFromRecyclerView(recyclerView)
  }

  fun findItemViewType(position: Int): Int =
      holderCreators.firstOrNull {
        it.typeMatcher(position)
      }?.let { withViewType ->
        val (factory, _, viewType) = withViewType
        // Matcher-based types enter factories only here, on first match. findItemViewType must
        // return a type before createViewHolder builds it, or findFactory fails its require.
        if (factories[viewType] == null) {
          factories.put(viewType, factory)
        }
        viewType
      } ?: throw IllegalArgumentException("no factory is registered for this item type")

  fun createViewHolder(parent: ViewGroup, viewType: Int): VH {
    val fromCache = tryGetCreatedViewHolder(viewType)
    // A cached holder is returned as is and skips initViewHolder.
    if (fromCache !== null) {
      return fromCache
    } else {
      val create = findFactory(viewType)(parent)
      // The return value of initViewHolder is ignored, and create itself is returned.
      initViewHolder(create)
      return create
    }
  }

  @Deprecated(
      level = DeprecationLevel.WARNING,
      replaceWith = ReplaceWith("bindViewHolder(holder, item, position, null)"),
      message = "call function with payloads")
  fun bindViewHolder(holder: VH, item: Any, position: Int) =
      bindViewHolder(holder, item, position, null)

  /**
   * Registers [factory] for the positions accepted by [typeMatcher] under a newly
   * assigned view type. It is checked before the invisible fallback creator.
   */
  override fun register(
    typeMatcher: (position: Int) -> Boolean,
    listener: ((viewType: Int, recyclerView: RecyclerView) -> Unit)?,
    factory: (parent: ViewGroup) -> VH
  ): TypeRegistry<VH> {
    // Insert before the fallback so it stays last and matchers run in registration order: [A,
    // fallback] plus B gives [A, B, fallback]. The fallback holds 0xAFAF00, so A gets 0xAFAF01 and
    // B gets 0xAFAF02.
    val index = holderCreators.size - 1
    holderCreators.add(
        index = index,
        element = HolderCreator(factory, typeMatcher, nextViewType++, listener)
    )
    return this
  }

  /**
   * Registers [factory] under the given [viewType].
   *
   * @throws IllegalArgumentException if a factory is already registered for [viewType]
   */
  override fun register(
    viewType: Int,
    listener: ((viewType: Int, recyclerView: RecyclerView) -> Unit)?,
    factory: (parent: ViewGroup) -> VH
  ): TypeRegistry<VH> {
    // Only factories is checked, and a matcher-based type appears there only after
    // findItemViewType has returned it.
    val maybeExsistFactory = factories[viewType]
    if (maybeExsistFactory != null) {
      val factoryType = maybeExsistFactory.javaClass.simpleName
      throw IllegalArgumentException("factory's viewType $viewType $factoryType is already registered")
    }
    // Its matcher accepts every position, so later registrations are never reached by
    // findItemViewType.
    val index = holderCreators.size - 1
    holderCreators.add(
        index = index,
        element = HolderCreator(
            factory = factory,
            typeMatcher = AnyTypeMatcherB,
            viewType = viewType,
            onAttachedToRecyclerView = listener
        )
    )
    // Stored at once, so createViewHolder works for this viewType without a prior
    // findItemViewType.
    factories.put(viewType, factory)
    return this
  }

  /**
   * Bind data for [holder]'s [ViewHolder]s.
   */
  fun bindViewHolder(holder: VH, item: Any, position: Int, payloads: MutableList<Any>?) {
    holder.bind(item, position, payloads)
  }
}
