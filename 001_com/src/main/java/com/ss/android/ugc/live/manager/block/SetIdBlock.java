/*
 * Settings row showing the current user's ID. onViewCreated picks a label and a value from the
 * user center, and a click opens profile editing.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;

import javax.inject.Inject;

public class SetIdBlock extends InjectableBlock2 {
    @BindView(2131497302)
    TextView textView;
    @BindView(2131497306)
    TextView textViewTwo;
    @Inject
    IUserCenter userCenter;

    /**
     * Opens the edit-profile screen with the hosting activity.
     */
    @OnClick({2131497294})
    protected void onClickDesc() {
        EditProfileActivity.newInstance(this.getActivity());
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        // A non-empty special ID wins. An empty or null special ID falls to the else branch, which
        // shows the short ID under a different label. currentUser() is called again for each read,
        // all at bind time.
        if (!TextUtils.isEmpty(this.userCenter.currentUser().getSpecialId())) {
            this.textView.setText(R.string.kon);
            this.textViewTwo.setText(String.valueOf(this.userCenter.currentUser().getSpecialId()));
        } else {
            this.textView.setText(R.string.jhg);
            this.textViewTwo.setText(this.userCenter.currentUser().getShortId());
        }

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.i2c, parent, false);
    }
}
