/*
 * Base dialog fragment that records its lifecycle in flags and relays lifecycle callbacks to
 * registered LifeCycleMonitor objects. mStatusActive is true from onResume to onStop,
 * mStatusViewValid from onViewCreated to onDestroyView, and mStatusDestroyed turns true in
 * onDestroy; onCreate resets all three. Monitors get onResume, onPause, onStop and onDestroy after
 * the superclass call and are cleared on destroy. Static show helpers, soft-keyboard helpers and a
 * back-key listener on the dialog complete it.
 */
package com.ss.android.ugc.core.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.common.utility.collection.WeakContainer;
import com.bytedance.ies.uikit.base.LifeCycleMonitor;

public class AppDialogFragment extends BaseDialogFragment {
    protected boolean mSoftKeyIsShow;
    protected boolean mStatusViewValid;
    protected boolean mStatusActive;
    protected boolean mStatusDestroyed;

    /**
     * Each loop over this container skips null entries.
     */
    private WeakContainer<LifeCycleMonitor> mMonitors = new WeakContainer<>();

    public boolean isActive() {
        return mStatusActive;
    }

    public boolean isDestroyed() {
        return mStatusDestroyed;
    }

    public boolean isViewValid() {
        return mStatusViewValid;
    }

    /**
     * Hook for subclasses, called on the back key's ACTION_UP by the key listener set in
     * onViewCreated; that listener ignores the returned value.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mStatusViewValid = false;
    }

    /**
     * False whenever getDialog() is null, such as before the dialog has been created.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStatusViewValid = false;
        // The monitors are told once and the container is then cleared, so no monitor receives
        // callbacks after destroy.
        mStatusDestroyed = true;
        if (!mMonitors.isEmpty()) {
            for (LifeCycleMonitor item : mMonitors) {
                if (item != null) {
                    item.onDestroy();
                }
            }
            mMonitors.clear();
        }
    }

    @Override
    public void onPause() {
        // Pausing leaves mStatusActive true; only onStop clears it.
        super.onPause();
        if (!mMonitors.isEmpty()) {
            for (LifeCycleMonitor item : mMonitors) {
                if (item != null) {
                    item.onPause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mStatusActive = true;
        if (!mMonitors.isEmpty()) {
            for (LifeCycleMonitor item : mMonitors) {
                if (item != null) {
                    item.onResume();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mStatusActive = false;
        if (!mMonitors.isEmpty()) {
            for (LifeCycleMonitor item : mMonitors) {
                if (item != null) {
                    item.onStop();
                }
            }
        }
    }

    protected void setUpWindowParams(int softMode) {
    }

    public void registerLifeCycleMonitor(LifeCycleMonitor lifeCycleMonitor) {
        mMonitors.add(lifeCycleMonitor);
    }

    public void unregisterLifeCycleMonitor(LifeCycleMonitor lifeCycleMonitor) {
        mMonitors.remove(lifeCycleMonitor);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        try {
            dismiss();
        } catch (IllegalStateException e) {
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatusActive = false;
        mStatusViewValid = false;
        mStatusDestroyed = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null bundle is skipped; the boolean is written before the superclass saves its own
        // state.
        if (outState != null)
            outState.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
        super.onSaveInstanceState(outState);
    }

    protected void showIme(final View view) {
        // The request runs 100 ms later on the view's message queue, and getActivity() is checked
        // again at that point because the fragment may have been detached in between. Flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        if (view != null)
            view.postDelayed(() -> {
                if (getActivity() != null) {
                    view.requestFocus();
                    ((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(view, 1);
                    setUpWindowParams(0);
                    mSoftKeyIsShow = true;
                }
            }, 100L);
    }

    public static void show(FragmentActivity activity, DialogFragment dialog) {
        if (activity != null && dialog != null) {
            // The tag is the dialog class's canonical name, so dialogs of one class share a tag
            // and an anonymous subclass gets a null tag. A null argument makes the call a no-op.
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getCanonicalName());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStatusViewValid = true;
        // getDialog() is used without a null check, so the fragment must be shown as a dialog.
        // Because the listener returns false even after onBackPressed, the dialog still handles
        // the back key itself.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
                AppDialogFragment.this.onBackPressed();
            }
            return false;
        });
    }

    public static void show(FragmentManager fragmentManager, AppDialogFragment dialog) {
        if (fragmentManager != null && dialog != null) {
            dialog.show(fragmentManager, dialog.getClass().getCanonicalName());
        }
    }

    public void hideIme(final View view, int flag) {
        // Both the view and an attached activity are required; otherwise the keyboard and
        // mSoftKeyIsShow are left unchanged. flag is passed only to setUpWindowParams.
        if (view != null && getActivity() != null) {
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            setUpWindowParams(flag);
            mSoftKeyIsShow = false;
        }
    }
}
