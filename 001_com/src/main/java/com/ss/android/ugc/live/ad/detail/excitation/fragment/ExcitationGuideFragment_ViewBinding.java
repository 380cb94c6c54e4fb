/*
 * Wires ExcitationGuideFragment's view fields and its back-image click to the inflated layout, and
 * undoes both in unbind. The constructor fills the fields from the source view, and unbind may run
 * only once.
 */
package com.ss.android.ugc.live.ad.detail.excitation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class ExcitationGuideFragment_ViewBinding implements Unbinder {
  private ExcitationGuideFragment target;

  private View imagBackView;

  public ExcitationGuideFragment_ViewBinding(final ExcitationGuideFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.tvGetCoinNum = Utils.findRequiredViewAsType(source, R.id.bgy, "field 'tvGetCoinNum'", TextView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.bh1, "field 'tvGuide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.atq, "field 'imagBack' and method 'onViewClicked'");
    target.imagBack = Utils.castView(view, R.id.atq, "field 'imagBack'", ImageView.class);
    // Kept so unbind can still remove the listener after the target's field is cleared.
    imagBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExcitationGuideFragment target = this.target;
    // A second unbind finds a null target and throws, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCoinNum = null;
    target.tvGuide = null;
    target.imagBack = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    imagBackView.setOnClickListener(null);
    imagBackView = null;
  }
}
