/*
 * Unwraps the data payload from a response envelope so the flame pipeline maps a plain
 * GroupIncomeDetail.
 */
package com.ss.android.chat.session.group

import com.ss.android.ugc.core.model.Response

import io.reactivex.functions.Function

internal object GroupIncomeDetailExtractor : Function<Response<GroupIncomeDetail>, GroupIncomeDetail> {
    override fun apply(it: Response<GroupIncomeDetail>) = it.data
}
