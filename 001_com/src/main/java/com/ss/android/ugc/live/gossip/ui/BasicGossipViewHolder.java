/*
 * A base RecyclerView holder for gossip feed rows. It fills the parts every gossip row shares:
 * avatar, live-room markers and age text. It logs show events, then passes the Gossip to the
 * subclass's bind. Avatar taps open the user's live room when one exists, or the user's profile
 * otherwise, and are logged through mobProfile; mobVideo is a static logger for video clicks. The
 * user, gossip, media and gossipType fields are written by onBindBasicViewHolder and read by
 * onAvatarClick and by subclasses.
 */
package com.ss.android.ugc.live.gossip.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.model.feed.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.core.ui.widget.RotateHeadView;
import com.ss.android.ugc.live.core.ui.widget.VHeadView;
import com.ss.android.ugc.live.core.utils.FrescoHelper;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.gossip.model.Gossip;
import com.ss.android.ugc.live.live.detail.ui.LiveDetailActivity;

import org.json.JSONObject;

public abstract class BasicGossipViewHolder extends RecyclerView.ViewHolder {
   public static ChangeQuickRedirect changeQuickRedirect;
   @Bind({R.id.head})
   VHeadView headView;
   @Bind({R.id.profile_head_living})
   TextView mProfileHeadLiving;
   @Bind({R.id.rotate_headView})
   RotateHeadView mRotateHeadView;
   protected int gossipType;
   protected Context context;
   protected User user;
   protected Gossip gossip;
   protected Media media;
   @Bind({R.id.content_time})
   TextView contentViewTime;

   public BasicGossipViewHolder(View view) {
      super(view);
      this.context = view.getContext();
      // Must run before setColor below, because mRotateHeadView stays null until the binder fills
      // it.
      ButterKnife.bind(this, view);
      this.mRotateHeadView
            .setColor(GlobalContext.getContext().getResources().getColor(R.color.large_rotate_red));
   }

   public void onBindBasicViewHolder(Gossip gossip) {
      if (!PatchProxy.isSupport(new Object[]{gossip}, this, changeQuickRedirect, false, 12795,
            new Class[]{Gossip.class}, Void.TYPE)) {
         // A null gossip or content makes the call do nothing, so the views keep the previous
         // row's data.
         if (gossip != null && gossip.getContent() != null) {
            // user is overwritten before its null check. A gossip with no user therefore clears
            // user and turns off avatar clicks, while gossip, media and gossipType keep the
            // previous row's values.
            this.user = gossip.getContent().getUser();
            if (this.user != null) {
               this.gossip = gossip;
               this.media = gossip.getContent().getMedia();
               this.gossipType = gossip.getType();
               // The avatar loads as a 48dp square converted to pixels for this context's density;
               // with no thumbnail, the old image stays in place.
               if (this.user.getAvatarThumb() != null) {
                  FrescoHelper.bindImage(this.headView, this.user.getAvatarThumb(),
                        (int) UIUtils.dip2Px(this.context, 48.0F),
                        (int) UIUtils.dip2Px(this.context, 48.0F),
                        ((AppComponent) AppGraphHolder.graph()).frescoListenerFactory());
               }

               // A nonzero live room id shows both markers (VISIBLE, 0). Otherwise they are hidden
               // as INVISIBLE (4), which keeps their layout space.
               if (this.user.getLiveRoomId() != 0L) {
                  this.mRotateHeadView.setVisibility(0);
                  this.mProfileHeadLiving.setVisibility(0);
               } else {
                  this.mRotateHeadView.setVisibility(4);
                  this.mProfileHeadLiving.setVisibility(4);
               }

               this.contentViewTime.setText(gossip.howOldReceive());
               // The live show event is logged each time a live user's row is bound, including
               // when a recycled row comes back into view.
               if (this.user.getLiveRoomId() != 0L) {
                  V3Utils.newEvent(V3Utils.TYPE.CORE, V3Utils.BELONG.LIVE, "gossip")
                        .putModule("live").putUserId(this.user.getId())
                        .put("room_id", String.valueOf(this.user.getLiveRoomId()))
                        .put("_staging_flag", String.valueOf(1)).submit("live_show");
               }

               MobClickCombinerHs.onEvent(this.context, "following", "cell_show",
                     this.user.getId(), gossip.getType());
               // The subclass binds last, after the shared fields are set, so it can rely on user,
               // media and gossipType.
               this.bind(gossip);
            }
         }
      } else {
         PatchProxy.accessDispatch(new Object[]{gossip}, this, changeQuickRedirect, false, 12795,
               new Class[]{Gossip.class}, Void.TYPE);
      }
   }

