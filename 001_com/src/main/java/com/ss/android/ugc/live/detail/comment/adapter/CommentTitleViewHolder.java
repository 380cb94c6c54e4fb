/*
 * Shows a section title row for the comment list. The constructor inflates the row through
 * Xml2Code and binds mType with ButterKnife. bind then sets the text, and for two types the
 * background, based on the item's type code.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.ui.Xml2Code;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.detail.guide.DetailCommentItem;

public class CommentTitleViewHolder extends BaseViewHolder2<DetailCommentItem> {

  @BindView(R.id.h1d)
  TextView mType;
  public CommentTitleViewHolder(ViewGroup parent){
    super(Xml2Code.getDetailView(parent.getContext(), null, R.layout.hjp, parent, false));
    // Binding must come after super, because itemView is set by the parent constructor.
    ButterKnife.bind(this, itemView);
  }


  /**
   * For type 1001 with getNum() of 12, the text is the k12 string followed by "  (12)". For 1003,
   * the number is formatted into the j0m string. Only 1003 and 1004 set a background, so other
   * types keep the last background set on this view. A null item or an unknown type leaves the
   * view unchanged.
   */
  @Override public void bind(DetailCommentItem data, int position) {
    if (data != null) {
      switch (data.getType()) {
        case 1001: {
          mType.setText(ResourceUtils.getString(R.string.k12) + "  (" + data.getNum() + ")");
          break;
        }
        case 1002: {
          mType.setText(R.string.ji8);
          break;
        }
        case 1003: {
          String text =
              String.format(ResourceUtils.getString(R.string.j0m), data.getNum());
          mType.setText(text);
          mType.setBackgroundColor(itemView.getResources().getColor(android.R.color.transparent));
          break;
        }
        case 1004: {
          mType.setText(R.string.j0o);
          mType.setBackgroundColor(itemView.getResources().getColor(R.color.ajk));
          break;
        }
        case 1005: {
          mType.setText(R.string.jnc);
          break;
        }
        default:
          break;
      }
    }
  }
}
