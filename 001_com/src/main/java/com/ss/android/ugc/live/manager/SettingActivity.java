/*
 * Builds and shows the settings screen as a column of blocks, chosen once during onCreate from
 * login state, the I18N build flag, side-navigation mode and several setting keys. onCreate first
 * reads the side-nav flag from the injected AdPolicy, then builds the content view, then
 * subscribes to user-state changes so that a logout kills the mini-app process and closes the
 * screen. The data-saver row sends clicks through SettingClickListener back to openDataSaver.
 * onActivityResult turns certain request and result codes into toasts and passes the rest to the
 * superclass.
 */
package com.ss.android.ugc.live.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.AppContext;
import com.ss.android.lightblock.builder.BlockBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.manager.block.AccountManageBlock;
import com.ss.android.ugc.live.manager.block.AccountSwitchBlock;
import com.ss.android.ugc.live.manager.block.AdCooperationBlock;
import com.ss.android.ugc.live.manager.block.ArrowTextBlock;
import com.ss.android.ugc.live.manager.block.BindPhoneBlock;
import com.ss.android.ugc.live.manager.block.CheckUpdateBlock;
import com.ss.android.ugc.live.manager.block.DebugOpsJumpBlock;
import com.ss.android.ugc.live.manager.block.DividerLineBlock;
import com.ss.android.ugc.live.manager.block.EmptyBlock;
import com.ss.android.ugc.live.manager.block.LayoutBlock;
import com.ss.android.ugc.live.manager.block.MerchantBlock;
import com.ss.android.ugc.live.manager.block.MyQrcodeBlock;
import com.ss.android.ugc.live.manager.block.PlaceholderBlock;
import com.ss.android.ugc.live.manager.block.SetAboutBlock;
import com.ss.android.ugc.live.manager.block.SetClearCacheBlock;
import com.ss.android.ugc.live.manager.block.SetDebugInfoBlock;
import com.ss.android.ugc.live.manager.block.SetFeedBackBlock;
import com.ss.android.ugc.live.manager.block.SetFreeFlowBlock;
import com.ss.android.ugc.live.manager.block.SetGudieSettingsBlock;
import com.ss.android.ugc.live.manager.block.SetIdBlock;
import com.ss.android.ugc.live.manager.block.SetLanguageBlock;
import com.ss.android.ugc.live.manager.block.SetLoginBlock;
import com.ss.android.ugc.live.manager.block.SetLogoutBlock;
import com.ss.android.ugc.live.manager.block.SetNoticeBlock;
import com.ss.android.ugc.live.manager.block.SetPrivacyBlock;
import com.ss.android.ugc.live.manager.block.SetWifiSettingsBlock;
import com.ss.android.ugc.live.manager.block.TitlebarBlock;
import com.ss.android.ugc.live.manager.block.UnlovelyPeopleBlock;
import com.ss.android.ugc.live.manager.block.UserProfileAdManagerBlock;
import com.ss.android.ugc.live.manager.block.VerifyBlock;
import com.ss.android.ugc.live.manager.datasaver.DataSavorActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.Lazy;

import javax.inject.Inject;

import kotlin.Unit;

public class SettingActivity extends InjectableActivity {
    /**
     * These fields are package-private so SettingActivityMembersInjector can assign them directly,
     * and all four are read while onCreate builds the view.
     */
    @Inject AppContext appContext;
    @Inject IUserCenter userCenter;
    @Inject MinorStatusManager minorControlService;
    /**
     * Injected as a DoubleCheck lazy, so the two get calls in onCreate resolve the AdPolicy once
     * and reuse it.
     */
    @Inject Lazy<AdPolicy> navAb;
    /**
     * Written once in onCreate before createContentView, because shouldShowCreatorBlocks reads it;
     * read any earlier, it would still be false.
     */
    private boolean sideNavEnabled;

    /**
     * True only for a non-I18N build with side nav off; for example, I18N false and side nav off
     * gives true, which hides UnlovelyPeopleBlock, MerchantBlock, VerifyBlock and
     * AdCooperationBlock together with their LayoutBlocks.
     */
    private boolean shouldShowCreatorBlocks() {
        return !sideNavEnabled && !AppConfig2.IS_I18N;
    }

