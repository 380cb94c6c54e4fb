/*
 * Property delegate that stores each assigned value unchanged, then calls postInvalidate on the
 * owning view so the new value gets drawn.
 */
package com.ss.android.ugc.live.widget

import android.view.View

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 原样储存transient field
 */
class PlainAttribute<V : View, A>(attrField: A) : ReadWriteProperty<V, A> {
  private var value: A = attrField

  override fun getValue(thisRef: V, property: KProperty<*>): A {
    return value
  }

  override fun setValue(thisRef: V, property: KProperty<*>, value: A) {
    this.value = value
    thisRef.postInvalidate()
  }
}
