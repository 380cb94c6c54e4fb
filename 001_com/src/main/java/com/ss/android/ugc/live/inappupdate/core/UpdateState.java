/*
 * Snapshot of in-app update progress: a stage code from the STATE_ constants plus data reported by
 * Play. Each transition builds a new object from the previous one through the copying constructor,
 * so fields gathered earlier stay visible in later stages until a setter replaces them. Instances
 * are mutable and unsynchronized, and the manager sets fields before dispatching.
 */
package com.ss.android.ugc.live.inappupdate.core;

import android.app.PendingIntent;

public class UpdateState {
    /**
     * Stage codes stored in state; they name the step that produced this snapshot, which is
     * separate from Play's install status.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_VERSION_RESPONSE = 2;
    public static final int STATE_INSTALL_UPDATE = 3;
    public static final int STATE_INSTALL_SUCCESS = 4;
    public static final int STATE_INSTALL_FAILED = 5;

    private int state;

    /**
     * Copies all seven data fields from oldState, including any earlier failure exception; a null
     * oldState leaves the defaults of 0 and null. Example: a version response with available
     * version 120, followed by an install update, still reports 120.
     */
    public UpdateState(UpdateState oldState, int state) {
        this.state = state;
        if (oldState != null) {
            this.packageName = oldState.packageName;
            this.availableVersionCode = oldState.availableVersionCode;
            this.updateAvailability = oldState.updateAvailability;
            this.installStatus = oldState.installStatus;
            this.pendingIntent = oldState.pendingIntent;
            this.installErrorCode = oldState.installErrorCode;
            this.failureException = oldState.failureException;
        }
    }

    private String packageName;
    private int availableVersionCode;
    /**
     * updateAvailability and installStatus hold Play's UpdateAvailability and InstallStatus
     * integer codes.
     */
    private int updateAvailability;
    private int installStatus;
    /**
     * Becomes non-null only through setPendingIntent, and is otherwise only copied forward.
     */
    private PendingIntent pendingIntent;
    private int installErrorCode;
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAvailableVersionCode(int availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }

    public void setUpdateAvailability(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setInstallErrorCode(int installErrorCode) {
        this.installErrorCode = installErrorCode;
    }

    public void setFailureException(Exception failureException) {
        this.failureException = failureException;
    }

    public int getAvailableVersionCode() {
        return availableVersionCode;
    }

    public Exception getFailureException() {
        return failureException;
    }

    public int getInstallErrorCode() {
        return installErrorCode;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public String getPackageName() {
        return packageName;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public int getState() {
        return state;
    }

    public int getUpdateAvailability() {
        return updateAvailability;
    }

    /**
     * Carried forward by the constructor, so later states keep an earlier exception unless a
     * setter replaces it.
     */
    private Exception failureException;

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("package_name:").append(packageName);
        builder.append(", state =").append(state);
        builder.append(", update_availability=").append(updateAvailability);
        builder.append(", available version code=").append(availableVersionCode);
        builder.append(", install status = ").append(installStatus);
        builder.append(", install error code=").append(installErrorCode);
        if (failureException != null) {
            builder.append(", exception= ").append(failureException.toString());
        }
        builder.append("}");
        return builder.toString();
    }
}
