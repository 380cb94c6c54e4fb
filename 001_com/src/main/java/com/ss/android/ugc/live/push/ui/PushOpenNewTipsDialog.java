/*
 * Push-permission prompt that also lists up to three users, each as an avatar and nickname in its
 * own row. showTips fills the tips text and, outside i18n builds, replaces the statement and
 * confirm text from a setting. It then hides rows for missing users and fills the rest from
 * userList, so setUserList must be called before the view is created. Button handling matches the
 * base dialog and logs the position field, but inflation and dismissal go through this class's own
 * utils.
 */
package com.ss.android.ugc.live.push.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.push.PushDialogController;
import com.ss.android.ugc.live.push.PushStatementInfo;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.List;

public class PushOpenNewTipsDialog extends PushOpenTipsDialog {
    /**
     * mL1 to mL3 are the row containers; mViewN and mViewNText hold the avatar and nickname of row
     * N.
     */
    @BindView(2131495591)
    LinearLayout mL1;
    @BindView(2131495592)
    LinearLayout mL2;
    @BindView(2131495593)
    LinearLayout mL3;
    @BindView(2131498258)
    HSImageView mView1;
    @BindView(2131497982)
    TextView mView1Text;
    @BindView(2131498259)
    HSImageView mView2;
    @BindView(2131497983)
    TextView mView2Text;
    @BindView(2131498260)
    HSImageView mView3;
    @BindView(2131497984)
    TextView mView3Text;
    @BindView(2131496395)
    TextView pushTips;

    /**
     * This override and the others below that only call super add no behavior; the logic lives in
     * the base class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void showTips() {
        // The base call first sets mPushOpenTips from the tips string.
        super.showTips();
        // Outside i18n builds, the follow-guide setting supplies the pushTips text and the confirm
        // label; in i18n builds both keep their layout text.
        if (!AppConfig2.IS_I18N) {
            PushStatementInfo info = SettingKeys2.FOLLOW_PUSH_GUIDE_TEXT.getValue();
            this.pushTips.setText(info.getStatementText());
            this.mPushOpen.setText(info.getConfirmText());
        }
        // All rows start visible and are then hidden to match the list size; with a null list all
        // three stay visible with the layout's own content.
        this.mL1.setVisibility(View.VISIBLE);
        this.mL2.setVisibility(View.VISIBLE);
        this.mL3.setVisibility(View.VISIBLE);
        if (this.userList == null) {
            return;
        }
        // Example: a list of two hides only mL3 and fills rows one and two; three or more users
        // show every row, and only the first three users are used.
        if (this.userList.size() == 1) {
            this.mL2.setVisibility(View.GONE);
            this.mL3.setVisibility(View.GONE);
        } else if (this.userList.size() == 2) {
            this.mL3.setVisibility(View.GONE);
        } else if (this.userList.size() == 0) {
            this.mL1.setVisibility(View.GONE);
            this.mL2.setVisibility(View.GONE);
            this.mL3.setVisibility(View.GONE);
        }
        // Each fill is guarded by size, so a short list is never read past its end.
        if (this.userList.size() >= 1) {
            this.mView1Text.setText(this.userList.get(0).getNickName());
            FrescoImages.bindAvatar(this.mView1, this.userList.get(0).getAvatarThumb());
        }
        if (this.userList.size() >= 2) {
            this.mView2Text.setText(this.userList.get(1).getNickName());
            FrescoImages.bindAvatar(this.mView2, this.userList.get(1).getAvatarThumb());
        }
        if (this.userList.size() >= 3) {
            this.mView3Text.setText(this.userList.get(2).getNickName());
            FrescoImages.bindAvatar(this.mView3, this.userList.get(2).getAvatarThumb());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void setTips(String tips) {
        super.setTips(tips);
    }

    @Override
    public void setUserList(List<User> list) {
        super.setUserList(list);
    }

    @Override
    @OnClick({2131497861, 2131497862})
    public void deal(View view) {
        // Same routing as the base deal: gxt cancels and records a rejection, gxu opens the system
        // settings page.
        if (view.getId() != R.id.gxt) {
            if (view.getId() == R.id.gxu && getActivity() != null) {
                try {
                    startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getActivity().getPackageName(), null)));
                } catch (Exception e) {
                    dismiss();
                }
                EventLogger.onEventV3("push_cue_popup_open", null);
                V3Utils.newEvent().put("position", this.position).putActionType("confirm").submit("push_popup_click");
            }
        } else {
            // Dismiss rather than cancel, so onCancel's rejection logging does not run a second
            // time for this click.
            PushOpenNewTipsDialogUtils.dismissQuietly(getDialog());
            if (getActivity() != null) {
                PushDialogController.updateRejectedTimes(getActivity());
                EventLogger.onEvent(getActivity(), "push_cue_popup", "cancel");
                EventLogger.onEventV3("push_cue_popup_cancel", null);
                V3Utils.newEvent().put("position", this.position).putActionType("cancel").submit("push_popup_click");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates layout hkv, which holds the user rows, instead of the base layout hkw.
        View rootView = PushOpenNewTipsDialogUtils.createInflater(getContext()).inflate(R.layout.hkv, container, false);
        getDialog().getWindow().setLayout(-1, -2);
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        // Binding must precede showTips, which writes to the bound rows, avatars and texts.
        ButterKnife.bind(this, rootView);
        showTips();
        return rootView;
    }
}
