/*
 * Declares how the websocket-driven listeners and managers are built. Each one is built from the
 * shared IWSMessageManager, and some also take the user center, activity monitor or Context. Every
 * binding is @PerApplication, and the factory classes alongside call these methods to produce
 * their objects. Because this module includes MobMonitorModule, any component that installs it
 * also gets the MobMonitor bindings.
 */
package com.ss.android.ugc.live.app.initialization.di;

import android.content.Context;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.detail.ws.AppToastListener;
import com.ss.android.ugc.live.detail.videopendant.PendantMessageListener;
import com.ss.android.ugc.live.detail.videopermanentwidget.VideoPermanentWidgetListener;
import com.ss.android.ugc.live.flame.usergrade.websocket.UserGradeRegistrar;
import com.ss.android.ugc.live.flash.common.FlashPopupListener;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.main.e.ShareImgMessageListener;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeMsgListener;
import com.ss.android.ugc.live.notice2.NoticeRedPointManager;
import com.ss.android.ugc.live.popup.PopupMessageListener;

import dagger.Module;
import dagger.Provides;

@Module(includes = MobMonitorModule.class)
public class WsManagerModule {
    @PerApplication
    @Provides
    public static UserGradeRegistrar provideFlameCommonPopupMan(IWSMessageManager manager) {
        return new UserGradeRegistrar(manager);
    }

    @PerApplication
    @Provides
    public static FlashPopupListener provideFlashSocketMana(IWSMessageManager manager) {
        return new FlashPopupListener(manager);
    }

    @PerApplication
    @Provides
    public static PopupMessageListener providePopupManager(IWSMessageManager manager) {
        return new PopupMessageListener(manager);
    }

    @PerApplication
    @Provides
    public static RealtimeMsgListener provideRealtimeMsgManager(IWSMessageManager manager) {
        return new RealtimeMsgListener(manager);
    }

    @PerApplication
    @Provides
    public static PendantMessageListener provideVideoPendantManager(IWSMessageManager manager) {
        return new PendantMessageListener(manager);
    }

    @PerApplication
    @Provides
    public static VideoPermanentWidgetListener provideVideoPermanentWidgetManager(IWSMessageManager manager) {
        return new VideoPermanentWidgetListener(manager);
    }

    @PerApplication
    @Provides
    public static ShareImgMessageListener provideWsShareImgManager(IWSMessageManager manager) {
        return new ShareImgMessageListener(manager);
    }

    /**
     * Parameters arrive as (userCenter, manager), but the constructor takes (manager, userCenter).
     */
    @PerApplication
    @Provides
    public static NoticeRedPointManager provideNoticeRedPointManager(IUserCenter userCenter, IWSMessageManager manager) {
        return new NoticeRedPointManager(manager, userCenter);
    }

    /**
     * AppToastListener's constructor takes the monitor first, the reverse of this method's
     * parameters.
     */
    @PerApplication
    @Provides
    public static AppToastListener provideWsAppToastManager(IWSMessageManager manager, ActivityMonitor monitor) {
        return new AppToastListener(monitor, manager);
    }

    /**
     * This is the only instance method here, so the injector needs a WsManagerModule object to
     * call it. RoomStartManagerFactory holds one for that reason.
     */
    @PerApplication
    @Provides
    public RoomStartManager provideRoomStartManager(IWSMessageManager manager, IUserCenter userCenter, Context context) {
        return new RoomStartManager(manager, userCenter, context);
    }
}
