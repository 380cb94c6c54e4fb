/*
 * Checks numeric strings; isVaildNum yields the parsed Int, or -1 for blank or unparsable input.
 */
package com.ss.android.ugc.flame.util

public object FlameNumChecker {
    public fun isVaildFlameNum(tmp: String?):Boolean{
        // Accepts multiples of ten from 100 up: "150" passes, while "105" and "95" fail.
        return isVaildNum(tmp) != -1 && isVaildNum(tmp).let { it >= 100 && it % 10 == 0 }
    }
    public fun isVaildNum(tmp:String?):Int{
        if (tmp.isNullOrBlank()) return -1
        return try {
            tmp.toInt()
        } catch (e: Exception) {
            -1
        }
    }
}
