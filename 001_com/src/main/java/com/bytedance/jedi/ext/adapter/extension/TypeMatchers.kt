/*
 * Holds the default TypeMatcher, which accepts any position and item.
 */
package com.bytedance.jedi.ext.adapter.extension

/**
 * 默认的 [TypeMatcher]
 */
object TypeMatchers {
  @JvmField
  val MATCH_ALL: TypeMatcher = { _, _ -> true }
}
