/*
 * Finds the device's last known position and queries the weather endpoint with it. getLocation
 * takes a location from getBestLocation and builds InfoStickerLocationService through the live
 * stream service. It runs the request on the IO scheduler and hands each response to the caller's
 * consumer on the main thread.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.WeatherInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LocationHelper {
    private static final String TAG = LocationHelper.class.getSimpleName();

    private LocationHelper() {
    }

    // First last-known location of any enabled provider; an empty location plus a toast if none
    private static Location getBestLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are checked, in the order the platform lists them; without
        // location permission the platform throws SecurityException here.
        for (String currentProvider : manager.getProviders(true)) {
            Location lastKnownLocation = manager.getLastKnownLocation(currentProvider);
            if (lastKnownLocation != null) {
                return lastKnownLocation;
            }
        }
        UIUtils.displayToast(context, context.getText(R.string.jrf).toString());
        // A new Location has latitude and longitude of 0, so the request in getLocation then goes
        // out with 0, 0.
        return new Location("");
    }

    public static Disposable getLocation(Context context, Consumer<Response<WeatherInfo>> consumer) {
        Location bestLocation = getBestLocation(context);
        double latitude = bestLocation.getLatitude();
        double longitude = bestLocation.getLongitude();
        // The coordinates are narrowed to float and passed longitude first to match the service's
        // parameters; the caller owns the returned Disposable.
        return EnvUtils.graph().getLiveStreamService().createApi(InfoStickerLocationService.class).getLocationInfo((float) longitude, (float) latitude).subscribeOn(Schedulers.io()).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
}
