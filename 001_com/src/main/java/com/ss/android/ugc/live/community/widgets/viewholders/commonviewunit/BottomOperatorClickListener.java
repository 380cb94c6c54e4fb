/*
 * Click listener that captures a view unit, a list position and media stats. Each click is routed
 * through BottomOperatorClickLancet, which calls back into the twin method below, so the comment
 * click runs before the click is logged.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.model.media.MediaItemStats;

final class BottomOperatorClickListener implements View.OnClickListener {
   private final CircleBottomOperatorViewUnit operatorViewUnit;
   /**
    * The position and stats are final and set once, so a listener reports the values it was built
    * with for every click.
    */
   private final int position;
   private final MediaItemStats stats;

   BottomOperatorClickListener(CircleBottomOperatorViewUnit operatorViewUnit, int position, MediaItemStats stats) {
      this.operatorViewUnit = operatorViewUnit;
      this.position = position;
      this.stats = stats;
   }

   public void CircleBottomOperatorViewUnit$$Lambda$0__onClick$___twin___(View view) {
      this.operatorViewUnit.onCommentClick(this.position, this.stats, view);
   }

   @Override
   public void onClick(View view) {
      // The click goes through the lancet rather than calling onCommentClick directly, so that the
      // click is also logged.
      BottomOperatorClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
   }
}
