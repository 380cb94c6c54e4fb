/*
 * Opens profile editing from an edit button, but first lets a helper show a dialog under the
 * "profile_edit" key when the helper allows it. The editor opens directly only when no dialog can
 * be shown.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;
import com.ss.android.ugc.live.vigoupdate.dialog.VigoUpdateHelper;

import javax.inject.Inject;

public class MyProfileEditBlock extends InjectableBlock2 {

    @Inject
    VigoUpdateHelper profileEditDialogs;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.hxm, parent, false);
    }


    @OnClick(R.id.equ)
    public void toEditProfileActivity() {
        // canShow and showDialog use the same key, so the dialog shown matches the check just
        // made.
        if (profileEditDialogs.canShow("profile_edit")) {
            profileEditDialogs.showDialog("profile_edit", getFragmentManager());
        } else {
            EditProfileActivity.newInstance(mContext);
        }
    }
}
