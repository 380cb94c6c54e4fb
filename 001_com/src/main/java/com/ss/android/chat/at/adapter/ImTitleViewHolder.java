/*
 * Header row holder whose title text is set once, in the constructor. A tap travels through
 * TitleClickListener and TitleClickTracer to onTitleClick, which emits RxUtils.__ on the subject
 * given at construction.
 */
package com.ss.android.chat.at.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.subjects.PublishSubject;

public class ImTitleViewHolder extends RecyclerView.ViewHolder {

    public ImTitleViewHolder(View itemView, PublishSubject<Object> subject) {
        super(itemView);
        itemView.setOnClickListener(new TitleClickListener(subject));
        TextView title = itemView.findViewById(com.ss.android.chat.R.id.title);
        title.setText(ResourceUtils.getString(R.string.jil));
    }

    static final void onTitleClick(PublishSubject subject, View view) {
        subject.onNext(RxUtils.__);
    }

}
