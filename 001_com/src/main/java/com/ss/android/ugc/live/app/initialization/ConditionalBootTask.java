/*
 * Skips the whole task, trace section included, whenever canRun() returns false at the moment
 * run() is called.
 */
package com.ss.android.ugc.live.app.initialization;

public abstract class ConditionalBootTask extends BootTask {

    public abstract boolean canRun();

    @Override
    public void run() {
        if (canRun()) {
            super.run();
        }
    }
}
