/*
 * Declares the SDK-internal dependencies that live-room code fetches: network client, action
 * handling, DNS optimization, entry info, a flavor-specific service registry, gift play
 * controllers, a shared Gson, the play controller, the room service, short-URL conversion, grouped
 * singleton services, text-message config, toolbar config and the web view manager.
 * LiveDependenciesImpl resolves each one at call time.
 */
package com.bytedance.android.livesdk.di;

import com.bytedance.android.live.network.NetworkClient2;
import com.bytedance.android.live.room.DnsOptimizer;
import com.bytedance.android.live.room.LivePlayController;
import com.bytedance.android.livesdk.browser.shorturl.ShortUrlConverter;
import com.bytedance.android.livesdk.browser.manager.WebViewManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarConfig;
import com.bytedance.android.livesdk.live.entry.EntryInfoContainer;
import com.bytedance.android.livesdk.schema.interfaces.ActionHandler;
import com.bytedance.android.livesdkapi.depend.live.IRoomService;
import com.bytedance.android.livesdkapi.depend.live.ITextMessageConfig;
import com.bytedance.android.livesdkapi.depend.live.gift.ILiveGiftPlayControllerManager;
import com.google.gson.Gson;

public interface LiveDependencies {
    NetworkClient2 client();

    ActionHandler actionHandler();

    DnsOptimizer dnsOptimizer();

    EntryInfoContainer entryInfoContainer();

    /**
     * The registry through which flavor-specific modules, such as the lucky box widget binder, are
     * registered and resolved.
     */
    ServiceRegistry flavorImpls();

    ILiveGiftPlayControllerManager giftPlayControllerManager();

    Gson gson();

    LivePlayController livePlayController();

    IRoomService roomService();

    ShortUrlConverter shortUrl();

    SingletonServices singletons();

    /** Text-message handling */
    ITextMessageConfig textMessageConfig();

    ToolbarConfig toolbarConfig();

    WebViewManager webViewManager();
}
