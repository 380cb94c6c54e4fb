/*
 * Progress dialog with its own layout, showing a rotating view, a message and a percentage text. A
 * message or progress set before onCreate is kept in fields and applied once the views exist;
 * later calls update the views directly. The rotation starts on every onStart and is cleared on
 * dismiss.
 */
package com.ss.android.ugc.core.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;

public class LoadingDialog extends ProgressDialog {
    private TextView messageView;
    private TextView percentView;
    private View rotateView;
    private boolean progressShown;
    private CharSequence message;

    public static LoadingDialog newInstance(Context context, String message) {
        // The dialog is built but not shown; the caller decides when to show it.
        LoadingDialog dialog = new LoadingDialog(context, 3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        return dialog;
    }

    public static LoadingDialog newWebViewDialog(Context context, boolean isPopup) {
        LoadingDialog dialog;
        // Non-popup web view dialogs use DefaultWebViewDialog with the same theme value as the
        // plain dialog; popups use StyledWebViewDialog with R.style.mcn. Both can be cancelled
        // with the back key but not by touching outside.
        if (!isPopup) {
            dialog = new DefaultWebViewDialog(context, 3);
        } else {
            dialog = new StyledWebViewDialog(context, R.style.mcn);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * onCreate inflates whatever this returns, so a subclass can supply another layout that has
     * the same view ids.
     */
    public int getLayoutRedId() {
        return R.layout.hsr;
    }

    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context, 3);
        // The dialog is shown only for a non-finishing Activity context; for any other context it
        // is returned unshown.
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        dialog.setCanceledOnTouchOutside(false);
        // The message is set after show, so it reaches messageView directly, because show has
        // already run onCreate.
        dialog.setMessage(message);
        return dialog;
    }

    public static LoadingDialog show(Context context, String message, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context, 3);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(cancelable);
        dialog.setIndeterminate(false);
        dialog.setMax(100);
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            dialog.show();
        }
        dialog.setMessage(message);
        return dialog;
    }

    public void onStart() {
        super.onStart();
        rotate();
    }

    public void dismiss() {
        try {
            // Exceptions from clearing the animation or from dismissing are swallowed.
            this.rotateView.clearAnimation();
            super.dismiss();
        } catch (Throwable th) {
        }
    }

    public void reset() {
        // Called before a cached dialog is shown again: it hides the percentage (GONE) and clears
        // the progress flag.
        this.progressShown = false;
        if (this.percentView != null) {
            this.percentView.setVisibility(8);
        }
    }

    public void rotate() {
        // rotateView is looked up in onCreate, so this depends on onCreate running before onStart,
        // which show ensures.
        this.rotateView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bx));
    }

    public void setMessage(CharSequence charSequence) {
        super.setMessage(charSequence);
        // Kept so that onCreate can apply a message set before the views were found.
        this.message = charSequence;
        if (this.messageView != null) {
            this.messageView.setText(charSequence);
        }
    }

    public void setProgress(int i) {
        super.setProgress(i);
        this.progressShown = true;
        if (this.percentView != null) {
            this.percentView.setVisibility(0);
            // For example, 42 shows "42%" and makes the percentage visible.
            this.percentView.setText(i + "%");
        }
    }

    protected void onCreate(Bundle bundle) {
        requestWindowFeature(1);
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(17170445);
        }
        setContentView(getLayoutRedId());
        setIndeterminate(false);
        setMax(100);
        this.percentView = (TextView) findViewById(R.id.g26);
        this.messageView = (TextView) findViewById(R.id.fqb);
        this.rotateView = findViewById(R.id.fcb);
        if (this.progressShown) {
            this.percentView.setVisibility(4);
        } else {
            this.percentView.setVisibility(0);
        }
        this.messageView.setText(this.message);
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int i) {
        super(context, i);
    }
}
