/*
 * Shows a centered dialog that asks for fine-location permission and records when it was shown.
 * showDialog checks the permission, the stored last show time and a configured interval. When the
 * dialog is due, it calls makeDialog, which marks the dialog as shown through
 * FeedLocationFragment, shows it, logs the show and stores the time that the next check measures
 * from. The allow button logs the tap, starts the permission request and dismisses; the grant and
 * denial callbacks each log the result of the system prompt.
 */
package com.ss.android.ugc.live.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.PermissionUtils;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class VigoLbsFragment extends AppDialogFragment {
    @OnClick({2131495412})
    public void close() {
        dismiss();
    }

    @OnClick({2131495411})
    public void allow() {
        // The event is logged before the request starts, so it records the tap whatever the system
        // prompt returns.
        V3Utils.newEvent().submit("pm_lbs_popup_open");
        // The request starts before dismiss, while the fragment is still shown.
        requestLocationPermission(getActivity());
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.m70);
    }

    private void requestLocationPermission(Context context) {
        // Read once before the request: when the rationale check is true, the never-ask callback
        // cancels the pending request; otherwise it executes it.
        final Boolean neverAskStatus = Boolean.valueOf(PermissionUtils.shouldShowRationale(getActivity(), "android.permission.ACCESS_FINE_LOCATION"));
        PermissionRequest.with(getActivity()).neverAskDialog((activity, pendingRequest, permissions, neverAskPermissions) -> {
            if (neverAskStatus) {
                pendingRequest.cancel();
            } else {
                pendingRequest.execute();
            }
        }).request(new PermissionCallback() {
            @Override
            public void onPermissionsGrant(String... permission) {
                // Both results log the same event name and are told apart only by the "always" or
                // "refuse" label.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "always").submit("pm_system_lbs_popup_open");
            }

            @Override
            public void onPermissionDenied(String... permission) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "refuse").submit("pm_system_lbs_popup_open");
            }
        }, "android.permission.ACCESS_FINE_LOCATION");
    }

    public static void makeDialog(FragmentManager fm) {
        VigoLbsFragment vigoLbsFragment = new VigoLbsFragment();
        // The shown mark is set before show(), and show() only queues the transaction.
        FeedLocationFragment.setHaveShownDialogInVigo();
        vigoLbsFragment.show(fm, "VigoLbsFragment");
        V3Utils.newEvent().submit("pm_lbs_popup_open_show");
        // This timestamp makes later showDialog calls treat the dialog as already shown once, and
        // the interval is measured from it.
        PreferenceKeys.LBS_LAST_SHOW_TIME.setValue(Long.valueOf(System.currentTimeMillis()));
    }

    // Without location permission, shows the dialog the first time and then again once the configured interval has passed.
    public static void showDialog(FragmentManager fm, Context context) {
        Boolean isFirstShow;
        boolean intervalPassed;
        Long lastShowTime = PreferenceKeys.LBS_LAST_SHOW_TIME.getValue();
        Long now = Long.valueOf(System.currentTimeMillis());
        boolean isHasPermission = PermissionUtils.hasPermissions(context, "android.permission.ACCESS_FINE_LOCATION");
        // A stored time of 0 is read as never shown.
        if (lastShowTime.longValue() == 0) {
            isFirstShow = Boolean.valueOf(true);
        } else {
            isFirstShow = Boolean.valueOf(false);
        }
        Long popupShowInterval = SettingKeys2.VIGO_LOCATION_ALERT_SHOW_INTERVAL.getValue();
        // The comparison is strictly greater, so an elapsed value equal to the interval does not
        // pass: with an interval of 86400, 86401 passes and 86400 does not.
        if (TimeFormatUtils2.getAbsoluteSecond(lastShowTime, now) > popupShowInterval) {
            intervalPassed = true;
        } else {
            intervalPassed = false;
        }
        // isFirstShow makes the two conditions exclusive, so one call shows at most one dialog,
        // and none when the permission is already granted.
        if (!isHasPermission && isFirstShow.booleanValue()) {
            makeDialog(fm);
        }
        if (!isHasPermission && intervalPassed && !isFirstShow.booleanValue()) {
            makeDialog(fm);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hkg, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(17);
            // 17 is Gravity.CENTER, and -1, -2 give the full width and the content's height.
            window.setLayout(-1, -2);
        }
        return view;
    }
}
