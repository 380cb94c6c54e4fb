/*
 * Lets a response through only when its data map holds the key, so ValueByKeyFunction can read it.
 */
package com.ss.android.ugc.live.ug

import com.ss.android.ugc.core.model.Response
import io.reactivex.functions.Predicate

class ContainsKeyPredicate(private val key: String) : Predicate<Response<Map<String, Int>>> {

    override fun test(it: Response<Map<String, Int>>): Boolean {
        return it.data.containsKey(this.key)
    }
}
