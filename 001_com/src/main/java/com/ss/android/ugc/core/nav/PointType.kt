/*
 * Models a count-or-label value: Num holds a count, Text holds a label, and Empty and Zero hold
 * neither. plus merges two values, and counts take precedence over labels.
 */
package com.ss.android.ugc.core.nav

import android.text.TextUtils

sealed class PointType(open val pointNum: Int) {

    /**
     * Num is valid only when positive. Zero is never valid, and Text and Empty are always valid.
     */
    val isValid
        get() = when (this) {
            is Num -> pointNum > 0
            is Zero -> false
            else -> true
        }

    /**
     * Values of different kinds never match, and Empty and Zero each match only themselves.
     */
    override fun equals(other: Any?) = when (other) {
        is PointType -> when {
            other is Num && this is Num -> pointNum == other.pointNum
            other is Text && this is Text -> TextUtils.equals(other.text, text)
            else -> (other is Empty && this is Empty) || (other is Zero && this is Zero)
        }
        else -> false
    }

    operator fun plus(type: PointType): PointType {
        val num = pointNum + type.pointNum
        // A nonzero sum wins and drops any label, so Num(2)+Text("x") gives Num(2). Num(3)+Num(-3)
        // sums to 0 and falls to the label rules, where the larger string wins:
        // Text("a")+Text("b") gives Text("b"). Without labels, Empty beats Zero.
        return if (num != 0) Num(num) else when {
            type is Text && this is Text -> Text(if (text > type.text) text else type.text)
            type is Text -> type
            this is Text -> this
            else -> if (this is Empty || type is Empty) Empty else Zero
        }
    }

    data class Num(var size: Int) : PointType(size) {
        /**
         * Reads size, so later writes to size show up in pointNum and in plus.
         */
        override val pointNum: Int
            get() = size
    }

    data class Text(val text: String) : PointType(0)

    object Empty : PointType(0)

    object Zero : PointType(0)
}
