/*
 * On creation the widget takes the gift dialog view model from the data center and reads the
 * current room from it. It hides its whole container while a doodle gift is selected. When IS_VIGO
 * is set, it renders the current user at once, renders again on every user change, and requests a
 * fresh user. For each user, updateUser either hides the honor block and offers the first-charge
 * reward, or refreshes the honor progress and hides the reward area. Taps on these areas go
 * through RechargeClickListener and HonorLevelClickListener. onEvent folds a wallet change into
 * the in-room user's pay score.
 */
package com.bytedance.android.livesdk.gift.panel.widget;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.GradeIcon;
import com.bytedance.android.live.base.model.user.IUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.base.model.user.api.IUserHonor;
import com.bytedance.android.live.core.utils.ContextUtil;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.user.UserService;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.event.WalletChangeEvent;
import com.bytedance.android.livesdk.log.LogManager;
import com.bytedance.android.livesdk.log.model.LogEventBuilder;
import com.bytedance.android.livesdk.user.LoginRequest;
import com.bytedance.android.livesdkapi.config.PushRecheckDialogConfig;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.host.IHostAction;
import com.ss.android.ugc.boom.R;

import java.util.HashMap;
import java.util.List;

/**
 * Gift panel widget showing the user's honor level progress and the first-charge reward entry.
 */
public class GiftPanelVigoRechargeWidget extends FakeGiftPanelVigoRechargeWidget {

