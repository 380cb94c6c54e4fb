/*
 * Runnable that reports the ui-shown stage to HornStages; AppInitializer's gate runs it once a
 * window has gained focus and boot finish has started.
 */
package com.ss.android.ugc.live.app.initialization;

/**
 * Task on ui shown
 */
final class UiShownTask implements Runnable {

    private final HornStages hornStages;

    private UiShownTask(HornStages hornStages) {
        this.hornStages = hornStages;
    }

    static Runnable create(HornStages hornStages) {
        return new UiShownTask(hornStages);
    }

    @Override
    public void run() {
        hornStages.stageUiShown();
    }
}
