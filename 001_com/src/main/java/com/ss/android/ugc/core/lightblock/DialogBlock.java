/*
 * Shows a block's view inside a full-screen DialogFragment and passes the fragment's lifecycle,
 * back key and dismissal back to the block. showDialog creates a DialogBlockFragment that points
 * at this block, keeps it through a weak reference and shows it under the tag DIALOG_BLOCK. The
 * fragment then reuses block.mView as its content, plays the in animation and calls
 * onDialogCreated. On dismissal the out animation runs first, and the real dismiss happens in its
 * end listener. Subclasses set full screen, keyboard resize and animations before showing, and
 * override the empty hooks.
 */
package com.ss.android.ugc.core.lightblock;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.lang.ref.WeakReference;

/**
 * 此类继承自 XmlFragmentBlock，主要用于封装 dialog 的生命周期
 */
public class DialogBlock extends XmlFragmentBlock {

    /**
     * The fragment reads its settings from the block field and calls back into it, so each
     * override tolerates a null block. The block is null when the framework re-creates the
     * fragment through the no-argument constructor.
     */
    public static class DialogBlockFragment extends BaseDialogFragment {

        DialogBlock block;
        /**
         * Time of the last back-key ACTION_DOWN, used to tell a long press from a short one; it
         * stays 0 until the first press.
         */
        public long lastDownTime;

        public DialogBlockFragment() {
        }

        @Override
        public void onStop() {
            super.onStop();
            if (block != null) {
                block.onDialogStop();
            }
        }

        @Override
        public void dismiss() {
            // With an out animation and a view, dismissal waits for dismissListener when the
            // animation ends. Otherwise the dialog is dismissed at once, falling back to
            // dismissAllowingStateLoss if the normal dismiss throws, and a second failure is
            // ignored.
            if (block != null && block.outAnimation != null && getView() != null) {
                getView().startAnimation(block.outAnimation);
               block. outAnimation.setAnimationListener(dismissListener);
            } else {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    try {
                        dismissAllowingStateLoss();
                    } catch (Exception e1) {
                        // ignore this
                    }
                }
            }
        }

