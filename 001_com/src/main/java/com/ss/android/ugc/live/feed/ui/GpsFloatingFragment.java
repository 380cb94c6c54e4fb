/*
 * Shows a bottom-anchored location prompt whose text and show rules come from the city GPS guide
 * settings, and asks for fine-location permission when the user accepts. showFragment decides
 * whether to show the prompt, then records the show time and sets a persisted allow-show flag.
 * onCreate dismisses the dialog if that flag is false, and onDestroyView clears it, so the flag is
 * true only from a show until that view is destroyed. Every button logs a gps_popup_click event of
 * type floating and then dismisses the dialog.
 */
package com.ss.android.ugc.live.feed.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

public class GpsFloatingFragment extends AppDialogFragment {
    @BindView(R.layout.c2o)
    TextView floatingContent;

    @Override
    public boolean onBackPressed() {
        dismiss();
        // Dismisses before delegating to the base class, so the back key closes the prompt
        // whatever the base class returns.
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Because the flag is cleared here, any later re-creation of this fragment without a new
        // showFragment call dismisses itself in onCreate.
        PreferenceKeys.GPS_FLOATING_ALLOW_SHOW.setValue(Boolean.valueOf(false));
        super.onDestroyView();
    }

    private void requestLocationPermission() {
        // This value is read once, before the request is made. When the rationale check is true,
        // the never-ask callback cancels the pending request; otherwise it executes it.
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

    @OnClick({2131494692})
    public void gpsFloatingAllow() {
        V3Utils.newEvent().put("type", "floating").put("action_type", "yes").put("event_page", "city").submit("gps_popup_click");
        dismiss();
        // The permission request is started right after the dismiss call.
        requestLocationPermission();
    }

    @OnClick({2131494693})
    public void gpsFloatingClose() {
        // Close and reject log the same payload with action_type "no", so the two buttons cannot
        // be told apart in the event.
        V3Utils.newEvent().put("type", "floating").put("action_type", "no").put("event_page", "city").submit("gps_popup_click");
        dismiss();
    }

    @OnClick({2131494694})
    public void gpsFloatingReject() {
        V3Utils.newEvent().put("type", "floating").put("action_type", "no").put("event_page", "city").submit("gps_popup_click");
        dismiss();
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams layoutParams;
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            layoutParams = window.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the window spans the full width and is
            // as tall as its content.
            layoutParams.width = -1;
            layoutParams.height = -2;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.d8j);
        // show() only queues a transaction and showFragment sets the flag right after it, so a
        // normal show finds true here. An instance re-created after the flag was cleared dismisses
        // at once.
        if (!PreferenceKeys.GPS_FLOATING_ALLOW_SHOW.getValue().booleanValue()) {
            dismiss();
        }
    }

    public static void showFragment(FragmentManager fragmentManager) {
        AlertSettings alertSettings = SettingKeys2.CITY_GPS_GUIDE_CONFIG.getValue();
        if (alertSettings != null) {
            int gpsFloatingAllowItemShow = alertSettings.getAllowShowItem();
            // The floating prompt can only appear when the allow-show value is something other
            // than 0 or 1; a value of 0 or 1, or a null config, skips it.
            if (gpsFloatingAllowItemShow != 1 && gpsFloatingAllowItemShow != 0) {
                // With a configured interval of 3 days, a day count of 3 from getIntervalDay shows
                // the prompt and a count of 2 does not.
                Boolean gpsFloatingLastShowToday = Boolean.valueOf(isIntervalExpired(PreferenceKeys.GPS_FLOATING_LAST_SHOW_TIME.getValue().longValue(), alertSettings.getGpsFloatingShowInternalDay()));
                if (gpsFloatingLastShowToday.booleanValue()) {
                    GpsFloatingFragment fragment = new GpsFloatingFragment();
                    fragment.show(fragmentManager, "GpsFloatingFragment");
                    V3Utils.newEvent().put("type", "floating").put("event_page", "city").submit("gps_popup_show");
                    // Storing the time and setting the allow flag after show() keeps the next call
                    // from showing the prompt again until the interval has passed.
                    PreferenceKeys.GPS_FLOATING_LAST_SHOW_TIME.setValue(Long.valueOf(System.currentTimeMillis()));
                    PreferenceKeys.GPS_FLOATING_ALLOW_SHOW.setValue(Boolean.valueOf(true));
                }
            }
        }
    }

    private static boolean isIntervalExpired(long lastShowTime, int intervalDays) {
        // A day count equal to the interval counts as expired.
        return TimeFormatUtils2.getIntervalDay(lastShowTime, System.currentTimeMillis()) >= intervalDays;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bxp, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // The content text comes from the same config that showFragment checked for null.
        this.floatingContent.setText(SettingKeys2.CITY_GPS_GUIDE_CONFIG.getValue().getFloatingContent());
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // 80 is Gravity.BOTTOM, and together with -1, -2 this puts a full-width window at the
            // bottom of the screen.
            dialogWindow.setGravity(80);
            dialogWindow.setLayout(-1, -2);
        }
        return inflate;
    }
}
