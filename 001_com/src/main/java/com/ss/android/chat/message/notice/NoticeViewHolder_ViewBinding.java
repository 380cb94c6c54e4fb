/*
 * ButterKnife binding for NoticeViewHolder. The constructor looks up the required fqh view as a
 * TextView and assigns it to mNoticeView, and unbind clears that field.
 */
package com.ss.android.chat.message.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class NoticeViewHolder_ViewBinding implements Unbinder {
  private NoticeViewHolder target;

  public NoticeViewHolder_ViewBinding(NoticeViewHolder target, View source) {
    this.target = target;

    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.fqh, "field 'mNoticeView'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeView = null;
  }
}
