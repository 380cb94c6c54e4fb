/*
 * Initializes a fixed set of message listeners and managers once the UI is shown, on the immediate
 * track in the main process. All dependencies except bootstrap are injected as Lazy, so each
 * object is created only when execute calls get(). execute calls them one after another in a fixed
 * order.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.app.settingsync.SettingUpdateListener;
import com.ss.android.ugc.live.detail.videopendant.PendantMessageListener;
import com.ss.android.ugc.live.detail.videopermanentwidget.VideoPermanentWidgetListener;
import com.ss.android.ugc.live.detail.ws.AppToastListener;
import com.ss.android.ugc.live.flame.usergrade.websocket.UserGradeRegistrar;
import com.ss.android.ugc.live.flash.common.FlashPopupListener;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.main.e.ShareImgMessageListener;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeMsgListener;
import com.ss.android.ugc.live.notice2.NoticeRedPointManager;
import com.ss.android.ugc.live.popup.PopupMessageListener;
import com.ss.android.ugc.live.websocket.MessageWsConnector;

import dagger.Lazy;

@TaskDescription(
        constrains = "mainProcess",
        stage = "uiShown",
        track = "immediate"
)
public class ComponentInitTask extends BootTask implements Trigger {
    /**
     * The only dependency injected directly rather than through Lazy, so it exists as soon as the
     * task is constructed.
     */
    final private SettingUpdateListener bootstrap;
    final private Lazy<PopupMessageListener> popupManager;
    final private Lazy<NoticeRedPointManager> sharedInitializer;
    final private Lazy<RoomStartManager> roomStartManager;
    final private Lazy<MessageWsConnector> feedInitializer;
    final private Lazy<ShareImgMessageListener> mainTabInitializer;
    final private Lazy<PendantMessageListener> videoPendantInitializer;
    final private Lazy<VideoPermanentWidgetListener> permanentWidgetInitializer;
    final private Lazy<FlashPopupListener> flashInitializer;
    final private Lazy<AppToastListener> wsInitializer;
    final private Lazy<UserGradeRegistrar> userGradeInitializer;
    final private Lazy<RealtimeMsgListener> realtimeMsgInitializer;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Call order starts with feedInitializer and then bootstrap. Reordering changes which
        // component is initialized first, and an exception from one call stops every call after
        // it.
        feedInitializer.get().init();
        bootstrap.init();
        sharedInitializer.get().init();
        roomStartManager.get().init();
        popupManager.get().init();
        mainTabInitializer.get().init();
        videoPendantInitializer.get().init();
        permanentWidgetInitializer.get().init();
        wsInitializer.get().init();

        // Outside international builds flashInitializer is skipped and, being Lazy, is never
        // instantiated.
        if (AppConfig2.IS_I18N) {
            flashInitializer.get().init();
        }

        // These two calls come after the flash check, so they run in both build kinds.
        userGradeInitializer.get().startInit();
        realtimeMsgInitializer.get().init();
    }

    /**
     * Constructor parameters come in a different order from the field declarations; each is
     * assigned by name, so callers must follow this parameter order, not the field order.
     */
    public ComponentInitTask(SettingUpdateListener bootstrap, Lazy<NoticeRedPointManager> sharedInitializer, Lazy<RoomStartManager> roomStartManager, Lazy<MessageWsConnector> feedInitializer, Lazy<ShareImgMessageListener> mainTabInitializer, Lazy<PopupMessageListener> popupManager, Lazy<PendantMessageListener> videoPendantInitializer, Lazy<VideoPermanentWidgetListener> permanentWidgetInitializer, Lazy<FlashPopupListener> flashInitializer, Lazy<AppToastListener> wsInitializer, Lazy<UserGradeRegistrar> userGradeInitializer, Lazy<RealtimeMsgListener> realtimeMsgInitializer) {
        this.bootstrap = bootstrap;
        this.sharedInitializer = sharedInitializer;
        this.roomStartManager = roomStartManager;
        this.feedInitializer = feedInitializer;
        this.popupManager = popupManager;
        this.mainTabInitializer = mainTabInitializer;
        this.videoPendantInitializer = videoPendantInitializer;
        this.permanentWidgetInitializer = permanentWidgetInitializer;
        this.flashInitializer = flashInitializer;
        this.wsInitializer = wsInitializer;
        this.userGradeInitializer = userGradeInitializer;
        this.realtimeMsgInitializer = realtimeMsgInitializer;
    }
}
