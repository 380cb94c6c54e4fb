/*
 * Turns a list into an RxJava Consumer that appends each value it receives, so a stream can
 * collect bitmaps into a list the caller owns.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

import java.util.List;

final class BitmapListCollector implements Consumer {
    private final List items;

    private BitmapListCollector(List items) {
        this.items = items;
    }

    static Consumer create(List items) {
        return new BitmapListCollector(items);
    }

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException for any value that is not a Bitmap.
        items.add((Bitmap) o);
    }
}
