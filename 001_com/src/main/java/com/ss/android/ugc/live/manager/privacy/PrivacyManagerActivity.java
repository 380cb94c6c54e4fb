/*
 * Builds the privacy settings screen as a tree of light blocks. A GestureBlock holds a title bar
 * and a grouped content block, whose children are added in display order. Many children are added
 * only when a build flag, a remote setting or the IM state allows. setupBlocks runs once from
 * onCreate and turns the tree into the content view. blockContainer stays in a field so
 * onActivityResult can forward results to the blocks. isSideNav is set at the start of setupBlocks
 * and read by shouldShowUnlovelyBlocks, so that check is meaningful only afterwards.
 */
package com.ss.android.ugc.live.manager.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.lightblock.BaseLightBlock;
import com.ss.android.lightblock.group.GroupBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.manager.block.EmptyBlock;
import com.ss.android.ugc.live.manager.block.LayoutBlock;
import com.ss.android.ugc.live.manager.block.UnlovelyPeopleBlock;
import com.ss.android.ugc.live.manager.privacy.block.ChatRestrictionRangeBlock;
import com.ss.android.ugc.live.manager.privacy.block.CommentPermissionBlock;
import com.ss.android.ugc.live.manager.privacy.block.DetailActionHideBlock;
import com.ss.android.ugc.live.manager.privacy.block.FindByContactsBlock;
import com.ss.android.ugc.live.manager.privacy.block.FlowMemoryShowBlock;
import com.ss.android.ugc.live.manager.privacy.block.GossipShowBlock;
import com.ss.android.ugc.live.manager.privacy.block.HideCircleInProfileBlock;
import com.ss.android.ugc.live.manager.privacy.block.HideVisitorProfileHistoryBlock;
import com.ss.android.ugc.live.manager.privacy.block.LocationShowBlock;
import com.ss.android.ugc.live.manager.privacy.block.PreUploadShowBlock;
import com.ss.android.ugc.live.manager.privacy.block.SyncAwemeBlock;
import com.ss.android.ugc.live.manager.privacy.block.SyncToutiaoBlock;
import com.ss.android.ugc.live.manager.privacy.block.TitlebarBlock;
import com.ss.android.ugc.live.manager.privacy.block.VideoDownloadBlock;
import com.ss.android.ugc.live.manager.privacy.block.VideoDownloadShareBlock;
import com.ss.android.ugc.live.manager.privacy.block.FavoritePermissionBlock;
import com.ss.android.ugc.live.manager.privacy.block.FollowPermissionBlock;
import com.ss.android.ugc.live.manager.privacy.block.MessagePermissionBlock;
import com.ss.android.ugc.live.manager.privacy.block.PersonalDataBlock;
import com.ss.android.ugc.live.manager.privacy.block.PrivateAccountBlock;
import com.ss.android.ugc.live.setting.PrivacySettings;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.Lazy;

import javax.inject.Inject;

public class PrivacyManagerActivity extends InjectableActivity {
    /**
     * Root of the block tree; it stays null until setupBlocks runs, and onActivityResult relies on
     * it being set.
     */
    GestureBlock blockContainer;

    /**
     * Lazy AdPolicy provider named imProvider; only its isSideNav flag is read.
     */
    @Inject Lazy<AdPolicy> imProvider;
    @Inject IM im;
    private boolean isSideNav;

    @Override
    public int showToastType() {
        return 1;
    }

    /**
     * Reads isSideNav, which is false until setupBlocks assigns it; the unlovely-people block and
     * its spacer appear only outside side navigation and outside the I18N config.
     */
    private boolean shouldShowUnlovelyBlocks() {
        return !isSideNav && !AppConfig2.IS_I18N;
    }

    /**
     * In the I18N config the gossip block is always shown; otherwise it is shown only when the
     * remote privacy setting supplies non-empty button text, so null or "" hides it.
     */
    private boolean hasGossipButtonText() {
        if (AppConfig2.IS_I18N) {
            return true;
        } else {
            return !TextUtils.isEmpty(SettingKeys2.USER_PRIVACY.getValue().getGossipBtnText());
        }
    }

