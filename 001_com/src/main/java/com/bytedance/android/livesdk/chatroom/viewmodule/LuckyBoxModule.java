package com.bytedance.android.livesdk.chatroom.viewmodule;

/**
 * Names the widget class that shows the lucky box in a room of this build.
 */
public interface LuckyBoxModule {
    Class<?> widgetClass();
}
