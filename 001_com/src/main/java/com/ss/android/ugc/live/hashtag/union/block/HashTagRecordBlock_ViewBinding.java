/*
 * A ButterKnife view binding that finds two required views of a HashTagRecordBlock and stores them
 * in its fields. On both views it routes taps to recordBtn and long presses to recordBtnLongClick,
 * and unbind undoes all of it once.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class HashTagRecordBlock_ViewBinding implements Unbinder {
  private HashTagRecordBlock target;

  private View recordBtnView;
  private View videoShotViewRef;

  public HashTagRecordBlock_ViewBinding(final HashTagRecordBlock target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with this description, so the layout must contain both views.
    view = Utils.findRequiredView(source, R.id.g69, "field 'recordBtn', method 'recordBtn', and method 'recordBtnLongClick'");
    target.recordBtn = Utils.castView(view, R.id.g69, "field 'recordBtn'", ImageView.class);
    recordBtnView = view;
    // Taps go through ButterKnife's debouncing listener, while long presses use a plain listener
    // that passes the target's return value back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordBtn();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.recordBtnLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bl_, "field 'videoShotView', method 'recordBtn', and method 'recordBtnLongClick'");
    target.videoShotView = view;
    videoShotViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordBtn();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.recordBtnLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    HashTagRecordBlock target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordBtn = null;
    target.videoShotView = null;

    // The listeners are cleared so the views stop holding the anonymous listeners that reference
    // the target.
    recordBtnView.setOnClickListener(null);
    recordBtnView.setOnLongClickListener(null);
    recordBtnView = null;
    videoShotViewRef.setOnClickListener(null);
    videoShotViewRef.setOnLongClickListener(null);
    videoShotViewRef = null;
  }
}