    /**
     * Needs a non-I18N build, a logged-in user, minor status not open and
     * CLOSE_SWITCH_ACCOUNT_ENTRANCE false; the spacer and the AccountSwitchBlock both call it, so
     * they share the same test.
     */
    private boolean shouldShowAccountSwitchEntrance() {
        return !AppConfig2.IS_I18N && userCenter.isLogin() && !minorControlService.currentStatusOpen() && !SettingKeys2.CLOSE_SWITCH_ACCOUNT_ENTRANCE.getValue();
    }

    /**
     * Every condition is evaluated once here, so the rows reflect state at creation time. The
     * title bar goes straight onto the gesture block, and all other rows go into one BlockBuilder
     * in the order written.
     */
    private View createContentView() {
        GestureBlock gestureBlock = new GestureBlock(this);
        gestureBlock.addBlock(new TitlebarBlock());
        // The debug-ops rows need the "local_test" channel; TextUtils.equals treats a null channel
        // as not equal instead of throwing.
        boolean showTestServer = TextUtils.equals(appContext.getChannel(), "local_test");
        // Data saver needs an I18N build and a DATA_SAVER_AB value of exactly 1; otherwise both
        // its spacer and its row are left out.
        boolean showDataSaver = AppConfig2.IS_I18N && SettingKeys2.DATA_SAVER_AB.getValue() == 1;
        String dataSaverTitle = ResourceUtils.getString(R.string.d1q);
        // A null resource lookup falls back to an English title, so ArrowTextBlock never receives
        // a null title.
        if (dataSaverTitle == null) {
            dataSaverTitle = "Data saver";
        }

        // Near the end, isLogin() and its negation choose between SetLogoutBlock and
        // SetLoginBlock, so logged-in users get logout and everyone else gets login.
        gestureBlock.addBlock(new BlockBuilder()
            .addBlock(new LayoutBlock())
            .addBlockIf(userCenter.isLogin(), new SetIdBlock())
            .addBlockIf(!AppConfig2.IS_I18N && userCenter.isLogin(), new LayoutBlock())
            .addBlockIf(!AppConfig2.IS_I18N && userCenter.isLogin(), new MyQrcodeBlock())
            .addBlockIf(!AppConfig2.IS_I18N && userCenter.isLogin(), new LayoutBlock())

            .addBlockIf(!AppConfig2.IS_I18N && userCenter.isLogin(), new BindPhoneBlock())

            .addBlockIf(userCenter.isLogin(), new LayoutBlock())
            .addBlockIf(userCenter.isLogin(), new SetGudieSettingsBlock())

            .addBlockIf(AppConfig2.IS_I18N, new LayoutBlock())
            .addBlockIf(AppConfig2.IS_I18N, new SetLanguageBlock())
            .addBlockIf(userCenter.isLogin(), new EmptyBlock(10))

            .addBlockIf(!AppConfig2.IS_I18N, new SetWifiSettingsBlock())
            .addBlockIf(!AppConfig2.IS_I18N, new LayoutBlock())

            .addBlockIf(userCenter.isLogin(), new SetNoticeBlock())
            .addBlockIf(userCenter.isLogin(), new LayoutBlock())

            .addBlockIf(userCenter.isLogin(), new SetPrivacyBlock())
            .addBlockIf(userCenter.isLogin(), new LayoutBlock())
            .addBlockIf(userCenter.isLogin() && !shouldShowCreatorBlocks(), new UnlovelyPeopleBlock())
            .addBlockIf(userCenter.isLogin() && !shouldShowCreatorBlocks(), new LayoutBlock())
            .addBlockIf(userCenter.isLogin(), new AccountManageBlock())
            .addBlockIf(userCenter.isLogin(), new LayoutBlock())

            .addBlockIf(!shouldShowCreatorBlocks(), new MerchantBlock())
            .addBlockIf(!shouldShowCreatorBlocks(), new LayoutBlock())

            .addBlockIf(!AppConfig2.IS_I18N && userCenter.isLogin() && !shouldShowCreatorBlocks(), new VerifyBlock())
            .addBlockIf(!AppConfig2.IS_I18N && userCenter.isLogin() && !shouldShowCreatorBlocks(), new LayoutBlock())

            .addBlockIf(!AppConfig2.IS_I18N && !shouldShowCreatorBlocks(), new AdCooperationBlock())
            .addBlockIf(!AppConfig2.IS_I18N && !shouldShowCreatorBlocks(), new LayoutBlock())
            .addBlockIf(!AppConfig2.IS_I18N
                    && !userCenter.currentUser().isEntAccount()
                    && SettingKeys2.HOTSOON_USER_PROFILE_AD_MANAGER_SHOW_SWITCH.getValue(), new UserProfileAdManagerBlock())

            .addBlock(new LayoutBlock())
            .addBlock(new SetClearCacheBlock())
            .addBlock(new LayoutBlock())

            .addBlockIf(userCenter.isLogin(), new SetFreeFlowBlock())

            .addBlockIf(showDataSaver, new EmptyBlock(10))
            .addBlockIf(showDataSaver, new ArrowTextBlock(dataSaverTitle, "", (itemView, v, iv) -> {
                // The row's click goes through a SettingClickListener holding this activity and
                // ends in openDataSaver; the lambda returns Unit.INSTANCE to satisfy
                // ArrowTextBlock's Unit-returning callback.
                itemView.setOnClickListener(new SettingClickListener(this));
                return Unit.INSTANCE;
            }))
            .addBlock(new EmptyBlock(10))

            .addBlock(new SetAboutBlock())
            .addBlock(new LayoutBlock())
            .addBlock(new CheckUpdateBlock())
            .addBlock(new LayoutBlock())
            .addBlock(new SetFeedBackBlock())
            .addBlockIf(!AppConfig2.IS_I18N && userCenter.isLogin() && SettingKeys2.CNY_BANK_MANAGER.getValue(), new LayoutBlock())
            .addBlockIf(!AppConfig2.IS_I18N && userCenter.isLogin() && SettingKeys2.CNY_BANK_MANAGER.getValue(), new PlaceholderBlock())

            .addBlockIf(showTestServer, new DividerLineBlock())
            .addBlockIf(showTestServer, new DebugOpsJumpBlock())
            .addBlock(new EmptyBlock(10))
            .addBlockIf(shouldShowAccountSwitchEntrance(), new EmptyBlock(10))
            .addBlockIf(shouldShowAccountSwitchEntrance(), new AccountSwitchBlock())
            .addBlock(new EmptyBlock(10))
            .addBlockIf(userCenter.isLogin(), new SetLogoutBlock())
            .addBlockIf(!userCenter.isLogin(), new SetLoginBlock())
            .addBlock(new LayoutBlock())
            .addBlock(new SetDebugInfoBlock())
        );

        // The whole block tree is built with WRAP_CONTENT as the layout size, and the background
        // colour is applied afterwards.
        View contentView = gestureBlock.build(ViewGroup.LayoutParams.WRAP_CONTENT);
        gestureBlock.setBackgroundColor(ResourceUtils.getColor(R.color.aik));
        return contentView;
    }

