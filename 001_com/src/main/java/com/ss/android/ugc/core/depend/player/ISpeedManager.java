/*
 * Reports a speed in KB/s and takes video speed samples for monitoring.
 */
package com.ss.android.ugc.core.depend.player;

public interface ISpeedManager {
    double getSpeedInKBS();

    void monitorVideoSpeed(double totalSpeed, double speedCount, long lastTimeStamp);
}
