package com.bytedance.jedi.ext.adapter.multitype

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * Interface for managing ViewHolder creator functions in a MultiTypeAdapter.
 *
 * TypeRegistry provides the registration API that associates view types with
 * ViewHolder factory functions. It supports both legacy viewType-based
 * registration and matcher-based registration.
 *
 * ### Registration Methods
 *
 * **Recommended**: Matcher-based registration
 * ```kotlin
 * adapter.register(typeMatcher = { pos -> items[pos] is User }) { parent ->
 *     UserViewHolder(parent)
 * }
 * ```
 *
 * **Deprecated**: viewType-based registration
 * ```kotlin
 * adapter.register(viewType = 0) { parent -> UserViewHolder(parent) }
 * ```
 *
 * @param VH The ViewHolder type that this registry manages
 *
 * @see MultiTypeAdapter Implements this interface
 */
public interface TypeRegistry<VH : ViewHolder<*>> {

  /**
   * Registers a factory function using a matcher predicate.
   *
   * The matcher function determines whether this factory should be used for a
   * given adapter position. Return `true` if the item at that position matches
   * this ViewHolder type.
   *
   * @param typeMatcher Predicate that receives an adapter position and returns
   *   true if this factory should create ViewHolders for that position; by
   *   default it matches every position
   * @param listener Optional callback invoked with the view type when the
   *   adapter is attached to a RecyclerView
   * @param factory Function that creates a ViewHolder given a parent ViewGroup
   * @return This [TypeRegistry] instance for method chaining
   *
   * ### Example
   * ```kotlin
   * adapter.register(
   *     typeMatcher = { position -> items[position] is User },
   *     factory = { parent -> UserViewHolder(parent) }
   * )
   * ```
   */
  public fun register(
    typeMatcher: (position: Int) -> Boolean = { true },
    listener: ((viewType: Int, recyclerView: RecyclerView) -> Unit)? = null,
    factory: (parent: ViewGroup) -> VH
  ): TypeRegistry<VH>

  /**
   * Registers a factory function using a viewType identifier.
   *
   * This is the legacy registration method. It is deprecated in favor of the
   * matcher-based [register] method. Registering the same viewType twice
   * is rejected.
   *
   * @param viewType Integer identifier for this ViewHolder type
   * @param listener Optional callback invoked with the view type when the
   *   adapter is attached to a RecyclerView
   * @param factory Function that creates a ViewHolder given a parent ViewGroup
   * @return This [TypeRegistry] instance for method chaining
   *
   * ### Migration Example
   * ```kotlin
   * // Deprecated (old):
   * adapter.register(viewType = 0) { parent ->
   *     UserViewHolder(parent)
   * }
   *
   * // Recommended (new):
   * adapter.register(
   *     typeMatcher = { pos -> items[pos] is User },
   *     factory = { parent -> UserViewHolder(parent) }
   * )
   * ```
   */
  @Deprecated(
      "use register with typeMatcher, and call findItemViewType in getItemViewType")
  /**
   * In MultiTypeAdapter the creator added here accepts every position. findItemViewType therefore
   * returns this viewType for every position that no earlier registration accepts, and
   * registrations made after it are never matched there. Its factory is stored at once under
   * viewType, so createViewHolder can build this type even if findItemViewType has not returned it
   * yet.
   */
  public fun register(
    viewType: Int,
    listener: ((viewType: Int, recyclerView: RecyclerView) -> Unit)? = null,
    factory: (parent: ViewGroup) -> VH
  ): TypeRegistry<VH>
}
