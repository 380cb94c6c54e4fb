/*
 * Immutable holder for the exception from a failed withdraw step.
 */
package com.ss.android.ugc.live.wallet.ui.withdraw;

public class WithdrawFailure {
    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public WithdrawFailure(Exception exception) {
        this.exception = exception;
    }
}
