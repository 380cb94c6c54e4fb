/*
 * Click listener that holds a CircleGoodsInfoViewUnit and a Media. onClick goes through
 * MediaClickLancet, which calls the twin method, so onGoodsClick receives the captured media and
 * the clicked view before the click is logged.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.model.media.Media;

final class MediaClickListener implements View.OnClickListener {
   private final CircleGoodsInfoViewUnit operatorViewUnit;
   private final Media media;

   MediaClickListener(CircleGoodsInfoViewUnit operatorViewUnit, Media media) {
      this.operatorViewUnit = operatorViewUnit;
      // The media is fixed when the listener is built.
      this.media = media;
   }

   public void CircleGoodsInfoViewUnit$$Lambda$0__onClick$___twin___(View view) {
      this.operatorViewUnit.onGoodsClick(this.media, view);
   }

   @Override
   public void onClick(View view) {
      MediaClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
   }
}
