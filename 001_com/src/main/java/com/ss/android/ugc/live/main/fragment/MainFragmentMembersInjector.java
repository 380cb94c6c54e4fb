/*
 * Fills a MainFragment's dependency fields from Dagger providers. The constructor and the static
 * create factory only store the twenty-seven providers, and nothing is resolved until
 * injectMembers runs. injectMembers first passes the view-model factory and the block-injector map
 * through InjectableFragmentMembersInjector, then calls this class's static setters one field at a
 * time. Most providers are resolved at once with get(), while seven are wrapped with
 * DoubleCheck.lazy, so the fragment receives a Lazy and each of those objects is built only when
 * first asked for. The static setters can also be called on their own to set a single field on an
 * existing fragment.
 */
package com.ss.android.ugc.live.main.fragment;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.detail.preprofile.ProfilePreloader;
import com.ss.android.ugc.live.language.ContentLanguageAlert;
import com.ss.android.ugc.live.main.bubble.BubbleController;
import com.ss.android.ugc.live.main.e.ShareImgMessageListener;
import com.ss.android.ugc.live.main.f.ShotGuideService;
import com.ss.android.ugc.live.main.feedback.FeedBackInhouseService;
import com.ss.android.ugc.live.main.skin.SkinService;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds providers, never resolved objects, so one injector can fill any number of MainFragment
 * instances; each injectMembers call asks the providers again.
 */
