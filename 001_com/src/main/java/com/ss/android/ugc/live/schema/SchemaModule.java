/*
 * Dagger module that builds the app's schema routing. It binds a UrlSchemeHandler backed by
 * SchemaUrlOpener and a SchemaKit holding two regex route tables, one for logged-in and one for
 * logged-out users. Both tables get the same shared routes from addMainRoutes and the same
 * catch-all from addFallbackRoutes; they differ only in four account paths. The kit chooses a
 * table at run time through IUserCenter.isLogin() and accepts URLs under three prefixes.
 */
package com.ss.android.ugc.live.schema;

import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.depend.host.ISchemaHook;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.route.SchemeUtils;
import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.schema.SchemaKit;
import com.ss.android.ugc.core.route.schema.SchemaRouter;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.switcher.TabSwitcher;
import com.ss.android.ugc.live.schema.action.ChatSchemaHandler;
import com.ss.android.ugc.live.schema.action.DetailSchemaHandler;
import com.ss.android.ugc.live.schema.action.DuetSchemaHandler;
import com.ss.android.ugc.live.schema.action.EditProfileSchemaHandler;
import com.ss.android.ugc.live.schema.action.FeedbackSchemaHandler;
import com.ss.android.ugc.live.schema.action.FindFriendSchemaHandler;
import com.ss.android.ugc.live.schema.action.FlowMemorySchemaHandler;
import com.ss.android.ugc.live.schema.action.FollowTabSchemaHandler;
import com.ss.android.ugc.live.schema.action.GoFeedDrawAction;
import com.ss.android.ugc.live.schema.action.HashTagMusicSchemaHandler;
import com.ss.android.ugc.live.schema.action.HashTagSchemaHandler;
import com.ss.android.ugc.live.schema.action.InvokeRecordSchemaHandler;
import com.ss.android.ugc.live.schema.action.JoinGroupSchemaHandler;
import com.ss.android.ugc.live.schema.action.KSongSchemaHandler;
import com.ss.android.ugc.live.schema.action.LoginSchemaHandler;
import com.ss.android.ugc.live.schema.action.MainSchemaHandler;
import com.ss.android.ugc.live.schema.action.MomentSchemaHandler;
import com.ss.android.ugc.live.schema.action.NoOpRouteAction;
import com.ss.android.ugc.live.schema.action.NoticeSchemaHandler;
import com.ss.android.ugc.live.schema.action.ProfileTabSchemaHandler;
import com.ss.android.ugc.live.schema.action.PromotionRouteAction;
import com.ss.android.ugc.live.schema.action.RoomSchemaHandler;
import com.ss.android.ugc.live.schema.action.UserProfileSchemaHandler;
import com.ss.android.ugc.live.schema.action.WebViewAction;
import com.ss.android.ugc.live.schema.route.push.DraftEntranceHandler;
import com.ss.android.ugc.live.schema.route.push.PushSchemaDispatcher;
import com.ss.android.ugc.live.schema.hook.di.SchemaHookModule;

import dagger.Module;
import dagger.Provides;

@Module(includes = {SchemaHookModule.class})
public class SchemaModule {

    // Scoped @PerApplication, so within one component the opener built from the hook is reused
    // rather than rebuilt for each injection.
    @PerApplication
    @Provides
    public UrlSchemeHandler provideHSSchemaHelper(ISchemaHook schemaHook) {
        return new SchemaUrlOpener(schemaHook);
    }

    // Appends the catch-all routes and returns the same builder. The pattern ^/.* matches any path
    // starting with a slash, for example /unknown_page, so a path not listed elsewhere still
    // reaches the given action; both callers pass the no-op action and call this last.
    private SchemaRouter.Builder addFallbackRoutes(
            SchemaRouter.Builder builder,
            SchemaAction fallback
    ) {
        builder
                .route("^/failed$", fallback)
                .route("^/.*", fallback);
        return builder;
    }

