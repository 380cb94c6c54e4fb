/*
 * RxJava Consumer whose accept ignores its argument and does nothing; the single shared $instance
 * serves wherever a callback must be supplied but no reaction is wanted.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

import io.reactivex.functions.Consumer;

final /* synthetic */ class NewKaraokeActivity$1$$Lambda$2 implements Consumer {
    static final Consumer $instance = new NewKaraokeActivity$1$$Lambda$2();

    private NewKaraokeActivity$1$$Lambda$2() {
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
    }
}
