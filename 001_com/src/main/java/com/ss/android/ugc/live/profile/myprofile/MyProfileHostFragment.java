/*
 * Builds the signed-in user's profile page as a GestureBlock of user-profile blocks: a main block,
 * a certification popup, a coordinator group with a padded header group above a scrolling pager,
 * then toolbar, avatar and edit-guide blocks. Blocks get the page name, user id and encrypted id
 * as shared data, and user updates are pushed to them as they arrive. Block work runs on the
 * single-thread executor of a LifecycleAsyncInflater, which the host activity can supply before
 * onCreateView; otherwise the fragment creates one. On resume an out-of-date user is refreshed,
 * and once the view exists the bind-help check is run.
 */
package com.ss.android.ugc.live.profile.myprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.lightblock.group.BlockGroup;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.DisplayUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.live.account.bind.BindHelpUtil;
import com.ss.android.ugc.live.profile.block.UserProfileAvatarBlock;
import com.ss.android.ugc.live.profile.block.UserProfileMainBlock;
import com.ss.android.ugc.live.profile.block.UserProfilePagerBlock;
import com.ss.android.ugc.live.profile.block.UserProfileRankBlock;
import com.ss.android.ugc.live.profile.block.UserProfileRotateHeadBlock;
import com.ss.android.ugc.live.profile.block.UserProfileToolBarBlock;
import com.ss.android.ugc.live.profile.block.UserProfileUserSignatureBlock;
import com.ss.android.ugc.live.profile.block.UserProfileViewpagerHeaderBlock;
import com.ss.android.ugc.live.profile.myprofile.block.EditProfileGuideBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileEditBlock;
import com.ss.android.ugc.live.profile.newprofile.ProfessionalCertPopupBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserFlashAndTopFollowerCombineBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserFlashGifRankBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileAccountBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileLocationBlockV2;
import com.ss.android.ugc.core.di.injection.InjectableFragment;

import javax.inject.Inject;

public class MyProfileHostFragment extends InjectableFragment implements SingleFragmentActivity.SupportAsyncInflate {

  @Inject IUserCenter userCenter;
  @Inject IMobileOAuth mobileOAuth;


  /**
   * Set in onAttach and used by the bind-help check.
   */
  private AppCompatActivity activity;
  /**
   * Created in onCreateView; onUserEvent null-checks it because events can arrive before that.
   */
  GestureBlock blockContainer;
  private LifecycleAsyncInflater asyncInflater;

  /**
   * Returns 0 and reports no async inflation, so the view is built in onCreateView rather than
   * inflated from a layout id.
   */
  @Override
  public int getLayoutId() {
    return 0;
  }

  @Override
  public boolean needAsyncInflate() {
    return false;
  }

  private void showBindHelpIfNeeded() {
    // Uses the activity captured in onAttach, so it must run after attach.
    BindHelpUtil.checkBindHelpShow(activity, "my_profile", null, mobileOAuth);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is cleared before the refresh, so one stale mark causes one refresh.
    if (userCenter.isOutOfDate()) {
      userCenter.markOutOfDate(false);
      userCenter.tryRefreshUser();
    }
  }

  @Override
  public void setAsyncLayoutInflater(LifecycleAsyncInflater asyncInflater) {
    this.asyncInflater = asyncInflater;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Casts directly; a host that is not an AppCompatActivity throws ClassCastException here.
    this.activity = (AppCompatActivity) context;
  }

  protected void onUserEvent(IUserCenter.UserEvent event) {
    if (blockContainer != null) {
      // Only update events push the new user; other statuses are ignored here.
      if (event.isUpdate()) {
        blockContainer.putData(event.getUser());
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Error callback drops failures of this subscription.
    register(userCenter.currentUserStateChange()
            .subscribe(this::onUserEvent, HostFragmentErrorConsumer.instance));
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Each step of the window lookup is null-checked before the flags are read.
    if (getActivity() != null && getActivity().getWindow() != null
        && getActivity().getWindow().getAttributes() != null) {
      // With a translucent status bar, keep the content below it.
      if ((getActivity().getWindow().getAttributes().flags
          & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
          == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
        view.setPadding(0, StatusBarUtils2.getStatusBarHeight(getContext()), 0, 0);
        // Opaque white fills the area behind the translucent status bar.
        view.setBackgroundColor(0xffffffff);
      }
    }
    showBindHelpIfNeeded();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    blockContainer = new GestureBlock(this);
    // Falls back to an inflater tied to this fragment's lifecycle when the host did not supply
    // one.
    if (asyncInflater == null) {
      asyncInflater = LifecycleAsyncInflater.of(getContext(), this);
    }
    // Gives block work a single thread, so it runs one task at a time.
    blockContainer.setSingleThreadScheduler(asyncInflater.getSingleThreadExecutor());
    blockContainer.putData("event_page", "my_profile");
    blockContainer.putData("user_id", userCenter.currentUserId());
    blockContainer.putData("encryptedId", userCenter.currentEncryptedId());
    LightBlock block = new UserProfileMainBlock();
    blockContainer.addBlock(block);
    // Gesture support is turned on after the main block is added.
    blockContainer.supportGesture(true);
    blockContainer.addBlock(new ProfessionalCertPopupBlock());
    CoordinatorBlockGroup coordinatorBlockGroup = new CoordinatorBlockGroup();
    // The header group's top padding comes from dimen bmb; its blocks are stacked in the order
    // added.
    coordinatorBlockGroup.getHeadBlockGroup()
        .setPadding(0, DisplayUtils.getDimension(R.dimen.bmb), 0, 0)
        .addBlock(new BlockGroup()
            .addBlock(new UserProfileRotateHeadBlock())
            .addBlock(new MyProfileEditBlock())
            .addBlock(new UserProfileLocationBlockV2().setSelfPage(true))
            .addBlock(new UserProfileUserSignatureBlock())
            .addBlock(new UserProfileAccountBlock())
            .addBlock(new UserProfileRankBlock(true))
            .addBlock(new UserFlashGifRankBlock("my_profile"))
            .addBlock(new UserFlashAndTopFollowerCombineBlock())
            .addBlock(new UserProfileViewpagerHeaderBlock(true))
            .setBackgroundColor(getResources().getColor(R.color.ai7))
        );
    // Pager block sits in the coordinator's scrolling part, below the header.
    coordinatorBlockGroup.getScrollBlockGroup().addBlock(new UserProfilePagerBlock(true));
    blockContainer.addBlock(coordinatorBlockGroup);
    // Toolbar, avatar and edit guide are added after the coordinator group, so they come later in
    // the container.
    blockContainer.addBlock(new UserProfileToolBarBlock());
    blockContainer.addBlock(new UserProfileAvatarBlock());
    blockContainer.addBlock(new EditProfileGuideBlock());
    return blockContainer.build(View.NO_ID - 2);
  }

}
