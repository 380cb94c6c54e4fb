/*
 * Receives named events and a payment result code, each with string extras.
 */
package com.ss.android.ugc.core.depend.wallet.cj;

import java.util.Map;

public interface ICJPayObserver {
    void onEvent(String event, Map<String, String> extras);

    void onPayCallback(int resultCode, Map<String, String> extras);
}
