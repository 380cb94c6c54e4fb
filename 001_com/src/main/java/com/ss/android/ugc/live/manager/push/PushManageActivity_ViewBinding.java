/*
 * Binds PushManageActivity's views and click handlers from a root view, and undoes that binding in
 * unbind. The constructor looks up each required view by id, casts it to the field's type and
 * stores it in the activity. It also keeps a private reference to every view that gets a listener.
 * Each listener is a DebouncingOnClickListener that forwards to the matching activity method,
 * casting the clicked view to the handler's parameter type. unbind clears everything once, and a
 * second call throws IllegalStateException.
 */
package com.ss.android.ugc.live.manager.push;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class PushManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PushManageActivity target;

  /**
   * Views that carry listeners are held here, apart from the activity fields, so unbind can detach
   * them; the back view has no activity field at all.
   */
  private View commentPushClickView;

  private View diggPushClickView;

  private View followPushClickView;

  private View friendActionPushClickView;

  private View videoRecommendPushClickView;

  private View chatPushClickView;

  private View videoRecommendFollowClickView;

  private View livePushClickView;

  private View liveFraternityPushClickView;

  private View backClickView;

  /**
   * Uses the window's decor view as the search root, so setContentView must run first; onCreate
   * calls ButterKnife.bind only after setting the layout.
   */
  public PushManageActivity_ViewBinding(PushManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushManageActivity_ViewBinding(final PushManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method
    // involved. castView likewise fails if the view is not a CheckedTextView.
    view = Utils.findRequiredView(source, R.id.eip, "field 'commentPushView' and method 'onCommentPushClick'");
    target.commentPushView = Utils.castView(view, R.id.eip, "field 'commentPushView'", CheckedTextView.class);
    commentPushClickView = view;
    // Debouncing drops a click that follows too closely on an accepted one, so a quick double tap
    // cannot flip a switch twice and send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into the handler's CheckedTextView argument, which is
        // the same view stored in commentPushView.
        target.onCommentPushClick(Utils.<CheckedTextView>castParam(p0, "doClick", 0, "onCommentPushClick", 0, CheckedTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.eoh, "field 'diggPushView' and method 'onDiggPushClick'");
    target.diggPushView = Utils.castView(view, R.id.eoh, "field 'diggPushView'", CheckedTextView.class);
    diggPushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiggPushClick(Utils.<CheckedTextView>castParam(p0, "doClick", 0, "onDiggPushClick", 0, CheckedTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ey7, "field 'followPushView' and method 'onFollowPushClick'");
    target.followPushView = Utils.castView(view, R.id.ey7, "field 'followPushView'", CheckedTextView.class);
    followPushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowPushClick(Utils.<CheckedTextView>castParam(p0, "doClick", 0, "onFollowPushClick", 0, CheckedTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ezh, "field 'friendActionPushView' and method 'onFriendActionPushClick'");
    target.friendActionPushView = Utils.castView(view, R.id.ezh, "field 'friendActionPushView'", CheckedTextView.class);
    friendActionPushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendActionPushClick(Utils.<CheckedTextView>castParam(p0, "doClick", 0, "onFriendActionPushClick", 0, CheckedTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.h5q, "field 'videoRecommendPushView' and method 'onVideoRecommendPushClick'");
    target.videoRecommendPushView = Utils.castView(view, R.id.h5q, "field 'videoRecommendPushView'", CheckedTextView.class);
    videoRecommendPushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoRecommendPushClick(Utils.<CheckedTextView>castParam(p0, "doClick", 0, "onVideoRecommendPushClick", 0, CheckedTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ef2, "field 'chatPushView' and method 'onChatPushClick'");
    target.chatPushView = Utils.castView(view, R.id.ef2, "field 'chatPushView'", CheckedTextView.class);
    chatPushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatPushClick(Utils.<CheckedTextView>castParam(p0, "doClick", 0, "onChatPushClick", 0, CheckedTextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.h5p, "field 'videoRecommendFollowView' and method 'onVideoRecommendFollowPushClick'");
    target.videoRecommendFollowView = Utils.castView(view, R.id.h5p, "field 'videoRecommendFollowView'", CheckedTextView.class);
    videoRecommendFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoRecommendFollowPushClick(Utils.<CheckedTextView>castParam(p0, "doClick", 0, "onVideoRecommendFollowPushClick", 0, CheckedTextView.class));
      }
    });
    // Found by an id from a different R class than the other views, and given no click handler.
    target.mTitle = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mTitle'", TextView.class);
    // chatPushLayout and titleLive get no listeners, so unbind only nulls them.
    target.chatPushLayout = Utils.findRequiredView(source, R.id.ef4, "field 'chatPushLayout'");
    target.titleLive = Utils.findRequiredView(source, R.id.gzm, "field 'titleLive'");
    // livePush is stored as a plain View, but its handler takes a TextView, so this view must be a
    // TextView or castParam throws on click.
    view = Utils.findRequiredView(source, R.id.fju, "field 'livePush' and method 'onLivePushClick'");
    target.livePush = view;
    livePushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLivePushClick(Utils.<TextView>castParam(p0, "doClick", 0, "onLivePushClick", 0, TextView.class));
      }
    });
    // Bound and given a listener even though onCreate hides this switch.
    view = Utils.findRequiredView(source, R.id.az0, "field 'liveFraternityPush' and method 'onLiveFraternityPushClick'");
    target.liveFraternityPush = Utils.castView(view, R.id.az0, "field 'liveFraternityPush'", CheckedTextView.class);
    liveFraternityPushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveFraternityPushClick(Utils.<CheckedTextView>castParam(p0, "doClick", 0, "onLiveFraternityPushClick", 0, CheckedTextView.class));
      }
    });
    // The back control has no activity field; only the view carrying its listener is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.e6v, "method 'onBackClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PushManageActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of reaching
    // the click views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code must not use these fields, because each one is now null.
    target.commentPushView = null;
    target.diggPushView = null;
    target.followPushView = null;
    target.friendActionPushView = null;
    target.videoRecommendPushView = null;
    target.chatPushView = null;
    target.videoRecommendFollowView = null;
    target.mTitle = null;
    target.chatPushLayout = null;
    target.titleLive = null;
    target.livePush = null;
    target.liveFraternityPush = null;

    // Removing the listeners stops later clicks on these views from reaching the activity.
    commentPushClickView.setOnClickListener(null);
    commentPushClickView = null;
    diggPushClickView.setOnClickListener(null);
    diggPushClickView = null;
    followPushClickView.setOnClickListener(null);
    followPushClickView = null;
    friendActionPushClickView.setOnClickListener(null);
    friendActionPushClickView = null;
    videoRecommendPushClickView.setOnClickListener(null);
    videoRecommendPushClickView = null;
    chatPushClickView.setOnClickListener(null);
    chatPushClickView = null;
    videoRecommendFollowClickView.setOnClickListener(null);
    videoRecommendFollowClickView = null;
    livePushClickView.setOnClickListener(null);
    livePushClickView = null;
    liveFraternityPushClickView.setOnClickListener(null);
    liveFraternityPushClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
