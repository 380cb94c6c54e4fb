package com.ss.android.download.api.config;

import java.util.Map;

/**
 * Results are reported through the callback instead of being returned.
 */
public interface JsCommandHandler {

    /**
     * @param command 命令名
     * @param params 参数
     */
    void execute(String command,String params,Map<String, Object> parameters,ResponseCallback2 callback);

}
