/*
 * Chat row for a system notice. The TextView is bound through ButterKnife at construction, and
 * each bind passes the notice data, the report view model and the session's group item to
 * HighLightUtil.
 */
package com.ss.android.chat.message.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.chat.ImChatUserService;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.base.ChatBaseViewHolder;
import com.ss.android.chat.model.NoticeData;
import com.ss.android.chat.report.ChatReportViewModel;
import com.ss.android.chat.session.data.ChatSessionDetail;
import com.ss.android.ugc.boom.R;

public class NoticeViewHolder extends ChatBaseViewHolder {
    @BindView(R.layout.bow)
    TextView mNoticeView;

    private ChatReportViewModel reportViewModel;
    private ImChatUserService chatContext;

    public NoticeViewHolder(View root, ChatReportViewModel reportViewModel, ImChatUserService chatContext) {
        super(root);
        ButterKnife.bind(this, root);
        this.reportViewModel = reportViewModel;
        this.chatContext = chatContext;
    }

    @Override
    public void bind(IChatMessage message, ChatSessionDetail detail, boolean isForward) {
      // Without a message, a detail or a group item, or with no notice data, the text view keeps
      // what it last showed, which matters when rows are reused.
      if(message != null && detail != null && detail.getChatGroupItem() != null) {
        NoticeData noticeData = message.getMessageData().asData();
        if(noticeData != null) {
          HighLightUtil.loadHighLight(mNoticeView, reportViewModel, noticeData, detail.getChatGroupItem());
        }
      }
    }

}
