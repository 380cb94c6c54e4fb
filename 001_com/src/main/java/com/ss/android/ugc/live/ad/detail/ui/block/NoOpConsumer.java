/*
 * A shared RxJava Consumer whose accept does nothing; obtain it only through instance.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
   static final Consumer instance = new NoOpConsumer();

   private NoOpConsumer() {
   }

   @Override
   public void accept(Object value) throws Exception {
   }
}
