/*
 * Keeps a shared, non-thread-safe string set and a mutable limit starting at 3 beside open, close
 * and record calls that do nothing.
 */
package com.ss.android.ugc.aweme.performance.leak

import android.view.View

import java.util.HashSet

/**
 * 统计Layer + 合理性的检测
 */
object LeakChecker {
    val LEAK_SET = HashSet<String>()
    var limit = 3

    fun openCheck() {

    }

    fun closeCheck() {

    }

    fun recordInfo(view: View, messageName: String) {

    }
}
