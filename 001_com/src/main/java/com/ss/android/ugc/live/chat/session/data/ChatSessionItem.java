/*
 * Wraps an IM ChatSession together with an int type (NORMAL_TYPE or STRANGER_TYPE) so that session
 * lists can hold it and pass it between components as a Parcelable. Most getters read straight
 * through to the wrapped session. getLastMsgItem and getChatGroupItem convert session data through
 * the message and session utility wrappers. writeToParcel writes the type and then the session,
 * and the Parcel constructor reads them back in that same order. Each method that checks
 * PatchProxy first asks PatchProxy.isSupport with the shared static changeQuickRedirect; when that
 * returns true, it returns the accessDispatch result and skips its own body.
 */
package com.ss.android.ugc.live.chat.session.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.message.ChatSession;
import com.ss.android.ugc.live.chat.message.util.ChatMessageUtils;
import com.ss.android.ugc.live.chat.message.ChatMessageItem;
import com.ss.android.ugc.live.chat.session.util.ChatSessionUtils;

public class ChatSessionItem implements Parcelable {

    public static final int NORMAL_TYPE = 0;
    public static final int STRANGER_TYPE = 1;
    /**
     * Parcelable requires this CREATOR; unparceling goes through it to rebuild items with the
     * Parcel constructor.
     */
    public static final Creator<ChatSessionItem> CREATOR = new Creator<ChatSessionItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ChatSessionItem createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 10352, new Class[]{Parcel.class}, ChatSessionItem.class)) {
                return (ChatSessionItem) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 10352, new Class[]{Parcel.class}, ChatSessionItem.class);
            } else {
                return new ChatSessionItem(in);
            }
        }

        @Override
        public ChatSessionItem[] newArray(int size) {
            // The returned array has the requested length and every slot is null.
            return new ChatSessionItem[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The getters use session without a null check, so a session must be set before any of them is
     * called.
     */
    private ChatSession session;
    /**
     * This holds NORMAL_TYPE (0) or STRANGER_TYPE (1) as passed in by the caller; the constructor
     * does not check the value.
     */
    private int type;

    public ChatSessionItem(int type, ChatSession session) {
        this.type = type;
        this.session = session;
    }

    /**
     * The reads must stay in writeToParcel's order: the int type first, then the session.
     * ChatSession's class loader is passed so that readParcelable can resolve the session class.
     */
    public ChatSessionItem(Parcel in) {
        this.type = in.readInt();
        this.session = in.readParcelable(ChatSession.class.getClassLoader());
    }

    public ChatSession getSession() {
        return this.session;
    }

    public void setSession(ChatSession session) {
        this.session = session;
    }

    public ChatMessageItem getLastMsgItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10353, new Class[0], ChatMessageItem.class)) {
            return (ChatMessageItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10353, new Class[0], ChatMessageItem.class);
        } else {
            // The raw last message is converted into the app-level ChatMessageItem that the view
            // holders render.
            return ChatMessageUtils.wrapMessage(this.session.getLastMsg());
        }
    }

    public int getType() {
        return this.type;
    }

    public String getSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10354, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10354, new Class[0], String.class);
        } else {
            return this.session.getSessionId();
        }
    }

    public int getUnReadNormalCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10355, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10355, new Class[0], Integer.TYPE)).intValue();
        } else {
            return this.session.getUnReadNormalCount();
        }
    }

    public long getModifiedTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10356, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10356, new Class[0], Long.TYPE)).longValue();
        } else {
            return this.session.getModifiedTime();
        }
    }

    public boolean isMute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10357, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10357, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.session.getAllowPush() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setMute(boolean mute) {
        // s starts at 1 so that setMute(false) stores 1. setMute(true) stores 0, which isMute then
        // reports as muted, so the two methods round-trip.
        short s = 1;
        // The boolean argument is boxed as a Byte 1 or 0 in the argument array handed to
        // PatchProxy.
        if (PatchProxy.isSupport(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10358, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10358, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A muted session does not allow push
        if (mute) {
            s = (short) 0;
        }
        this.session.setAllowPush(s);
    }

    public String getDraft() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10359, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10359, new Class[0], String.class);
        } else {
            return this.session.getDraft();
        }
    }

    public ChatGroupItem getChatGroupItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10360, new Class[0], ChatGroupItem.class)) {
            return (ChatGroupItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10360, new Class[0], ChatGroupItem.class);
        } else {
            return ChatSessionUtils.wrapChatGroup(this.session.getChatGroup());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 10361, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 10361, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (o == this) {
            return true;
        } else {
            if (o == null || !(o instanceof ChatSessionItem)) {
                return false;
            }
            ChatSessionItem item = (ChatSessionItem) o;
            // Two items are equal only when both the type and the session match. The same session
            // held once as NORMAL_TYPE and once as STRANGER_TYPE gives two items that are not
            // equal.
            if (item.getType() != this.type) {
                return false;
            }
            ChatSession session2 = item.getSession();
            // If the other item's session is null, the result is false even when this session is
            // also null, so two distinct items with null sessions never compare equal.
            if (session2 == null || !session2.equals(this.session)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 reports no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10362, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 10362, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeInt(this.type);
        // The flags are passed on unchanged so the session parcels itself under the same write
        // flags.
        dest.writeParcelable(this.session, flags);
    }
}
