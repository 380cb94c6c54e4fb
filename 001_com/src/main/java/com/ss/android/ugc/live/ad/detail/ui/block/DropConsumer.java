/*
 * A shared RxJava Consumer that drops every value; reach it through instance.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import io.reactivex.functions.Consumer;

final class DropConsumer implements Consumer {
   static final Consumer instance = new DropConsumer();

   private DropConsumer() {
   }

   @Override
   public void accept(Object value) throws Exception {
   }
}
