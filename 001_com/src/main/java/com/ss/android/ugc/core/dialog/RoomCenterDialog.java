/*
 * Fixed-width dialog with a title, a message and either one center button (type 1) or a left and
 * right pair (type 2), all inflated from one layout. newInstance only binds views, so callers
 * supply texts and listeners through the update and setup methods. Builder instead collects a
 * DialogParams that the constructor binds. show and dismiss go through DialogUtils, so exceptions
 * from Dialog's own show and dismiss are swallowed, and dismiss first disposes any held request.
 * Button clicks pass through the ViewClickLancet classes, which run the handler and then log the
 * click.
 */
package com.ss.android.ugc.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.disposables.Disposable;

public class RoomCenterDialog extends Dialog {

    private Context context;
    private View contentView;
    /**
     * Disposed and nulled by reset, which dismiss runs before dismissing the window.
     */
    private Disposable requestDisposable;
    private Button centerButton;
    private TextView titleView;
    private TextView messageView;
    private LinearLayout buttonContainer;
    private Button leftButton;
    private Button rightButton;
    private OnBackPressedListener backPressedListener;
    private OnOutsideTouchListener outsideTouchListener;

    @Override
    public void dismiss() {
        // reset runs first, so the request is disposed even if the guarded dismiss throws.
        reset();
        DialogUtils.dismissSafely(this);
    }

    @Override
    public void onBackPressed() {
        // The listener runs before the default handling, so it is called even when the dialog is
        // not cancelable and stays open.
        if (backPressedListener != null) {
            backPressedListener.onBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * Nulling the field after dispose makes a second call a no-op.
     */
    public void reset() {
        if (requestDisposable != null) {
            requestDisposable.dispose();
            requestDisposable = null;
        }
    }

    @Override
    public void show() {
        // Window sizing happens after the guarded show, so it is applied even if show threw.
        // copyFrom keeps the current window attributes and replaces only the width and height: the
        // width comes from ResourceUtils.dp2Px(280f) and the height wraps the content.
        DialogUtils.showSafely(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            params.width = ResourceUtils.dp2Px(280f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        backPressedListener = listener;
    }

    public void setOnDialogOutsideTouchListener(OnOutsideTouchListener listener) {
        outsideTouchListener = listener;
    }


    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }

    /**
     * This setter and the other update and setup methods use the views cached by bindViews, which
     * finds every button whatever the type. A listener or text set on a button the type hides has
     * no visible effect.
     */
    public void setCenterButtonListener(View.OnClickListener listener) {
        centerButton.setOnClickListener(listener);
    }

    public void updateMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void updateTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent receives only touches that the window's views did not consume. The
        // outside check runs only on ACTION_UP, and the listener is called before the superclass,
        // which may still cancel the dialog for an outside touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isTouchOutside(getContext(), event) && outsideTouchListener != null) {
                outsideTouchListener.onOutsideTouch();
            }
        }
        return super.onTouchEvent(event);
    }

