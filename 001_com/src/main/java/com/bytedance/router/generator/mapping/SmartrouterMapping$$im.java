/*
 * Adds group and chat route keys to the caller's map, each bound to a fully qualified activity
 * class name. Put replaces any value already stored under a key.
 */
package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

public final class SmartrouterMapping$$im implements IMappingInitializer {
  @Override
  public void init(Map<String, String> mapping) {
    mapping.put("//groupinfo", "com.ss.android.group.info.GroupInfoActivity");
    mapping.put("//group_add_member", "com.ss.android.group.add.AddMemberActivity");
    mapping.put("//chat_message", "com.ss.android.chat.message.ChatMessageActivity");
    mapping.put("//oldgroupmember", "com.ss.android.flamegroup.member.GroupMemberActivity");
    mapping.put("//group_profile", "com.ss.android.group.profile.GroupProfileActivity");
    mapping.put("//group_change_name", "com.ss.android.group.edit.EditGroupNameActivity");
    mapping.put("//chat_detail", "com.ss.android.chat.detail.view.ConversationDetailActivity");
    // The target shares the simple name GroupMemberActivity with the "//oldgroupmember" target but
    // sits in a different package, so the two keys open different classes. Only the full name
    // tells them apart.
    mapping.put("//groupmember", "com.ss.android.group.member.GroupMemberActivity");
    mapping.put("//stranger_session", "com.ss.android.chat.session.stranger.StrangerSessionActivity");
    mapping.put("//ichatlist", "com.ss.android.chat.session.friend.FriendSessionActivity");
    mapping.put("//groupQrCode", "com.ss.android.flamegroup.qrcode.GroupQrCodeActivity");
  }
}
