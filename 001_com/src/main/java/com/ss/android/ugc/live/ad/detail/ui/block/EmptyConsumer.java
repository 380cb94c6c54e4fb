/*
 * A single RxJava Consumer instance whose accept does nothing with any value.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer {
   static final Consumer instance = new EmptyConsumer();

   private EmptyConsumer() {
   }

   @Override
   public void accept(Object value) throws Exception {
   }
}
