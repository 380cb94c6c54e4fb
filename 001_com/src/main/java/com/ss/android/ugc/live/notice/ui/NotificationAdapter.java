/*
 * Paging adapter for notification lists. View types come from each item's getType, and holders are
 * built by the injected factory map keyed by that type. When a holder attaches to the window, the
 * adapter logs a cell-show event. That event uses one of two paths, selected by the flags set
 * before display: a friend-status interaction event, or the shared notice helper with the module
 * and second-list values.
 */
package com.ss.android.ugc.live.notice.ui;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeEventUtils;

import java.util.Map;

import javax.inject.Provider;

public class NotificationAdapter extends FactoryPagingAdapter {
  private int emptyResId;
  private boolean inFriendActionList;
  private String module;
  private boolean secondList;

  @Override
  protected int getEmptyResId() {
    // A positive id set through setEmptyRes wins. Zero, the unset default, or a negative value
    // falls back to the built-in layout.
    return this.emptyResId > 0 ? this.emptyResId : R.layout.ht0;
  }

  public void setEmptyRes(int res) {
    this.emptyResId = res;
  }

  public void setInFriendActionList(boolean isFromFriendList) {
    this.inFriendActionList = isFromFriendList;
  }

  public void setModule(String module) {
    this.module = module;
  }

  @Override
  public void setPayload(Object... args) {
    super.setPayload(args);
  }

  public void setSecondList(boolean secondList) {
    this.secondList = secondList;
  }

  public NotificationAdapter(Map<Integer, Provider<ViewHolderFactory>> factories) {
    // Every list uses the diff callback below, so its equality rules shape all paging updates.
    super(new NotificationDiffCallback(), factories);
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    // A negative position, such as RecyclerView.NO_POSITION, means the holder is no longer bound
    // to an item, so nothing is logged.
    int pos = holder.getAdapterPosition();
    if (pos < 0) {
      return;
    }

    // Only positions inside the data range are cast to NotificationItem and logged. Other rows are
    // skipped.
    if (pos < this.getDataItemCount()) {
      NotificationItem item = (NotificationItem) getItem(pos);
      logCellShow(holder, pos, item);
    }
  }

  @Override
  protected void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindNormalViewHolder(holder, position);
  }

  /**
   * Overridable hook for the view type. By default it is the item's own type, which must match a
   * key in the factory map.
   */
  protected int typeOf(int position, NotificationItem item) {
    return item.getType();
  }

  @Override
  protected RecyclerView.ViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
    return super.createNormalViewHolder(parent, viewType);
  }

  @Override
  protected int getNormalViewType(int position, Object o) {
    return typeOf(position, (NotificationItem) o);
  }

  private void logCellShow(RecyclerView.ViewHolder holder, int pos, NotificationItem item) {
    if (inFriendActionList) {
      // The author id stays -1 when the media or its author is missing, so the event is still
      // sent.
      long authorId = -1L;
      Media media = item.getContent().getMedia();
      if (media != null && media.getAuthor() != null) {
        authorId = media.getAuthor().getId();
      }

      // Type 47 is reported as "like" and any other type as "comment". For example, an item of
      // type 47 gives message_type "like".
      V3Utils.newEvent()
          .putUserId(authorId)
          .put("message_type", item.getType() == 47 ? "like" : "comment")
          .put("message_id", item.getId())
          .putEnterFrom("message")
          .put("event_page", "friend_status_list")
          .submit("interaction_show");

    } else {
      // Outside the friend-action list, the module and secondList set on this adapter are passed
      // through to the shared show-event helper.
      NoticeEventUtils.mobCellShow(holder.itemView.getContext(), item, module, secondList);
    }
  }

  /**
   * Both checks return false, so DiffUtil treats every old and new item as different.
   */
  private static class NotificationDiffCallback extends DiffUtil.ItemCallback<NotificationItem> {
    private NotificationDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(NotificationItem oldItem, NotificationItem newItem) {
      return false;
    }

    @Override
    public boolean areContentsTheSame(NotificationItem oldItem, NotificationItem newItem) {
      return false;
    }
  }
}
