/*
 * Header click listener that holds the subject to signal. onClick goes through TitleClickTracer,
 * which calls invokeOnTitleClick, and that emits on the subject through
 * ImTitleViewHolder.onTitleClick.
 */
package com.ss.android.chat.at.adapter;

import android.view.View;

import io.reactivex.subjects.PublishSubject;

final class TitleClickListener implements View.OnClickListener {
    private final PublishSubject subject;

    TitleClickListener(PublishSubject subject) {
        this.subject = subject;
    }

    public void invokeOnTitleClick(View view) {
        ImTitleViewHolder.onTitleClick(subject, view);
    }

    @Override
    public void onClick(View view) {
        TitleClickTracer.onClickView(this, view);
    }
}
