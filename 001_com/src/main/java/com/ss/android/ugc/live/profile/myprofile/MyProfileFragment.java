/*
 * Builds and runs the signed-in user's own profile tab as a GestureBlock container of light
 * blocks, which share state through keyed putData and notifyData calls. onCreateView fills the
 * container with either the international block tree or the "Mine" blocks, chosen by
 * AppConfig2.IS_I18N. onViewCreated connects ProfileViewModel results and user-state events to the
 * container. Visibility changes (setUserVisibleHint, primary-fragment callbacks, onResume, onStop)
 * record the leave time and call refreshProfileIfNeeded, which reloads the profile when it is
 * marked stale or three minutes have passed. A popup subscription is opened when the tab becomes
 * primary and disposed when it stops being primary or its view is destroyed.
 */
package com.ss.android.ugc.live.profile.myprofile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.lightblock.InflatableBlock;
import com.ss.android.ugc.core.model.popup.PopupScene;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.DisplayUtils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener;
import com.ss.android.ugc.live.manager.block.SetMinorControlBlock;
import com.ss.android.ugc.live.popup.model.PopupCenter;
import com.ss.android.ugc.live.profile.block.MyProfileToolBarBlock;
import com.ss.android.ugc.live.profile.myprofile.block.DiversionTipsBlock;
import com.ss.android.ugc.live.profile.myprofile.block.InsTipBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileCollectionBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyCommentBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileFeedbackBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileFlashBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileFlowMemoryGroupBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileHeadBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileKSoneBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileMusicCollectBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileOtherItemsBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfilePlaceholderBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileWalletBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyRFansGroupBlock;
import com.ss.android.ugc.live.profile.myprofile.block.MyProfileVideosFlowMemoryBlock;
import com.ss.android.ugc.live.profile.myprofile.block.VisitorTipBlock;
import com.ss.android.ugc.live.profile.myprofile.model.MyProfileInfo;
import com.ss.android.ugc.live.profile.myprofilev2.MineConfigureBlock;
import com.ss.android.ugc.live.profile.myprofilev2.MineFunctionBlock;
import com.ss.android.ugc.live.profile.myprofilev2.MineHeaderBlock;
import com.ss.android.ugc.live.profile.myprofilev2.MineInfoBlock;
import com.ss.android.ugc.live.profile.myprofilev2.ProfileScrollBlock;
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;

import com.ss.android.lightblock.BaseLightBlock;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.lightblock.group.BlockGroup;
import com.ss.android.lightblock.group.ScrollBlockGroup;