        private Animation.AnimationListener dismissListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is skipped if the fragment state has already been saved.
                if (!isStateSaved()) {
                    DialogBlockFragment.super.dismissAllowingStateLoss();
                }
                // With this settings option on, the listener is cleared so the block's
                // outAnimation no longer refers to this fragment; dismiss sets it again on the
                // next run.
                if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getDialogBlockAnimListener() && block != null
                        && block.outAnimation != null) {
                    block.outAnimation.setAnimationListener(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        @Override
        public void onStart() {
            super.onStart();
            Window window = null;
            if (getDialog() != null) {
                window = getDialog().getWindow();
            }
            if (window != null) {
                //全屏，默认是全屏
                if (block != null && block.isFullScreen) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                // The window is stretched to match its parent in both directions, so the block's
                // view fills the screen.
                final WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                }
            }
            if (block != null) {
                // onDialogStart runs only after the window flags and size are applied.
                block.onDialogStart();
            }
        }

        static DialogFragment create(DialogBlock block) {
            DialogBlockFragment fragment = new DialogBlockFragment();
            fragment.block = block;
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment without a block has nothing to show, so it dismisses itself.
            if (block == null) {
                dismiss();
            } else {
                // isInputPanelResize picks the window style here, so setInputResize has to be
                // called before the fragment is created.
                if (block.isInputPanelResize) {
                    setStyle(STYLE_NORMAL, R.style.mcg);
                } else {
                    setStyle(STYLE_NORMAL, R.style.mcf); //键盘叠加
                }
                // A non-cancelable dialog is not cancelled by the back key on its own, so back
                // handling goes through the key listener and the block.
                setCancelable(false);
            }
        }

        @Override
        public void show(FragmentManager manager, String tag) {
            // A null manager leaves nothing to show into, so the call does nothing.
            if (manager == null) {
                return;
            }
            // If the normal show throws, the fragment is added and committed at once, allowing
            // state loss. A second failure is ignored, and the dialog then does not appear.
            try {
                super.show(manager, tag);
            } catch (Exception e) {
                try {
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.add(this, tag);
                    ft.commitNowAllowingStateLoss();
                } catch (Exception e1) {
                    // ignore this
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInsatceState) {
            // The view the block has already built is reused. It is first detached from any former
            // parent, because a view can have only one parent and adding it again would throw.
            if (block != null && block.mView != null) {
                if (block.mView.getParent() != null) {
                    ((ViewGroup) block.mView.getParent()).removeView(block.mView);
                }
                return block.mView;
            }

            return super.onCreateView(inflater, container, savedInsatceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // The listener returns false in every case, so the key is not marked as handled, and
            // back closes the dialog only through the block.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (null != block && KeyEvent.KEYCODE_BACK == keyCode) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            lastDownTime = System.currentTimeMillis();
                            return false;
                        } else if (KeyEvent.ACTION_UP == event.getAction()) {
                            long cur = System.currentTimeMillis();
                            // A back key held longer than 1000 ms counts as a long press. Down at
                            // 0 ms and up at 1500 ms calls onBackPressed(true); up at 300 ms calls
                            // onBackPressed(false). An UP with no earlier DOWN is measured from 0
                            // and so also counts as long. If the block does not consume the press,
                            // the dialog is dismissed.
                            if (cur - lastDownTime > 1000) {
                                if (!block.onBackPressed(true)) {
                                    block.dissmissDialog();
                                }
                            } else {
                                if (!block.onBackPressed(false)) {
                                    block.dissmissDialog();
                                }
                            }
                        }
                    }
                    return false;
                }
            });
            if (block != null) {
                // The in animation plays on the fragment's root view, and then the block receives
                // the created Dialog.
                if (block.inAnimation != null) {
                    view.startAnimation(block.inAnimation);
                }
                block.onDialogCreated(getDialog());
            }
        }
    }

    public boolean isFullScreen = true;
    public boolean isInputPanelResize = true;
    /**
     * Held weakly so the block does not keep the fragment alive. Once the fragment is collected,
     * showDialog creates a new one and dissmissDialog does nothing.
     */
    private WeakReference<DialogBlockFragment> dialogRef;
    /**
     * Loaded by setInAnimation and setOutAnimation; null means no animation is played.
     */
    Animation inAnimation;
    Animation outAnimation;

    @Override
    protected boolean isDialogBlock() {
        return true;
    }

    public void onDialogStart() {
    }

    public void onDialogStop() {
    }

    /**
     * Goes through the fragment's own dismiss, so an out animation still plays before the dialog
     * closes.
     */
    public void dissmissDialog() {
        DialogFragment dialog = null;
        if (dialogRef != null && dialogRef.get() != null) {
            dialog = dialogRef.get();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public DialogFragment getDialogFragment() {
        return dialogRef != null && dialogRef.get() != null ? dialogRef.get() : null;
    }

    @Override
    protected void performDestroy() {
        // With this option on, the fragment's block pointer is cleared before the fragment is
        // removed. Any later fragment callbacks then see a null block and skip the block hooks.
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getDialogBlockPoxyNull() && dialogRef != null && dialogRef.get() != null) {
            dialogRef.get().block = null;
            getFragmentManager().beginTransaction().remove(dialogRef.get()).commitAllowingStateLoss();
        }
        super.performDestroy();
    }

    protected void showDialog() {
        DialogFragment dialog = null;
        if (dialogRef != null && dialogRef.get() != null) {
            dialog = dialogRef.get();
        }
        // A fragment is created on first show, or again after the weak reference has been cleared.
        if (dialog == null) {
            DialogBlockFragment fragment = (DialogBlockFragment) DialogBlockFragment.create(this);
            dialog = fragment;
            dialogRef = new WeakReference<>(fragment);
        }
        // A fragment that is already added, visible or being removed is not shown again, since
        // adding the same fragment twice fails.
        if (dialog.isAdded() || dialog.isVisible() || dialog.isRemoving()) {
            return;
        }
        try {
            // showNow commits the transaction immediately; any failure is swallowed and the dialog
            // does not appear.
            dialog.showNow(getFragmentManager(), "DIALOG_BLOCK");
        } catch (Exception e) {
            // ignore this
        }
    }

    /**
     * Return true to handle the back key yourself; false lets the dialog be dismissed. longPress
     * is true when the key was held more than one second.
     */
    public boolean onBackPressed(boolean longPress) {
        return false;
    }

    public void onDialogCreated(Dialog dialog) {
    }

    public void setFullScreen(boolean value) {
        isFullScreen = value;
    }

    public void setInputResize(boolean resize) {
        isInputPanelResize = resize;
    }

    /**
     * An animation id that cannot be loaded leaves no in animation instead of throwing.
     */
    public void setInAnimation(int animId) {
        try {
            inAnimation = AnimationUtils.loadAnimation(mContext, animId);
        } catch (Exception e) {
            inAnimation = null;
        }
    }

    /**
     * An id that fails to load leaves no out animation, so dismiss closes the dialog at once.
     */
    public void setOutAnimation(int animId) {
        try {
            outAnimation = AnimationUtils.loadAnimation(mContext, animId);
        } catch (Exception e) {
            outAnimation = null;
        }
    }
}
