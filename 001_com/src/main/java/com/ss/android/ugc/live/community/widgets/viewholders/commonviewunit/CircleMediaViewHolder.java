/*
 * Abstract base for circle view units bound to a Media item. It only passes the context and the
 * parent group on to BaseViewUnit.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.content.Context;
import android.view.ViewGroup;

import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;

public abstract class CircleMediaViewHolder extends BaseViewUnit<Media> {
   public CircleMediaViewHolder(Context context, ViewGroup group) {
      super(context, group);
   }
}
