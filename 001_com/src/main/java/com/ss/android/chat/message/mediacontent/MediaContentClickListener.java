/*
 * Click listener for a shared media card in chat. It keeps the holder, media, session id and owner
 * id that were captured at bind time. On a click it hands off to ViewClickLancet, and its twin
 * method ends in the holder's openDetail with those same values.
 */
package com.ss.android.chat.message.mediacontent;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class MediaContentClickListener implements View.OnClickListener {
    private final String sessionId;
    private final Long ownerId;
    private final Media media;
    private final MediaContentViewHolder holder;

    MediaContentClickListener(MediaContentViewHolder holder, Media media, String sessionId, Long ownerId) {
        this.holder = holder;
        this.media = media;
        this.sessionId = sessionId;
        this.ownerId = ownerId;
    }

    @Override
    public void onClick(View v) {
        ViewClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this,v);
    }

    public void MediaContentViewHolder$$Lambda$0__onClick$___twin___(View view) {
        holder.openDetail(media, sessionId, ownerId, view);

    }
}
