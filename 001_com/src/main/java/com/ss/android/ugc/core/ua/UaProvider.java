/*
 * Supplies a user-agent string through a single getter.
 */
package com.ss.android.ugc.core.ua;

public interface UaProvider {
    String getUa();
}
