/*
 * Settings row that shows the app version and checks for an update when clicked. The right-hand
 * label formats versionInfo.getVersion() into a string resource. The ENABLE_INAPP_UPDATE setting
 * picks one of two paths. One path runs the in-app update manager, built with the manifest version
 * code. The other compares appInfo's update version code with the one in UPGRADE_CONFIG, then
 * either shows a toast or asks appUpdater for a manual update.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.inappupdate.InAppUpdateManager;
import com.ss.android.ugc.live.setting.SettingKeys;

import javax.inject.Inject;

public class CheckUpdateBlock extends InjectableBlock2 {
    @Inject
    IAppUpdater appUpdater;
    @BindView(2131497302)
    TextView leftTextView;
    @BindView(2131497306)
    TextView rightTextView;
    @Inject
    AppVersionProvider versionInfo;

    @Inject
    AppContext appInfo;

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.i2c, viewGroup, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        leftTextView.setText(R.string.ixp);
        rightTextView.setText(ResourceUtils.getString(R.string.j4m, versionInfo.getVersion()));
    }

    @OnClick(2131497294)
    protected void onClickDesc() {
        if (SettingKeys.ENABLE_INAPP_UPDATE.getValue().booleanValue()) {
            new InAppUpdateManager(getContext(), appInfo.getManifestVersionCode()).startCheckAppUpdateInfo(getActivity(), true);
        } else {
            int stateVersionCode = SettingKeys.UPGRADE_CONFIG.getValue().getUpdateVersionCode();
            // Example: with an update version code of 120 in appInfo, a configured code of 120 or
            // lower shows the toast, while 125 calls checkManualUpdate.
            if (appInfo.getUpdateVersionCode() >= stateVersionCode) {
                IESUIUtils.displayToast(getActivity(), ResourceUtils.getString(R.string.k0m));
            } else {
                appUpdater.checkManualUpdate(mContext, null);
            }
        }
    }
}
