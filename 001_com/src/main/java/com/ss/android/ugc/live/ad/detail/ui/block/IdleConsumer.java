/*
 * A shared RxJava Consumer with an empty accept; the private constructor keeps instance unique.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class IdleConsumer implements Consumer {
   static final Consumer instance = new IdleConsumer();

   private IdleConsumer() {
   }

   @Override
   public void accept(Object value) throws Exception {
   }
}
