/*
 * Declares logging-related setting keys, each with a server default and, through panel, a debug
 * value and description used when debug mode is on.
 */
package com.ss.android.ugc.core.setting;

import java.util.Arrays;
import java.util.List;

public interface LogSettingKeys {

    SettingKey<Boolean> APPLOG_CORE_V3_ONLY = new SettingKey<>("enable_applog_switch_0", false)
        .panel("推荐用核心埋点只发V3", false,
            "false:双发",
            "true:只发V3");
    SettingKey<Integer> ENABLE_ALOG = new SettingKey<>("enable_alog", 0)
        .panel("是否开启ALOG回捞", 0,
            "0:不开启",
            "1:开启");

    /**
     * Entries in this list and the next are regular expressions for request paths; each debug
     * value repeats its default, so debug mode leaves both lists unchanged.
     */
    SettingKey<List<String>> PATH_PATTERN_LOG_BODY_LIST =
        new SettingKey<List<String>>("path_pattern_log_body_list",
            Arrays.asList("^/hotsoon/feed/$", "^/hotsoon/user/profile/my_profile_combination/$"))
                .panel("匹配这些 path 的请求，需要把 response body 也记录下来",
                Arrays.asList("^/hotsoon/feed/$", "^/hotsoon/user/profile/my_profile_combination/$"));


    SettingKey<List<String>> PATH_PATTERN_LOG_BLACK_LIST =
        new SettingKey<List<String>>("path_pattern_log_black_list",
            Arrays.asList("^/service/2/app_log/", "^/webcast/room/[0-9]+/_fetch_message_polling/"))
                .panel("匹配这些 path 的请求，不需要记录",
                Arrays.asList("^/service/2/app_log/", "^/webcast/room/[0-9]+/_fetch_message_polling/"));

    /**
     * Treated as a bit mask: the default 61 is binary 111101, so the second-lowest bit is off,
     * while the debug value 63 sets all six low bits.
     */
    SettingKey<Integer> OPERATION_CONTEXT_LOG_SWITCHES =
        new SettingKey<Integer>("operation_context_log_switches", 61)
            .panel("用户操作上下文日志开关，位运算，每一位代表一个功能\n请输入每位加起来后的总数",
                63);
}
