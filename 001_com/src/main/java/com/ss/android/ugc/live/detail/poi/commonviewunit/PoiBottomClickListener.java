/*
 * Carries the item position and stats captured when the bottom bar was bound, so each listener
 * instance answers for one item. onClickOriginal does the real work by calling the view unit's
 * comment handler, and onClick hands the click to a static helper.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.view.View;

import com.ss.android.ugc.core.model.media.MediaItemStats;

final
class PoiBottomClickListener implements View.OnClickListener {
  private final PoiBottomViewUnit bottomViewUnit;
  private final int position;
  private final MediaItemStats stats;

  PoiBottomClickListener(PoiBottomViewUnit bottomViewUnit, int position, MediaItemStats stats) {
    this.bottomViewUnit = bottomViewUnit;
    this.position = position;
    this.stats = stats;
  }

  public void onClickOriginal(View v) {
    bottomViewUnit.onCommentClick(position, stats, v);
  }

  // Routed through the lancet so the click is also recorded.
  @Override
  public void onClick(View v) {
    PoiBottomClickTraceLancet.onClickView(this, v);
  }
}
