/*
 * Property delegate that passes each assigned value, together with the owning view, through the
 * guarder before storing it, then requests a redraw. The initial value is stored unguarded.
 */
package com.ss.android.ugc.live.widget

import android.view.View

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class GuardedAttribute<V : View, A>(initialValue: A, private val guarder: (V, A)->A) : ReadWriteProperty<V, A> {
  private var value: A = initialValue

  override fun getValue(thisRef: V, property: KProperty<*>): A = value
  override fun setValue(thisRef: V, property: KProperty<*>, value: A) {
    this.value = guarder(thisRef, value)
    thisRef.postInvalidate()
  }

}
