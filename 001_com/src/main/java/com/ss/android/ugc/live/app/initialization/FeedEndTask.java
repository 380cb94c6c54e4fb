/*
 * Runnable that reports the feed-end stage to HornStages; AppInitializer's gate runs it once the
 * feed has ended and boot finish has started.
 */
package com.ss.android.ugc.live.app.initialization;

/**
 * Task on feed end
 */
final class FeedEndTask implements Runnable {
    private final HornStages hornStages;

    private FeedEndTask(HornStages hornStages) {
        this.hornStages = hornStages;
    }

    static Runnable create(HornStages hornStages) {
        return new FeedEndTask(hornStages);
    }

    @Override
    public void run() {
        hornStages.stageFeedEnd();
    }
}
