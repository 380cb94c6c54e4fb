/*
 * Lets a string map through only when it holds a non-null value for the given name.
 */
package com.ss.android.ugc.live.main.skin

import io.reactivex.functions.Predicate

class NameKeyPredicate(private val name: String) : Predicate<Map<String, String>> {
    override fun test(t: Map<String, String>): Boolean {
        return t[name] != null
    }
}
