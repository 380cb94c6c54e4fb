/*
 * A shared RxJava Consumer that skips every value; the constructor is private.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class SkipConsumer implements Consumer {
   static final Consumer instance = new SkipConsumer();

   private SkipConsumer() {
   }

   @Override
   public void accept(Object value) throws Exception {
   }
}
