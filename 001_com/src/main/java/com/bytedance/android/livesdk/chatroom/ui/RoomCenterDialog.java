/*
 * Shows a centered dialog with a title, a message, an optional top image with a close control, an
 * optional bottom tip, and either one center button (layout mode 1) or a left and right pair (mode
 * 2). With the Builder, values go into a DialogParams. The constructor then inflates the layout,
 * initViews looks up the views and applies the mode, and bindParams copies texts, listeners and
 * cancel settings onto them. newInstance skips bindParams and leaves the wiring to the public
 * setters. show and dismiss go through DialogHelper, which calls back into superShow and
 * superDismiss inside a try.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.ss.android.ugc.boom.R;

public class RoomCenterDialog extends Dialog {
    /**
     * Notified on back press before the default Dialog handling runs; when null, nothing extra
     * happens.
     */
    private OnBackPressedListener backPressedListener;
    /**
     * Notified from onTouchEvent when a finger lifts outside the window bounds widened by the
     * touch slop.
     */
    private OnOutsideTouchListener outsideTouchListener;
    private TextView titleView;
    private TextView messageView;
    private Button centerButton;
    private TextView bottomTipView;
    private View rootView;

    /**
     * Holds the left and right buttons; it is shown in mode 2 and hidden in mode 1.
     */
    private LinearLayout twoButtonLayout;

    private Button leftButton;
    private Button rightButton;

    private RelativeLayout topImageLayout;
    private LiveRoundImageView topImage;
    private HSImageView closeImage;
    /**
     * Kept so that show can read the dimension resource that sets the dialog width.
     */
    private Context context;

    /**
     * Holds the builder's values until the dialog is constructed. The button listeners that
     * bindParams installs keep a reference to this object and read their DialogInterface listener
     * only when clicked.
     */
    private static class DialogParams {
        CharSequence title;
        CharSequence content;
        /**
         * 1 selects the single center button and 2 the left and right pair. Any other value binds
         * no button listeners and leaves button visibility as the layout declares it.
         */
        int layoutMode;
        /**
         * Used only when greater than zero; otherwise the default layout i5x is inflated.
         */
        int layoutId;

        CharSequence bottomTipText;
        View.OnClickListener bottomTipListener;

        CharSequence leftText;
        DialogInterface.OnClickListener leftListener;
        CharSequence rightText;
        DialogInterface.OnClickListener rightListener;

        CharSequence centerButtonText;
        DialogInterface.OnClickListener centerButtonListener;

        OnBackPressedListener backPressedListener;
        OnOutsideTouchListener outsideTouchListener;
        Context context;

        /**
         * Defaults to true, so back press cancels the dialog unless setCancelable(false) is
         * called.
         */
        boolean cancelable = true;
        DialogInterface.OnCancelListener cancelListener;
        DialogInterface.OnDismissListener dismissListener;
        DialogInterface.OnShowListener showListener;
        Drawable topImage;
        View.OnClickListener topImageListener;
    }

    public static class Builder {
        DialogParams params;

        public Builder(Context context, int layoutMode){
            params = new DialogParams();
            params.context = context;
            params.layoutMode = layoutMode;
        }

        /**
         * Creates and shows in one call and returns the dialog, so the caller can update or
         * dismiss it later.
         */
        public RoomCenterDialog show() {
            RoomCenterDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Each call builds a new dialog from the same params object. Texts are copied at build
         * time, but later builder setters still change which center, left or right listener the
         * built dialogs' buttons invoke.
         */
        public RoomCenterDialog create() {
            RoomCenterDialog centerDialog = new RoomCenterDialog(params.context, params);
            return centerDialog;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setContent(CharSequence content) {
            params.content = content;
            return this;
        }

        /**
         * A custom layout must contain every view id that initViews and bindParams look up,
         * because methods are called on the found views without null checks.
         */
        public Builder setLayouId(int layouId) {
            params.layoutId = layouId;
            return this;
        }

        public Builder setOnBackPressedListener(OnBackPressedListener listener) {
            params.backPressedListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            params.cancelListener = listener;
            return this;
        }

        public Builder setOnDialogOutsideTouchListener(OnOutsideTouchListener listener) {
            params.outsideTouchListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            params.showListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        /**
         * The text is resolved from resources at once, using the builder's context.
         */
        public Builder setContent(int contentId) {
            return setContent(params.context.getText(contentId));
        }

        public Builder setTitle(int titleId) {
            return setTitle(params.context.getText(titleId));
        }

        public Builder setBottomTip(CharSequence text, View.OnClickListener listener) {
            params.bottomTipText = text;
            params.bottomTipListener = listener;
            return this;
        }

        public Builder setLeftButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.leftText = text;
            params.leftListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.rightText = text;
            params.rightListener = listener;
            return this;
        }

        public Builder setTopImage(Drawable drawable, View.OnClickListener listener) {
            params.topImage = drawable;
            params.topImageListener = listener;
            return this;
        }

        /**
         * Required for mode 1, because the center button calls this listener without a null check.
         */
        public Builder setupCenterButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.centerButtonText = text;
            params.centerButtonListener = listener;
            return this;
        }
    }

    public static RoomCenterDialog newInstance(Context context, int layoutMode) {
        return new RoomCenterDialog(context, layoutMode);
    }

    /**
     * Builds a dialog from the layout mode alone. Texts, listeners and the cancelable flag keep
     * their layout or Dialog defaults until the public setters change them.
     */
    private RoomCenterDialog(Context context, int layoutMode) {
        super(context, R.style.mk7);
        this.context = context;
        LayoutInflater inflater = DialogHelper.createInflater(getContext());
        View v = inflater.inflate(R.layout.i5x, null);
        rootView = v;
        setContentView(rootView);
        initViews(layoutMode);
    }

    private RoomCenterDialog(Context context, DialogParams params) {
        super(context, R.style.mk7);
        this.context = context;
        LayoutInflater inflater;
        // For example, a layoutId left at 0 because setLayouId was never called falls back to i5x.
        int layoutId = params.layoutId > 0 ? params.layoutId : R.layout.i5x;
        inflater = DialogHelper.createInflater(getContext());
        View v = inflater.inflate(layoutId, null);
        rootView = v;
        setContentView(rootView);
        // initViews must run before bindParams, which uses the view fields that initViews fills.
        initViews(params.layoutMode);
        bindParams(params);
    }

    private void initViews(int layoutMode) {
        topImageLayout = rootView.findViewById(R.id.gq0);
        topImage = rootView.findViewById(R.id.gpz);
        closeImage = rootView.findViewById(R.id.gpt);
        titleView = rootView.findViewById(R.id.g_i);
        messageView = rootView.findViewById(R.id.g_h);


        centerButton = rootView.findViewById(R.id.g_d);
        bottomTipView = rootView.findViewById(R.id.g_c);

        twoButtonLayout = rootView.findViewById(R.id.g_e);

        leftButton = rootView.findViewById(R.id.g_f);
        rightButton = rootView.findViewById(R.id.g_g);
        if (layoutMode == 1) {
            centerButton.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.GONE);
        } else if (layoutMode == 2) {
            centerButton.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindParams(final DialogParams params) {
        titleView.setText(params.title);
        messageView.setText(params.content);
        // Null or zero-length content hides the message view entirely rather than leaving an empty
        // row.
        if (TextUtils.isEmpty(params.content)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        // Repeats the visibility that initViews set for the mode, then adds the texts and
        // listeners for that mode.
        if (params.layoutMode == 1) {
            centerButton.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.GONE);
            centerButton.setText(params.centerButtonText);
            centerButton.setOnClickListener(new View.OnClickListener() {
                // Passes 0 as the which argument so the listener can identify the center button;
                // the left button passes 1 and the right button 2.
                public void RoomCenterDialog$1__onClick$___twin___(View v) {
                    params.centerButtonListener.onClick(RoomCenterDialog.this, 0);
                }

                // The click goes through RoomCenterDialog1Lancet, which runs the body above and
                // then logs the click with ActionLogger.
                @Override
                public void onClick(View v) {
                    RoomCenterDialog1Lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
                }
            });
        } else if (params.layoutMode == 2) {
            centerButton.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.VISIBLE);
            leftButton.setText(params.leftText);
            rightButton.setText(params.rightText);
            // The left and right buttons follow the center button's pattern: the body runs first,
            // then the click is logged through the companion classes numbered 2 and 3.
            leftButton.setOnClickListener(new View.OnClickListener() {
                public void RoomCenterDialog$2__onClick$___twin___(View v) {
                    params.leftListener.onClick(RoomCenterDialog.this, 1);
                }

                @Override
                public void onClick(View v) {
                    RoomCenterDialog2Lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                public void RoomCenterDialog$3__onClick$___twin___(View v) {
                    params.rightListener.onClick(RoomCenterDialog.this, 2);
                }

                @Override
                public void onClick(View v) {
                    RoomCenterDialog3Lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
                }
            });
        }

        // Without a drawable, the top image area keeps the layout's visibility and the close
        // control gets no listener.
        if (params.topImage != null) {
            topImageLayout.setVisibility(View.VISIBLE);
            topImage.setImageDrawable(params.topImage);
            topImage.setOnClickListener(params.topImageListener);
            closeImage.setOnClickListener(new View.OnClickListener() {
                public void RoomCenterDialog$4__onClick$___twin___(View v) {
                    // Goes through the overridden dismiss, so reset runs and any throw from the
                    // base dismiss is swallowed.
                    RoomCenterDialog.this.dismiss();
                }

                @Override
                public void onClick(View v) {
                    RoomCenterDialog4Lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
                }
            });
        }
        // A null or empty tip leaves the bottom tip view as the layout declares it.
        if (!TextUtils.isEmpty(params.bottomTipText)) {
            bottomTipView.setVisibility(View.VISIBLE);
            bottomTipView.setText(params.bottomTipText);
            bottomTipView.setOnClickListener(params.bottomTipListener);
        }

        backPressedListener = params.backPressedListener;
        outsideTouchListener = params.outsideTouchListener;
        // A null listener here clears any Dialog listener of that kind.
        setCancelable(params.cancelable);
        setOnCancelListener(params.cancelListener);
        setOnDismissListener(params.dismissListener);
        setOnShowListener(params.showListener);
    }


    /**
     * reset runs before the base dismiss. It is empty here, and the base dismiss is reached
     * through DialogHelper, which drops any throw.
     */
    @Override
    public void dismiss() {
        reset();
        DialogHelper.dismissDialog(this);
    }

    public void reset(){

    }

    @Override
    public void onBackPressed() {
        // The listener is notified even when the dialog is not cancelable; super.onBackPressed
        // then cancels only if cancelable is true.
        if (backPressedListener != null) {
            backPressedListener.onBackPressed();
        }
        super.onBackPressed();
    }

    /**
     * The base show runs first, through DialogHelper. Afterwards the window width is set from
     * dimension bq3 and the height wraps the content.
     */
    @Override
    public void show() {
        DialogHelper.showDialog(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copying the current attributes means setAttributes changes only width and height,
            // instead of resetting every other field to the defaults of a new LayoutParams.
            params.copyFrom(window.getAttributes());
            // getDimension returns pixels as a float, and the cast truncates it: 280.7 becomes
            // 280.
            params.width = (int) context.getResources().getDimension(R.dimen.bq3);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        backPressedListener = listener;
    }

    public interface OnOutsideTouchListener {
        void onOutsideTouch();
    }

    public void setOnDialogOutsideTouchListener(OnOutsideTouchListener listener) {
        outsideTouchListener = listener;
    }

    /**
     * Replaces the listener that bindParams installed, so the builder's center listener and its
     * click logging no longer run for this button.
     */
    public void setCenterButtonListener(View.OnClickListener listener) {
        centerButton.setOnClickListener(listener);
    }

    /**
     * set top Image's Click Action
     */
    public void setupTopImageAction(View.OnClickListener listener){
        // Replaces the top image listener given to the builder's setTopImage.
        topImage.setOnClickListener(listener);
    }

    /**
     * update dialog's message
     */
    public void updateMessage(CharSequence tip){
        // Unlike bindParams, this leaves the message view's visibility alone, so a message hidden
        // for empty content stays hidden.
        messageView.setText(tip);
    }

    public void updateTitle(CharSequence title){
        titleView.setText(title);
    }

    /**
     * Only ACTION_UP is checked. The listener runs before super.onTouchEvent, which may then
     * cancel the dialog for the same outside touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(MotionEvent.ACTION_UP == event.getAction()){
            if(isOutsideTouch(getContext(), event)){
                if(null != outsideTouchListener){
                    outsideTouchListener.onOutsideTouch();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    // Without a decor view every touch counts as outside.
    private boolean isOutsideTouch(Context ctx, MotionEvent e) {
        // Coordinates are relative to the dialog window, and the bounds are widened by the slop on
        // every side. Example: with a slop of 16 and a decor view 600 wide, x = -20 counts as
        // outside while x = 610 still counts as inside.
        int x = (int) e.getX();
        int y = (int) e.getY();
        final int slop = ViewConfiguration.get(ctx).getScaledWindowTouchSlop();
        final View decor = getWindow() == null || getWindow().getDecorView() == null ? null
            : getWindow().getDecorView();
        return (decor == null) || (x < -slop) || (y < -slop) || (x > (decor.getWidth() + slop))
            || (y > (decor.getHeight() + slop));
    }

    /**
     * Passing true sets the text and listener. Passing false only hides the view and keeps the old
     * text and listener.
     */
    public void updateIllegalDialogTip(boolean show, CharSequence text, View.OnClickListener listener){
        if(show){
            bottomTipView.setVisibility(View.VISIBLE);
            bottomTipView.setText(text);
            bottomTipView.setOnClickListener(listener);
        }else{
            bottomTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the image view's own visibility changes, and topImageLayout is left as is. The image
     * therefore appears only when that container is already visible.
     */
    public void updateTopImage(Uri uri){
        if(null != uri){
            topImage.setVisibility(View.VISIBLE);
            topImage.setImageURI(uri);
        }else{
            topImage.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both listeners from bindParams, so the builder's left and right listeners and their
     * click logging stop running.
     */
    public void setupTwoButtonAction(View.OnClickListener leftListener, View.OnClickListener rightListener){
        leftButton.setOnClickListener(leftListener);
        rightButton.setOnClickListener(rightListener);
    }

    /**
     * When enable is false, the text still updates but the button stops responding to clicks.
     */
    public void updateCenterButton(boolean enable, String text) {
        centerButton.setEnabled(enable);
        centerButton.setText(text);
    }

    public void updateTwoButtonText(CharSequence leftText, CharSequence rightText) {
        leftButton.setText(leftText);
        rightButton.setText(rightText);

    }

    // Lets DialogHelper reach Dialog.show() without going through the overridden show().
    static void callSuperShow(Dialog dialog) {
        ((RoomCenterDialog) dialog).superShow();
    }

    // Lets DialogHelper reach Dialog.dismiss() without going through the overridden dismiss().
    static void callSuperDismiss(Dialog dialog) {
        ((RoomCenterDialog) dialog).superDismiss();
    }

    /**
     * Calls Dialog.show directly. Calling show here would re-enter the override and loop back
     * through DialogHelper.
     */
    private void superShow() {
        super.show();
    }

    /**
     * Reaches Dialog.dismiss directly, so reset does not run a second time.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
