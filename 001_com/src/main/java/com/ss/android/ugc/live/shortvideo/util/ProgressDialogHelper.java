/*
 * Owns at most one loading dialog and one progress dialog at a time, both built by the injected
 * IUIService. Each show call dismisses the previous dialog of its kind if it is still showing,
 * then replaces it. Setters and hide calls act on the current dialog and do nothing when there is
 * none. Every method swallows exceptions, so a dialog that cannot be created, shown or dismissed
 * fails silently.
 */
package com.ss.android.ugc.live.shortvideo.util;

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
    /**
     * Builds both dialog kinds; the show methods guard against a null result from it.
     */
    private IUIService uiService;
    private ProgressDialog mLoadingDialog;
    private ProgressDialog mProgressDialog;

    public boolean isDialogShowing() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    public boolean isProgressDialogShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void hideLoadingDialog() {
        try {
            // The reference is cleared only when the dialog was showing, so a created but hidden
            // dialog is kept and still receives setLoadingMsg.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    public void hideProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    @Inject
    public ProgressDialogHelper(IUIService uiService) {
        this.uiService = uiService;
    }

    public void setLoadingMsg(String message) {
        try {
            // Catches Throwable rather than only Exception, unlike the other methods.
            if (mLoadingDialog != null) {
                mLoadingDialog.setMessage(message);
            }
        } catch (Throwable t) {
            // Ignored
        }
    }

    public void setProgress(int count) {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.setProgress(count);
            }
        } catch (Exception ignored) {
            // Ignored
        }
    }

    public void showLoadingDialog(Activity activity, String message) {
        try {
            // A previous dialog that was not showing is dropped without a dismiss call.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = uiService.createLoadingDialog(activity, message);
            if (mLoadingDialog != null) {
                // Neither a back press nor an outside touch closes it, so it stays up until
                // hideLoadingDialog or a later show call.
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    public void showProgressDialog(Activity activity, String message) {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            mProgressDialog = uiService.createProgressDialog(activity, message);
            if (mProgressDialog != null) {
                mProgressDialog.setCancelable(false);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.show();
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    public void showLoadingDialogLimitTime(Activity activity, String message, int time, Consumer<Boolean> consumer) {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = uiService.createLoadingDialog(activity, message);
            if (mLoadingDialog != null) {
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.show();
            }

            // Emits true once after time milliseconds, waiting on the io scheduler and delivering
            // to consumer on the main thread. This method never hides the dialog itself.
            Observable.just(true)
                    .delay(time, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer);
        } catch (Exception e) {
            // Ignored
        }
    }
}