    /**
     * Assigned in onCreate from the data center key data_gift_dialog_view_model and used again in
     * onDestroy to drop this widget's observers.
     */
    private GiftDialogViewModel dialogViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.i4x;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogViewModel.removeAllObserver(this);
    }

    /**
     * Looks up the fragment tagged GiftDialogFragment in the hosting FragmentActivity and returns
     * its child manager. Returns null when the context is not a FragmentActivity or no such
     * fragment is attached; the caller then skips adding the reward fragment.
     */
    private FragmentManager findChildFragmentManager() {
        FragmentActivity fragmentActivity = ContextUtil.contextToFragmentActivity(this.context);
        if (fragmentActivity != null) {
            Fragment giftDialogFragment = fragmentActivity.getSupportFragmentManager()
                .findFragmentByTag("GiftDialogFragment");
            if (giftDialogFragment != null) {
                return giftDialogFragment.getChildFragmentManager();
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view model has to be in the data center before this runs. The room read from it
        // supplies the room id for the honor logs and the charge-deal bundle.
        this.dialogViewModel = this.dataCenter.get("data_gift_dialog_view_model");
        this.mRoom = this.dialogViewModel.getCurrRoom();

        initUserViews();

        // Any non-null selected doodle gift hides the container (GONE), and a null selection makes
        // it visible again.
        this.dialogViewModel.getSelectDoodleGiftUpdate().observe(this, (gift) -> setContainerHidden(gift != null));
    }

    public Room mRoom;
    private View rechargeRewardView;

    private void initUserViews() {
        // Holder for the first-charge reward fragment. Its visibility also marks whether the 48dp
        // landscape height increase is currently applied.
        rechargeRewardView = this.contentView.findViewById(R.id.f0u);
        // Outside IS_VIGO no user is bound here, so updateUser is never reached from this widget.
        if (PushRecheckDialogConfig.IS_VIGO) {
            // Renders the cached user immediately, then subscribes for every later change,
            // disposed with the widget through autoDispose. Finally it fires a refresh request
            // whose result is not used here.
            updateUser(ServiceLocator.getService(UserService.class).user().getCurrentUser());
            ServiceLocator.getService(UserService.class).user().observeCurrentUser().as(this.autoDispose())
                .subscribe(this::updateUser);
            ServiceLocator.getService(UserService.class).user().updateCurrentUser()
                .subscribe();
        }
    }

    /**
     * A logged-out user gets a login dialog tagged as a gift send from the live detail page. A
     * logged-in user gets the wallet recharge dialog, marked as a charge guide and told whether
     * the viewer is the anchor.
     */
    public void recharge() {
        if (!ServiceLocator.getService(UserService.class).user().isLogin()) {
            Bundle extraParam = new Bundle();
            extraParam.putString("v1_source", "comment_live");
            extraParam.putString("enter_from", "live_detail");
            extraParam.putString("action_type", "gift_send");
            extraParam.putString("source", "gift");
            ServiceLocator.getService(UserService.class).user()
                .login(
                    this.context,
                    LoginRequest.builder()
                        .setMsg(ResUtil.getString(R.string.ttlive_login_dialog_2_1_live_recharge))
                        .setSource("gift")
                        .setActionType("gift_send")
                        .setEnterFrom("live_detail")
                        .build()
                ).as(this.autoDispose())
                .subscribe();
        } else {
            FragmentActivity fragmentActivity = ContextUtil.contextToFragmentActivity(this.context);
            // The value is unboxed to a primitive, so data_is_anchor must be present in the data
            // center when a logged-in user taps.
            boolean isAnchor = (boolean) this.dataCenter.get("data_is_anchor");
            if (fragmentActivity != null) {
                Bundle extras = new Bundle();
                extras.putBoolean("key_bundle_is_anchor", isAnchor);
                extras.putString("KEY_CHARGE_REASON", "charge_guide");
                ServiceLocator.getService(IWalletService.class).showRechargeDialog(fragmentActivity, extras, null, null);
            }
        }
    }

    private void setContainerHidden(boolean hidden) {
        containerView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * A null user changes nothing. The honor block (eyz) and the reward offer exclude each other:
     * when the reward applies, the honor block is hidden; otherwise the honor level is refreshed.
     * The reward area is updated in both cases.
     */
    private void updateUser(IUser user) {
        if (user == null) {
            return;
        }
        if (shouldShowRechargeReward(user)) {
            setViewVisibility(this.contentView.findViewById(R.id.eyz), View.GONE);
        } else {
            updateHonorLevel(user);
        }
        updateRechargeReward(user);
    }

    /**
     * Requires a configured first-charge reward package. Given one, it is true for a logged-out
     * user and for a logged-in user whose pay score is zero or below. Example: logged in with
     * payScores 0 gives true, and payScores 5 gives false.
     */
    private boolean shouldShowRechargeReward(IUser user) {
        if (LiveSettingKeys.LIVE_FIRST_CHARGE_REWARD_PACKAGE.getValue() == null) {
            return false;
        }
        return (!ServiceLocator.getService(UserService.class).user().isLogin()
                || (user != null && user.getPayScores() <= 0));
    }

    /**
     * Syncs the wallet and requests a fresh current user. It also updates the in-room user object
     * in place: it adds the charged diamonds and clears the never-recharged flag. Example:
     * payScores 0 with a 60-diamond event becomes 60.
     */
    public void onEvent(final WalletChangeEvent event) {
        ServiceLocator.getService(IWalletService.class).walletCenter().sync();
        ServiceLocator.getService(UserService.class).user().updateCurrentUser()
            .subscribe();
        int chargeDiamond = event.getDiamond();
        User user = this.dataCenter.get("data_user_in_room");
        if (user != null) {
            user.setPayScores(user.getPayScores() + chargeDiamond);
            user.setNeverRecharge(false);
        }
    }

    private void updateRechargeReward(IUser user) {
        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (shouldShowRechargeReward(user)) {
            // The reward fragment is placed only when this setting equals 1. With any other value,
            // a qualifying user leaves the reward area as it was.
            if (LiveConfigSettingKeys.SHOW_RECHARGE_REWARD_FRAGMENT_IN_GIFT_DIALOG.getValue() == 1) {
                // This block runs only when the area is not yet visible. Repeated user updates
                // therefore do not enlarge the layout again or replace the fragment again.
                if (rechargeRewardView.getVisibility() != View.VISIBLE) {
                    rechargeRewardView.setVisibility(View.VISIBLE);
                    rechargeRewardView.setOnClickListener(new RechargeClickListener());
                    // In landscape, the f0o container grows by 48dp to make room for the reward
                    // area. The branch below subtracts the same 48dp only if the area was visible,
                    // which keeps the two adjustments balanced.
                    if (!portrait) {
                        ViewGroup.LayoutParams layoutParams = contentView.findViewById(R.id.f0o).getLayoutParams();
                        layoutParams.height += ResUtil.dp2Px(48);
                        contentView.findViewById(R.id.f0o).setLayoutParams(layoutParams);
                    }
                    // If the dialog fragment is not found, the area is still made visible and
                    // clickable, but no reward fragment is placed in it.
                    FragmentManager childFragmentManager = findChildFragmentManager();
                    if (childFragmentManager != null) {
                        FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.replace(R.id.f0u,
                            ServiceLocator.getService(IWalletService.class)
                                .getFirstChargeRewardFragment(R.layout.i6o, R.layout.i81)
                        );
                        // The commit goes ahead even after the activity has saved its state, so
                        // the transaction may be lost if that state is restored.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        } else {
            // The 48dp is taken back only when it was added, which is when the area was visible in
            // landscape.
            if (!portrait && rechargeRewardView.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams layoutParams = contentView.findViewById(R.id.f0o).getLayoutParams();
                layoutParams.height -= ResUtil.dp2Px(48);
                contentView.findViewById(R.id.f0o).setLayoutParams(layoutParams);
            }
            rechargeRewardView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least three grade icons. The code shows index 1 as the current level and index 2 as
     * the next level. With fewer icons, or with no honor data, the honor block is hidden.
     */
    private void updateHonorLevel(IUser user) {
        if (PushRecheckDialogConfig.IS_VIGO) {
            if (user.getUserHonor() != null && user.getUserHonor().getGradeIconList() != null
                    && user.getUserHonor().getGradeIconList().size() > 2) {
                setViewVisibility(this.contentView.findViewById(R.id.eyz), View.VISIBLE);
                HashMap<String, String> params = new HashMap<>();
                params.put("room_id", String.valueOf(mRoom.getId()));
                // Sends a honor_level_show event with the room id each time the block is
                // refreshed, not just the first time.
                LogManager.inst().sendLog("honor_level_show", params, new LogEventBuilder()
                    .setEventBelong("live_function")
                    .setEventPage("live_detail")
                    .setEventType("show"));
                List<GradeIcon> gradeIconList = user.getUserHonor().getGradeIconList();
                IUserHonor honor = user.getUserHonor();
                long upgradeNeedConsume = honor.getUpgradeNeedConsume();
                long currentDiamond = honor.getCurrentDiamond();
                TextView levelView = (TextView) this.contentView.findViewById(R.id.gvm);
                levelView.setText(gradeIconList.get(1).getLevelStr());
                TextView nextLevelView = (TextView) this.contentView.findViewById(R.id.gyd);
                nextLevelView.setText(gradeIconList.get(2).getLevelStr());
                TextView requireText = (TextView) this.contentView.findViewById(R.id.gy8);
                requireText.setText(ResUtil.getString(R.string.ttlive_require_next_level_diamond, upgradeNeedConsume));
                ProgressBar honorProgress = (ProgressBar) this.contentView.findViewById(R.id.f6i);
                // Progress is the percentage of the way from the index-1 icon's diamonds to the
                // index-2 icon's diamonds. Example: icons at 100 and 300 with currentDiamond 250
                // give (250-100)*100/200 = 75. The math is done in long and then cast to int.
                honorProgress.setProgress((int) ((currentDiamond - gradeIconList.get(1).getIconDiamond()) * 100 / (gradeIconList.get(2).getIconDiamond() - gradeIconList.get(1).getIconDiamond())));
                this.contentView.findViewById(R.id.flu).setOnClickListener(new HonorLevelClickListener());
            } else {
                setViewVisibility(this.contentView.findViewById(R.id.eyz), View.GONE);
            }
        }
    }

    /**
     * Skips a null view, so a layout without the honor block does not fail here.
     */
    private void setViewVisibility(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Starts the recharge flow when the first-charge reward area is tapped.
     */
    final class RechargeClickListener implements View.OnClickListener {
        public void handleClick(View view) {
            GiftPanelVigoRechargeWidget.this.recharge();
        }

        @Override
        public void onClick(View view) {
            // Routed through the lancet, so recharge runs before ActionLogger records the view.
            RechargeClickLancet.onClickView(this, view);
        }
    }

    /**
     * Logs the click and opens the charge-deal page for the current room.
     */
    final class HonorLevelClickListener implements View.OnClickListener {
        public void handleClick(View view) {
            HashMap<String, String> params = new HashMap<>();
            params.put("room_id", String.valueOf(GiftPanelVigoRechargeWidget.this.mRoom.getId()));
            LogManager.inst().sendLog("honor_level_click", params, new LogEventBuilder()
                .setEventBelong("live_function")
                .setEventPage("live_detail")
                .setEventType("show"));
            Bundle bundle = new Bundle();
            // The room id is passed as a string, alongside the room's request id and log_pb, under
            // the host's intent-extra keys for the //chargeDeal schema.
            bundle.putString("com.ss.android.ugc.live.intent.extra.ROOM_ID",
                String.valueOf(GiftPanelVigoRechargeWidget.this.mRoom.getId()));
            bundle.putString("com.ss.android.ugc.live.intent.extra.REQUEST_ID",
                GiftPanelVigoRechargeWidget.this.mRoom.getRequestId());
            bundle.putString("com.ss.android.ugc.live.intent.extra.LOG_PB",
                GiftPanelVigoRechargeWidget.this.mRoom.getLog_pb());
            ServiceLocator.getService(IHostAction.class)
                .handleSchema(GiftPanelVigoRechargeWidget.this.context, "//chargeDeal", bundle);
        }

        @Override
        public void onClick(View view) {
            // Routed through the lancet, so the log event and the schema call happen before
            // ActionLogger records the view.
            HonorLevelClickLancet.onClickView(this, view);
        }
    }
}
