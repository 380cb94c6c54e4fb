/*
 * Binds the rotating-head profile block to its inflated layout. Each required child view is looked
 * up in the source view, cast and stored on the block where a field exists, and given a debounced
 * click listener that calls one of the block's handlers. Follower, meal-ticket and following each
 * have two clickable views, a count text and a separate entry view, and both views in each pair
 * are routed to the same handler. unbind reverses this work once, clearing the block's fields and
 * detaching every listener.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.LiveHeadView;

public class MinorUserProfileRotateHeadBlock_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the bindings as already
   * cleared.
   */
  private MinorUserProfileRotateHeadBlock target;

  /**
   * Each view that got a listener is kept here so unbind can detach it, including the entry views
   * that have no field on the block.
   */
  private View viewUserHead;

  private View viewFollowerCount;

  private View viewMealTicket;

  private View viewFollowingCount;

  private View viewFollowerEntry;

  private View viewMealTicketEntry;

  private View viewFollowingEntry;

  public MinorUserProfileRotateHeadBlock_ViewBinding(final MinorUserProfileRotateHeadBlock target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source layout; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.h29, "field 'mUserHeadView' and method 'onAvatarClick'");
    target.mUserHeadView = Utils.castView(view, R.id.h29, "field 'mUserHeadView'", LiveHeadView.class);
    viewUserHead = view;
    // ButterKnife's debouncing listener disables all such listeners after a click until a posted
    // runnable re-enables them on the main thread, so a burst of taps runs only the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.eyi, "field 'mFollowerCount' and method 'handleFollower'");
    target.mFollowerCount = Utils.castView(view, R.id.eyi, "field 'mFollowerCount'", TextView.class);
    viewFollowerCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleFollower();
      }
    });
    view = Utils.findRequiredView(source, R.id.fpm, "field 'mMealTicket' and method 'handleMealTickets'");
    target.mMealTicket = Utils.castView(view, R.id.fpm, "field 'mMealTicket'", TextView.class);
    viewMealTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMealTickets();
      }
    });
    view = Utils.findRequiredView(source, R.id.eyl, "field 'mFollowingCount' and method 'handleFollowing'");
    target.mFollowingCount = Utils.castView(view, R.id.eyl, "field 'mFollowingCount'", TextView.class);
    viewFollowingCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleFollowing();
      }
    });
    // Only the listener is bound here and the view never reaches the block, so a tap on the entry
    // and a tap on the count both reach handleFollower.
    view = Utils.findRequiredView(source, R.id.eyj, "method 'handleFollower'");
    viewFollowerEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleFollower();
      }
    });
    view = Utils.findRequiredView(source, R.id.fpn, "method 'handleMealTickets'");
    viewMealTicketEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleMealTickets();
      }
    });
    view = Utils.findRequiredView(source, R.id.eym, "method 'handleFollowing'");
    viewFollowingEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleFollowing();
      }
    });
  }

  @Override
  public void unbind() {
    MinorUserProfileRotateHeadBlock target = this.target;
    // Calling unbind a second time fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadView = null;
    target.mFollowerCount = null;
    target.mMealTicket = null;
    target.mFollowingCount = null;

    // Detaching the listeners drops the anonymous classes that hold the final target reference, so
    // the views no longer keep the block reachable.
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewFollowerCount.setOnClickListener(null);
    viewFollowerCount = null;
    viewMealTicket.setOnClickListener(null);
    viewMealTicket = null;
    viewFollowingCount.setOnClickListener(null);
    viewFollowingCount = null;
    viewFollowerEntry.setOnClickListener(null);
    viewFollowerEntry = null;
    viewMealTicketEntry.setOnClickListener(null);
    viewMealTicketEntry = null;
    viewFollowingEntry.setOnClickListener(null);
    viewFollowingEntry = null;
  }
}
