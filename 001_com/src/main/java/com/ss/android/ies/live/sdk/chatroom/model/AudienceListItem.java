/*
 * Holds one audience entry decoded by fastjson from the keys id, avatar_thumb, living_room_attrs,
 * grade_level and grade_icon. The public fields carry no checks, so an absent key leaves 0 or
 * null.
 */
package com.ss.android.ies.live.sdk.chatroom.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.live.core.model.live.RoomAttrs;

public class AudienceListItem {
    @JSONField(name = "id")
    public long id;

    @JSONField(name = "avatar_thumb")
    public ImageModel avatarThumb;

    @JSONField(name = "living_room_attrs")
    public RoomAttrs roomAttrs;

    @JSONField(name = "grade_level")
    public int gradeLevel;

    @JSONField(name = "grade_icon")
    public ImageModel gradeIcon;
}
