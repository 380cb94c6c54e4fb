/*
 * Holds one mutable skip-check flag for the splash migration checker; it is false until set.
 */
package com.ss.android.ugc.live.splash;

public class SkipCheckImpl implements SplashMigrationChecker {
    private boolean skipCheck;

    @Override
    public boolean getSkipCheck() {
        return skipCheck;
    }

    @Override
    public void setSkipCheck(boolean skipCheck) {
        this.skipCheck = skipCheck;
    }
}
