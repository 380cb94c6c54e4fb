/*
 * Links a progress dialog for one activity to the subscription of a pending share request.
 * beforeShare shows the dialog, setSubscription records the request, and dismissing the dialog
 * disposes that request.
 */
package com.ss.android.ugc.share.dispatcher;

import android.app.Activity;
import android.app.ProgressDialog;

import com.ss.android.ugc.core.widget.dialog.DialogManager;

import io.reactivex.disposables.Disposable;

public class ShareProgressHolder {
    Activity activity;
    Disposable subscription;

    public void afterShare() {
        DialogManager.dismiss(this.activity);
    }

    /**
     * The field is nulled only after disposing, so a second dismissal finds nothing left to
     * dispose.
     */
    private void disposeSubscription() {
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
            this.subscription = null;
        }
    }

    public void beforeShare() {
        ProgressDialog dialog = DialogManager.show(this.activity);
        // DialogManager.show can return null, in which case no listener is attached and dismissal
        // cannot cancel the request.
        if (dialog != null) {
            // Dismissing the progress dialog cancels the pending request
            dialog.setOnDismissListener(dialogInterface -> disposeSubscription());
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    public void setSubscription(Disposable subscription) {
        this.subscription = subscription;
    }

    public ShareProgressHolder(Activity activity) {
        this.activity = activity;
    }
}
