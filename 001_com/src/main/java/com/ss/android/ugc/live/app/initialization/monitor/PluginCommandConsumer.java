/*
 * Ignores plugin commands and always reports failure with a fixed message.
 */
package com.ss.android.ugc.live.app.initialization.monitor;

import com.monitor.cloudmessage.a.h;

public class PluginCommandConsumer implements h {

    @Override
    public void handlePluginMessage(String pluginId, int action, String commnad, String commandId, boolean needACKMessage) {
        // nothing
    }

    @Override
    public com.monitor.cloudmessage.b.b getConsumerResult() {
        return com.monitor.cloudmessage.b.b.build(false, "插件指令暂时不可用，请使用插件后台", null);
    }

}
