/*
 * Drives the top toolbar of the minor profile page. It fades the header in as the coordinated
 * scroll offset grows, shows the profile user's nickname, shows a toast on block-status changes
 * and handles the copy-link share command. onViewCreated binds the views first, then subscribes to
 * scroll, user, follow-status and block-status streams and to the copy-link view model. The user
 * and follow-status streams both re-notify the scroll-Y event that the fade subscription listens
 * to. Back and header taps are sorted by view id: back presses the activity's back, and the header
 * broadcasts a scroll-to-top event.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;

import dagger.Lazy;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MinorUserProfileToolBarBlock extends InjectableBlock2 implements View.OnClickListener {

    @BindView(R.layout.hfk) ImageView mBack;
    @BindView(R.layout.ia0) View mHeadDivider;
    @BindView(2131496322) View mHeader;
    @BindView(2131496004) TextView mUserNickName;

    @Inject IUserCenter userCenter;
    @Inject ShareDialogBuilder shareService;

    @Inject IM imService;
    @Inject ILogin loginService;
    @Inject BlockService blockService;
    @Inject IMocProfileFollowService mocProfileFollowService;
    @Inject Lazy<AdPolicy> lazyDependency;

    private ShareToCopyLinkViewModel copyLinkViewModel;
    private BaseActivity.ActivityResultHook activityResultHook;
    /**
     * Set in onViewCreated from the user_id argument; it chooses the event page name and decides
     * whether the extra share_profile event is sent.
     */
    private boolean isMyProfile;
    private static final int smallOffset = ResourceUtils.dp2Px(3.0F);
    private static final int largeOffset = ResourceUtils.dp2Px(58.0F);

    @Override protected void onDestroy() {
        super.onDestroy();
        // Only a BaseActivity offers removeActivityResultHook, so other hosts are left untouched.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeActivityResultHook(activityResultHook);
        }
    }

    @OnClick({2131493149, 2131496322}) public void MinorUserProfileToolBarBlock__onClick$___twin___(
            View v) {
        // Ids other than the back button and the header fall through to the default and do
        // nothing.
        switch (v.getId()) {
            case R.id.e6w:
                getActivity().onBackPressed();
                break;
            case R.id.g1w:
                // The block itself is passed as the payload of the scroll-to-top event.
                CoordinatorBlockGroup.EVENT_SCROLL_TO_TOP.notifyData(this);
                break;
            default:
                break;
        }
    }

    //滑动开始显示和整体透明度变化
    @Override protected void onViewCreated() {
        // Binding must run before the subscriptions below, because they write to the bound views.
        ButterKnife.bind(this, mView);
        // Compares the profile's user_id argument with the signed-in user's id.
        isMyProfile = getLong("user_id") == userCenter.currentUserId();
        CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservableNotNull(this)
                .subscribe(value -> {
                    if (value != null && value > 50) {
                        // The fade starts past 50 and spans half of 44dp. With 44dp at 132px, a
                        // value of 83 gives (83-50)/132*2 = 0.5, and any value of 116 or more
                        // clamps to 1.0.
                        float ratio =
                                Math.min(1.0F, (value - 50) / (float) UIUtils.dip2Px(getActivity(),
                                        44.0F) * 2.0F);
                        mHeader.setAlpha(ratio);
                        mHeadDivider.setVisibility(View.VISIBLE);
                    } else {
                        // A null value, or any value up to 50, hides the header fully; INVISIBLE
                        // keeps the divider's layout space so the toolbar does not shift.
                        mHeader.setAlpha(0.0F);
                        mHeadDivider.setVisibility(View.INVISIBLE);
                    }
                }, throwable -> {
                });

        getObservableNotNull(IUser.class).subscribe((Consumer<IUser>) user -> {

            mUserNickName.setText(user.getNickName());
            // After a new user arrives, the scroll-Y event is notified again; this is the same
            // event the fade subscription above consumes.
            CoordinatorBlockGroup.EVENT_SCROLL_Y.notifyData(this);
        }, throwable -> {
        });

        //关注回调的数据
        getObservableNotNull("EVENT_FOLLOW_STATUS", Integer.class)
                .subscribe(status -> CoordinatorBlockGroup.EVENT_SCROLL_Y.notifyData(this),
                        throwable -> {
                        });

        // This subscription is passed to register, unlike the three subscriptions above it.
        this.register(blockService.getBlockStatusChange()
                .subscribe(new Consumer<Pair<Integer, Integer>>() {
                    @Override public void accept(Pair<Integer, Integer> integerIntegerPair)
                            throws Exception {
                        // A null pair shows no toast; otherwise a first value of 1 picks one toast
                        // and any other first value picks the other.
                        if (integerIntegerPair != null) {
                            if (integerIntegerPair.first == 1) {
                                IESUIUtils.displayToast(mContext,
                                        R.string.ivz);
                            } else {
                                IESUIUtils.displayToast(mContext,
                                        R.string.ixg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {

                    }
                }));

        copyLinkViewModel = getViewModel(ShareToCopyLinkViewModel.class);
        // Each new link command is copied, shown in a toast and logged; the user is read at that
        // moment, so the event carries the latest IUser data.
        copyLinkViewModel.getLinkCommand().observe(getLifeCyclerOwner(), linkCommand -> {
            IUser user = getData(IUser.class);
            // Any exception in the copy, toast or logging steps is caught and dropped, and the
            // steps after it are skipped.
            try {
                ClipboardUtils.setPrimaryText(linkCommand);
                IESUIUtils.displayToast(getActivity(), R.string
                        .im0);

                // The event page is my_profile or other_profile depending on isMyProfile; a
                // missing user is logged with id 0.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION,
                        isMyProfile ? "my_profile" : "other_profile")
                        .putModule("top_tab")
                        .put("platform", "copy_link")
                        .putUserId(user == null ? 0 : user.getId())
                        .putEnterFrom(getString("enter_from"))
                        .putSource(getString("source"))
                        .submit("profile_share");

                // The share_profile event is only sent when viewing someone else's profile.
                if (!isMyProfile) {
                    EventFactory.newEvent("share_profile", "copy_link", user.getId())
                            .source(getString("source"))
                            .submit();
                }
            } catch (Exception exception) {
            }
        });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the view is returned to the caller, which places it in the
        // parent.
        return inflater.inflate(R.layout.m, parent, false);
    }

    @Override public void onClick(View view) {
        // Clicks arriving through the View.OnClickListener interface, including those from the
        // generated binding, are handed to the proxy together with this block and the view.
        ToolBarClickLancetProxy.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }
}
