/*
 * Reports a jump result: onSuccess gives the JumpTargetType, and onFailure gives an int code and a
 * message.
 */
package com.ss.android.ugc.core.commerce.commodity;

public interface JumpCallback {
    void onSuccess(ICommercialService.JumpTargetType type);

    void onFailure(int errorCode, String message);
}
