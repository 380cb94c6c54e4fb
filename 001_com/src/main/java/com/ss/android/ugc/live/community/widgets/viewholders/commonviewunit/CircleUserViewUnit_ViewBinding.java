/*
 * ButterKnife binding that finds a CircleUserViewUnit's header image, user name, timestamp and
 * follow button inside a root view, and wires three click targets. The header and the name both
 * call target.onClick, and a separate view calls onFollowClick; all three listeners are
 * DebouncingOnClickListener instances. unbind clears the target's fields and detaches the
 * listeners, and it can succeed only once.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.widget.FollowButton;

public class CircleUserViewUnit_ViewBinding implements Unbinder {
   private CircleUserViewUnit target;
   /**
    * The raw clicked views are kept here so that unbind can remove their listeners; they are
    * separate from the target's typed fields.
    */
   private View headerImageView;
   private View userNameView;
   private View followClickView;

   @Override
   public void unbind() {
      CircleUserViewUnit target = this.target;
      if(target == null) {
         // A second unbind call fails here, because the first call set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.headerImage = null;
         target.userName = null;
         target.timestamp = null;
         target.followButton = null;
         // Clearing the listener releases the anonymous listener, which holds a reference to the
         // target.
         this.headerImageView.setOnClickListener(null);
         this.headerImageView = null;
         this.userNameView.setOnClickListener(null);
         this.userNameView = null;
         this.followClickView.setOnClickListener(null);
         this.followClickView = null;
      }
   }

   public CircleUserViewUnit_ViewBinding(final CircleUserViewUnit target, View view) {
      this.target = target;
      // findRequiredView throws if the id is missing, and the description string names the field
      // and method in that error.
      View view1 = Utils.findRequiredView(view, R.id.f51, "field 'headerImage' and method 'onClick'");
      target.headerImage = Utils.castView(view1, R.id.f51, "field 'headerImage'", LiveHeadView.class);
      this.headerImageView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view1 = Utils.findRequiredView(view, R.id.h34, "field 'userName' and method 'onClick'");
      target.userName = Utils.castView(view1, R.id.h34, "field 'userName'", TextView.class);
      this.userNameView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // These two views are typed lookups with no listener, so unbind only sets them to null.
      target.timestamp = Utils.findRequiredViewAsType(view, R.id.gnm, "field 'timestamp'", TextView.class);
      target.followButton = Utils.findRequiredViewAsType(view, R.id.exo, "field 'followButton'", FollowButton.class);
      // The follow click is bound to a different id from the followButton field, and only this
      // click target is stored for unbinding.
      view1 = Utils.findRequiredView(view, R.id.exq, "method 'onFollowClick'");
      this.followClickView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onFollowClick();
         }
      });
   }
}
