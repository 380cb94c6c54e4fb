/*
 * Contract for show and click triggers: a timer signals that showing has lasted long enough, and
 * emitted positions or clicks are checked against caller-given conditions.
 */
package com.ss.android.ugc.live.community.trigger

import io.reactivex.Observable

interface ShowTrigger {
    fun checkShowTrigger(): Observable<Boolean>  //展示计时完成时发出通知
    fun clearRecordShowTime() //清空展示定时器
    fun resetClickInfo()
    fun startShowTrigger(position: Int, tab: String)  //发出展示位置与tab
    fun startRecordShowTime()
    fun checkAndStartClickTrigger()
    fun recordClickInfo(mediaId: Long, tab: String) //记录点击信息，供checkAndStartClickTrigger使用
    /**
     * Emits, for each click pushed, whether it matches the given media and tab.
     */
    fun matchClickCondition(mediaId: Long, tab: String): Observable<Boolean>
    fun matchShowCondition(position: Int, tab: String): Observable<Boolean>
}
