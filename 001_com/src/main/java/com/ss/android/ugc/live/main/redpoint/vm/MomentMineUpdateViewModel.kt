/*
 * Decides whether the moment mine tab has a real update to flag. startCheckUpdate reads a stored
 * timestamp from shared preferences. Only when at least a day separates that timestamp from now
 * does it query the repository, then delivers the answer on the main thread into realUpdate for
 * observers.
 */
package com.ss.android.ugc.live.main.redpoint.vm

import android.arch.lifecycle.MutableLiveData
import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.DisplayUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.live.main.redpoint.repository.MomentMineUpdateRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class MomentMineUpdateViewModel constructor(private val momentMineUpdateRepository: MomentMineUpdateRepository) : RxViewModel() {

    @JvmField
    val realUpdate = MutableLiveData<Boolean>()

    fun isRealUpdate(): MutableLiveData<Boolean> = realUpdate

    fun startCheckUpdate() {
        // only check again once at least a day has passed since the stored red point time
        if (TimeFormatUtils2.getIntervalDay(
                        SharedPrefHelper.from(DisplayUtils.getContext()).getLong("circle_mine_tab_red_point", 0),
                        System.currentTimeMillis()
                ) >= 1L)
            register(momentMineUpdateRepository.isMomentMineRealUpdate().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { realUpdate.value = it }, Consumer(Throwable::printStackTrace)))
    }
}
