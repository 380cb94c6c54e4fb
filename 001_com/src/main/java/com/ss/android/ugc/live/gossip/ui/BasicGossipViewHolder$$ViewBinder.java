/*
 * Binds BasicGossipViewHolder's views for ButterKnife. bind finds four required views in source,
 * casts them into the holder's fields, and hooks clicks on the head view to onAvatarClick; unbind
 * clears the same four fields. The holder's constructor reaches bind through ButterKnife.bind, so
 * those fields are set once construction finishes.
 */
package com.ss.android.ugc.live.gossip.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.core.ui.widget.RotateHeadView;
import com.ss.android.ugc.live.core.ui.widget.VHeadView;

public class BasicGossipViewHolder$$ViewBinder<T extends BasicGossipViewHolder> implements ButterKnife.ViewBinder<T> {
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // When PatchProxy redirects, no view is looked up and every field stays null.
      if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 12799, new Class[]{ButterKnife.Finder.class, BasicGossipViewHolder.class, Object.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 12799, new Class[]{ButterKnife.Finder.class, BasicGossipViewHolder.class, Object.class}, Void.TYPE);
      } else {
         // findRequiredView fails if the id is missing from the layout; the text names the field
         // and the method for that error message.
         View view = (View)finder.findRequiredView(source, R.id.head, "field 'headView' and method 'onAvatarClick'");
         target.headView = (VHeadView)finder.castView(view, R.id.head, "field 'headView'");
         // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap on the
         // avatar does not start two screens.
         view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
               // The listener has its own redirect check, separate from the one in bind.
               if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12800, new Class[]{View.class}, Void.TYPE)) {
                  PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12800, new Class[]{View.class}, Void.TYPE);
               } else {
                  target.onAvatarClick();
               }

            }
         });
         // The other three views are bound only as fields, with no listeners.
         target.mProfileHeadLiving = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.profile_head_living, "field 'mProfileHeadLiving'"), R.id.profile_head_living, "field 'mProfileHeadLiving'");
         target.mRotateHeadView = (RotateHeadView)finder.castView((View)finder.findRequiredView(source, R.id.rotate_headView, "field 'mRotateHeadView'"), R.id.rotate_headView, "field 'mRotateHeadView'");
         target.contentViewTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.content_time, "field 'contentViewTime'"), R.id.content_time, "field 'contentViewTime'");
      }
   }

   @Override
   public void unbind(T target) {
      // Only the fields are cleared; the click listener set in bind stays on the head view.
      target.headView = null;
      target.mProfileHeadLiving = null;
      target.mRotateHeadView = null;
      target.contentViewTime = null;
   }
}
