/*
 * Shows a paged list of fan-club memberships, one row per anchor with avatar, nickname, badge and
 * an auto-renew icon. bind fills the row and attaches a FansClubAutoLightClickListener to the
 * icon, and a tap opens a confirm dialog through showAutoRenewDialog. Confirming calls
 * FansClubApi.editAutoLight with the opposite of the current auto-renewal value and keeps a
 * progress dialog up until the request ends. On success the returned member data is stored on the
 * item and the whole adapter is refreshed. The request's Disposable is passed to the holder's
 * register.
 */
package com.bytedance.android.livesdk.fansclub;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.api.exceptions.server.ApiServerException;
import com.bytedance.android.live.core.paging.adapter.PagingAdapter;
import com.bytedance.android.live.core.rxutils.RxUtil;
import com.bytedance.android.live.core.utils.ImageLoader;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.uikit.util.IESUIUtils;
import com.bytedance.android.livesdk.chatroom.api.FansClubApi;
import com.bytedance.android.livesdk.chatroom.model.FansClubList;
import com.bytedance.android.livesdk.di.LiveDependenciesImpl;
import com.bytedance.android.livesdk.utils.ProgressDialogUtils;
import com.bytedance.android.livesdk.utils.ToastUtils;
import com.bytedance.android.livesdk.widget.ConfirmDialog;
import com.ss.android.ugc.boom.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FansClubAutoLightAdapter extends PagingAdapter {

  /**
   * DiffCallback is handed to PagingAdapter as the item comparator.
   */
  public FansClubAutoLightAdapter() {
    super(new DiffCallback());
  }

  @Override
  protected int getEmptyResId() {
    return R.layout.i6_;
  }

  @Override
  protected int getNormalViewType(int position, Object o) {
    // Every normal item is cast to FansClubList.Item, so any other element type throws
    // ClassCastException here.
    return getItemType(position, (FansClubList.Item) o);
  }

  /**
   * Returns 0, so every row shares one view type and onCreateNormalViewHolder ignores viewType; a
   * subclass can override this to split rows.
   */
  protected int getItemType(int position, FansClubList.Item fansClub) {
    return 0;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
    // The inflater comes from LayoutInflaterProvider. attachToRoot is false because the
    // RecyclerView attaches the row itself.
    return new FansClubViewHolder(
        LayoutInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.i7w,
            parent, false));
  }

  /**
   * This is an inner class rather than a static one, so it can reach the adapter's
   * notifyDataSetChanged after a toggle.
   */
  class FansClubViewHolder extends BaseViewHolder<FansClubList.Item> {
    private HSImageView avatarView;
    private TextView nicknameView;
    private HSImageView badgeView;
    private TextView badgeTitleView;
    private ImageView autoRenewIcon;

    /**
     * The service is looked up from the live client each time a holder is created.
     */
    public FansClubApi api =
        LiveDependenciesImpl.inst().client().getService(FansClubApi.class);

    FansClubViewHolder(View itemView) {
      super(itemView);

      avatarView = itemView.findViewById(R.id.faj);
      nicknameView = itemView.findViewById(R.id.gwk);
      badgeView = itemView.findViewById(R.id.fc6);
      badgeTitleView = itemView.findViewById(R.id.gul);
      autoRenewIcon = itemView.findViewById(R.id.fdw);
    }

    @Override
    public void bind(final FansClubList.Item fansClub, int position) {
      // A null item leaves the views with whatever an earlier bind put there, because the holder
      // is recycled.
      if (fansClub == null) {
        return;
      }
      // Avatar and nickname change only when an anchor is present.
      if (fansClub.getAnchor() != null) {
        ImageLoader.bindImage(avatarView, fansClub.getAnchor().getAvatarThumb());
        nicknameView.setText(fansClub.getAnchor().getNickName());
      }
      if (fansClub.getFansclub() != null && fansClub.getFansclub().getBadge() != null) {
        badgeTitleView.setText(fansClub.getFansclub().getBadge().getTitle());
        ImageLoader.bindImage(badgeView,
            fansClub.getFansclub().getBadge().getImageModel());
        // A value of 1 means auto-renew is on: 1 shows the dmg icon and the dialog offers to turn
        // it off. Any other value shows dme and offers to turn it on.
        int renewal_enable = fansClub.getFansclub().getAutoRenewal();
        autoRenewIcon.setImageResource(renewal_enable == 1 ? R.drawable.dmg : R.drawable.dme);
        // The listener captures the value read in this bind. After a toggle, notifyDataSetChanged
        // rebinds the row and replaces the listener with one holding the new value.
        autoRenewIcon.setOnClickListener(new FansClubAutoLightClickListener(this, renewal_enable, fansClub));
      }
    }

    final void showAutoRenewDialog(final int renewal_enable, final FansClubList.Item fansClub, View view) {
      new ConfirmDialog.Builder(itemView.getContext())
          .setTitle(R.string.ttlive_live_fans_club_auto_light)
          .setMessage(renewal_enable == 1 ? R.string.ttlive_live_fans_club_auto_light_close
              : R.string.ttlive_live_fans_club_auto_light_open)
          .setButton(0,
              renewal_enable == 1 ? R.string.ttlive_text_ensure : R.string.ttlive_text_open,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  final ProgressDialog progressDialog = ProgressDialogUtils.showProgressDialog(itemView.getContext(),
                      renewal_enable == 1 ? ResUtil.getString(R.string.ttlive_live_fans_club_auto_closing)
                          : ResUtil.getString(R.string.ttlive_live_fans_club_auto_lighting));
                  // The request sends the inverse of the current value: 1 becomes 0, and 0 or any
                  // other value becomes 1. The item's anchor must be non-null here, because its id
                  // is read directly.
                  final Disposable disposable = api.editAutoLight(fansClub.getAnchor().getId(),
                      renewal_enable == 1 ? 0 : 1).compose(
                      RxUtil.rxSchedulerHelper())
                      .subscribe(response -> {
                          progressDialog.dismiss();
                          // Stays 0 when the response carries no member data. In that case the
                          // close-success toast is shown and the item is left unchanged.
                          int newAutoLightEnable = 0;
                          if (response != null && response.data != null && response.data.getFansClubMember() != null) {
                            newAutoLightEnable = response.data.getFansClubMember().getAutoRenewal();
                            // The server's member object replaces the item's fansclub, so the next
                            // bind reads the new auto-renewal value.
                            fansClub.setFansclub(response.data.getFansClubMember());
                          }
                          ToastUtils.centerToast(newAutoLightEnable == 1 ? R.string.ttlive_live_fans_club_auto_light_open_sccess
                              : R.string.ttlive_live_fans_club_auto_light_close_sccess);
                          // Every row is rebound, not just this one.
                          notifyDataSetChanged();
                      }, new Consumer<Throwable>() {
                        @Override public void accept(Throwable throwable) throws Exception {
                          progressDialog.dismiss();
                          // Only ApiServerException gives the user feedback; any other error just
                          // closes the progress dialog.
                          if (throwable instanceof ApiServerException) {
                            ApiServerException apiServerException = (ApiServerException) throwable;
                            String prompt = null;
                            // The server prompt is preferred over the error message. If both are
                            // empty, no toast is shown.
                            if (TextUtils.isEmpty(apiServerException.getPrompt())) {
                              if(TextUtils.isEmpty(apiServerException.getErrorMsg())) {
                                prompt = "";
                              } else {
                                prompt = apiServerException.getErrorMsg();
                              }
                            } else {
                              prompt = apiServerException.getPrompt();
                            }
                            if (!TextUtils.isEmpty(prompt)) {
                              IESUIUtils.displayToast(itemView.getContext(), prompt);
                            }
                          }
                        }
                      });

                  register(disposable);
                }
              })
          .setButton(1, R.string.ttlive_cancel,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              })
          .show();
    }
  }

  private static class DiffCallback extends DiffUtil.ItemCallback<FansClubList.Item> {

    @Override
    public boolean areItemsTheSame(FansClubList.Item item1, FansClubList.Item item2) {
      return false;
    }

    @Override
    public boolean areContentsTheSame(FansClubList.Item item1, FansClubList.Item item2) {
      return false;
    }
  }
}
