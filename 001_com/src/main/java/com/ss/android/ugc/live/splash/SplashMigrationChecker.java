/*
 * One skip-check flag behind a getter and setter; where it is stored is left to implementations.
 */
package com.ss.android.ugc.live.splash;

public interface SplashMigrationChecker {
    boolean getSkipCheck();

    void setSkipCheck(boolean skipCheck);
}