    private void bindViews(int buttonType) {
        // The found views are cached for the later setters. Types 1 and 2 switch between the
        // center button and the two-button row, and any other type leaves the visibilities as
        // inflated.
        titleView = (TextView) contentView.findViewById(R.id.g_i);
        messageView = (TextView) contentView.findViewById(R.id.g_h);
        centerButton = (Button) contentView.findViewById(R.id.g_d);
        buttonContainer = (LinearLayout) contentView.findViewById(R.id.g_e);
        leftButton = (Button) contentView.findViewById(R.id.g_f);
        rightButton = (Button) contentView.findViewById(R.id.g_g);

        if (buttonType == 1) {
            centerButton.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);
        } else if (buttonType == 2) {
            centerButton.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.VISIBLE);
        }
    }

    private void bindParams(final DialogParams params) {
        titleView.setText(params.title);

        messageView.setText(params.content);

        // Visibility is set again here, and click listeners are attached only to the buttons of
        // the chosen type. The matching Builder listener must be set, because handleClick calls it
        // without a null check.
        if (params.buttonType == 1) {
            centerButton.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);
            centerButton.setText(params.centerButtonText);
            centerButton.setOnClickListener(new CenterButtonClickListener(params));
        } else if (params.buttonType == 2) {
            centerButton.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.VISIBLE);
            leftButton.setText(params.leftButtonText);
            rightButton.setText(params.rightButtonText);
            leftButton.setOnClickListener(new LeftButtonClickListener(params));

            rightButton.setOnClickListener(new RightButtonClickListener(params));
        }

        // Listeners that were never set are passed as null, which clears them. The back and
        // outside-touch listeners replace the fields read by onBackPressed and onTouchEvent.
        this.setCancelable(params.cancelable);
        this.setOnCancelListener(params.cancelListener);
        this.setOnDismissListener(params.dismissListener);
        this.setOnShowListener(params.showListener);
        this.backPressedListener = params.backPressedListener;
        this.outsideTouchListener = params.outsideTouchListener;
    }

    /**
     * Bypasses DialogParams, so cancelable keeps Dialog's default, and texts and listeners must be
     * supplied after creation.
     */
    public static RoomCenterDialog newInstance(Context context, int btnType) {
        return new RoomCenterDialog(context, btnType);
    }

    public void setupTwoButtonAction(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        leftButton.setOnClickListener(leftListener);
        rightButton.setOnClickListener(rightListener);
    }

    public void updateCenterButton(boolean isEndabled, String buttonTxt) {
        centerButton.setEnabled(isEndabled);
        centerButton.setText(buttonTxt);
    }

    public void updateTwoButtonText(CharSequence leftButtonText, CharSequence rightButtonText) {
        leftButton.setText(leftButtonText);
        rightButton.setText(rightButtonText);
    }

    public static class Builder {

        private DialogParams params;

        /**
         * DialogParams starts with cancelable true and no texts or listeners; every setter returns
         * this for chaining.
         */
        public Builder(Context context, int btnType) {
            params = new DialogParams();
            this.params.context = context;
            this.params.buttonType = btnType;
        }

        public RoomCenterDialog show() {
            RoomCenterDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Each create builds a new dialog bound to the same DialogParams object. The click
         * listeners read that object at click time, so Builder changes made after create change
         * which listener a click reaches, while texts are copied into the views at creation.
         */
        public RoomCenterDialog create() {
            return new RoomCenterDialog(params.context, params);
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setContent(CharSequence content) {
            params.content = content;
            return this;
        }

        public Builder setOnBackPressedListener(OnBackPressedListener listener) {
            params.backPressedListener = listener;
            return this;
        }

        public Builder setOnCancelListener(
                DialogInterface.OnCancelListener onCancelListener) {
            params.cancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDialogOutsideTouchListener(OnOutsideTouchListener listener) {
            params.outsideTouchListener = listener;
            return this;
        }

        public Builder setOnDismissListener(
                DialogInterface.OnDismissListener onDismissListener) {
            params.dismissListener = onDismissListener;
            return this;
        }

        public Builder setOnShowListener(
                DialogInterface.OnShowListener onShowListener) {
            params.showListener = onShowListener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        /**
         * The resource id is resolved to text at once through the builder's context; setTitle(int)
         * works the same way.
         */
        public Builder setContent(int content) {
            return setContent(params.context.getText(content));
        }

        public Builder setTitle(int title) {
            return setTitle(params.context.getText(title));
        }

        public Builder setBottomTip(CharSequence text, final View.OnClickListener listener) {
            params.bottomTipText = text;
            params.bottomTipListener = listener;
            return this;
        }

        public Builder setLeftButton(CharSequence text,
                                     final DialogInterface.OnClickListener listener) {
            params.leftButtonText = text;
            params.leftButtonListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text,
                                      final DialogInterface.OnClickListener listener) {
            params.rightButtonText = text;
            params.rightButtonListener = listener;
            return this;
        }

        public Builder setTopImage(Drawable image, final View.OnClickListener listener) {
            params.topImage = image;
            params.topImageListener = listener;
            return this;
        }

        public Builder setupCenterButton(CharSequence text,
                                         final DialogInterface.OnClickListener listener) {
            params.centerButtonText = text;
            params.centerButtonListener = listener;
            return this;
        }
    }

    private RoomCenterDialog(Context context, int btnType) {
        // The layout is inflated with getContext(), the dialog's context carrying the R.style.mg7
        // theme. It has a null parent, so the root's XML layout params are not applied.
        super(context, R.style.mg7);
        this.context = context;
        contentView = DialogUtils.createInflater(getContext()).inflate(R.layout.hky, null);
        setContentView(contentView);
        bindViews(btnType);
    }

    private RoomCenterDialog(Context context, DialogParams p) {
        super(context, R.style.mg7);
        this.context = context;
        contentView = DialogUtils.createInflater(getContext()).inflate(R.layout.hky, null);
        setContentView(contentView);
        // bindViews must run first because bindParams writes into the views it finds.
        bindViews(p.buttonType);
        bindParams(p);
    }

    /**
     * Mutable holder filled by Builder and read by bindParams and by the click listeners.
     */
    private static class DialogParams {
        Context context;
        boolean cancelable = true;
        CharSequence title;
        CharSequence content;
        int buttonType;//1:centerButton;2:two buttons

        CharSequence centerButtonText;
        DialogInterface.OnClickListener centerButtonListener;

        CharSequence bottomTipText;
        View.OnClickListener bottomTipListener;

        CharSequence leftButtonText;
        DialogInterface.OnClickListener leftButtonListener;

        CharSequence rightButtonText;
        DialogInterface.OnClickListener rightButtonListener;

        Drawable topImage;
        View.OnClickListener topImageListener;

        DialogInterface.OnCancelListener cancelListener;
        DialogInterface.OnDismissListener dismissListener;
        DialogInterface.OnShowListener showListener;

        OnBackPressedListener backPressedListener;
        OnOutsideTouchListener outsideTouchListener;
    }

    private boolean isTouchOutside(Context context, MotionEvent event) {
        // Event coordinates are relative to the window's decor view, and a point counts as outside
        // only when it lies beyond an edge by more than the scaled window touch slop. With a slop
        // of 16 and a decor width of 800, x = -20 or 817 is outside, while x = -16 or 816 is not.
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        int windowTouchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();

        if (getWindow() != null && getWindow().getDecorView() != null) {
            View decorView = getWindow().getDecorView();

            return (x < -windowTouchSlop
                    || (y < -windowTouchSlop)
                    || (x > (decorView.getWidth() + windowTouchSlop))
                    || (y > (decorView.getHeight() + windowTouchSlop)));
        }
        // Without a window or decor view, every touch counts as outside.
        return true;
    }

    // Called by DialogUtils, which guards Dialog's own show/dismiss against exceptions
    static void callSuperShow(Dialog dialog) {
        ((RoomCenterDialog) dialog).superShow();
    }

    /**
     * Casts the same way as callSuperShow, so any other Dialog type throws here.
     */
    static void callSuperDismiss(Dialog dialog) {
        ((RoomCenterDialog) dialog).superDismiss();
    }

    /**
     * Private bridges to Dialog's own show and dismiss. Calling show() or dismiss() on this
     * instance here would re-enter the overrides and recurse.
     */
    private void superShow() {
        super.show();
    }

    private void superDismiss() {
        super.dismiss();
    }

    /**
     * Center-button click listener, reached through ViewClickLancet1. The which argument is 0
     * here, 1 for the left button and 2 for the right, not the DialogInterface.BUTTON_ constants,
     * so listeners must compare against these values.
     */
    class CenterButtonClickListener implements View.OnClickListener {
        private final DialogParams params;

        CenterButtonClickListener(DialogParams params) {
            this.params = params;
        }

        void handleClick(View v) {
            params.centerButtonListener.onClick(RoomCenterDialog.this, 0);
        }

        @Override
        public void onClick(View v) {
            ViewClickLancet1.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }
    }

    /**
     * Left-button counterpart, routed through ViewClickLancet2 and reporting which = 1.
     */
    class LeftButtonClickListener implements View.OnClickListener {
        private final DialogParams params;

        LeftButtonClickListener(DialogParams params) {
            this.params = params;
        }

        void handleClick(View v) {
            params.leftButtonListener.onClick(RoomCenterDialog.this, 1);
        }

        @Override
        public void onClick(View v) {
            ViewClickLancet2.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }
    }

    /**
     * Right-button counterpart, routed through ViewClickLancet3 and reporting which = 2.
     */
    class RightButtonClickListener implements View.OnClickListener {
        private final DialogParams params;

        RightButtonClickListener(DialogParams params) {
            this.params = params;
        }

        void handleClick(View v) {
            params.rightButtonListener.onClick(RoomCenterDialog.this, 2);
        }

        @Override
        public void onClick(View v) {
            ViewClickLancet3.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }
    }
}
