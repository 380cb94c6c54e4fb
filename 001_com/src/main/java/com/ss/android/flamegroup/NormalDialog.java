/*
 * A centered dialog with an optional title, an optional headline and three buttons. Touching
 * outside it does not close it. Callers must set texts and listeners before the dialog is created,
 * because onCreate inflates the layout and bindViews reads those fields only once. Each button's
 * listener passes through a lancet hook. The first two buttons only dismiss; the third calls the
 * positive listener, if any, and then dismisses.
 */
package com.ss.android.flamegroup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class NormalDialog extends Dialog {
    private View firstButton;
    private View secondButton;
    private View thirdButton;
    private View buttonContainer;
    private TextView titleView;
    private TextView headlineView;

    private String headline;
    private String titleText;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    protected int getLayoutResId() {
        return R.layout.bun;
    }

    /**
     * Centers the window and stops outside taps from cancelling it; back presses are not changed
     * here.
     */
    private void setupWindow() {
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Must run after setContentView, because before that each findViewById returns null and the
     * click-listener calls below would throw.
     */
    protected void bindViews() {
        headlineView = (TextView) findViewById(R.id.bem);
        firstButton = (View) this.findViewById(R.id.ae7);
        titleView = (TextView) findViewById(com.ss.android.chat.R.id.title);
        secondButton = (View) this.findViewById(R.id.eb8);
        thirdButton = (View) this.findViewById(R.id.ebv);
        buttonContainer = findViewById(R.id.aem);
        firstButton.setOnClickListener(new NormalDialogFirstClickListener(this));
        secondButton.setOnClickListener(new NormalDialogSecondClickListener(this));
        thirdButton.setOnClickListener(new NormalDialogThirdClickListener(this));
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(headline)) {
            headlineView.setText(headline);
            headlineView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(titleText)) {
                // The cast assumes the layout gives the headline MarginLayoutParams, otherwise it
                // throws ClassCastException. With no title, the bottom margin becomes 8dp
                // converted to pixels, edited in place on the existing params object.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headlineView.getLayoutParams();
                layoutParams.bottomMargin = ResourceUtils.dp2Px(8.0F);
            }
        } else {
            headlineView.setVisibility(View.GONE);
        }

        // No positive text and no positive listener: the button container is hidden and the first
        // button is shown instead. For example, a headline-only notice keeps just the dismiss
        // control.
        if (TextUtils.isEmpty(positiveText) && positiveListener == null) {
            buttonContainer.setVisibility(View.GONE);
            firstButton.setVisibility(View.VISIBLE);
        }
    }

    final void onCloseClick(View view) {
        this.dismiss();
    }

    /**
     * Read only in bindViews, so a value set after onCreate is not shown.
     */
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    final void onCancelClick(View view) {
        this.dismiss();
    }

    final void onConfirmClick(View view) {
        // The listener receives this dialog and 0 as its which value. The dialog is dismissed
        // whether or not a listener is set.
        if (this.positiveListener != null) {
            this.positiveListener.onClick(this, 0);
        }

        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView; Android throws if one is
        // requested after content is added.
        this.requestWindowFeature(1);
        this.setContentView(this.getLayoutResId());
        this.setupWindow();
        this.bindViews();
    }

    public NormalDialog(Context context, int themeResId) {
        super(context, R.style.mg6);
    }

    public void setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        this.negativeText = negativeText;
    }

    /**
     * The text only matters if set before creation. The listener is read again at each confirm
     * click, so a later listener still takes effect.
     */
    public void setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        this.positiveText = positiveText;
    }
}