import dagger.Lazy;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyProfileFragment extends InjectableFragment implements PrimaryFragmentListener {

    @Inject IUserCenter userCenter;
    @Inject IAntiSpam antiSpam;
    /**
     * Lazy, so the AdPolicy is only resolved when onCreateView calls get().
     */
    @Inject Lazy<AdPolicy> navAbLazy;

    private BaseLightBlock flowMemoryBlock;
    /**
     * Assigned in onViewCreated, so it is null until then; refreshProfileIfNeeded checks for that.
     */
    ProfileViewModel profileViewModel;
    /**
     * Created in onCreateView, so callbacks that can run earlier null-check it; bindMyProfileInfo
     * does not check.
     */
    private GestureBlock blockContainer;
    /**
     * Wall-clock milliseconds of the last stop or hide. It starts at 0, so before any leave the
     * elapsed time is the whole current time and the three-minute test passes.
     */
    private long lastLeaveTime;
    private boolean isSideNav = true;
    /**
     * Posts block notifications to the next main-loop turn, after the current lifecycle call has
     * returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null means no popup subscription is open; onSetAsPrimaryFragment uses that to avoid
     * subscribing twice.
     */
    private Disposable popupDisposable = null;

    /**
     * The stored time is what refreshProfileIfNeeded compares against.
     */
    private void markLeaveTime() {
        this.lastLeaveTime = System.currentTimeMillis();
    }

    public void onStop() {
        super.onStop();
        // Leaving the screen counts as leaving the page for the staleness check.
        this.markLeaveTime();
    }

    private boolean shouldShowDiversion() {
        // Read again on each call; createI18nContent calls it once for each tip block it decides
        // on.
        return SettingKeys2.HTS_VIGO_DIVERSION_SHOW.getValue().allowShow();
    }

    private boolean isMinorControlOpen() {
        // Pushed to blocks under the "minor_control" key when the view is built and on login or
        // update.
        return GraphProvider.combinationGraph().provideIMinorControlService().currentStatusOpen();
    }

    /**
     * Broadcasts "my_profile_tab_view_change" to all blocks; called after returning to the page
     * and on every scroll of the i18n content.
     */
    private void notifyTabViewChange() {
        if (this.blockContainer != null) {
            this.blockContainer.notifyData("my_profile_tab_view_change");
        }

    }

    public void onDestroyView() {
        // Clearing the field as well as disposing lets onSetAsPrimaryFragment subscribe again when
        // a new view is shown.
        if (this.popupDisposable != null) {
            this.popupDisposable.dispose();
            this.popupDisposable = null;
        }

        super.onDestroyView();
    }

    public void onUnsetAsPrimaryFragment() {
        // Going through setUserVisibleHint(false) also records the leave time.
        this.setUserVisibleHint(false);
        if (this.popupDisposable != null) {
            this.popupDisposable.dispose();
            this.popupDisposable = null;
        }

    }

    /**
     * Nests ProfileScrollBlock → inflated layout → one BlockGroup that holds the info, function
     * and configure blocks in that order.
     */
    private LightBlock createMineContent() {
        ProfileScrollBlock scrollBlock = new ProfileScrollBlock();
        scrollBlock.addBlock((new InflatableBlock(R.layout.bzt)).addBlock((new BlockGroup()).addBlock(new MineInfoBlock()).addBlock(new MineFunctionBlock()).addBlock(new MineConfigureBlock())));
        return scrollBlock;
    }

    /**
     * Reloads through the view model, whose results come back through the observers set up in
     * onViewCreated. Example: left at 1,000,000 ms and back at 1,120,000 ms gives 120,000 <
     * 180,000, so no reload unless the user center marks the profile out of date.
     */
    private void refreshProfileIfNeeded() {
        if (this.userCenter != null) {
            // Refresh when marked stale or at least three minutes after leaving the page.
            if (this.userCenter.isMyProfileOutOfDate() || (System.currentTimeMillis() - this.lastLeaveTime) >= 180000L) {
                if (this.profileViewModel != null) {
                    // Non-i18n builds search by user id and encrypted id; i18n builds query the V2
                    // info by encrypted id only.
                    if (!AppConfig2.IS_I18N) {
                        this.profileViewModel.search(this.userCenter.currentUserId(), this.userCenter.currentEncryptedId());
                    } else {
                        this.profileViewModel.queryMyProfileV2Info(this.userCenter.currentEncryptedId());
                    }
                }
            }

            // Runs whether or not a reload started, telling blocks the page was returned to and
            // then that the tab view changed.
            this.mainHandler.post(() -> {
                if (this.blockContainer != null) {
                    this.blockContainer.notifyData("fragment_fragment_return");
                    this.notifyTabViewChange();
                }
            });
        }
    }

    public void onResume() {
        super.onResume();
        // A resumed but hidden tab does not reload.
        if (this.getUserVisibleHint()) {
            this.refreshProfileIfNeeded();
        }

        if (this.flowMemoryBlock != null) {
            // Both the setting (must equal 1) and the host app flag must allow flow memory for the
            // block to show.
            if (CoreSettingKeys.ENABLE_FLOW_MEMORY.getValue() == 1 &&
                    GraphProvider.combinationGraph().hostApp().getFlowMemoryEnable()) {
                this.flowMemoryBlock.getView().setVisibility(View.VISIBLE);
            } else {
                this.flowMemoryBlock.getView().setVisibility(View.GONE);
            }
        }

    }

    public void onSetAsPrimaryFragment() {
        this.setUserVisibleHint(true);
        // Two enter events are logged each time the tab becomes primary.
        EventFactory.newEvent("my_profile", "enter", 0L).submit();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "tab_click", "").submit("my_profile_enter");
        if (this.popupDisposable == null) {
            // Popup models for the MY_PROFILE scene are shown as webview popups only while
            // MainActivity is the current activity; other models are filtered out.
            this.popupDisposable = PopupCenter.inst().getPopupModel(PopupScene.MY_PROFILE)
                    .filter(model -> GraphProvider.combinationGraph().activityMonitor().currentActivity() instanceof MainActivity)
                    .subscribe(model -> PopupCenter.inst().showWebviewPopup(this.getFragmentManager(), model)
                            , PopupErrorConsumer.instance);
        }

    }

    /**
     * Outer group holding the toolbar and a scrolling content group. When diversion is shown,
     * DiversionTipsBlock is the only tip; otherwise visitor accounts get VisitorTipBlock and every
     * user gets InsTipBlock. Blocks are added in the order listed, which is their order on screen.
     */
    private LightBlock createI18nContent() {
        BlockGroup mainContentGroup = new BlockGroup() {
            @Override
            protected void onRefresh() {
                super.onRefresh();
                // Recomputed on each refresh, so logging out hides the whole content after the
                // refreshBlock in the user-state handler.
                getView().setVisibility(MyProfileFragment.this.userCenter.isLogin() ? View.VISIBLE : View.GONE);
            }
        };
        mainContentGroup.setBackgroundColor(DisplayUtils.getColor(R.color.aju));
        mainContentGroup.addBlock(new MyProfileToolBarBlock(false));
        ScrollBlockGroup contentGroup = new ScrollBlockGroup();
        contentGroup
                .setBackgroundColor(DisplayUtils.getColor(R.color.aju))
                .addBlockIf(this.shouldShowDiversion(), new DiversionTipsBlock())
                .addBlockIf(!this.shouldShowDiversion() && this.userCenter.currentUser().isVisitorAccount(), new VisitorTipBlock())
                .addBlockIf(!this.shouldShowDiversion(), new InsTipBlock())
                .addBlock(new MyProfileHeadBlock())
                .addBlock(new MyProfileFlowMemoryGroupBlock())
                .addBlockIf(AppConfig2.IS_I18N, new MyProfileVideosFlowMemoryBlock())
                .addBlockIf(!AppConfig2.IS_I18N, new MyProfilePlaceholderBlock())
                .addBlockIf(!AppConfig2.IS_I18N, new MyRFansGroupBlock())
                .addBlockIf(!AppConfig2.IS_I18N, new MyProfileMusicCollectBlock())
                .addBlockIf(AppConfig2.IS_I18N, new MyProfileCollectionBlock())
                .addBlock(new MyProfileFlashBlock())
                .addBlock(new MyCommentBlock())
                .addBlock(new MyProfileWalletBlock())
                .addBlock(new MyProfileKSoneBlock())
                .addBlock(new MyProfileOtherItemsBlock())
                .addBlock(new MyProfileFeedbackBlock())
                .addBlockIf(!AppConfig2.IS_I18N && SettingKeys2.MINOR_CONTROL_DISABLE.getValue() != 1, new SetMinorControlBlock());

        mainContentGroup.addBlock(contentGroup);
        // Every scroll of the content rebroadcasts the tab view change.
        contentGroup.addScrollChangedListener(view -> this.notifyTabViewChange());
        return mainContentGroup;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posted because this can be called before onCreateView has created the container; the
        // null check runs when the post executes.
        this.mainHandler.post(() -> {
            if (this.blockContainer != null) {
                this.blockContainer.putData("FRAGMENT_USE_VISIBLE_HINT", isVisibleToUser);
            }

        });
        // Showing the tab may reload; hiding it starts the staleness clock.
        if (isVisibleToUser) {
            this.refreshProfileIfNeeded();
        } else {
            this.markLeaveTime();
        }

    }

    /**
     * On Update or Login the new user and a fresh minor-control state are pushed first; every
     * event, of any status, is then pushed as data itself.
     */
    protected void onUserEvent(IUserCenter.UserEvent event) {
        if (this.blockContainer != null) {
            if (event.getStatus() == IUserCenter.Status.Update || event.getStatus() == IUserCenter.Status.Login) {
                this.blockContainer.putData(event.getUser());
                this.blockContainer.putData("minor_control", this.isMinorControlOpen());
            }

            this.blockContainer.putData(event);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports this screen to the anti-spam service under the "profile" tag.
        this.antiSpam.report(this.getActivity(), "profile");
        // One of two subscriptions to user-state changes; onViewCreated opens the second.
        this.register(this.userCenter.currentUserStateChange()
                .subscribe(this::onUserEvent, FragmentUserStateErrorConsumer.instance));
    }

    /**
     * With null, the video and cell lists are replaced with empty lists rather than removed, and
     * wallet and user data are removed; otherwise items, cells and wallet come from the result.
     */
    private void bindMyProfileInfo(MyProfileInfo myProfileInfo) {
        if (myProfileInfo == null) {
            this.blockContainer.putData("MY_VIDEOS", new ArrayList());
            this.blockContainer.putData("DYNAMIC_CELLS", new ArrayList());
            this.blockContainer.removeData(WalletInfo.class);
            this.blockContainer.removeData(IUser.class);
        } else {
            this.blockContainer.putData("MY_VIDEOS", myProfileInfo.getItems());
            this.blockContainer.putData("DYNAMIC_CELLS", myProfileInfo.getCells());
            this.blockContainer.putData(myProfileInfo.getWallet());
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.profileViewModel = this.getViewModel(ProfileViewModel.class);
        if (!AppConfig2.IS_I18N) {
            // Non-i18n: errors go to ApiErrorHelper and users are pushed to blocks, both observed
            // with the activity as lifecycle owner.
            this.profileViewModel.error().observe(this.getActivity(), e -> {
                ApiErrorHelper.handleException(getContext(), e);
            });
            this.profileViewModel.user().observe(this.getActivity(), user -> this.blockContainer.putData(user));
        } else {
            // i18n: a non-null result updates the user center, clears the out-of-date flag and
            // binds the info; a null result is ignored.
            this.register(this.profileViewModel.getMyProfileV2Info()
                    .subscribe(myProfileInfo -> {
                        if (myProfileInfo != null) {
                            this.userCenter.update(myProfileInfo.getProfile());
                            this.userCenter.markMyProfileOutOfDate(false);
                            this.bindMyProfileInfo(myProfileInfo);
                        }

                    }, MyProfileV2ErrorConsumer.instance));
        }

        // First refresh of all blocks once the data sources are connected.
        this.blockContainer.refreshBlock();
        this.register(this.userCenter.currentUserStateChange()
                .subscribe(event -> {
                    // Every event marks the profile stale first, so the next
                    // refreshProfileIfNeeded reloads it.
                    this.userCenter.markMyProfileOutOfDate(true);
                    if (this.userCenter.isLogin()) {
                        if (event.getStatus() == IUserCenter.Status.Login) {
                            this.refreshProfileIfNeeded();
                        } else if (event.getStatus() == IUserCenter.Status.Update) {
                            this.blockContainer.putData(event.getUser());
                        }
                    } else {
                        // When no user is logged in, profile data is cleared from the blocks.
                        this.bindMyProfileInfo(null);
                    }

                    // Refreshes after every event, including the logout case.
                    this.blockContainer.refreshBlock();
                }, UserStateUpdateErrorConsumer.instance));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.isSideNav = this.navAbLazy.get() != null && this.navAbLazy.get().isSideNav();
        this.blockContainer = new GestureBlock(this);
        // Seeded before build so blocks have page, user id, user and minor-control data from the
        // start.
        this.blockContainer.putData("event_page", "my_profile");
        this.blockContainer.putData("user_id", this.userCenter.currentUser().getId());
        this.blockContainer.putData(this.userCenter.currentUser());
        this.blockContainer.putData("minor_control", this.isMinorControlOpen());
        View contentView = this.blockContainer.build(R.layout.buz);
        // Content goes into the group with id b2d from layout buz; IS_I18N picks the block tree.
        if (AppConfig2.IS_I18N) {
            this.blockContainer.findBlockGroupById(R.id.b2d).addBlock(this.createI18nContent());
        } else {
            this.blockContainer.findBlockGroupById(R.id.b2d)
                    .addBlock(this.createMineContent())
                    .addBlock(new MineHeaderBlock());
        }

        return contentView;
    }
}
