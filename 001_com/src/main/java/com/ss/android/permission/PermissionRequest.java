/*
 * Runs a runtime-permission request through a fixed chain. request drops the permissions already
 * granted, may show the rational dialog, and then askSystem adds a headless RequestFragment that
 * calls the system dialog from onResume. The fragment passes the outcome to onSystemResult. That
 * method reports a grant or, when a still-missing permission no longer shows a rationale, shows
 * the never-ask dialog, whose positive button opens the settings page; onSettingsResult checks
 * again on return. Each outcome goes both to the PermissionDispatcher and to the caller's
 * PermissionCallback. The builder fields must be set before request, because the chain reads them
 * later.
 */
package com.ss.android.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.permission.interfaces.PermissionOperation;
import com.ss.android.permission.listener.SettingDeniedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from an activity. Granted ones answer at once; the rest go to the
 * system dialog, after the rational dialog when the system wants a reason. Permissions denied for
 * good show the never-ask dialog, which leads to the app's settings page; the answer is checked
 * again on return.
 */
public class PermissionRequest {
    /**
     * The tag only labels the add; nothing here looks a fragment up by it.
     */
    private static final String FRAGMENT_TAG = "permission_request_fragment";
    /**
     * One code serves both the permission request and the settings activity. Their answers arrive
     * through different callbacks, onRequestPermissionsResult and onActivityResult, so the two
     * never mix.
     */
    private static final int REQUEST_CODE = 0x5e1;

    private final Activity activity;
    /**
     * Null means no dialog: request then goes straight to the system dialog even when the system
     * wants a reason.
     */
    private com.ss.android.permission.interfaces.NeverAskDialog rationalDialog;
    /**
     * Null means a permission denied for good is reported as denied at once, with no way to the
     * settings page.
     */
    private com.ss.android.permission.interfaces.NeverAskDialog neverAskDialog;
    private SettingDeniedListener settingDeniedListener;
    /**
     * Runs in request only when at least one permission is missing, before any dialog shows.
     */
    private Runnable noPermissionBefore;
    /**
     * Runs only when the system dialog itself granted everything, not after a grant made on the
     * settings page.
     */
    private Runnable grantPermissionNow;

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest rationalDialog(com.ss.android.permission.interfaces.NeverAskDialog dialog) {
        this.rationalDialog = dialog;
        return this;
    }

    public PermissionRequest neverAskDialog(com.ss.android.permission.interfaces.NeverAskDialog dialog) {
        this.neverAskDialog = dialog;
        return this;
    }

    public PermissionRequest settingDeniedListener(SettingDeniedListener listener) {
        this.settingDeniedListener = listener;
        return this;
    }

    public PermissionRequest noPermissionBefore(Runnable runnable) {
        this.noPermissionBefore = runnable;
        return this;
    }

    public PermissionRequest grantPermissionNow(Runnable runnable) {
        this.grantPermissionNow = runnable;
        return this;
    }