public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
    /**
     * Asked twice per injection, once for InjectableFragmentMembersInjector.injectViewModelFactory
     * and once for the factory field; whether both get the same object depends on how the provider
     * is scoped.
     */
    private final Provider<ViewModelProvider.Factory> factory;
    /**
     * Maps each LightBlock subclass to a provider of its members injector; the whole map goes to
     * InjectableFragmentMembersInjector.injectBlockInjectors.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;
    private final Provider<IPlugin> pluginService;
    /**
     * Supplies a MembersInjector, not a container; it is stored in the fragment's topViewInjector
     * field, while the normal variant below goes to normalTopViewInjector.
     */
    private final Provider<MembersInjector<SideNavTopViewContainer>> sideNavTopViewInjector;
    private final Provider<MembersInjector<NormalTopViewContainer>> normalTopViewInjector;
    private final Provider<RedPointManager> redPointManager;
    /**
     * One of seven providers wrapped in DoubleCheck.lazy during injection; the others are
     * viewModelFactoryLazy, shareImgManager, share, profilePreloader, tabPosService and navAb.
     */
    private final Provider<BubbleController> bubbleManager;
    private final Provider<TabViewModelFactory> feedTabViewModelFactory;
    private final Provider<IUserCenter> userCenter;
    private final Provider<FeedBackInhouseService> feedBackInhouse;
    private final Provider<ShotGuideService> shotGuideService;
    /**
     * Despite the name, this field holds a plain provider; the Lazy wrapper is built in
     * injectMembers.
     */
    private final Provider<ViewModelFactory> viewModelFactoryLazy;
    private final Provider<ShareImgMessageListener> shareImgManager;
    private final Provider<Share> share;
    private final Provider<SkinService> skinManager;
    private final Provider<IVcdGrant> vcdGrant;
    private final Provider<ProfilePreloader> profilePreloader;
    private final Provider<TabShowService> tabPosService;
    private final Provider<IM> im;
    private final Provider<ILogin> login;
    private final Provider<ISettingService> settingService;
    private final Provider<PreloadCache> bloodlustService;
    private final Provider<AdPolicy> navAb;
    private final Provider<ActivityMonitor> activityMonitor;
    private final Provider<ContentLanguageAlert> contentLanguage;
    private final Provider<MinorStatusManager> minorControlService;
    private final Provider<VigoUpdateHelper> vigoUpdateHelper;

    /**
     * Stores each provider without calling it, so any error a provider throws surfaces later
     * during injectMembers, not here.
     */
    public MainFragmentMembersInjector(Provider<ViewModelProvider.Factory> factory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<IPlugin> pluginService, Provider<MembersInjector<SideNavTopViewContainer>> sideNavTopViewInjector, Provider<MembersInjector<NormalTopViewContainer>> normalTopViewInjector, Provider<RedPointManager> redPointManager, Provider<BubbleController> bubbleManager, Provider<TabViewModelFactory> feedTabViewModelFactory, Provider<IUserCenter> userCenter, Provider<FeedBackInhouseService> feedBackInhouse, Provider<ShotGuideService> shotGuideService, Provider<ViewModelFactory> viewModelFactoryLazy, Provider<ShareImgMessageListener> shareImgManager, Provider<Share> share, Provider<SkinService> skinManager, Provider<IVcdGrant> vcdGrant, Provider<ProfilePreloader> profilePreloader, Provider<TabShowService> tabPosService, Provider<IM> im, Provider<ILogin> login, Provider<ISettingService> settingService, Provider<PreloadCache> bloodlustService, Provider<AdPolicy> navAb, Provider<ActivityMonitor> activityMonitor, Provider<ContentLanguageAlert> contentLanguage, Provider<MinorStatusManager> minorControlService, Provider<VigoUpdateHelper> vigoUpdateHelper) {
        this.factory = factory;
        this.blockInjectors = blockInjectors;
        this.pluginService = pluginService;
        this.sideNavTopViewInjector = sideNavTopViewInjector;
        this.normalTopViewInjector = normalTopViewInjector;
        this.redPointManager = redPointManager;
        this.bubbleManager = bubbleManager;
        this.feedTabViewModelFactory = feedTabViewModelFactory;
        this.userCenter = userCenter;
        this.feedBackInhouse = feedBackInhouse;
        this.shotGuideService = shotGuideService;
        this.viewModelFactoryLazy = viewModelFactoryLazy;
        this.shareImgManager = shareImgManager;
        this.share = share;
        this.skinManager = skinManager;
        this.vcdGrant = vcdGrant;
        this.profilePreloader = profilePreloader;
        this.tabPosService = tabPosService;
        this.im = im;
        this.login = login;
        this.settingService = settingService;
        this.bloodlustService = bloodlustService;
        this.navAb = navAb;
        this.activityMonitor = activityMonitor;
        this.contentLanguage = contentLanguage;
        this.minorControlService = minorControlService;
        this.vigoUpdateHelper = vigoUpdateHelper;
    }

    /**
     * Runs the setters in a fixed order, and eager providers are called in that same order. If one
     * throws, the fields before it stay filled and those after it stay unset. A null instance
     * throws a NullPointerException no later than injectPluginService.
     */
    @Override
    public void injectMembers(MainFragment instance) {
        // The two InjectableFragmentMembersInjector helpers run before any of this class's own
        // setters.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, this.factory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, this.blockInjectors.get());
        injectPluginService(instance, this.pluginService.get());
        injectTopViewInjector(instance, this.sideNavTopViewInjector.get());
        injectNormalTopViewInjector(instance, this.normalTopViewInjector.get());
        injectRedPointManager(instance, this.redPointManager.get());
        // DoubleCheck.lazy keeps BubbleController from being built now; the first get on the Lazy
        // builds it, and later gets return that cached object.
        injectBubbleManager(instance, DoubleCheck.lazy(this.bubbleManager));
        injectFeedTabViewModelFactory(instance, this.feedTabViewModelFactory.get());
        // Second get on the same factory provider, this time for the factory field written by
        // injectFactory.
        injectFactory(instance, this.factory.get());
        injectUserCenter(instance, this.userCenter.get());
        injectFeedBackInhouse(instance, this.feedBackInhouse.get());
        injectShotGuideService(instance, this.shotGuideService.get());
        // Another Lazy: the ViewModelFactory is created on first use by the fragment, not during
        // injection.
        injectViewModelFactoryLazy(instance, DoubleCheck.lazy(this.viewModelFactoryLazy));
        injectShareImgManager(instance, DoubleCheck.lazy(this.shareImgManager));
        injectShare(instance, DoubleCheck.lazy(this.share));
        injectSkinManager(instance, this.skinManager.get());
        injectVcdGrant(instance, this.vcdGrant.get());
        injectProfilePreloader(instance, DoubleCheck.lazy(this.profilePreloader));
        injectTabPosService(instance, DoubleCheck.lazy(this.tabPosService));
        injectIm(instance, this.im.get());
        injectLogin(instance, this.login.get());
        injectSettingService(instance, this.settingService.get());
        // The PreloadCache is resolved eagerly and stored under the field name bloodlustService.
        injectBloodlustService(instance, this.bloodlustService.get());
        // navAb receives a Lazy<AdPolicy>, so AdPolicy is deferred like the other DoubleCheck.lazy
        // fields.
        injectNavAb(instance, DoubleCheck.lazy(this.navAb));
        injectActivityMonitor(instance, this.activityMonitor.get());
        injectContentLanguage(instance, this.contentLanguage.get());
        injectMinorControlService(instance, this.minorControlService.get());
        injectVigoUpdateHelper(instance, this.vigoUpdateHelper.get());
    }

    /**
     * Each static setter below writes one field directly with no null check, so passing null
     * stores null. The fields must be visible within this package for these assignments to
     * compile.
     */
    public static void injectPluginService(MainFragment instance, IPlugin pluginService) {
        instance.pluginService = pluginService;
    }

    /**
     * The side-nav injector is stored in topViewInjector; the field name carries no side-nav
     * prefix.
     */
    public static void injectTopViewInjector(MainFragment instance, MembersInjector<SideNavTopViewContainer> sideNavTopViewInjector) {
        instance.topViewInjector = sideNavTopViewInjector;
    }

    public static void injectNormalTopViewInjector(MainFragment instance, MembersInjector<NormalTopViewContainer> normalTopViewInjector) {
        instance.normalTopViewInjector = normalTopViewInjector;
    }

    public static void injectRedPointManager(MainFragment instance, RedPointManager redPointManager) {
        instance.redPointManager = redPointManager;
    }

    /**
     * Takes a Lazy, so a caller outside injectMembers must supply its own wrapper, for example
     * DoubleCheck.lazy(provider).
     */
    public static void injectBubbleManager(MainFragment instance, Lazy<BubbleController> bubbleManager) {
        instance.bubbleManager = bubbleManager;
    }

    public static void injectFeedTabViewModelFactory(MainFragment instance, TabViewModelFactory feedTabViewModelFactory) {
        instance.feedTabViewModelFactory = feedTabViewModelFactory;
    }

    /**
     * Receives the same kind of factory that injectViewModelFactory got in injectMembers, but
     * writes it to the factory field.
     */
    public static void injectFactory(MainFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    public static void injectUserCenter(MainFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectFeedBackInhouse(MainFragment instance, FeedBackInhouseService feedBackInhouse) {
        instance.feedBackInhouse = feedBackInhouse;
    }

    public static void injectShotGuideService(MainFragment instance, ShotGuideService shotGuideService) {
        instance.shotGuideService = shotGuideService;
    }

    /**
     * The type is Lazy<ViewModelFactory>, unlike injectFactory, which takes the factory object
     * itself.
     */
    public static void injectViewModelFactoryLazy(MainFragment instance, Lazy<ViewModelFactory> viewModelFactoryLazy) {
        instance.viewModelFactoryLazy = viewModelFactoryLazy;
    }

    public static void injectShareImgManager(MainFragment instance, Lazy<ShareImgMessageListener> shareImgManager) {
        instance.shareImgManager = shareImgManager;
    }

    public static void injectShare(MainFragment instance, Lazy<Share> share) {
        instance.share = share;
    }

    public static void injectSkinManager(MainFragment instance, SkinService skinManager) {
        instance.skinManager = skinManager;
    }

    public static void injectVcdGrant(MainFragment instance, IVcdGrant vcdGrant) {
        instance.vcdGrant = vcdGrant;
    }

    /**
     * Lazy wrapper: the ProfilePreloader is built on the fragment's first get.
     */
    public static void injectProfilePreloader(MainFragment instance, Lazy<ProfilePreloader> profilePreloader) {
        instance.profilePreloader = profilePreloader;
    }

    /**
     * Lazy wrapper as well; the TabShowService lands in the field tabPosService.
     */
    public static void injectTabPosService(MainFragment instance, Lazy<TabShowService> tabPosService) {
        instance.tabPosService = tabPosService;
    }

    public static void injectIm(MainFragment instance, IM im) {
        instance.im = im;
    }

    public static void injectLogin(MainFragment instance, ILogin login) {
        instance.login = login;
    }

    public static void injectSettingService(MainFragment instance, ISettingService settingService) {
        instance.settingService = settingService;
    }

    /**
     * The PreloadCache is written to the field named bloodlustService.
     */
    public static void injectBloodlustService(MainFragment instance, PreloadCache bloodlustService) {
        instance.bloodlustService = bloodlustService;
    }

    /**
     * A Lazy<AdPolicy> is stored as navAb.
     */
    public static void injectNavAb(MainFragment instance, Lazy<AdPolicy> navAb) {
        instance.navAb = navAb;
    }

    public static void injectActivityMonitor(MainFragment instance, ActivityMonitor activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    public static void injectContentLanguage(MainFragment instance, ContentLanguageAlert contentLanguage) {
        instance.contentLanguage = contentLanguage;
    }

    public static void injectMinorControlService(MainFragment instance, MinorStatusManager minorControlService) {
        instance.minorControlService = minorControlService;
    }

    /**
     * Last setter called by injectMembers, so it runs only after every earlier provider has
     * returned.
     */
    public static void injectVigoUpdateHelper(MainFragment instance, VigoUpdateHelper vigoUpdateHelper) {
        instance.vigoUpdateHelper = vigoUpdateHelper;
    }

    /**
     * Takes the same parameters in the same order as the constructor, returns a new injector on
     * each call, and types it as MembersInjector<MainFragment>.
     */
    public static MembersInjector<MainFragment> create(Provider<ViewModelProvider.Factory> factory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<IPlugin> pluginService, Provider<MembersInjector<SideNavTopViewContainer>> sideNavTopViewInjector, Provider<MembersInjector<NormalTopViewContainer>> normalTopViewInjector, Provider<RedPointManager> redPointManager, Provider<BubbleController> bubbleManager, Provider<TabViewModelFactory> feedTabViewModelFactory, Provider<IUserCenter> userCenter, Provider<FeedBackInhouseService> feedBackInhouse, Provider<ShotGuideService> shotGuideService, Provider<ViewModelFactory> viewModelFactoryLazy, Provider<ShareImgMessageListener> shareImgManager, Provider<Share> share, Provider<SkinService> skinManager, Provider<IVcdGrant> vcdGrant, Provider<ProfilePreloader> profilePreloader, Provider<TabShowService> tabPosService, Provider<IM> im, Provider<ILogin> login, Provider<ISettingService> settingService, Provider<PreloadCache> bloodlustService, Provider<AdPolicy> navAb, Provider<ActivityMonitor> activityMonitor, Provider<ContentLanguageAlert> contentLanguage, Provider<MinorStatusManager> minorControlService, Provider<VigoUpdateHelper> vigoUpdateHelper) {
        return new MainFragmentMembersInjector(factory, blockInjectors, pluginService, sideNavTopViewInjector, normalTopViewInjector, redPointManager, bubbleManager, feedTabViewModelFactory, userCenter, feedBackInhouse, shotGuideService, viewModelFactoryLazy, shareImgManager, share, skinManager, vcdGrant, profilePreloader, tabPosService, im, login, settingService, bloodlustService, navAb, activityMonitor, contentLanguage, minorControlService, vigoUpdateHelper);
    }
}
