/*
 * Stores the last birthday picked in the age gate, works out an age from a birthday and sends the
 * age gate analytics events. A failed age check in isValidateAge writes the current time to
 * AGE_GATE_LAST_FORBID_TIME, and isAgeGateForbid reads that time back. The gate therefore stays
 * blocked for a set number of hours after a failure.
 */
@file:JvmName("AgeGateHelper")

package com.ss.android.ugc.login.util

import android.text.TextUtils
import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.login.LoginSettings
import java.util.Calendar

val AGE_GATE_SELECT_YEAR = PreferenceItem("age_gate_select_year", 2000)
val AGE_GATE_SELECT_MONTH = PreferenceItem("age_gate_select_month", 0)
val AGE_GATE_SELECT_DAY = PreferenceItem("age_gate_select_day", 1)
//上次被禁止的时间
val AGE_GATE_LAST_FORBID_TIME = PreferenceItem("age_gate_last_forbid_time", 0L)

var platformAuthProfileKey: String? = ""
var platformAuthParams: Map<String, String>? = null

/**
 * age gate show 监控
 */
fun monitorAgeGateShow() {
    MonitorManager.monitorStatusRate("age_gate_show", 0, null)
}

private fun recordAgeGateForbid() {
    AGE_GATE_LAST_FORBID_TIME.value = System.currentTimeMillis()
}

fun isAgeGateForbid(): Boolean {
    // AGE_GATE_FREQUENCY is taken as hours and turned into milliseconds; for example, 24 gives
    // 86,400,000 ms, and any failure within that span returns true.
    return System.currentTimeMillis() - AGE_GATE_LAST_FORBID_TIME.value <= LoginSettings.AGE_GATE_FREQUENCY.value.toLong() * 60 * 60 * 1000L
}

fun mocAgeGateResult(res: Boolean) {
    V3Utils.newEvent(V3Utils.TYPE.OTHER, "age_gate")
            .put("result", if (res) "success" else "fail")
            .submit("age_gate_success")
}

fun saveLastSelectBirthday(year: Int, month: Int, day: Int) {
    AGE_GATE_SELECT_YEAR.value = year
    AGE_GATE_SELECT_MONTH.value = month
    AGE_GATE_SELECT_DAY.value = day
}

/**
 * The month is zero-based, as Calendar.set expects, which matches the default month of 0.
 */
fun isValidateAge(year: Int, month: Int, day: Int): Boolean {
    val nowCalendar = Calendar.getInstance()
    val birthdayCalendar = Calendar.getInstance()
    birthdayCalendar.set(year, month, day)

    val passYears = nowCalendar.get(Calendar.YEAR) - birthdayCalendar.get(Calendar.YEAR)
    val nowMonth = nowCalendar.get(Calendar.MONTH)
    val nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH)
    val selectMonth = birthdayCalendar.get(Calendar.MONTH)
    val selectDay = birthdayCalendar.get(Calendar.DAY_OF_MONTH)

    var age = passYears
    //如果月份小于选择的时间,未到生日
    if (nowMonth < selectMonth || (nowMonth == selectMonth && nowDay <= selectDay)) {
        age--
    }

    // Ages under 14 fail, and each failure resets the forbid window through recordAgeGateForbid.
    val isValidateAge = age >= 14
    if (!isValidateAge) {
        recordAgeGateForbid()
    }

    return isValidateAge
}

fun mocAgeGateClick(event: String, enterFrom: String = "login", actionType: String = "") {
    V3Utils.newEvent(V3Utils.TYPE.CLICK, "age_gate")
            .put("event_module", event)
            .put("enter_from", enterFrom)
            .putIf("action_type", actionType, { !TextUtils.isEmpty(it as String) })
            .submit("age_gate_click")
}

fun mocAgeGateShow(platform: String, enterFrom: String, actionType: String = "") {
    V3Utils.newEvent(V3Utils.TYPE.SHOW, "age_gate")
            .put("channel", platform)
            .put("enter_from", enterFrom)
            .putIf("action_type", actionType, { !TextUtils.isEmpty(it as String) })
            .submit("age_gate_show")
}
