/*
 * Combines the hashes of any number of values into one Int, with null counting as 0.
 */
package com.ss.android.ugc.core.qualitystat

fun <T> hashCodeGeneric(vararg array: T): Int {
    var result = 1
    array.forEach { result = 31 * result xor (it?.hashCode() ?: 0) }
    return result
}
