/*
 * Declares the application-wide Dagger graph. The listed modules supply bindings, the three inject
 * methods fill the @Inject members of startup objects, and the nested Builder is how the graph is
 * created. The Application instance and up to four module instances go in through the Builder, and
 * build() returns the component; only after that can the inject methods be called. Because
 * ActivityBindingModule and the two Android injection modules are installed, every activity
 * injector contributed there becomes a child of this graph and sees its bindings. The generated
 * component also implements the provision methods declared in NetworkComponent, ShortVideoGraph
 * and CombinationGraph.
 */
package com.ss.android.ugc.live.di;

import android.app.Application;

import com.bytedance.android.livesdkproxy.dislike.HostDislikeModule;
import com.bytedance.android.livesdkproxy.di.sdk.LiveSdkProxyModule;
import com.bytedance.android.livesdkproxy.di.SettingsModule;
import com.ss.android.chat.IMChatModule;
import com.ss.android.common.di.CommonModule;
import com.ss.android.flamegroup.FlameGroupModule;
import com.ss.android.ies.userverify.ui.di.UserVerifyUiModule;
import com.ss.android.ugc.circle.injector.CircleActivityFragmentInjectors;
import com.ss.android.ugc.core.depend.host.CoreModule;
import com.ss.android.ugc.core.di.InjectorModule;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.network.provider.NetworkModule;
import com.ss.android.ugc.core.viewmodel.di.ViewModelModule;
import com.ss.android.ugc.flame.outsideserviceimp.FlameOutsideModule;
import com.ss.android.ugc.live.LiteApplication;
import com.ss.android.ugc.live.ad.di.AdServiceModule;
import com.ss.android.ugc.live.adtracker.di.AdTrackerModule;
import com.ss.android.ugc.live.app.injection.DefaultTaskRecruiter;
import com.ss.android.ugc.live.app.mainprocess.MainProcessTaskRecruiter;
import com.ss.android.ugc.live.at.di.AtModule;
import com.ss.android.ugc.live.contacts.di.ContactsAppModule;
import com.ss.android.ugc.live.deeplink.DeepLinkModule;
import com.ss.android.ugc.live.detail.SaveVideoModule;
import com.ss.android.ugc.live.detail.slide.SlideComponent;
import com.ss.android.ugc.live.feed.api.MarkUnReadApiModule;
import com.ss.android.ugc.live.feed.city.di.CityInfoModule;
import com.ss.android.ugc.live.feed.policy.FeedPolicyModule;
import com.ss.android.ugc.live.feed.pendant.PendantModule;
import com.ss.android.ugc.live.flutter.FlutterModule;
import com.ss.android.ugc.live.hashtag.di.HashTagPresenterModule;
import com.ss.android.ugc.live.imageupload.ImageUploadModule;
import com.ss.android.ugc.live.injection.activity.ActivityBindingModule;
import com.ss.android.ugc.live.injection.activity.AppModule;
import com.ss.android.ugc.live.injection.activity.InsBindAccountModule;
import com.ss.android.ugc.live.injection.activity.ShareSplashModule;
import com.ss.android.ugc.live.live.di.WatchLiveModule;
import com.ss.android.ugc.live.main.diamond.DiamondModule;
import com.ss.android.ugc.live.main.skin.SkinModule;
import com.ss.android.ugc.live.main.tab.di.TabDiModule;
import com.ss.android.ugc.live.minor.control.MinorControlModule;
import com.ss.android.ugc.live.mobile.oauth.OAuthModule;
import com.ss.android.ugc.live.antispam.AntiSpamModule;
import com.ss.android.ugc.live.antispam.SmartPhoneModule;
import com.ss.android.ugc.live.circle.CircleModule;
import com.ss.android.ugc.live.commerce.CommerceModule;
import com.ss.android.ugc.live.faker.FakerModule;
import com.ss.android.ugc.live.di.feedback.FeedbackModule;
import com.ss.android.ugc.live.di.login.LoginModule;
import com.ss.android.ugc.live.di.login.ThirdSdkModule;
import com.ss.android.ugc.live.miniapp.MiniAppModule;
import com.ss.android.ugc.live.di.mobile.MobileModule;
import com.ss.android.ugc.live.plugin2.PluginModule;
import com.ss.android.ugc.live.praise.PraiseModule;
import com.ss.android.ugc.live.push2.PushModule;
import com.ss.android.ugc.live.share2.ShareModule;
import com.ss.android.ugc.live.user.UserModule;
import com.ss.android.ugc.live.user.UserPrivacyModule;
import com.ss.android.ugc.live.verify.di.RealNameVerifyModule;
import com.ss.android.ugc.live.verify.di.VerifyModule;
import com.ss.android.ugc.live.wallet.di.WalletModule;
import com.ss.android.ugc.live.web.InterceptorModule;
import com.ss.android.ugc.live.web.WebBackPressModule;
import com.ss.android.ugc.live.web.WebModule;
import com.ss.android.ugc.live.web.WebNotificationModule;
import com.ss.android.ugc.live.websocket.di.WebSocketModule;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastModule;
import com.ss.android.ugc.live.player.PlayerModule;
import com.ss.android.ugc.live.profile.publish.di.ProfileLiveMonitorModule;
import com.ss.android.ugc.live.promotion.PromotionModule;
import com.ss.android.ugc.live.qrcode.QrcodeServiceModule;
import com.ss.android.ugc.live.schema.hook.di.SchemaHookModule;
import com.ss.android.ugc.live.search.v2.di.SearchModule;
import com.ss.android.ugc.live.session.SessionModule;
import com.ss.android.ugc.live.setting.di.SettingModule;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.module.KaraokeServiceModule;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoModule;
import com.ss.android.ugc.live.webview.WebViewModule;
import com.ss.android.ugc.prefetch.PrefetchModule;
import com.ss.android.ugc.user.follow.refactor.FollowModule;
import com.ss.dependency.graph.CombinationGraph;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@PerApplication
@Component(modules = {
        AndroidInjectionModule.class,
        AndroidSupportInjectionModule.class,
        InjectorModule.class,
        AppModule.class,
        CoreModule.class,

        SessionModule.class,
        AntiSpamModule.class,
        PrefetchModule.class,
        WebModule.class,
        InterceptorModule.class,
        CommerceModule.class,
        FakerModule.class,
        FeedbackModule.class,
        CommonModule.class,
        MobileModule.class,
        LoginModule.class,
        OAuthModule.class,
        CircleModule.class,
        CircleActivityFragmentInjectors.class,
        PluginModule.class,
        PraiseModule.class,
        PushModule.class,
        ShareModule.class,
        FlameOutsideModule.class,
        UserModule.class,
        UserPrivacyModule.class,
        VerifyModule.class,
        RealNameVerifyModule.class,
        WalletModule.class,
        WebSocketModule.class,
        ThirdSdkModule.class,
        SettingModule.class,
        SettingsModule.class,
        FeedPolicyModule.class,
        TabDiModule.class,
        ContactsAppModule.class,

        SearchModule.class,

        ShortVideoModule.class,
        LiveSdkProxyModule.class,
        DiamondModule.class,
        PendantModule.class,
        ActivityBindingModule.class,
        InsBindAccountModule.class,
        SchemaHookModule.class,
        SaveVideoModule.class,
        HashTagPresenterModule.class,
        FollowModule.class,
        ViewModelModule.class,
        com.ss.android.ugc.live.player.di.PlayerModule.class,
        PlayerModule.class,
        com.ss.android.ugc.live.app.injection.AppModule.class,
        NetworkModule.class,
        UserVerifyUiModule.class,
        ShareSplashModule.class,
        PromotionModule.class,
        WebViewModule.class,
        HostDislikeModule.class,
        AdServiceModule.class,
        AtModule.class,
        MiniAppModule.class,
        FlutterModule.class,
        SmartPhoneModule.class,
        UserVerifyUiModule.class,
        WatchLiveModule.class,
        ImageUploadModule.class,
        FlameGroupModule.class,
        IMChatModule.class,
        ImageUploadModule.class,
        MinorControlModule.class,
        WatchLiveModule.class,
        DeepLinkModule.class,
        ImageUploadModule.class,
        KaraokeServiceModule.class,
        SkinModule.class,
        CityInfoModule.class,
        MarkUnReadApiModule.class,
        AdTrackerModule.class,
        ProfileLiveMonitorModule.class,
        WebNotificationModule.class,
        WebBackPressModule.class,
        RealtimeToastModule.class,
        SlideComponent.class,
        QrcodeServiceModule.class

})
@Singleton
public interface AppComponent extends NetworkComponent, ShortVideoGraph, CombinationGraph {
    // Members injection works on the declared parameter type, so only the @Inject fields and
    // methods visible on MainProcessTaskRecruiter and its superclasses are filled; those added by
    // a subclass passed in are not.
    void inject(MainProcessTaskRecruiter mainProcessRecruiter);

