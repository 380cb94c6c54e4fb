/*
 * Describes a request's state as running, succeeded or failed, together with the failure's
 * Throwable. The two shared constants cover the non-error states, while error creates a new
 * instance for each failure.
 */
package com.ss.android.ugc.core.network;

public class NetworkStat {
    public Status mStatus;
    public Throwable throwable;

    public boolean isFailed() {
        return this.mStatus == Status.FAILED;
    }

    public boolean isLoading() {
        return this.mStatus == Status.RUNNING;
    }

    public boolean isSuccess() {
        return this.mStatus == Status.SUCCESS;
    }

    public static NetworkStat error(Throwable th) {
        return new NetworkStat(Status.FAILED, th);
    }

    private NetworkStat(Status status, Throwable th) {
        this.mStatus = status;
        this.throwable = th;
    }

    public static final NetworkStat LOADING = new NetworkStat(Status.RUNNING, null);
    public static final NetworkStat LOADED = new NetworkStat(Status.SUCCESS, null);

    public enum Status {
        RUNNING(0),
        SUCCESS(1),
        /**
         * The int codes are 0, 1 and -1, but the status checks above compare enum values, not
         * these codes.
         */
        FAILED(-1);
        public final int mStatus;

        Status(int i) {
            this.mStatus = i;
        }
    }
}
