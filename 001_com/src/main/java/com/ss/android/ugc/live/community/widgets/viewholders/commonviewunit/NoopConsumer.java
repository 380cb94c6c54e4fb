/*
 * RxJava Consumer whose accept does nothing. The constructor is private, so the single INSTANCE is
 * shared.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import io.reactivex.functions.Consumer;

final class NoopConsumer implements Consumer {
   static final Consumer INSTANCE = new NoopConsumer();

   private NoopConsumer() {
   }

   @Override
   public void accept(Object value) {
   }
}
