/*
 * Shows an app-update prompt whose texts, close button and store target come from the
 * UpgradeSetting held by UpgradeSettingManager. show() does nothing when no setting exists.
 * onCreateView inflates and binds the layout, makes the window full width and not cancelable,
 * fills the texts from the setting, and logs a show event. The upgrade button opens the store page
 * for the configured package and dismisses the dialog; the close icon only dismisses it. Each
 * action logs an event tagged with the page from enterFrom(), so enterFrom must be called before
 * show() for the tag to appear. The back key is routed to onBackPressed.
 */
package com.ss.android.ugc.live.upgrade;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.dialog.BaseDialogFragment;

public class UpgradeDialog extends BaseDialogFragment {
    public static final String DIALOG_TAG = "upgrade_dialog";
    public static final String EXTRA_SHOW_UPGRADE_DIALOG = "extra_show_upgrade_dialog";
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind({R.id.tv_title})
    TextView title;
    @Bind({R.id.tv_content})
    TextView content;
    @Bind({R.id.tv_upgrade_btn})
    TextView upgradeBtn;
    @Bind({R.id.close})
    ImageView close;
    /**
     * Page name set by enterFrom(); null when it was never called. All three popup events carry
     * it.
     */
    private String enterFromSource;

    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, 18203, new Class[]{FragmentManager.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, 18203, new Class[]{FragmentManager.class, String.class}, Void.TYPE);
        } else if (UpgradeSettingManager.inst().getUpgradeSetting() != null) {
            super.show(manager, tag);
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18204, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18204, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // The layout is inflated without a parent; ButterKnife.bind then fills the four @Bind
            // fields through the view binder.
            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_upgrade, (ViewGroup)null);
            ButterKnife.bind(this, view);
            Dialog dialog = this.getDialog();
            Window window = dialog.getWindow();
            this.setStyle(0, R.style.ConerDialog);
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the width and fits
                // its content's height, on a transparent background.
                window.setLayout(-1, -2);
                window.setBackgroundDrawableResource(R.color.transparent);
            }

            // 1 is FEATURE_NO_TITLE. With outside taps and cancel turned off, only the buttons and
            // the key listener set in onViewCreated close the dialog.
            dialog.requestWindowFeature(1);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            UpgradeSetting upgradeSetting = UpgradeSettingManager.inst().getUpgradeSetting();
            this.title.setText(upgradeSetting.getPopupTitle());
            this.content.setText(upgradeSetting.getPopupContent());
            this.upgradeBtn.setText(upgradeSetting.getPopupButtonText());
            // 0 is VISIBLE and 8 is GONE. When the setting hides the close icon, the upgrade
            // button and back key are the only ways out.
            this.close.setVisibility(upgradeSetting.isShowClose() ? 0 : 8);
            // Logged each time the view is created, so recreating the view logs another show
            // event.
            V3Utils.newEvent(V3Utils.TYPE.PV, "other", "video").putEnterFrom(this.enterFromSource).submit("update_popup_show");
            return view;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18205, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18205, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @OnClick({2131298705})
    public void onClickUpgrade() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18206, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18206, new Class[0], Void.TYPE);
        } else {
            // Opens the store, then dismisses, then logs the click with the same page tag as the
            // show event.
            this.openAppStore(this.getActivity(), UpgradeSettingManager.inst().getUpgradeSetting().getDownloadPackageName());
            this.dismiss();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "other", "video").putEnterFrom(this.enterFromSource).submit("update_popup_click");
        }
    }

    @OnClick({2131296659})
    public void onClickClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18207, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18207, new Class[0], Void.TYPE);
        } else {
            this.dismiss();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "other", "video").putEnterFrom(this.enterFromSource).submit("update_popup_close");
        }
    }

    private void openAppStore(FragmentActivity activity, String packageName) {
        if (PatchProxy.isSupport(new Object[]{activity, packageName}, this, changeQuickRedirect, false, 18208, new Class[]{FragmentActivity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, packageName}, this, changeQuickRedirect, false, 18208, new Class[]{FragmentActivity.class, String.class}, Void.TYPE);
        } else {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            }

        }
    }

    /**
     * Plain construction with no arguments bundle; the page tag is set afterwards through
     * enterFrom.
     */
    public static UpgradeDialog newInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 18209, new Class[0], UpgradeDialog.class)) {
            return (UpgradeDialog)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 18209, new Class[0], UpgradeDialog.class);
        } else {
            UpgradeDialog dialog = new UpgradeDialog();
            return dialog;
        }
    }

    /**
     * Returns this for chaining, for example newInstance().enterFrom("feed").show(manager,
     * DIALOG_TAG).
     */
    public UpgradeDialog enterFrom(String pageName) {
        this.enterFromSource = pageName;
        return this;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 18210, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 18210, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            this.viewCreated = true;
            // Back key closes through onBackPressed() and is consumed either way.
            this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (PatchProxy.isSupport(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect, false, 18214, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                        return (Boolean)PatchProxy.accessDispatch(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect, false, 18214, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    } else {
                        // 4 is KEYCODE_BACK and 1 is ACTION_UP, so onBackPressed runs once per
                        // press, on release. The down event of the back key is still returned as
                        // handled, and other keys pass through.
                        if (4 == keyCode && 1 == event.getAction()) {
                            UpgradeDialog.this.onBackPressed();
                        }

                        return 4 == keyCode;
                    }
                }
            });
        }
    }
}
