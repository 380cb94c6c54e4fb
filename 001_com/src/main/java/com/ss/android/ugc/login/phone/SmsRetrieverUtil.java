/*
 * Starts Google Play services SMS retrieval for the given context and returns at once; the outcome
 * of the start request reaches only the two listeners attached to the returned task.
 */
package com.ss.android.ugc.login.phone;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

public class SmsRetrieverUtil {
    public static void startSmsRetriever(Context context) {
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        client.startSmsRetriever()
                .addOnSuccessListener(aVoid -> {
                })
                .addOnFailureListener(e -> {
                });
    }
}
