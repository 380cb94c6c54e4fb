/*
 * Pulls the data field out of a quit response and discards the Response wrapper.
 */
package com.ss.android.ugc.live.community.join.repository

import com.ss.android.ugc.core.model.Response

import io.reactivex.functions.Function

internal object QuitCircleMapper: Function<Response<Any>, Any> {

    override fun apply(it: Response<Any>): Any {
        return it.data
    }
}
