/*
 * Shows a dialog that invites the user to upgrade the app, filled with description lines read from
 * a setting. newInstance stores the force and auto flags and logs a show event. When the view is
 * created, ButterKnife binds the views and initView adds the lines and sets up the window. The
 * upgrade button opens the store listing, and the close button logs a refusal. When the dialog is
 * both forced and automatic, either button ends the host activity instead of only closing the
 * dialog.
 */
package com.ss.android.ugc.core.depend.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.MaxHeightScrollView;
import com.ss.android.ugc.core.widget.TextViewDrawable;
import com.ss.android.ugc.live.inappupdate.UpdateHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class AppUpgradeDialog extends AppDialogFragment {

    @BindView(2131495380)
    ViewGroup descLayout;
    /**
     * Set only in newInstance. It also decides the event page and whether closing the dialog is
     * counted.
     */
    private boolean autoUpgrade;
    private String eventPage;
    private boolean forceUpgrade;

    @BindView(2131496796)
    MaxHeightScrollView scrollView;

    /**
     * Opens the store first and only then logs the "yes" click event.
     */
    @OnClick({2131494674})
    public void onUpgradeClick() {
        jumpToMarket(getActivity());


        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.SYSTEM, eventPage)
                .putActionType("yes")
                .submit("system_upgrade_popup");
    }

    @OnClick({2131493651})
    public void onCloseClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.SYSTEM, eventPage)
                .putActionType("no")
                .submit("system_upgrade_popup");

        // Only dialogs that were shown automatically record the close count and close time.
        if (autoUpgrade) {
            UpdateHelper.addClosePopupCount();
            UpdateHelper.saveLastClosePopupTime();
        }

        // If the dialog is forced and automatic, closing it finishes the whole activity, so the
        // user cannot keep going without upgrading.
        if (forceUpgrade && autoUpgrade) {
            getActivity().finish();
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void jumpToMarket(Activity activity) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // If the Play Store app is installed, the intent uses a market URI and is pinned to that
        // package. Otherwise it uses a web URL for any handler.
        if (ToolUtils.isInstalledApp(activity, "com.android.vending")) {
            AppUpgradeDialog$_lancet.com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(intent,
                    Uri.parse("market://details?id=com.ss.android.ugc.boom"));
            intent.setPackage("com.android.vending");
        } else {
            AppUpgradeDialog$_lancet.com_ss_android_ugc_live_lancet_Target26Lancet$IntentLancet_setData(intent,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.ss.android.ugc.boom"));
        }
        // If no activity can handle the intent, the exception is ignored and the finish step below
        // still runs.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        if (forceUpgrade && autoUpgrade) {
            activity.finish();
        }
    }

    /**
     * The flags are set on fields, not in arguments, and the show event is logged here when the
     * dialog is built, not when it is displayed.
     */
    public static AppUpgradeDialog newInstance(boolean forceUpgrade, boolean autoUpgrade) {
        AppUpgradeDialog appUpgradeDialog = new AppUpgradeDialog();
        appUpgradeDialog.forceUpgrade = forceUpgrade;
        appUpgradeDialog.autoUpgrade = autoUpgrade;
        // Automatic prompts are logged under "video" and manual ones under "setting".
        appUpgradeDialog.eventPage = autoUpgrade ? "video" : "setting";
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.SYSTEM, appUpgradeDialog.eventPage)
                .submit("system_upgrade_popup");
        return appUpgradeDialog;
    }

    private void initView(View view, ViewGroup container) {
        final String strVal = SettingKeys2.UPGRADE_DESC.getValue();
        // The setting holds the description lines separated by "|", so "Faster|Fixes" gives two
        // text rows, each followed by a spacer view.
        String[] desc = strVal.split("\\|");
        if (desc.length > 0) {
            for (int i = 0; i < desc.length; i++) {
                TextViewDrawable dr = (TextViewDrawable) AppUpgradeDialog$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(getContext())
                        .inflate(R.layout.i33, container,
                                false);
                dr.setText(desc[i]);
                descLayout.addView(dr);
                View line = new View(getContext());
                // A 4 dp spacer goes after every row, including the last one.
                line.setMinimumHeight(ResourceUtils.dp2Px(4.0f));
                descLayout.addView(line);
            }
        }

        Dialog dialog = getDialog();
        // Turns off both back-button cancel and outside-touch cancel, so only the two buttons can
        // close the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(1);

        // The scroll area is capped at 70% of the screen height minus 192 dp. If the screen height
        // is 2000 and dp2Px(192) returns 576, the cap is 1400 - 576 = 824.
        int maxHeight = (int) (ResourceUtils.getScreenHeight() * 0.7f - ResourceUtils.dp2Px(192.0f));
        scrollView.setMaxHeight(maxHeight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hux, container, false);
        // Binding has to happen before initView, because initView uses descLayout and scrollView.
        ButterKnife.bind(this, view);
        initView(view, container);
        return view;
    }
}
