/*
 * RxJava Consumer that ignores every value it receives. One instance is shared through INSTANCE.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import io.reactivex.functions.Consumer;

final class DiscardingConsumer implements Consumer {
   static final Consumer INSTANCE = new DiscardingConsumer();

   private DiscardingConsumer() {
   }

   @Override
   public void accept(Object value) {
   }
}