   public abstract void bind(Gossip gossip);

   @OnClick({2131297181})
   public void onAvatarClick() {
      if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12796,
            new Class[0], Void.TYPE)) {
         // Taps before any bind with a user do nothing.
         if (this.user != null) {
            if (this.user.getLiveRoomId() != 0L) {
               Intent intent = LiveDetailActivity
                     .buildIntent(this.context, this.user, "gossip", null);
               this.context.startActivity(intent);
            } else {
               ((AppComponent) AppGraphHolder.graph()).liveNavigator()
                     .startUserProfileActivity(this.context, this.user, "following");
            }

            // Logged for both the live-room and the profile destination.
            mobProfile("avatar", this.user, this.gossip);
         }
      } else {
         PatchProxy
               .accessDispatch(new Object[0], this, changeQuickRedirect, false, 12796, new Class[0],
                     Void.TYPE);
      }
   }

   /**
    * Sends two events for a profile opened from a gossip: a V3 pv event and a MobClickCombinerHs
    * event with action_type and is_other in a JSON extra. It sends nothing when user, gossip, its
    * content or the content's user is null.
    */
   public static void mobProfile(String action, User user, Gossip gossip) {
      if (PatchProxy.isSupport(new Object[]{action, user, gossip}, null, changeQuickRedirect, true, 12797, new Class[]{String.class, User.class, Gossip.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{action, user, gossip}, null, changeQuickRedirect, true, 12797, new Class[]{String.class, User.class, Gossip.class}, Void.TYPE);
         return;
      }

      if (user != null && gossip != null && gossip.getContent() != null && gossip.getContent().getUser() != null) {
         // is_other compares by reference: it is 1 for any User object that is not the very
         // instance held by the gossip content, even one describing the same person.
         V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "other_profile").putModule("video").putEnterFrom("gossip").putSource("news").putUserId(user.getId()).put("gossip_id", gossip.getType()).put("actionType", action).put("is_other", gossip.getContent().getUser() != user ? 1 : 0).submit("other_profile");
         JSONObject originPassBack = new JSONObject();

         // With a String and an int value these puts cannot fail; any exception is swallowed, and
         // the event goes out with whatever was added.
         try {
            originPassBack.put("action_type", action);
            originPassBack.put("is_other", gossip.getContent().getUser() == user ? 0 : 1);
         } catch (Exception e) {
         }

         MobClickCombinerHs.onEvent(GlobalContext.getContext(), "other_profile", "following", user.getId(), gossip.getType(), originPassBack);
      }
   }

   /**
    * Logs a click on a gossip's video. It returns without logging when media, gossip, its content
    * or the content's user is null, so callers need no checks of their own.
    */
   public static void mobVideo(Media media, Gossip gossip) {
      if (PatchProxy.isSupport(new Object[]{media, gossip}, null, changeQuickRedirect, true, 12798, new Class[]{Media.class, Gossip.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{media, gossip}, null, changeQuickRedirect, true, 12798, new Class[]{Media.class, Gossip.class}, Void.TYPE);
      } else {
         if (media != null) {
            if (gossip != null) {
               if (gossip.getContent() != null) {
                  if (gossip.getContent().getUser() == null) {
                     return;
                  }

                  V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "following").putModule("news").put("video_id", media.getId()).put("user_id", gossip.getContent().getUser().getId()).put("gossip_id", gossip.getType()).submit("gossip_video_click");
               }
            }
         }
      }
   }
}
