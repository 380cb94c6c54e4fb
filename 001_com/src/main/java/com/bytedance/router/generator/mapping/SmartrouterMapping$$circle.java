/*
 * Adds three route keys for circle post and debate screens to the given map, each bound to a fully
 * qualified activity class name. These keys have no path segment after the leading slashes.
 */
package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

public final class SmartrouterMapping$$circle implements IMappingInitializer {
  @Override
  public void init(Map<String, String> mapping) {
    mapping.put("//circle_pictext_post", "com.ss.android.ugc.circle.post.pictext.ui.CirclePicTextPostActivity");
    mapping.put("//circle_debate_create", "com.ss.android.ugc.circle.debate.create.ui.CircleDebateCreateActivity");
    mapping.put("//circle_debate_list", "com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateListActivity");
  }
}
