/*
 * Renders a sent text message row with the shared text layout and sender background. The body
 * always shows a fixed resource string instead of the message content. The options dialog receives
 * true to mark the message as sent.
 */
package com.ss.android.chat.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.BaseSenderViewHolder;
import com.ss.android.chat.message.di.ChatMessageViewModule;
import com.ss.android.chat.message.text.TxtMessageOptions;
import com.ss.android.ugc.boom.R;

public class SenderTxtViewHolder extends BaseSenderViewHolder {
  @Override
  protected int getLayoutId() {
    return R.layout.hgf;
  }

  @Override
  protected void showOptions(IChatMessage data) {
    // The true flag marks the message as sent when building the options dialog.
    TxtMessageOptions.showTXTOptionsDialog(itemView.getContext(), data, viewModule, true);
  }

  public SenderTxtViewHolder(View view, ChatMessageViewModule viewModule) {
    super(view, viewModule);
  }

  @Override
  protected void bindContent(View v, IChatMessage data) {
    TextView textView = v.findViewById(R.id.h1c);
    textView.setBackgroundResource(R.drawable.d2z);
    //暂时不显示具体内容，转换成纯文本展示
    textView.setText(itemView.getContext().getResources().getString(R.string.ixh));

  }
}
