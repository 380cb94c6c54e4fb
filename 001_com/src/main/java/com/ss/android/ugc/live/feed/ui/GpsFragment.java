/*
 * Shows a centered location-permission popup, with its title and content taken from the city GPS
 * guide settings, at most once per configured interval of days. showFragment turns an expired
 * interval into a persisted first-show flag, shows the dialog, then clears that flag and records
 * the time. A separate allow-show flag is set on show and cleared in onDestroyView, and onCreate
 * dismisses any instance that finds it false. Allow logs the tap and requests fine-location
 * permission; reject only logs and dismisses.
 */
package com.ss.android.ugc.live.feed.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.PermissionUtils;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.feed.model.AlertSettings;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

public class GpsFragment extends AppDialogFragment {
    @BindView(R.layout.i8t)
    TextView gpsRequestContent;
    @BindView(R.layout.i8v)
    TextView gpsRequestTitle;

    @Override
    public boolean onBackPressed() {
        dismiss();
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Because the flag is cleared here, a re-created instance dismisses itself in onCreate
        // unless showFragment runs again.
        PreferenceKeys.GPS_POPUP_ALLOW_SHOW.setValue(Boolean.valueOf(false));
        super.onDestroyView();
    }

    private void requestLocationPermission() {
        // Read once before the request: when the rationale check is true, the never-ask callback
        // cancels the pending request; otherwise it executes it.
        final boolean isNeverAskStatus = PermissionUtils.shouldShowRationale(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
        PermissionRequest.with(getActivity()).neverAskDialog((activity, pendingRequest, permissions, neverAskPermissions) -> {
            if (isNeverAskStatus) {
                pendingRequest.cancel();
            } else {
                pendingRequest.execute();
            }
        }).request(new PermissionCallback() {
            @Override
            public void onPermissionsGrant(String... strArr) {
            }

            @Override
            public void onPermissionDenied(String... strArr) {
            }
        }, "android.permission.ACCESS_FINE_LOCATION");
    }

    @OnClick({2131494691})
    public void gpsAllow() {
        V3Utils.newEvent().put("type", "popup").put("event_page", "city").put("action_type", "yes").submit("gps_popup_click");
        dismiss();
        // The request starts right after dismiss, and the result callbacks below ignore the
        // outcome.
        requestLocationPermission();
    }

    @OnClick({2131494696})
    public void gpsReject() {
        V3Utils.newEvent().put("type", "popup").put("event_page", "city").put("action_type", "no").submit("gps_popup_click");
        dismiss();
    }

    private static boolean isIntervalExpired(long lastShowTime) {
        // The interval is read from settings on every call. With an interval of 1, a day count of
        // 1 gives true and a count of 0 gives false.
        return TimeFormatUtils2.getIntervalDay(lastShowTime, System.currentTimeMillis()) >= SettingKeys2.CITY_GPS_GUIDE_CONFIG.getValue().getGpsShowInternalDay();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.d8i);
        // show() only queues the transaction and showFragment sets this flag right after it, so a
        // normal show passes this check; in any other case the dialog closes immediately.
        if (!PreferenceKeys.GPS_POPUP_ALLOW_SHOW.getValue().booleanValue()) {
            dismiss();
        }
    }

    public static void showFragment(FragmentManager fragmentManager) {
        AlertSettings alertSettings = SettingKeys2.CITY_GPS_GUIDE_CONFIG.getValue();
        if (alertSettings != null) {
            // An expired interval only sets the flag, and the next step reads the flag, so the
            // dialog shows when the interval has expired or when an earlier run left the flag
            // true.
            if (isIntervalExpired(PreferenceKeys.GPS_LAST_SHOW_TIME.getValue().longValue())) {
                PreferenceKeys.GPS_TODAY_FIRST_SHOW.setValue(Boolean.valueOf(true));
            }
            if (PreferenceKeys.GPS_TODAY_FIRST_SHOW.getValue().booleanValue()) {
                GpsFragment fragment = new GpsFragment();
                fragment.show(fragmentManager, "GpsFragment");
                // Clearing the flag and storing the current time restart the interval, so the next
                // call waits for the full configured number of days.
                PreferenceKeys.GPS_TODAY_FIRST_SHOW.setValue(Boolean.valueOf(false));
                PreferenceKeys.GPS_LAST_SHOW_TIME.setValue(Long.valueOf(System.currentTimeMillis()));
                PreferenceKeys.GPS_POPUP_ALLOW_SHOW.setValue(Boolean.valueOf(true));
                V3Utils.newEvent().put("type", "popup").put("event_page", "city").submit("gps_popup_show");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bxo, viewGroup, false);
        ButterKnife.bind(this, inflate);
        AlertSettings cityGpsGuideSettings = SettingKeys2.CITY_GPS_GUIDE_CONFIG.getValue();
        // Both strings come from the config read at creation time; showFragment is the path that
        // checks this config for null.
        String alertTitle = cityGpsGuideSettings.getAlertTitle();
        String alertContent = cityGpsGuideSettings.getAlertContent();
        this.gpsRequestTitle.setText(alertTitle);
        this.gpsRequestContent.setText(alertContent);
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // 17 is Gravity.CENTER and -2, -2 wraps both the width and the height, unlike the
            // full-width bottom floating prompt.
            dialogWindow.setGravity(17);
            dialogWindow.setLayout(-2, -2);
        }
        return inflate;
    }
}
