/*
 * Holds one chat conversation's data, mapped by fastjson from keys such as "id", "chat_type",
 * "avatar_thumb" and "user_ids", and passes it between Android components as a Parcelable. The
 * member list is kept in two forms: userList as an array and userListTemp as its JSON text.
 * getUserList parses pending text on demand and caches the result. writeToParcel reads the list
 * through getUserList, so text set with setUserListTemp is parsed before it is parceled. The
 * avatar stays a JSON string until getPortrait turns it into an ImageModel.
 */
package com.ss.android.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能 聊天的话题.
 *
 */

public class ChatGroup implements Parcelable {

    /**
     * Handed to every PatchProxy check in this class; when a check reports support, the call goes
     * through PatchProxy.accessDispatch and the local body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "chat_type")
    private int type; // 聊天话题所属的类型 @Conversation
    private int publicType; //公共号类型，订阅号，服务通知
    private String displayId;
    @JSONField(name = "name")
    private String name;

    @JSONField(name = "avatar_thumb")
    private String portraitStr;

    @JSONField(name = "description")
    private String desc;
    private long owerId;
    /**
     * Pending JSON text of the member list, such as "[5,7]". Non-empty text is parsed into
     * userList on the next getUserList call and then set back to null.
     */
    private String userListTemp;

    /**
     * Read through getUserList, not directly, so that pending text in userListTemp is applied
     * first.
     */
    @JSONField(name = "user_ids")
    private long[] userList;
    private int allowOption; // 群设置权限

    private String ext;
    private long createTime;

    public ChatGroup() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method but not the other shifts every later read. userListTemp is not carried, so the
     * rebuilt object holds only the array form.
     */
    public ChatGroup(Parcel in) {
        id = in.readString();
        type = in.readInt();
        publicType = in.readInt();
        displayId = in.readString();
        name = in.readString();
        portraitStr = in.readString();
        desc = in.readString();
        owerId = in.readLong();
        allowOption = in.readInt();
        userList = in.createLongArray();
        ext = in.readString();
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch reports this method, it does the whole write and none of the local writes
        // below run.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5319, new Class[]{Parcel.class, int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 5319, new Class[]{Parcel.class, int.class}, Void.TYPE);
        } else {
            dest.writeString(id);
            dest.writeInt(type);
            dest.writeInt(publicType);
            dest.writeString(displayId);
            dest.writeString(name);
            dest.writeString(portraitStr);
            dest.writeString(desc);
            dest.writeLong(owerId);
            dest.writeInt(allowOption);
            // Goes through getUserList rather than the field, so text given to setUserListTemp is
            // parsed before writing; as a side effect that call also clears userListTemp.
            dest.writeLongArray(getUserList());
            dest.writeString(ext);
            dest.writeLong(createTime);

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPublicType() {
        return publicType;
    }

    public void setPublicType(int publicType) {
        this.publicType = publicType;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitStr() {
        return portraitStr;
    }

    public void setPortraitStr(String portraitStr) {
        this.portraitStr = portraitStr;
    }

    /**
     * Parses portraitStr with fastjson on every call, so each call builds a new ImageModel.
     * Changes made to the returned object are never stored back into portraitStr.
     */
    public ImageModel getPortrait() {
        return (ImageModel) (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5320, new Class[0], ImageModel.class) ? PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, false, 5320, new Class[0], ImageModel.class) : JSON
                .parseObject(portraitStr, ImageModel.class));
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getOwerId() {
        return owerId;
    }

    public void setOwerId(long owerId) {
        this.owerId = owerId;
    }

    public long[] getUserList() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5321, new Class[0], long[].class)) {
            // Example: after setUserListTemp("[5,7]"), the first call stores {5,7} and clears the
            // text, and later calls return that same array without parsing. If parsing throws,
            // userList keeps its earlier value and the text is still cleared, so bad text is tried
            // only once.
            if (!TextUtils.isEmpty(userListTemp)) {
                try {
                    userList = JSON.parseObject(userListTemp, long[].class);
                } catch (Exception e) {

                }
                userListTemp = null;
            }
            return userList;
        } else {
            return (long[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5321, new Class[0], long[].class);
        }
    }

    public void setUserList(long[] userList) {
        if (!PatchProxy
                .isSupport(new Object[]{userList}, this, changeQuickRedirect, false, 5322, new Class[]{long[].class}, Void.TYPE)) {
            // Both forms are stored, so the next getUserList parses the new text again. userList
            // is then replaced by an equal, freshly parsed array rather than the one passed in
            // here.
            this.userList = userList;
            userListTemp = JSON.toJSONString(userList);
        } else {
            PatchProxy.accessDispatch(new Object[]{userList}, this, changeQuickRedirect, false, 5322, new Class[]{long[].class}, Void.TYPE);
        }
    }

    public void setUserListTemp(String userListTemp) {
        this.userListTemp = userListTemp;
    }

    public String getUserListTemp() {
        // Encodes the current userList on each call and ignores any stored pending text. After
        // setUserListTemp and before getUserList, it therefore still returns the old list's JSON.
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5323, new Class[0], String.class) ? JSON
                .toJSONString(userList) : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5323, new Class[0], String.class);
    }

    public int getAllowOption() {
        return allowOption;
    }

    public void setAllowOption(int allowOption) {
        this.allowOption = allowOption;
    }


    /**
     * Lets Android's Parcel code rebuild instances by calling the Parcel constructor; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<ChatGroup> CREATOR = new Creator<ChatGroup>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ChatGroup createFromParcel(Parcel in) {
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 5324, new Class[]{Parcel.class}, ChatGroup.class) ? (ChatGroup) PatchProxy
                    .accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 5324, new Class[]{Parcel.class}, ChatGroup.class) : new ChatGroup(in);
        }

        @Override
        public ChatGroup[] newArray(int size) {
            return new ChatGroup[size];
        }
    };

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

}
