/*
 * Tracks one signal-strength reading in the public signal field of a lazily created singleton.
 * While the listener is registered, each telephony signal update overwrites signal with an LTE or
 * a GSM value, chosen by the current network type. getSignalInfo overwrites it with the Wi-Fi RSSI
 * when the device is on Wi-Fi, then returns the last value stored. registSignalListener and
 * unregistSignalListener start and stop the telephony updates, and Integer.MIN_VALUE means no
 * reading has arrived yet.
 */
package com.ss.android.ugc.live.tools.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.NetworkUtils.NetworkType;

public class SignalStrengthMonitor {
    public TelephonyManager telephonyManager;
    private static final String TAG;
    private static SignalStrengthMonitor instance;
    /**
     * Written by both the telephony callback and getSignalInfo, so whichever wrote last determines
     * the value.
     */
    public int signal;
    private PhoneStateListener phoneStateListener;

    public void registSignalListener() {
        // A null manager means the context was null or had no telephony service. In that case the
        // listener was never created, and registration is skipped.
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    public void unregistSignalListener() {
        if (telephonyManager != null) {
            // LISTEN_NONE stops all updates for this listener, and signal keeps its last value.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private SignalStrengthMonitor(Context context) {
        // Integer.MIN_VALUE marks that no reading has arrived yet and is returned until a callback
        // or a Wi-Fi query sets a value.
        signal = Integer.MIN_VALUE;
        if (context != null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                phoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCellLocationChanged(CellLocation cellLocation) {
                    }

                    @Override
                    public void onServiceStateChanged(ServiceState serviceState) {
                    }

                    @Override
                    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                        try {
                            String signalInfo = signalStrength.toString();
                            // If the split text has fewer than ten tokens or the tenth is not a
                            // number, the exception is swallowed below and signal stays unchanged.
                            String[] params = signalInfo.split(" ");
                            int lteSignal = Integer.parseInt(params[9]); // The 4G signal data in string
                            int asu = signalStrength.getGsmSignalStrength();
                            // This is the standard GSM conversion from ASU to dBm: an ASU of 20
                            // gives 2*20-113 = -73 dBm.
                            int gsmSignal = 2 * asu - 113; // GSM signal data

                            // Both values are computed before this check, so a failure in either
                            // one skips the update, even when the current network would not use
                            // the value that failed.
                            if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) { // Check if 4G
                                signal = lteSignal;
                            } else {
                                signal = gsmSignal;
                            }
                        } catch (Exception e) {
                        }
                    }
                };
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context from the
     * first call is kept, and contexts passed later are ignored.
     */
    public static synchronized SignalStrengthMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new SignalStrengthMonitor(context);
        }

        return instance;
    }

    public int getSignalInfo(Context context) {
        try {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            // On any network other than Wi-Fi, signal is left as the telephony listener last set
            // it.
            if (networkType == NetworkType.WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    // getRssi gives the current Wi-Fi RSSI in dBm, which replaces any earlier
                    // telephony reading.
                    signal = info.getRssi();
                }
            }
        } catch (Exception e) {
        }
        return signal;
    }

    static {
        TAG = SignalStrengthMonitor.class.getSimpleName();
        instance = null;
    }
}
