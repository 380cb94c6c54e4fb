/*
 * Provides reusable clamping lambdas and View extension factories that wrap an initial value in a
 * property delegate. A guarder receives each written value and returns the value that is actually
 * stored. For example, intNonnegativeGuarder turns -3 into 0. The one-argument attr form adapts a
 * simple guarder to the two-argument form and ignores the view.
 */
package com.ss.android.ugc.live.widget

import android.view.View

/**
 * 定义一些常用的守卫方法
 */
val byteNonnegativeGuarder = { it: Byte ->
  it.coerceAtLeast(0)
}

val shortNonnegativeGuarder = { it: Short ->
  it.coerceAtLeast(0)
}

val intNonnegativeGuarder = { it: Int ->
  it.coerceAtLeast(0)
}

val longNonnegativeGuarder = { it: Long ->
  it.coerceAtLeast(0L)
}

val floatNonnegativeGuarder = { it: Float ->
  it.coerceAtLeast(0F)
}

val doubleNonnegativeGuarder = { it: Double ->
  it.coerceAtLeast(0.0)
}

/**
 * The returned lambda clamps into minimumValue..maximumValue, so an Int version built with 0 and
 * 100 maps 150 to 100. coerceIn throws IllegalArgumentException when the minimum exceeds the
 * maximum.
 */
fun ByteCoerceGuarder(minimumValue: Byte, maximumValue: Byte) = { it: Byte ->
  it.coerceIn(minimumValue, maximumValue)
}

fun ShortCoerceGuarder(minimumValue: Short, maximumValue: Short) = { it: Short ->
  it.coerceIn(minimumValue, maximumValue)
}

fun IntCoerceGuarder(minimumValue: Int, maximumValue: Int) = { it: Int ->
  it.coerceIn(minimumValue, maximumValue)
}

fun LongCoerceGuarder(minimumValue: Long, maximumValue: Long) = { it: Long ->
  it.coerceIn(minimumValue, maximumValue)
}

fun FloatCoerceGuarder(minimumValue: Float, maximumValue: Float) = { it: Float ->
  it.coerceIn(minimumValue, maximumValue)
}

fun DoubleCoerceGuarder(minimumValue: Double, maximumValue: Double) = { it: Double ->
  it.coerceIn(minimumValue, maximumValue)
}

/**
 * 带有修饰,并能够改变attr的attr
 */
fun <V : View, A> V.attr(initialValue: A, guarder: (v: V, A) -> A) = GuardedAttribute(initialValue, guarder)

/**
 * 不改变原Attr的attr
 */
fun <V : View, A> V.attr(initialValue: A) = PlainAttribute<V, A>(initialValue)

/**
 * 只修饰的attr
 */
fun <V : View, A> V.attr(initialValue: A, simpleGuarder: (A) -> A): GuardedAttribute<V, A> = attr(
  initialValue
) { _: V, it: A ->
  simpleGuarder(it)
}
