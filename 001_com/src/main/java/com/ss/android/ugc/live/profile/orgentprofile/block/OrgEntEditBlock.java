/*
 * Shows or hides the profile edit entry depending on whether the shown user_id is the signed-in
 * user, and relabels the edit button for some organization types. Two data streams feed it: the
 * user_id stream sets visibility and isMyself, and the IUser stream reads isMyself. The label
 * therefore only changes if a user_id has already arrived. Tapping the bound view opens
 * EditProfileActivity.
 */
package com.ss.android.ugc.live.profile.orgentprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class OrgEntEditBlock extends LightBlock {

    @BindView(2131495624)
    View editContainer;

    @BindView(R.layout.hxc)
    TextView mEditBtn;

    @OnClick(2131494116)
    public void toEditProfileActivity() {
        EditProfileActivity.newInstance(mContext);
    }

    @Inject
    IUserCenter userCenter;

    boolean isMyself;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);

        this.getObservableNotNull("user_id", Long.class)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long userId) {
                        // When the ids match, event_page is also put into the block data as
                        // my_profile.
                        if (userCenter.currentUserId() == userId) {
                            editContainer.setVisibility(View.VISIBLE);
                            putData("event_page", "my_profile");
                        } else {
                            editContainer.setVisibility(View.GONE);
                        }
                        isMyself = userCenter.currentUserId() == userId;
                    }
                }, Throwable::printStackTrace);

        this.getObservableNotNull(IUser.class)
                .subscribe(new Consumer<IUser>() {
                    @Override
                    public void accept(IUser user) {
                        // The button is relabeled only when the org info type is 1 or 3 and
                        // isMyself is already true; otherwise it keeps its layout text.
                        if (user != null && user.getOrgEntInfo() != null && (user.getOrgEntInfo().getType() == 1L || user.getOrgEntInfo().getType() == 3L) && isMyself) {
                            mEditBtn.setText(mContext.getResources().getString(R.string.bxt));
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup group) {
        return inflater.inflate(R.layout.hz9, group, false);
    }
}
