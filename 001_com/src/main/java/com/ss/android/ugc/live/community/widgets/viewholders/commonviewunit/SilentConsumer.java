/*
 * RxJava Consumer that drops each value it is given. Callers share the one INSTANCE, because the
 * constructor is private.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import io.reactivex.functions.Consumer;

final class SilentConsumer implements Consumer {
   static final Consumer INSTANCE = new SilentConsumer();

   private SilentConsumer() {
   }

   @Override
   public void accept(Object value) {
   }
}
