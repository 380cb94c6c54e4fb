/*
 * One-shot Runnable that BootDiskReporter posts to a main-thread Handler. When it fires, it ends
 * the app-state subscription and runs the disk report on the io thread pool.
 */
package com.ss.android.ugc.live.app.initialization.tasks.report.diskreport;

import com.ss.android.ugc.core.thread.GlobalThreadPools;

import io.reactivex.disposables.Disposable;

class DelayedReportTask implements Runnable {
    private int delay;
    private BootDiskReporter reporter;
    public boolean hasRun;
    public Disposable disposable;
    public int state;
    public int isFirstBoot;
    private String[] reportList;

    DelayedReportTask(BootDiskReporter reporter, int isFirstBoot, int delay, String[] reportList) {
        this.reporter = reporter;
        this.isFirstBoot = isFirstBoot;
        this.delay = delay;
        this.reportList = reportList;
    }

    @Override
    public void run() {
        if (hasRun) {
            return;
        }

        // Set before anything else, so a second post or call does nothing. The reporter reference
        // is dropped once handed to the pool.
        hasRun = true;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (reporter != null) {
            final BootDiskReporter reporter = this.reporter;
            GlobalThreadPools.io().execute(
                    () -> reporter.reportBootDisk(isFirstBoot, delay,
                            reportList));
            this.reporter = null;
        }
    }
}
