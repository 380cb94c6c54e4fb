/*
 * Keeps one cached loading dialog per key and shows, updates or dismisses it by that key. The key
 * is an activity's or fragment's toString() plus an optional tag. Each show method builds a fresh
 * LoadingDialog, but showInternal stores it only when nothing is cached for the key; otherwise it
 * resets the cached dialog, gives it the new message and shows it. Dismissing hides a dialog but
 * keeps its entry. Entries leave the static dialogMap only in the finishing-activity stop callback
 * or in clearOnActivityDestroyed.
 */
package com.ss.android.ugc.core.widget.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.ActivityLifecycleCallbacksAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DialogManager {
    /**
     * A null or empty tag leaves the key as the bare toString(). For example, an activity whose
     * toString() is "A@1", shown with tag "true", is stored under "A@1true".
     */
    public static Map<String, LoadingDialog> dialogMap;

    static {
        // Dismisses and forgets the dialogs of activities that are finishing
        ((Application) ResourceUtils.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            public void onActivityStopped(Activity activity) {
                String key;
                ProgressDialog dialog;
                // Only finishing activities are cleared; an activity that is merely stopped keeps
                // its dialogs, so they can be reused when it returns.
                if (activity != null && activity.isFinishing()) {
                    String activityName = activity.toString();
                    Iterator<String> iterator = DialogManager.dialogMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        key = (String) iterator.next();
                        // The prefix match catches every tag of this activity, for example "A@1",
                        // "A@1true" and "A@1false".
                        if (key != null && key.startsWith(activityName)) {
                            dialog = (ProgressDialog) DialogManager.dialogMap.get(key);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Removal goes through the iterator, so the map can change during the
                            // walk without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
            }
        });
        dialogMap = new HashMap();
    }

    public static ProgressDialog show(Activity activity) {
        return show(activity, "");
    }

    public static ProgressDialog show(Activity activity, int messageId) {
        return show(activity, ResourceUtils.getString(messageId));
    }

    public static ProgressDialog show(Activity activity, String message) {
        return show(activity, message, "");
    }

    public static ProgressDialog show(Activity activity, String message, String tag) {
        // A new LoadingDialog is built on every call, but it is discarded when a dialog for this
        // key is already cached.
        return showInternal(activity, message, tag, LoadingDialog.newInstance(activity, message));
    }

    public static ProgressDialog show(Fragment fragment, String message) {
        return show(fragment, message, "");
    }

    public static ProgressDialog show(Fragment fragment, String message, String tag) {
        // A null fragment returns null before any dialog is built; otherwise the dialog uses the
        // fragment's context.
        if (fragment != null) {
            return showInternal(fragment, message, tag, LoadingDialog.newInstance(fragment.getContext(), message));
        }
        return null;
    }

    public static ProgressDialog showSlideDismissableDialog(Activity activity, String message) {
        // This uses the same key as show with an empty tag, so it shares the slot of
        // show(activity). If a dialog is already cached there, that dialog is reused instead of
        // the slide-dismiss one.
        return showInternal(activity, message, "", SlideDismissDialog.newInstance(activity, message));
    }

    public static void dismiss(Activity activity) {
        dismiss(activity, "");
    }

    public static void dismiss(Activity activity, String tag) {
        // A finishing activity is skipped here, because its dialogs are handled by the stop
        // callback. The entry stays in the map, so a later show can reuse the dialog.
        if (activity != null && !activity.isFinishing()) {
            String activityName = activity.toString();
            if (tag != null) {
                activityName = activityName + tag;
            }
            ProgressDialog dialog = (ProgressDialog) dialogMap.get(activityName);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public static void dismiss(Fragment fragment, String tag) {
        // Only attached fragments are looked up; as with activities, the entry is kept after
        // dismissal.
        if (fragment != null && !fragment.isDetached()) {
            String fragmentName = fragment.toString();
            if (tag != null) {
                fragmentName = fragmentName + tag;
            }
            ProgressDialog dialog = (ProgressDialog) dialogMap.get(fragmentName);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public static ProgressDialog showWebViewDialog(Activity activity, boolean isPopup) {
        // The activity is held weakly, so the pending timer does not keep a closed activity alive.
        WeakReference weakReference = new WeakReference(activity);
        // Closes the web view dialogs after a timeout if the page never did
        Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            public void accept(Long aLong) throws Exception {
                // If the activity has already been collected, the timer does nothing; dismiss also
                // ignores activities that are finishing.
                Activity activity = (Activity) weakReference.get();
                if (activity != null) {
                    DialogManager.dismissWebViewDialog(activity);
                }
            }
        });
        // The tag is "true" or "false", so popup and non-popup web view dialogs live in separate
        // slots, which dismissWebViewDialog clears together.
        return showInternal(activity, "", "" + isPopup, LoadingDialog.newWebViewDialog(activity, isPopup));
    }

    public static void dismissWebViewDialog(Activity activity) {
        // This dismisses whichever variant is showing, without needing the popup flag.
        dismiss(activity, String.valueOf(true));
        dismiss(activity, String.valueOf(false));
    }

    public static void clearOnActivityDestroyed(Activity activity) {
        if (activity != null) {
            String activityName = activity.toString();
            // Iterates over a copy of the keys, so dialogMap.remove inside the loop cannot break
            // the iteration.
            Iterator it = new HashSet(dialogMap.keySet()).iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Entries are dropped without their dialogs being dismissed.
                if (key != null && (key.startsWith(activityName) || key.equals(activityName))) {
                    dialogMap.remove(key);
                }
            }
        }
    }

    public static void setProgress(Activity activity, int progress) {
        setProgress(activity, progress, "");
    }

    /**
     * Updates the cached dialog whether or not it is showing; for example, progress 42 makes a
     * LoadingDialog display "42%". Nothing happens if no dialog is cached for the key.
     */
    public static void setProgress(Activity activity, int progress, String tag) {
        if (activity != null && !activity.isFinishing()) {
            String activityName = activity.toString();
            if (tag != null) {
                activityName = activityName + tag;
            }
            ProgressDialog dialog = (ProgressDialog) dialogMap.get(activityName);
            if (dialog != null) {
                dialog.setProgress(progress);
            }
        }
    }

    public static void setCanceled(Activity activity, boolean isCanceled) {
        setCanceled(activity, isCanceled, "");
    }

    public static void setCanceled(Activity activity, boolean isCanceled, String tag) {
        // Changes whether the back key cancels the cached dialog for this key; nothing happens
        // when no dialog is cached or the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            String activityName = activity.toString();
            if (tag != null) {
                activityName = activityName + tag;
            }
            ProgressDialog dialog = (ProgressDialog) dialogMap.get(activityName);
            if (dialog != null) {
                dialog.setCancelable(isCanceled);
            }
        }
    }

    public static void setCanceledOnTouchOutside(Activity activity, boolean isCanceled) {
        setCanceledOnTouchOutside(activity, isCanceled, "");
    }

    public static void setCanceledOnTouchOutside(Activity activity, boolean isCanceled, String tag) {
        if (activity != null && !activity.isFinishing()) {
            String activityName = activity.toString();
            if (tag != null) {
                activityName = activityName + tag;
            }
            ProgressDialog dialog = (ProgressDialog) dialogMap.get(activityName);
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(isCanceled);
            }
        }
    }

    /**
     * Returns null for a missing or finishing activity. Otherwise it returns the dialog meant to
     * be on screen, even when show throws, because exceptions from show are swallowed.
     */
    private static ProgressDialog showInternal(Activity activity, String message, String tag, LoadingDialog loadingDialog) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        String activityName = activity.toString();
        if (tag != null) {
            activityName = activityName + tag;
        }
        LoadingDialog loadingDialog2 = (LoadingDialog) dialogMap.get(activityName);
        if (loadingDialog2 == null) {
            try {
                // The dialog is stored before show, so a show that throws still leaves it cached
                // for later calls.
                dialogMap.put(activityName, loadingDialog);
                if (!activity.isFinishing()) {
                    loadingDialog.show();
                }
                return loadingDialog;
            } catch (Exception e) {
                return loadingDialog;
            }
        }
        try {
            // reset hides any old percentage first, so a reused dialog does not keep the previous
            // progress text.
            loadingDialog2.reset();
            loadingDialog2.setMessage(message);
            loadingDialog2.show();
            return loadingDialog2;
        } catch (Exception e2) {
            return loadingDialog2;
        }
    }

    /**
     * Fragment variant of the method above: it is keyed by the fragment's toString() and skipped
     * when the fragment is detached.
     */
    private static ProgressDialog showInternal(Fragment fragment, String message, String tag, LoadingDialog loadingDialog) {
        if (fragment == null || fragment.isDetached()) {
            return null;
        }
        String fTag = fragment.toString();
        if (tag != null) {
            fTag = fTag + tag;
        }
        LoadingDialog loadingDialog2 = (LoadingDialog) dialogMap.get(fTag);
        if (loadingDialog2 == null) {
            try {
                dialogMap.put(fTag, loadingDialog);
                if (!fragment.isDetached()) {
                    loadingDialog.show();
                }
                return loadingDialog;
            } catch (Exception e) {
                return loadingDialog;
            }
        }
        try {
            loadingDialog2.reset();
            loadingDialog2.setMessage(message);
            loadingDialog2.show();
            return loadingDialog2;
        } catch (Exception e2) {
            return loadingDialog2;
        }
    }
}