    // Fills the @Inject members of LiteApplication on a component already built through Builder;
    // as above, members declared only on a subclass of LiteApplication are left untouched.
    void inject(LiteApplication application);

    // Java picks among these overloads by the argument's static type, so an object held as a
    // common supertype of the three classes matches none of them and will not compile.
    void inject(DefaultTaskRecruiter defaultTaskRecruiter);

    // Dagger generates the implementation of this Builder. Each setter returns the builder so
    // calls chain, and build() checks that every required input was supplied before creating the
    // component.
    @Component.Builder
    interface Builder {

        /**
         * Binds the passed Application as an instance in the graph so any binding can request
         * Application. It is required: build() throws IllegalStateException if this was never
         * called, and passing null fails at once because the parameter is not marked nullable.
         */
        @BindsInstance
        Builder application(Application application);

        /**
         * Module setters let callers pass configured module instances. Dagger constructs a module
         * itself when it has a usable no-argument constructor, but a module without one must be
         * set here or build() throws IllegalStateException.
         */
        Builder setCoreModule(CoreModule coreModule);
        /**
         * Despite the setter name, this takes the app.injection AppModule; setAppModule below
         * takes the injection.activity AppModule.
         */
        Builder setRuntimeModule(com.ss.android.ugc.live.app.injection.AppModule appModule);
        Builder setAppModule(AppModule appModule);
        Builder setNetworkModule(NetworkModule networkModule);

        /**
         * Each call creates a new component with its own set of scoped instances, so scoped
         * objects are shared only among users of the same component.
         */
        AppComponent build();
    }
}
