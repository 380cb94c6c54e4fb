/*
 * Shows a group row built from the current user's RocketInfo. On tap it opens either the group
 * chat scheme or a download URL from settings. Each IUser emission passes through bindRocketInfo,
 * which stores the scheme URL, clipboard text and title. The row is made visible and a show event
 * is logged only when the title is non-empty. gotoMyRFansGroup reads the stored values, so in the
 * share branch a tap does nothing until a valid user has arrived.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.RocketInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.ProfileCellItem;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class MyRFansGroupBlock extends InjectableBlock2 {
    @BindView(2131495114)
    ProfileCellItem rGroupCellItem;
    private String groupSchemaUrl;
    private String clipboardText;
    private String groupTitle;


    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // The subscription is handed to register rather than dropped.
        register(getObservableNotNull(IUser.class).subscribe(iUser -> bindRocketInfo(iUser), NoOpConsumer7.INSTANCE));
    }

    @OnClick({2131495114})
    public void gotoMyRFansGroup() {
        if (getActivity() != null) {
            // When the "rocket" share channel is available, both the scheme URL and the clipboard
            // text are required. The text is copied to the clipboard before the scheme opens, and
            // any exception from either step is swallowed. Otherwise the R_DOWNLOAD_URL setting is
            // opened, if it is set.
            if (GraphProvider.combinationGraph().provideShare().isShareAvailable("rocket")) {
                if (TextUtils.isEmpty(groupSchemaUrl) || TextUtils.isEmpty(clipboardText)) {
                    return;
                }
                try {
                    ClipboardUtils.setPrimaryText(clipboardText);
                    GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(getActivity(), groupSchemaUrl, "");
                } catch (Exception ex) {
                }
            } else {
                String downloadUrl = SettingKeys2.R_DOWNLOAD_URL.getValue();
                if (TextUtils.isEmpty(downloadUrl)) {
                    return;
                }
                GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(getActivity(), downloadUrl, "");
            }
            // Reached only when no branch returned early, so a tap with missing values logs no
            // click event.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "my_profile").submit("pm_rfan");
        }
    }

    private void bindRocketInfo(IUser user) {
        // A user that is null, has an id of zero or below, or has no RocketInfo leaves the stored
        // values and the row unchanged.
        if (user == null) {
            return;
        }
        if (user.getId() <= 0) {
            return;
        }
        RocketInfo info = user.getRocketInfo();
        if (info == null) {
            return;
        }
        groupSchemaUrl = info.getGroupChatSchemaUrl();
        clipboardText = info.getClipboardText();
        groupTitle = info.getTitle();
        // An empty title leaves the row's visibility as it was and logs no show event, although
        // the URL and clipboard text are still stored.
        if (!TextUtils.isEmpty(groupTitle)) {
            mView.setVisibility(View.VISIBLE);
            rGroupCellItem.setTitle(groupTitle);
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "my_profile").submit("pm_rfan");
        }
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hxu, container, false);
    }

}
