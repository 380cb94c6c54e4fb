/*
 * Forces a settings refresh whenever a GET_SETTING websocket message arrives.
 */
package com.ss.android.ugc.live.app.settingsync;

import com.ss.android.ugc.core.depend.websocket.IWSMessageListener;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.core.setting.ISettingService;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingUpdateListener implements IWSMessageListener<SettingMessage> {
    private Lazy<IWSMessageManager> messageManager;

    /**
     * Must run before messages can be handled: the parser decodes GET_SETTING payloads into
     * SettingMessage, and then this object is registered for that type.
     */
    public void init() {
        messageManager.get().addParser(new SingleMessageParser<>(MessageType.GET_SETTING, SettingMessage.class));
        messageManager.get().registerMessageListener(MessageType.GET_SETTING, this);
    }

    private Lazy<ISettingService> settingService;

    @Override
    public void onMessage(SettingMessage message) {
        // The message content is ignored; the refresh runs on the io scheduler and its result is
        // discarded, with errors going to SettingErrorConsumer.
        settingService.get().forceUpdateSetting().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
        }, SettingErrorConsumer.INSTANCE);
    }

    public SettingUpdateListener(Lazy<IWSMessageManager> messageManager, Lazy<ISettingService> settingService) {
        this.messageManager = messageManager;
        this.settingService = settingService;
    }
}
