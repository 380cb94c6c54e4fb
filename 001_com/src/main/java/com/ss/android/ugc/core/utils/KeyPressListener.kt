/*
 * Contract for fragments that may consume a key press.
 */
package com.ss.android.ugc.core.utils

interface KeyPressListener {
    fun onClickPressed(key: Int): Boolean
}
