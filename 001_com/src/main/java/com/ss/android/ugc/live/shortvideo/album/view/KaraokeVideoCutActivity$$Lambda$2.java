/*
 * A single shared RxJava Consumer whose accept ignores every value, so a subscription can drop
 * what it receives without creating a new callback.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import io.reactivex.functions.Consumer;

final /* synthetic */ class KaraokeVideoCutActivity$$Lambda$2 implements Consumer {
    static final Consumer $instance = new KaraokeVideoCutActivity$$Lambda$2();

    private KaraokeVideoCutActivity$$Lambda$2() {
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
    }
}
