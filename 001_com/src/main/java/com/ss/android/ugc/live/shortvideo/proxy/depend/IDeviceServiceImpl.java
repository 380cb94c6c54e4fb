/*
 * Bridges shortvideo device needs to host utilities. Audio focus calls go to AudioFocusUtils, and
 * the device score comes from DeviceScoreUtils using the injected context. Headset listeners go to
 * the host IHeadSetService. Each shortvideo listener is wrapped in a host listener, and a map
 * keeps that pairing so removal can unregister the same wrapper object.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.content.Context;

import com.ss.android.ugc.core.depend.host.IHeadSetService;
import com.ss.android.ugc.core.headset.OnHeadSetChangeListener;
import com.ss.android.ugc.core.utils.DeviceScoreUtils;
import com.ss.android.ugc.core.utils.AudioFocusUtils;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IDeviceService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnHeadSetPlugListener;

import java.util.HashMap;

import javax.inject.Inject;

public class IDeviceServiceImpl implements IDeviceService {
    /**
     * Keyed by the caller's listener, with one wrapper per key, so adding the same listener twice
     * registers it only once.
     */
    HashMap<OnHeadSetPlugListener, OnHeadSetChangeListener> listenerHashMap = new HashMap<>();
    private IHeadSetService headSetService;
    private Context context;

    @Override
    public void gainAudioFocus() {
        AudioFocusUtils.gainFocus();
    }

    @Override
    public void returnAudioFocus() {
        AudioFocusUtils.returnFocus();
    }

    @Override
    public int getDevicePerformanceTotalScore() {
        return DeviceScoreUtils.getTotalScore(context);
    }

    @Override
    public void addOnHeadSetChangeListener(OnHeadSetPlugListener onHeadSetPlugListener) {
        // A null headset service or a null listener makes both add and remove do nothing.
        if (headSetService != null && onHeadSetPlugListener != null && listenerHashMap.get(onHeadSetPlugListener) == null) {
            // The wrapper forwards the device type, headset count and added flag unchanged.
            OnHeadSetChangeListener headSetChangeListener = (deviceType, headsetNum, isAdded) -> onHeadSetPlugListener.onHeadSetChange(deviceType, headsetNum, isAdded);
            headSetService.setOnHeadSetPlugListener(headSetChangeListener);
            listenerHashMap.put(onHeadSetPlugListener, headSetChangeListener);
        }
    }

    @Override
    public void removeOnHeadSetChangeListener(OnHeadSetPlugListener onHeadSetPlugListener) {
        if (headSetService != null && onHeadSetPlugListener != null && listenerHashMap.get(onHeadSetPlugListener) != null) {
            // Unregisters the same wrapper object that was registered, looked up from the map. It
            // then drops the entry so the listener can be added again later.
            headSetService.unSetOnHeadSetPlugListener(listenerHashMap.get(onHeadSetPlugListener));
            listenerHashMap.remove(onHeadSetPlugListener);
        }
    }

    @Inject
    public IDeviceServiceImpl(Context context, IHeadSetService headSetService) {
        this.context = context;
        this.headSetService = headSetService;
    }
}
