/*
 * ButterKnife view binder for StrangerViewHolder. ButterKnife.bind in the holder's constructor
 * calls bind, which looks up each required view by id in source, casts it, and assigns it to the
 * matching holder field. unbind sets those same seven fields back to null.
 */
package com.ss.android.ugc.live.chat.session.stranger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.chat.message.widget.MsgSendStateView;
import com.ss.android.ugc.live.core.ui.widget.VHeadView;

public class StrangerViewHolder$$ViewBinder<T extends StrangerViewHolder> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10433, new Class[]{ButterKnife.Finder.class, StrangerViewHolder.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10433, new Class[]{ButterKnife.Finder.class, StrangerViewHolder.class, Object.class}, Void.TYPE);
            return;
        }
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, and castView uses that description again when the view's type does not match the
        // field. A layout without any one of these ids therefore stops binding at that view.
        target.mAvatar = (VHeadView) finder.castView((View) finder.findRequiredView(source, R.id.chat_session_avatar, "field 'mAvatar'"), R.id.chat_session_avatar, "field 'mAvatar'");
        target.mNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_session_nickname, "field 'mNickname'"), R.id.chat_session_nickname, "field 'mNickname'");
        target.mTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_session_time, "field 'mTime'"), R.id.chat_session_time, "field 'mTime'");
        target.mDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_session_msg, "field 'mDesc'"), R.id.chat_session_msg, "field 'mDesc'");
        target.mUnreadCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_session_unread_count, "field 'mUnreadCount'"), R.id.chat_session_unread_count, "field 'mUnreadCount'");
        target.mRed = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.chat_session_stranger_red, "field 'mRed'"), R.id.chat_session_stranger_red, "field 'mRed'");
        target.mState = (MsgSendStateView) finder.castView((View) finder.findRequiredView(source, R.id.chat_session_state, "field 'mState'"), R.id.chat_session_state, "field 'mState'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the holder no longer references the views, and any code that touches these
        // fields needs a fresh bind first.
        target.mAvatar = null;
        target.mNickname = null;
        target.mTime = null;
        target.mDesc = null;
        target.mUnreadCount = null;
        target.mRed = null;
        target.mState = null;
    }
}
