/*
 * Single-method contract that takes a Runnable and a mustAccept flag and returns a boolean.
 */
package com.bytedance.android.livesdk.interceptor;

public interface Interceptor2 {
    boolean intercept(Runnable function, boolean mustAccept);
}
