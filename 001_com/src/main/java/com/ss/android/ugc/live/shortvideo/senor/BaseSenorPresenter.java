/*
 * Keeps a list of sensor listeners and fans calls out to them. Subclasses add listeners with
 * addSenorListener and supply register.
 */
package com.ss.android.ugc.live.shortvideo.senor;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.hardware.SensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseSenorPresenter implements ISenorPresenter {

    /**
     * Kept for callers through getContext.
     */
    private Context mContext;

    /**
     * A copy-on-write list lets listeners be added while unRegister or setIsNativeInited iterates,
     * without a ConcurrentModificationException.
     */
    private List<BaseSenorListener> mList;
    private SensorManager mSensorManager;


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public SensorManager getSensorManager() {
        return mSensorManager;
    }

    /**
     * Runs on ON_DESTROY only when this presenter has been added as an observer to a lifecycle. It
     * unregisters every listener from the SensorManager but keeps them in the list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void unRegister() {
        for (BaseSenorListener listener : mList) {
            mSensorManager.unregisterListener(listener);
        }
    }

    protected void addSenorListener(BaseSenorListener listener) {
        mList.add(listener);
    }

    /**
     * Pushes the flag to every listener added so far; listeners added later keep the value given
     * at their construction.
     */
    @Override
    public void setIsNativeInited(boolean isNativeInited) {
        for (BaseSenorListener listener : mList) {
            listener.setIsNativeInited(isNativeInited);
        }
    }

    public BaseSenorPresenter(Context context, LifecycleOwner lifecycleOwner) {
        mContext = context;
        mList = new CopyOnWriteArrayList<>();
        mSensorManager = (SensorManager) (context.getSystemService(Context.SENSOR_SERVICE));
    }
}