    public static void newInstance(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK or Android throws.
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Invoked by SettingClickListener when the data-saver row is tapped.
     */
    final void openDataSaver(View view) {
        Intent intent = new Intent(this, DataSavorActivity.class);
        startActivity(intent);
    }



    /**
     * Only Logout is handled: the mini-app process is killed and the screen finishes, so a
     * logged-out user never sees the stale rows; other statuses are ignored.
     */
    protected void onUserStateChanged(IUserCenter.UserEvent event){
        if (event.getStatus() == IUserCenter.Status.Logout){
            GraphProvider.combinationGraph().provideIMiniApp().killMiniAppProcess();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The onTrace calls with true and false mark the start and end of onCreate.
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.SettingActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Must run before createContentView; a null AdPolicy counts as side nav off.
        sideNavEnabled = navAb.get() != null && navAb.get().isSideNav();
        requestDisableOptimizeViewHierarchy();
        setContentView(createContentView());
        // Stream errors go to NoOpConsumer and are dropped, which avoids RxJava's
        // missing-error-handler failure; register receives the subscription's Disposable.
        register(userCenter.currentUserStateChange()
                .subscribe(this::onUserStateChanged, NoOpConsumer.NO_OP_CONSUMER));
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.SettingActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 10005, RESULT_OK and result 10001 each show their own toast, and any other result is
        // dropped without calling super. For 10006, only RESULT_OK shows a toast; other results,
        // and every other request code, go to super.
        if (requestCode == 10005) {
            if (resultCode == RESULT_OK) {
                IESUIUtils.displayToast(this, R.string.jvd);
            } else if (resultCode == 10001) {
                IESUIUtils.displayToast(this, R.string.cqe);
            }
        } else if (requestCode == 10006 && resultCode == RESULT_OK){
            IESUIUtils.displayToast(this, R.string.cqf);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only wraps super.onResume in start and end traces.
     */
    @Override public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.SettingActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.SettingActivity", "onResume", false);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.SettingActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
