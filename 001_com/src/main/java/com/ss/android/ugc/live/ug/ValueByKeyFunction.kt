/*
 * Reads the value stored under the key from the response data; the upstream filter ensures the key
 * exists.
 */
package com.ss.android.ugc.live.ug

import com.ss.android.ugc.core.model.Response
import io.reactivex.functions.Function

class ValueByKeyFunction(private val key: String) : Function<Response<Map<String, Int>>, Int> {

    override fun apply(it: Response<Map<String, Int>>) = it.data[this.key]
}
