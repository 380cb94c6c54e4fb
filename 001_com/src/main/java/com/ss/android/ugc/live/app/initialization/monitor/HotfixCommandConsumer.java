/*
 * Ignores hotfix commands and always reports failure with a fixed message.
 */
package com.ss.android.ugc.live.app.initialization.monitor;

import com.monitor.cloudmessage.a.g;

public class HotfixCommandConsumer implements g {

    @Override
    public void handlePatchMessage(String commandType, String commandJsonStr) {
        // nothing
    }

    @Override
    public com.monitor.cloudmessage.b.b getConsumerResult() {
        return com.monitor.cloudmessage.b.b.build(false, "热修复指令暂时不可用，请使用热修复后台", null);
    }

}
