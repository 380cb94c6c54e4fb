/*
 * Banner stream error consumer that takes a nullable Throwable and discards it.
 */
package com.ss.android.chat.notice

import io.reactivex.functions.Consumer

object NoticeBannerErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
