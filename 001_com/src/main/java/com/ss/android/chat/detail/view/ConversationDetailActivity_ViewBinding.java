/*
 * Wires ConversationDetailActivity's views and click handlers, and releases them again in unbind.
 * The constructor finds each required view under the root and assigns the activity's view fields.
 * It attaches a debouncing click listener that calls the matching activity method, then resolves
 * the avatar size in pixels. The clickable views are also kept here so unbind can detach their
 * listeners. A missing or wrongly typed view makes the lookup throw, so the layout must contain
 * every id used.
 */
package com.ss.android.chat.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.chat.R;
import com.ss.android.ugc.core.widget.VHeadView;

public class ConversationDetailActivity_ViewBinding implements Unbinder {
  private ConversationDetailActivity target;

  private View blockView;

  private View clearSessionView;

  private View deleteSessionView;

  private View reportView;

  private View profileView;

  private View backView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public ConversationDetailActivity_ViewBinding(ConversationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConversationDetailActivity_ViewBinding(final ConversationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ee7, "field 'mAvatar'", VHeadView.class);
    target.mNicknameView = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ee_, "field 'mNicknameView'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ee8, "field 'mDesc'", TextView.class);
    target.mMuteHer = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.ens, "field 'mMuteHer'", CheckedTextView.class);
    // This view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.enk, "field 'mBlockView' and method 'block'");
    target.mBlockView = Utils.castView(view, com.ss.android.ugc.boom.R.id.enk, "field 'mBlockView'", TextView.class);
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.block();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.enn, "field 'mClearSessionView' and method 'clearSession'");
    target.mClearSessionView = view;
    clearSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSession();
      }
    });
    // The delete, report, profile and back views only get click listeners; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.eno, "method 'deleteSession'");
    deleteSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteSession();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.ent, "method 'report'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.efo, "method 'goProfile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goProfile();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });

    // getDimensionPixelSize rounds the dimension to whole pixels.
    Context context = source.getContext();
    target.mAvatarSize = context.getResources().getDimensionPixelSize(com.ss.android.ugc.boom.R.dimen.bc4);
  }

  /**
   * A second call throws because the target was cleared by the first. Fields are cleared first,
   * then each kept view's listener is detached and the reference dropped.
   */
  @Override
  public void unbind() {
    ConversationDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mAvatar = null;
    target.mNicknameView = null;
    target.mDesc = null;
    target.mMuteHer = null;
    target.mBlockView = null;
    target.mClearSessionView = null;

    blockView.setOnClickListener(null);
    blockView = null;
    clearSessionView.setOnClickListener(null);
    clearSessionView = null;
    deleteSessionView.setOnClickListener(null);
    deleteSessionView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