    // addMainRoutes runs once per builder, so handlers it constructs, such as
    // PushSchemaDispatcher, exist twice, while mainSchemaHandler and noOpRouteAction are single
    // instances shared by both tables.
    @PerApplication
    @Provides
    public SchemaKit provideSchemaKit(
            IFeedBackService feedBackService,
            IUserCenter userCenter,
            ActivityMonitor activityMonitor,
            TabSwitcher tabSwitcher,
            DetailIntentFactory detailIntentFactory,
            FeedDataManager feedDataManager,
            DiffStreamConfig diffStreamConfig,
            TabRepository tabRepository,
            IPreloadService preloadService
    ) {
        // One main handler shared by every route that opens through it, in both tables.
        MainSchemaHandler mainSchemaHandler = new MainSchemaHandler(activityMonitor);
        // Single no-op action reused as the fallback for both tables.
        NoOpRouteAction noOpRouteAction = new NoOpRouteAction();
        // Routes used while the user is logged in
        SchemaRouter.Builder loginRouteBuilder = new SchemaRouter.Builder();
        addMainRoutes(loginRouteBuilder, mainSchemaHandler, noOpRouteAction, feedBackService,
                activityMonitor, tabSwitcher, detailIntentFactory,
                diffStreamConfig, feedDataManager, tabRepository, preloadService);
        // Account paths go after the shared routes and before the fallback; each is registered
        // with mainSchemaHandler followed by its page handler, with a separate
        // EditProfileSchemaHandler for each of the three profile paths.
        loginRouteBuilder
                .route("^/profile_manager$", mainSchemaHandler, new EditProfileSchemaHandler())
                .route("^/account_manager$", mainSchemaHandler, new EditProfileSchemaHandler())
                .route("^/profileedit$", mainSchemaHandler, new EditProfileSchemaHandler())
                .route("^/notification$", mainSchemaHandler, new NoticeSchemaHandler());
        // The catch-all goes in after every specific route of the logged-in table.
        addFallbackRoutes(loginRouteBuilder, noOpRouteAction);
        // Routes used while logged out; account pages go to the login handler
        SchemaRouter.Builder builder = new SchemaRouter.Builder();
        addMainRoutes(builder, mainSchemaHandler, noOpRouteAction, feedBackService,
                activityMonitor, tabSwitcher, detailIntentFactory,
                diffStreamConfig, feedDataManager, tabRepository, preloadService);
        // One LoginSchemaHandler serves all four account paths and is registered alone, so for
        // example /notification reaches the login handler instead of NoticeSchemaHandler while
        // logged out.
        LoginSchemaHandler loginSchemaHandler = new LoginSchemaHandler();
        builder.route("^/profile_manager$", loginSchemaHandler)
                .route("^/account_manager$", loginSchemaHandler)
                .route("^/profileedit$", loginSchemaHandler)
                .route("^/notification$", loginSchemaHandler);
        // Same catch-all for the logged-out table, again added last.
        addFallbackRoutes(builder, noOpRouteAction);

        // Accepted prefixes are the app's own scheme from SchemeUtils.getSchema(), sslocal and
        // localsdk, each followed by :/. The router predicates are lambdas, so isLogin() is read
        // whenever the kit evaluates them, not once here; they are exact opposites, so for a given
        // login state only one table applies.
        return new SchemaKit.Builder()
                .prefix(SchemeUtils.getSchema() + ":/")
                .prefix("sslocal:/")
                .prefix("localsdk:/")
                .router(() -> userCenter.isLogin(), loginRouteBuilder.build())
                .router(() -> !userCenter.isLogin(), builder.build())
                .build();
    }


    // Registers the routes shared by both tables and returns the same builder. Every pattern is
    // anchored with ^ and $, so ^/item$ matches /item but not /item_slide. /main gets
    // mainSchemaHandler alone, /item, /item_slide and /room get only their own handler, and all
    // other paths get mainSchemaHandler ahead of their specific handler.
    private SchemaRouter.Builder addMainRoutes(
            SchemaRouter.Builder builder,
            SchemaAction mainSchemaHandler,
            SchemaAction noOpRouteAction,
            IFeedBackService feedBackService,
            ActivityMonitor activityMonitor,
            TabSwitcher tabSwitcher,
            DetailIntentFactory detailIntentFactory,
            DiffStreamConfig diffStreamConfig,
            FeedDataManager feedDataManager,
            TabRepository tabRepository,
            IPreloadService preloadService
    ) {
        // Handlers needing services, such as PushSchemaDispatcher and GoFeedDrawAction, get them
        // from the arguments passed down from provideSchemaKit; /commerce/promotion is the only
        // pattern spanning two path segments.
        builder.route("^/main$", mainSchemaHandler)
                .route("^/item$", new PushSchemaDispatcher(activityMonitor,
                        tabSwitcher, detailIntentFactory, diffStreamConfig, preloadService, tabRepository))
                .route("^/item_slide$", new DetailSchemaHandler(feedDataManager, detailIntentFactory))
                .route("^/go_feed_draw$", mainSchemaHandler, new GoFeedDrawAction(detailIntentFactory,
                        activityMonitor))
                .route("^/room$", new RoomSchemaHandler(activityMonitor, tabSwitcher))
                .route("^/profile$", mainSchemaHandler, new UserProfileSchemaHandler())
                .route("^/feedback$", mainSchemaHandler, new FeedbackSchemaHandler(feedBackService))
                .route("^/find_friend$", mainSchemaHandler, new FindFriendSchemaHandler())
                .route("^/hashtag_collection$", mainSchemaHandler, new HashTagSchemaHandler())
                .route("^/webview$", mainSchemaHandler, new WebViewAction())
                .route("^/video_record$", mainSchemaHandler, new InvokeRecordSchemaHandler())
                .route("^/duet_collection$", mainSchemaHandler, new DuetSchemaHandler())
                .route("^/draft_box$", mainSchemaHandler, new DraftEntranceHandler())
                .route("^/ktvintroduce$", mainSchemaHandler, new KSongSchemaHandler())
                .route("^/flow_memory_main$", mainSchemaHandler, new FlowMemorySchemaHandler())
                .route("^/music_collection$", mainSchemaHandler, new HashTagMusicSchemaHandler())
                .route("^/moment_detail$", mainSchemaHandler, new MomentSchemaHandler())
                .route("^/commerce/promotion$", mainSchemaHandler, new PromotionRouteAction())
                .route("^/moment$", mainSchemaHandler, new FollowTabSchemaHandler())
                .route("^/mine$", mainSchemaHandler, new ProfileTabSchemaHandler())
                .route("^/joinflamegroup$", mainSchemaHandler, new JoinGroupSchemaHandler())
                .route("^/chat_message$", mainSchemaHandler, new ChatSchemaHandler());
        return builder;
    }
}