    private void setupBlocks() {
        // The null check covers a provided policy that is absent, in which case side navigation
        // counts as off.
        isSideNav = imProvider.get() != null && imProvider.get().isSideNav();

        // Content and container share one background color, so gaps between blocks show the same
        // color.
        BaseLightBlock contentBlock =
                new GroupBlock().setBackgroundColor(ResourceUtils.getColor(R.color.aik));
        blockContainer = new GestureBlock(this);
        blockContainer.addBlock(new TitlebarBlock(R.string.k8k))
                .addBlock(contentBlock)
                .setBackgroundColor(ResourceUtils.getColor(R.color.aik));

        // The chat restriction block and its spacer need all three conditions: the I18N config,
        // chat enabled for the current user, and the lift setting.
        boolean showChatRestriction =
                AppConfig2.IS_I18N && im.isEnableCurrentUserChat() && CoreSettingKeys.LIFT_CHAT_RESTRICTION.getValue();
        // These three switches are read once, at build time; later setting changes do not alter an
        // already built screen.
        boolean showMessagePermissionSwitch = PrivacySettings.USER_PRIVACY().getMessagePermissionSwitch();
        boolean showFavoritePermissionSwitch = PrivacySettings.USER_PRIVACY().getFavoritePermissionSwitch();
        boolean showFollowPermissionSwitch = PrivacySettings.USER_PRIVACY().getFollowingFollowerPermissionSwitch();

        // Blocks render in insertion order, and addBlockIf skips a block when its condition is
        // false. EmptyBlock(8) spacers divide sections. Each optional block that needs a spacer or
        // LayoutBlock before it is paired with one under the same condition, so a hidden block
        // leaves no stray gap. Two different I18N flags are used, AppConfig2.IS_I18N and
        // AppInfo.I18N.
        contentBlock.addBlock(new EmptyBlock(8))
                .addBlockIf(AppInfo.I18N && SettingKeys2.ENABLE_SELL_DATA_ENTRANCE.getValue(),
                        new PersonalDataBlock())
                .addBlockIf(!AppInfo.I18N, new PrivateAccountBlock())
                .addBlockIf(shouldShowUnlovelyBlocks(), new UnlovelyPeopleBlock())
                .addBlockIf(shouldShowUnlovelyBlocks(), new EmptyBlock(8))
                .addBlock(new VideoDownloadBlock())
                .addBlock(new VideoDownloadShareBlock())
                .addBlockIf(!AppInfo.I18N && SettingKeys2.ENABLE_SYNC_TOUTIAO.getValue(), new LayoutBlock())
                .addBlockIf(!AppInfo.I18N && SettingKeys2.ENABLE_SYNC_TOUTIAO.getValue(),
                        new SyncToutiaoBlock())
                .addBlockIf(!AppInfo.I18N && SettingKeys2.ENABLE_NEW_SYNC_RROCESS.getValue(),
                        new LayoutBlock())
                .addBlockIf(!AppInfo.I18N && SettingKeys2.ENABLE_NEW_SYNC_RROCESS.getValue(),
                        new SyncAwemeBlock())
                .addBlock(new EmptyBlock(8))
                .addBlock(new FindByContactsBlock())
                .addBlockIf(!AppInfo.I18N, new LayoutBlock())
                .addBlockIf(hasGossipButtonText(), new GossipShowBlock())
                .addBlockIf(!AppInfo.I18N, new HideCircleInProfileBlock())
                .addBlockIf(!AppInfo.I18N && SettingKeys2.FRIEND_ACTION_HIT_AB.getValue(), new LayoutBlock())
                .addBlockIf(!AppInfo.I18N && SettingKeys2.FRIEND_ACTION_HIT_AB.getValue(),
                        new DetailActionHideBlock())
                .addBlock(new EmptyBlock(8))
                .addBlock(new LocationShowBlock())
                .addBlockIf(CoreSettingKeys.ENABLE_FLOW_MEMORY.getValue() == 1,
                        new FlowMemoryShowBlock())
                .addBlockIf(CoreSettingKeys.ENABLE_PRE_UPLOAD.getValue(), new PreUploadShowBlock())
                .addBlockIf(
                        SettingKeys2.PRIVACY_SETTING_PROFILE_VISIT_RECORDS_ENABLED.getValue() == 1,
                        new HideVisitorProfileHistoryBlock())
                .addBlock(new EmptyBlock(8))
                .addBlock(new CommentPermissionBlock())
                .addBlockIf(showChatRestriction, new EmptyBlock(8))
                .addBlockIf(showChatRestriction, new ChatRestrictionRangeBlock())
                .addBlockIf(showMessagePermissionSwitch, new EmptyBlock(8))
                .addBlockIf(showMessagePermissionSwitch, new MessagePermissionBlock())
                .addBlockIf(showFavoritePermissionSwitch, new EmptyBlock(8))
                .addBlockIf(showFavoritePermissionSwitch, new FavoritePermissionBlock())
                .addBlockIf(showFollowPermissionSwitch, new EmptyBlock(8))
                .addBlockIf(showFollowPermissionSwitch, new FollowPermissionBlock());


        // Builds the tree with wrap-content height and sets the result as the single content view.
        setContentView(blockContainer.build(ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    @Override
    protected void onCreate(Bundle data) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyManagerActivity", "onCreate", true);
        super.onCreate(data);
        // Blocks are built inside the onCreate trace markers; setupBlocks reads the injected
        // fields imProvider and im.
        setupBlocks();
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyManagerActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets a block that started another activity receive its result through the
        // block tree.
        blockContainer.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyManagerActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyManagerActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PrivacyManagerActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
