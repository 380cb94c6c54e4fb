/*
 * Lets the alert manager react when the app quits, through onAppQuit.
 */
package com.ss.android.ugc.core.depend.alert;

public interface IAlertManager {
    void onAppQuit();
}
