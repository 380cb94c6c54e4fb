/*
 * A ButterKnife view binding for a HashTagToolbarBlock. It fills twelve view fields from required
 * ids, wires the back view to onBack and reads one dimension into the min field. unbind nulls
 * every view field and detaches the back listener, and it can run only once.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;

public class HashTagToolbarBlock_ViewBinding implements Unbinder {
  private HashTagToolbarBlock target;

  private View backView;

  public HashTagToolbarBlock_ViewBinding(final HashTagToolbarBlock target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its field description if the id is missing, and typed lookups also
    // check the view class.
    target.nonActivityTypeLayout = Utils.findRequiredViewAsType(source, R.id.f4h, "field 'nonActivityTypeLayout'", LinearLayout.class);
    target.shareView = Utils.findRequiredView(source, R.id.gei, "field 'shareView'");
    // The title id comes from the com.ss.android.ugc.live R class, while every other id here comes
    // from the boom R class.
    target.title = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'title'", TextView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.go0, "field 'titleBar'");
    target.btnCollectMusic = Utils.findRequiredViewAsType(source, R.id.fb6, "field 'btnCollectMusic'", AutoRTLImageView.class);
    target.btnCollectTag = Utils.findRequiredViewAsType(source, R.id.fb7, "field 'btnCollectTag'", AutoRTLImageView.class);
    target.topUnderline = Utils.findRequiredView(source, R.id.f4l, "field 'topUnderline'");
    target.recentUnderline = Utils.findRequiredView(source, R.id.f4k, "field 'recentUnderline'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.f4n, "field 'topLayout'", LinearLayout.class);
    target.recentLayout = Utils.findRequiredViewAsType(source, R.id.f4m, "field 'recentLayout'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.f4g, "field 'topTitle'", AutoRTLTextView.class);
    target.recentTitle = Utils.findRequiredViewAsType(source, R.id.f4f, "field 'recentTitle'", AutoRTLTextView.class);
    // The back view is kept only in this binding for unbinding, not in a block field.
    view = Utils.findRequiredView(source, R.id.e6v, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // min is the bmb dimension converted to whole pixels for the source view's context, and it is
    // read once at bind time.
    target.min = res.getDimensionPixelSize(R.dimen.bmb);
  }

  @Override
  public void unbind() {
    HashTagToolbarBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // min is a primitive and keeps its value after unbind.
    target.nonActivityTypeLayout = null;
    target.shareView = null;
    target.title = null;
    target.titleBar = null;
    target.btnCollectMusic = null;
    target.btnCollectTag = null;
    target.topUnderline = null;
    target.recentUnderline = null;
    target.topLayout = null;
    target.recentLayout = null;
    target.topTitle = null;
    target.recentTitle = null;

    // The back view loses its listener before the reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
