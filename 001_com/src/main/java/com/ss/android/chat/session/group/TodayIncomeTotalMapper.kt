/*
 * Uses today's total income as the flame count and drops yesterday's figures.
 */
package com.ss.android.chat.session.group

import io.reactivex.functions.Function

internal object TodayIncomeTotalMapper : Function<GroupIncomeDetail, Long> {
    override fun apply(it: GroupIncomeDetail) = it.todayIncome.totalIncome
}
