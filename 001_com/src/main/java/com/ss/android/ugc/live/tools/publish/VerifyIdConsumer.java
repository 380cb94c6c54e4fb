/*
 * RxJava consumer bound to one WorkModel that casts each received value to String and stores it as
 * that model's verify video id.
 */
package com.ss.android.ugc.live.tools.publish;

import com.ss.android.ugc.live.shortvideo.model.WorkModel;

import io.reactivex.functions.Consumer;

final class VerifyIdConsumer implements Consumer {
    private final WorkModel workModel;

    private VerifyIdConsumer(WorkModel workModel) {
        this.workModel = workModel;
    }

    static Consumer forWorkModel(WorkModel workModel) {
        return new VerifyIdConsumer(workModel);
    }

    @Override
    public void accept(Object t) {
        workModel.setVerifyVideoId((String) t);
    }
}
