package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

/**
 * Adds flame route keys to the given map, pairing each with the fully qualified activity class to
 * open. Any entry already stored under one of these keys is replaced.
 */
public final class SmartrouterMapping$$flame implements IMappingInitializer {
  @Override
  public void init(Map<String, String> mapping) {
    mapping.put("//flame_pannel_trigger", "com.ss.android.ugc.flame.outerserviceimp.FlameTransparentActivity");
    mapping.put("//flame_receive_aggregatione", "com.ss.android.ugc.flame.authorselfrank.FlameAuthorReceiveActivity");
    mapping.put("//flame/user/send", "com.ss.android.ugc.flame.usersend.FlameUserSendActivity");
    // This has the same target class as the "//flame_receive_aggregatione" key, so both keys open
    // one activity.
    mapping.put("//flame/receive/aggregation", "com.ss.android.ugc.flame.authorselfrank.FlameAuthorReceiveActivity");
  }
}
