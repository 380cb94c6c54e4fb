/*
 * Implements PrivacyAbsoluteService as a pass-through. Every query returns a fixed value, the
 * setters, markers and launch methods do nothing, and the lifecycle hooks hand back the callbacks
 * they receive. The constructor's context and process flag are kept but not read.
 */
package com.ss.android.ugc.live.experiment

import android.app.Activity
import android.app.Application
import android.content.Context

import com.ss.android.ugc.core.depend.launch.PrivacyAbsoluteService

class PrivacyAbsoluteServiceImpl(
        private val context: Context,
        private val isMainProcess: Boolean
) : PrivacyAbsoluteService {

    /**
     * Returns false regardless of state, as does the hook check below.
     */
    override fun intoPrivacyAbsoluteABTest() = false

    override fun hookForAbsolutePrivacyControl() = false

    /**
     * Always returns an empty string, because setNewUserSchema does not store anything.
     */
    override fun getNewUserSchema(): String {
        return ""
    }

    override fun setNewUserSchema(schema: String) {
    }

    override fun executeLaunch(context: Context) {
    }

    /**
     * Each of these component checks answers false for any object passed in.
     */
    override fun isPrivacyAbsoluteContentProivder(contentProvider: Any): Boolean {
        return false
    }

    override fun isPrivacyAbsoluteBroadcastReceiver(broadcastReceiver: Any): Boolean {
        return false
    }

    override fun isPrivacyAbsoluteActivity(activity: Activity): Boolean {
        return false
    }

    override fun registerPrivacyAbsoluteReceiver(context: Context) {
    }

    /**
     * Returns the same instance, so registration goes ahead with the caller's object unchanged.
     */
    override fun hookRegisterActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks): Application.ActivityLifecycleCallbacks {
        return callbacks
    }

    override fun hookUnregisterActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks): Application.ActivityLifecycleCallbacks {
        return callbacks
    }

    override fun syncPrivacyAllowedMultiProcess() {

    }

    override fun markPrivacyAllowedMultiProcess() {

    }

    override fun markPrivacyAllowed() {

    }

    override fun markPrivacyAllowed(disableInnerPrivacyDialog: Boolean) {

    }

    /**
     * Always true, even though the mark methods record nothing.
     */
    override fun isPrivacyAllowed(): Boolean {
        return true
    }
}
