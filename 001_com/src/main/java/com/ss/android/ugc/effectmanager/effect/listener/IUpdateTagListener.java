package com.ss.android.ugc.effectmanager.effect.listener;

/**
 * Called once a tag's update time has been stored, whether or not that succeeded.
 */
public interface IUpdateTagListener {
    void onFinally();
}
