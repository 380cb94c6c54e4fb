/*
 * After a configured delay in seconds, shows a location prompt on the main thread: the permission
 * dialog when location permission is missing, otherwise the GPS dialog when GPS is off and no
 * permission dialog has been requested yet. hasShowLbsDialog lives in the companion, so every
 * instance shares it and it resets only with the process. Each dialog still passes its own
 * frequency gate.
 */
package com.ss.android.ugc.live.dialog

import com.ss.android.ugc.core.dialog.CityAggregationDialogShower
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper
import com.ss.android.ugc.live.setting.SettingKeys2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LbsDialogHelper: CityAggregationDialogShower {


    override fun showCityAggregationDialog(activity: BaseActivity?, eventPage: String) {
        // A null activity still waits out the delay; showDialog then does nothing.
        Observable.timer(SettingKeys2.VIGO_CITY_LBS_ALERT_DELAY.value.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showDialog(activity, eventPage)
                }
    }

    fun showDialog(activity: BaseActivity?, eventPage: String?) {
        activity?.run {
            if (!LocationPermissionHelper.hasLocationPermission(this)) {
                FrequencyDialogFactory.createFragment<LbsFrequencyDialog>(Scene.VIGO_CITY_LBS)?.show(supportFragmentManager)
                // Set whenever the permission branch runs, even if the factory returned null or
                // the frequency gate refused, so the GPS dialog stays suppressed afterwards.
                hasShowLbsDialog = true
            } else if (!GpsFrequencyDialog.isOpenGps(this) && !hasShowLbsDialog) {
                FrequencyDialogFactory.createFragment<GpsFrequencyDialog>(Scene.VIGO_CITY_GPS)?.apply {
                    pageForMoc = eventPage
                }?.show(supportFragmentManager)
            }
        }
    }

    companion object {
        var hasShowLbsDialog: Boolean = false
    }
}
