/*
 * Connects CircleBulletinEditFragment's view fields and click handlers to its layout. The
 * constructor looks up each required view by id, fills the title, submit and edit-text fields, and
 * attaches click listeners that call clickSubmit, clickBack and clickRoot. unbind reverses this by
 * clearing the fields and detaching the listeners, and it may run only once.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.live.R;

public class CircleBulletinEditFragment_ViewBinding implements Unbinder {
  private CircleBulletinEditFragment target;
  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View submitView;
  private View backView;
  private View rootView;

  public CircleBulletinEditFragment_ViewBinding(final CircleBulletinEditFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    // The submit view is looked up once and used for both the submitTv field and the clickSubmit
    // listener.
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.gj9, "field 'submitTv' and method 'clickSubmit'");
    target.submitTv = Utils.castView(view, com.ss.android.ugc.boom.R.id.gj9, "field 'submitTv'", TextView.class);
    submitView = view;
    // The debouncing listener filters out rapid repeat clicks, in addition to the fragment's own
    // ClickGuard checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
    target.bulletinEt = Utils.findRequiredViewAsType(source, com.ss.android.ugc.boom.R.id.f3o, "field 'bulletinEt'", EditText.class);
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.e6v, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, com.ss.android.ugc.boom.R.id.g_r, "method 'clickRoot'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRoot();
      }
    });
  }

  @Override
  public void unbind() {
    CircleBulletinEditFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.submitTv = null;
    target.bulletinEt = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
