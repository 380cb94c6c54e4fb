/*
 * Shows the current user's comment restriction as one checked box among four items, along with
 * follower, following and mutual counts, and lets the user choose another value. A tap on an item
 * whose value differs from currentPermission goes to requestPermissionUpdate. That method either
 * shows a toast when offline or asks the view model to update. The view model's result LiveData,
 * observed from onCreate, drives applyCommentPermission. It stores the value on the user center's
 * current user, moves the check mark and reports an analytics event. setCheckedState keeps
 * switchType in step with the last value passed to it, and the report reads that shared field.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.user.UserFollowInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.manager.privacy.vm.CommentPermissionViewModel;

import dagger.Lazy;

import javax.inject.Inject;

public class CommentPermissionActivity extends InjectableActivity {
    @BindView(R.layout.bor) TextView back;
    @BindView(2131497368) TextView title;
    @BindView(2131495963) TextView myFollowerNumber;
    @BindView(2131495964) TextView myFollowingNumber;
    @BindView(2131495953) TextView mutualNumber;
    @BindView(R.layout.bt5) CheckBox checkAll;
    @BindView(R.layout.ho4) CheckBox checkMyFollower;
    @BindView(R.layout.ho6) CheckBox checkMyFollowing;
    @BindView(R.layout.ho7) CheckBox checkMyMutual;
    @Inject protected Lazy<ViewModelProvider.Factory> viewModelFactory;
    @Inject IUserCenter userCenter;
    private CommentPermissionViewModel viewModel;
    /**
     * Restriction value (1 to 4) whose box is checked. Each click compares against it, so tapping
     * the already checked item sends no request.
     */
    private int currentPermission;
    /**
     * Event label for the last value given to setCheckedState; any value outside 1 to 4 sets it to
     * the empty string.
     */
    private String switchType = "";

    /**
     * Each of the four item ids maps to one restriction value and requests it only if it differs
     * from currentPermission; the remaining id closes the screen.
     */
    @OnClick({ 2131493588, 2131493590, 2131493592, 2131493594, 2131493147})
    void onCommentPermissionItemClick(View view) {
        if (view.getId() == R.id.efr) {
            if (currentPermission != 1) {
                requestPermissionUpdate(1);
            }
        } else if (view.getId() == R.id.efw) {
            if (currentPermission != 2) {
                requestPermissionUpdate(2);
            }
        } else if (view.getId() == R.id.efu) {
            if (currentPermission != 3) {
                requestPermissionUpdate(3);
            }
        } else if (view.getId() == R.id.efy) {
            if (currentPermission != 4) {
                requestPermissionUpdate(4);
            }
        } else if (view.getId() == R.id.e6v) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity", "onCreate", true);
        super.onCreate(bundle);
        setContentView(R.layout.hbe);
        ButterKnife.bind(this);
        // The view model is scoped to this activity; the Lazy factory is only created here, on its
        // first get().
        viewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(CommentPermissionViewModel.class);
        // The initial value comes from the locally held current user rather than the view model,
        // so a box is checked before any server result arrives.
        currentPermission = userCenter.currentUser().getCommentRestrict();
        setCheckedState(currentPermission, true);
        title.setText(ResourceUtils.getString(R.string.lyl));
        UserFollowInfo userFollowInfo = userCenter.currentUser().getUserFollowInfo();
        // Counts are filled only when follow info is present; otherwise the three text views keep
        // whatever the layout gives them.
        if (userFollowInfo != null) {
            myFollowerNumber.setText(ResourceUtils.getString(R.string.jqc, userFollowInfo.getFollowers()));
            myFollowingNumber.setText(ResourceUtils.getString(R.string.jqc, userFollowInfo.getFollowings()));
            mutualNumber.setText(ResourceUtils.getString(R.string.jqc, userFollowInfo.getFriends()));
        }
        // Observation follows this activity's lifecycle; each value the view model emits is
        // applied as the new restriction.
        viewModel.getCheckPermissionResult().observe(this, v -> applyCommentPermission(v));
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.CommentPermissionActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    private void requestPermissionUpdate(int permission) {
        // When offline, only a toast is shown: no view model call is made, so currentPermission
        // and the boxes stay as they were.
        if (!NetworkUtils.isNetworkAvailable(ResourceUtils.getContext())) {
            IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.k0t);
        } else {
            viewModel.updateCommentPermission(permission);
        }
    }

    /**
     * Order matters here: the old box must be unchecked before currentPermission is overwritten,
     * and switchType is read only after the second setCheckedState. Example: current 2, result 4
     * unchecks checkMyFollowing, sets currentPermission to 4, checks checkMyMutual and reports
     * "followed".
     */
    private void applyCommentPermission(int permission) {
        IUser updateUser = userCenter.currentUser();
        updateUser.setCommentRestrict(permission);
        userCenter.update(updateUser);
        setCheckedState(currentPermission, false);
        currentPermission = permission;
        setCheckedState(currentPermission, true);
        reportSwitchEvent(switchType);
    }

    /**
     * Note the cross mapping: 2 selects checkMyFollowing and 3 selects checkMyFollower, matching
     * the click handler's ids.
     */
    private void setCheckedState(int permission, boolean checked) {
        switch (permission) {
            case 1:
                checkAll.setChecked(checked);
                switchType = "everyone";
                break;
            case 2:
                checkMyFollowing.setChecked(checked);
                switchType = "follow";
                break;
            case 3:
                checkMyFollower.setChecked(checked);
                switchType = "followers";
                break;
            case 4:
                checkMyMutual.setChecked(checked);
                switchType = "followed";
                break;
            default:
                switchType = "";
        }
    }

    /**
     * Logs a click event under the account group for "comment_permission", with the chosen label
     * as switch_type, submitted as "privacy_switch_mode".
     */
    private void reportSwitchEvent(String permissionType) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "comment_permission")
                .put("switch_type", permissionType)
                .submit("privacy_switch_mode");
    }
}
