/*
 * Holds at most one loading dialog and one progress dialog, both created through the injected
 * IUIService. Each show method dismisses a still-visible dialog of the same kind, makes the new
 * one uncancelable by back press or outside touch, and shows it. Each hide method dismisses the
 * dialog and clears its field. The limit-time variant also delivers true to a consumer on the main
 * thread after a delay and leaves dismissal to that consumer. Every method swallows exceptions, so
 * a failure shows only as a dialog that did not appear or change.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ProgressDialogHelper {
    private IUIService uiService;
    /**
     * Null until first shown, and reset to null only when hidden while still showing.
     */
    private ProgressDialog mLoadingDialog;
    /**
     * Kept separate from the loading dialog, so both can be on screen at once.
     */
    private ProgressDialog mProgressDialog;

    public boolean isDialogShowing() {
        return this.mLoadingDialog != null && this.mLoadingDialog.isShowing();
    }

    public boolean isProgressDialogShowing() {
        return this.mProgressDialog != null && this.mProgressDialog.isShowing();
    }

    public void hideLoadingDialog() {
        try {
            if(this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
                this.mLoadingDialog.dismiss();
                // The field is cleared only when the dialog was showing; a dialog already
                // dismissed elsewhere stays referenced until the next show replaces it.
                this.mLoadingDialog = null;
            }
            return;
        } catch (Exception ignored) {

        }
    }

    public void hideProgressDialog() {
        try {
            if(this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
                this.mProgressDialog.dismiss();
                this.mProgressDialog = null;
            }
            return;
        } catch (Exception ignored) {

        }
    }

    @Inject
    public ProgressDialogHelper(IUIService uiService) {
        this.uiService = uiService;
    }

    /**
     * Changes the text of the held loading dialog; it does nothing while no loading dialog is
     * held.
     */
    public void setLoadingMsg(String msg) {
        try {
            if (this.mLoadingDialog != null) {
                this.mLoadingDialog.setMessage(msg);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * progress goes straight to ProgressDialog, which measures it against its own maximum, 100
     * unless the created dialog sets another.
     */
    public void setProgress(int progress) {
        try {
            if(this.mProgressDialog != null) {
                this.mProgressDialog.setProgress(progress);
            }
        } catch (Exception ignored) {

        }
    }

    public void showLoadingDialog(Activity activity, String msg) {
        try {
            if(this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
                this.mLoadingDialog.dismiss();
            }

            // The service may return null, in which case nothing is shown and the field stays
            // null.
            this.mLoadingDialog = this.uiService.createLoadingDialog(activity, msg);
            if(this.mLoadingDialog != null) {
                this.mLoadingDialog.setCancelable(false);
                this.mLoadingDialog.setCanceledOnTouchOutside(false);
                this.mLoadingDialog.show();
            }
        } catch (Exception ignored) {

        }
    }

    public void showProgressDialog(Activity activity, String msg) {
        try {
            if(this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
                this.mProgressDialog.dismiss();
            }

            this.mProgressDialog = this.uiService.createProgressDialog(activity, msg);
            if(this.mProgressDialog != null) {
                this.mProgressDialog.setCancelable(false);
                this.mProgressDialog.setCanceledOnTouchOutside(false);
                this.mProgressDialog.show();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * delayTime is in milliseconds; for example, 3000 calls consumer with true about three seconds
     * after the dialog is shown. The consumer fires even if the dialog was hidden earlier, and the
     * subscription is not kept, so it cannot be cancelled.
     */
    public void showLoadingDialogLimitTime(Activity activity, String msg, int delayTime, Consumer<Boolean> consumer) {
        try {
            if(this.mLoadingDialog != null && this.mLoadingDialog.isShowing()) {
                this.mLoadingDialog.dismiss();
            }

            this.mLoadingDialog = this.uiService.createLoadingDialog(activity, msg);
            if(this.mLoadingDialog != null) {
                this.mLoadingDialog.setCancelable(false);
                this.mLoadingDialog.setCanceledOnTouchOutside(false);
                this.mLoadingDialog.show();
            }

            // The timer starts even when the service returned no dialog. No error consumer is
            // given, so an exception thrown by consumer goes to RxJava's global handler.
            Observable.just(true).delay((long)delayTime, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(consumer);
        } catch (Exception ignored) {

        }
    }
}