    /**
     * True when every non-null permission is granted; a null or empty list also gives true.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        return missing(activity, permissions).length == 0;
    }

    public void request(final PermissionCallback callback, final String... permissions) {
        // An empty request counts as a grant, reported through the no-argument callback and
        // without a dispatcher event.
        if (permissions == null || permissions.length == 0) {
            if (callback != null) {
                callback.onPermissionsGrant();
            }
            return;
        }
        // A missing or finishing activity denies every requested name, and the dispatcher is not
        // told.
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onPermissionDenied(permissions);
            }
            return;
        }
        final String[] missing = missing(activity, permissions);
        // Below API 23 permissions are granted at install, so the whole set is reported granted.
        if (missing.length == 0 || Build.VERSION.SDK_INT < 23) {
            PermissionDispatcher.inst().dispatchPermissionGrant(permissions);
            if (callback != null) {
                callback.onPermissionsGrant(permissions);
            }
            return;
        }
        if (noPermissionBefore != null) {
            noPermissionBefore.run();
        }
        PermissionDispatcher.inst().dispatchNoPermissionBefore(permissions, missing);
        // One missing permission with a rationale is enough to show the rational dialog for the
        // whole missing set.
        boolean needReason = false;
        for (String permission : missing) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                needReason = true;
                break;
            }
        }
        if (needReason && rationalDialog != null) {
            // The positive choice goes on to the system dialog with the same sets; the negative
            // choice or a dismissal reports the missing set denied without asking the system.
            rationalDialog.showDialog(activity, new PermissionOperation() {
                @Override
                public void execute() {
                    askSystem(callback, permissions, missing);
                }

                @Override
                public void cancel() {
                    denied(callback, permissions, missing);
                }
            }, missing, permissions);
        } else {
            askSystem(callback, permissions, missing);
        }
    }

    /**
     * The fragment gets its state through fields, not arguments, so a fragment the system
     * recreates has a null owner and removes itself in onResume. commitAllowingStateLoss lets the
     * add run even after the activity has saved its state.
     */
    private void askSystem(PermissionCallback callback, String[] all, String[] missing) {
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.owner = this;
        fragment.callback = callback;
        fragment.all = all;
        fragment.missing = missing;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    void onSystemResult(final RequestFragment fragment) {
        // Checks the stored missing set again instead of reading grantResults. Example: missing is
        // {CAMERA, RECORD_AUDIO} and the user allows only CAMERA, so stillMissing is
        // {RECORD_AUDIO}.
        final String[] stillMissing = missing(activity, fragment.missing);
        if (stillMissing.length == 0) {
            if (grantPermissionNow != null) {
                grantPermissionNow.run();
            }
            PermissionDispatcher.inst().dispatchGrantNow(fragment.all, fragment.missing);
            granted(fragment);
            return;
        }
        // After a denial, a false rationale means the user chose not to be asked again, so one
        // such permission is enough to offer the settings page.
        boolean neverAsk = false;
        for (String permission : stillMissing) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                neverAsk = true;
                break;
            }
        }
        if (neverAsk && neverAskDialog != null && !activity.isFinishing()) {
            neverAskDialog.showDialog(activity, new PermissionOperation() {
                @Override
                public void execute() {
                    // The fragment stays attached so it can receive the settings page's result in
                    // onActivityResult.
                    fragment.openSettings();
                }

                @Override
                public void cancel() {
                    finish(fragment);
                    denied(fragment.callback, fragment.all, stillMissing);
                }
            }, stillMissing, fragment.all);
        } else {
            finish(fragment);
            denied(fragment.callback, fragment.all, stillMissing);
        }
    }

    /**
     * Called on return from the settings page. A grant made there skips grantPermissionNow and
     * dispatchGrantNow; a denial also tells the settingDeniedListener.
     */
    void onSettingsResult(RequestFragment fragment) {
        String[] stillMissing = missing(activity, fragment.missing);
        if (stillMissing.length == 0) {
            granted(fragment);
            return;
        }
        finish(fragment);
        if (settingDeniedListener != null) {
            settingDeniedListener.onSettingDenied();
        }
        denied(fragment.callback, fragment.all, stillMissing);
    }

    /**
     * Removes the fragment before reporting, and reports every requested name, not only those that
     * were missing.
     */
    private void granted(RequestFragment fragment) {
        finish(fragment);
        PermissionDispatcher.inst().dispatchPermissionGrant(fragment.all);
        if (fragment.callback != null) {
            fragment.callback.onPermissionsGrant(fragment.all);
        }
    }

    /**
     * The callback gets only the names still missing, while the dispatcher gets the full set as
     * well.
     */
    private void denied(PermissionCallback callback, String[] all, String[] missing) {
        PermissionDispatcher.inst().dispatchPermissionDenied(all, missing);
        if (callback != null) {
            callback.onPermissionDenied(missing);
        }
    }

    private void finish(RequestFragment fragment) {
        // Skips the removal when the fragment is already gone or the activity is closing.
        if (fragment.isAdded() && !activity.isFinishing()) {
            activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Null entries are dropped, and with a null activity every non-null name counts as missing.
     * Input order is kept: {CAMERA, null, INTERNET} with INTERNET granted gives {CAMERA}.
     */
    private static String[] missing(Activity activity, String... permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && (activity == null
                        || activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)) {
                    list.add(permission);
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /** Headless fragment that receives the system dialog's and the settings page's answers. */
    public static class RequestFragment extends Fragment {
        PermissionRequest owner;
        PermissionCallback callback;
        String[] all;
        String[] missing;
        /**
         * The system dialog pauses and resumes the fragment, and without this flag each resume
         * would ask again.
         */
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            // A fragment restored by the system has no owner to report to, so it removes itself.
            if (owner == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (!asked) {
                asked = true;
                requestPermissions(missing, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // A result that arrives after the owner is lost is dropped, and no callback fires.
            if (requestCode == REQUEST_CODE && owner != null) {
                owner.onSystemResult(this);
            }
        }

        void openSettings() {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null));
            // If no activity can open the settings page, the state is checked again at once, which
            // ends in a grant or a denial.
            try {
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e) {
                owner.onSettingsResult(this);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE && owner != null) {
                owner.onSettingsResult(this);
            }
        }
    }

    /**
     * An alert with a title, a message and two buttons. onShow, onExecute and onCancel tell the
     * caller what the user saw and chose.
     */
    public abstract static class PermissionDialog implements com.ss.android.permission.interfaces.NeverAskDialog {
        @Override
        public void showDialog(Activity activity, final PermissionOperation operation, String[] permissions,
                               String[] otherPermissions) {
            // Without a usable activity the operation is cancelled at once; the onCancel hook is
            // not called in this case.
            if (activity == null || activity.isFinishing()) {
                operation.cancel();
                return;
            }
            String[] perms = permissions == null ? new String[0] : permissions;
            // A one-element array so the lambdas can set it; it stops a button press and a later
            // cancel from reporting twice.
            final boolean[] answered = new boolean[1];
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(getPermissionTitle(activity, perms))
                    .setMessage(getPermissionMessage(activity, perms))
                    .setPositiveButton(getPositiveText(activity), (d, which) -> {
                        answered[0] = true;
                        onExecute();
                        operation.execute();
                    })
                    .setNegativeButton(getNegativeText(activity), (d, which) -> {
                        answered[0] = true;
                        onCancel();
                        operation.cancel();
                    })
                    .setOnCancelListener(d -> {
                        if (!answered[0]) {
                            answered[0] = true;
                            onCancel();
                            operation.cancel();
                        }
                    })
                    .create();
            dialog.show();
            // onShow runs after show returns, so subclasses see the dialog already on screen.
            onShow();
        }

        protected String getPermissionTitle(Activity activity, String... permissions) {
            return null;
        }

        protected String getPermissionMessage(Activity activity, String... permissions) {
            // Lists the names one per line; an empty list gives no message.
            return permissions.length == 0 ? null : String.join("\n", permissions);
        }

        protected String getPositiveText(Activity activity) {
            return activity.getString(android.R.string.ok);
        }

        protected String getNegativeText(Activity activity) {
            return activity.getString(android.R.string.cancel);
        }

        /**
         * Hooks for subclasses, each called just before the matching operation runs; they are
         * empty by default.
         */
        public void onShow() {
        }

        public void onExecute() {
        }

        public void onCancel() {
        }
    }

    /** Shown when a permission was denied for good: the positive button opens the settings page. */
    public static class NeverAskDialog extends PermissionDialog {
    }

    /** The never-ask dialog with its default texts. */
    public static class DefaultNeverAskDialog extends NeverAskDialog {
    }

    /** Shown before the system dialog when the system asks for a reason. */
    public static class RationalDialog extends PermissionDialog {
    }
}
