/*
 * Contract for presenters that register sensor listeners and follow a lifecycle as an observer.
 */
package com.ss.android.ugc.live.shortvideo.senor;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.hardware.SensorManager;

public interface ISenorPresenter extends LifecycleObserver {


    Context getContext();

    SensorManager getSensorManager();

    void register();

    void unRegister();

    void setIsNativeInited(boolean isNativeInited);
}
