/*
 * Gson model pairing today's and yesterday's flame income, of which TodayIncomeTotalMapper reads
 * only today's.
 */
package com.ss.android.chat.session.group

import com.google.gson.annotations.SerializedName

data class GroupIncomeDetail(
    @SerializedName("today_income") val todayIncome: GroupFlameInfo,
    @SerializedName("yesterday_income") val yesterdayIncome: GroupFlameInfo

)
