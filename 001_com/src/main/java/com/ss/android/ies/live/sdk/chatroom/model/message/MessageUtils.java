/*
 * Converts chat-room message models into the message objects of LiveCocos2dEngine, resolving users
 * into LiveUser values with avatar and honor details. Each method first asks PatchProxy whether a
 * replacement exists for its fixed index; if so, it returns the result of accessDispatch instead
 * of running its own body. Otherwise each create method returns null unless the engine reports
 * itself valid, so callers must handle null. createUserInfo is the shared helper that the gift,
 * enter, danmaku and doodle builders use for every user they attach.
 */
package com.ss.android.ies.live.sdk.chatroom.model.message;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.collection.b;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ies.live.sdk.gift.model.Gift;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.ugc.live.cocos2dx.LiveCocos2dEngine;
import com.ss.ugc.live.cocos2dx.model.LiveDanmakuMessage;
import com.ss.ugc.live.cocos2dx.model.LiveDiggMessage;
import com.ss.ugc.live.cocos2dx.model.LiveDoodleMessage;
import com.ss.ugc.live.cocos2dx.model.LiveDoodlePoint;
import com.ss.ugc.live.cocos2dx.model.LiveEnterMessage;
import com.ss.ugc.live.cocos2dx.model.LiveGiftMessage;
import com.ss.ugc.live.cocos2dx.model.LiveUser;

import java.util.List;

public class MessageUtils {
   /**
    * Passed to every PatchProxy call in this class as the redirect object that isSupport checks.
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Shared gate for all create methods: when it returns false they skip building and return null.
    */
   private static boolean isEngineValid() {
      return PatchProxy.isSupport(new Object[0], (Object)null, changeQuickRedirect, true, 3106, new Class[0], Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[0], (Object)null, changeQuickRedirect, true, 3106, new Class[0], Boolean.TYPE)).booleanValue():LiveCocos2dEngine.getInstance().isValid();
   }

   /**
    * Returns null for a null user or an id of 0; a negative id still passes this check. The avatar
    * is the first URL of the avatar thumb, or "" when there is none. The honor icon and level come
    * from the user honor only when both it and its live icon exist; otherwise they are "" and 0.
    */
   private static LiveUser createUserInfo(User user) {
      LiveUser liveUser;
      if(PatchProxy.isSupport(new Object[]{user}, (Object)null, changeQuickRedirect, true, 3107, new Class[]{User.class}, LiveUser.class)) {
         liveUser = (LiveUser)PatchProxy.accessDispatch(new Object[]{user}, (Object)null, changeQuickRedirect, true, 3107, new Class[]{User.class}, LiveUser.class);
      } else {
         liveUser = null;
         if(user != null) {
            if(user.getId() != 0L) {
               long id = user.getId();
               String nickName = user.getNickName();
               ImageModel avatarThumb = user.getAvatarThumb();
               String avatarUrl;
               if(avatarThumb != null && !b.isEmpty(avatarThumb.getUrls())) {
                  avatarUrl = (String)avatarThumb.getUrls().get(0);
               } else {
                  avatarUrl = "";
               }

               String honorIconUrl = "";
               int honorLevel;
               if(user.getUserHonor() != null && user.getUserHonor().getLiveIcon() != null) {
                  honorIconUrl = (String)user.getUserHonor().getLiveIcon().getUrls().get(0);
                  honorLevel = user.getUserHonor().getLevel();
               } else {
                  honorLevel = 0;
               }

               liveUser = (new LiveUser(id)).setAvatarUrl(avatarUrl).setName(nickName).setHonorLevel(honorLevel).setHonorIconUrl(honorIconUrl);
            }
         }
      }

      return liveUser;
   }

   public static LiveDiggMessage createDiggMessage(DiggMessage message) {
      LiveDiggMessage result;
      if(PatchProxy.isSupport(new Object[]{message}, (Object)null, changeQuickRedirect, true, 3108, new Class[]{DiggMessage.class}, LiveDiggMessage.class)) {
         result = (LiveDiggMessage)PatchProxy.accessDispatch(new Object[]{message}, (Object)null, changeQuickRedirect, true, 3108, new Class[]{DiggMessage.class}, LiveDiggMessage.class);
      } else {
         result = null;
         if(isEngineValid()) {
            result = (new LiveDiggMessage(message.getBaseMessage().messageId)).setColor(message.getColor());
         }
      }

      return result;
   }

   /**
    * The gift supplies description, image and animation flag. The message supplies ids, repeat
    * data, sender and target. The user argument is the fallback receiver when the target is absent
    * or is that same user.
    */
   public static LiveGiftMessage createGiftMessage(GiftMessage message, Gift gift, User user) {
      LiveGiftMessage result;
      if(PatchProxy.isSupport(new Object[]{message, gift, user}, (Object)null, changeQuickRedirect, true, 3109, new Class[]{GiftMessage.class, Gift.class, User.class}, LiveGiftMessage.class)) {
         result = (LiveGiftMessage)PatchProxy.accessDispatch(new Object[]{message, gift, user}, (Object)null, changeQuickRedirect, true, 3109, new Class[]{GiftMessage.class, Gift.class, User.class}, LiveGiftMessage.class);
      } else {
         result = null;
         if(isEngineValid()) {
            String description = gift.getDescribe();
            String giftImageUrl;
            boolean isNormalGift;
            if(gift.getImage() != null && !b.isEmpty(gift.getImage().getUrls())) {
               giftImageUrl = (String)gift.getImage().getUrls().get(0);
            } else {
               giftImageUrl = "";
            }

            // isNormalGift is the inverse of isShowLocalAnimation: a gift that shows a local
            // animation is not normal.
            if(!gift.isShowLocalAnimation()) {
               isNormalGift = true;
            } else {
               isNormalGift = false;
            }

            int repeatCount = message.getRepeatCount();
            String userStr = null;
            String endDescription = null;
            // Only the final message of a repeat series (repeatEnd == 1) carries the sender
            // serialized by fastjson and an end description; otherwise both become "" below.
            if(message.getRepeatEnd() == 1) {
               userStr = JSON.toJSONString(message.getFromUser());
               endDescription = message.getBaseMessage().getDescribe();
               if(endDescription != null) {
                  // keep the part after the first ':' as the end description
                  String[] parts = endDescription.split(":");
                  // split yields the segment between the first and second ':', so "Tom:sent 3:x"
                  // gives "sent 3"; text without ':' is kept whole.
                  if(parts.length > 1) {
                     endDescription = parts[1];
                  }
               }
            }

            if(userStr == null) {
               userStr = "";
            }

            if(endDescription == null) {
               endDescription = "";
            }

            User toUser = message.getToUser();
            boolean sendToAnchor;
            LiveUser toLiveUser;
            // The target is used only if it has a positive id and is not the fallback user. E.g.
            // target id 42 with user id 7 gives sendToAnchor false and receiver 42, while a target
            // id of 7 or 0, or a null target, falls back to user with sendToAnchor true. A null
            // user then yields a null receiver.
            if(toUser != null && toUser.getId() > 0L && (user == null || toUser.getId() != user.getId())) {
               sendToAnchor = false;
               toLiveUser = createUserInfo(toUser);
            } else {
               toLiveUser = createUserInfo(user);
               sendToAnchor = true;
            }

            // The message id and gift id both come from the message; repeatCount is passed as
            // received.
            result = (new LiveGiftMessage(message.getBaseMessage().messageId, message.getGiftId())).setIsNormalGift(isNormalGift).setDescription(description).setGiftImageUrl(giftImageUrl).setRepeatCount(repeatCount);
            boolean giftEnd;
            if(message.getRepeatEnd() == 1) {
               giftEnd = true;
            } else {
               giftEnd = false;
            }

            // The sender is always converted from the message's from user, independent of the
            // receiver choice above.
            result = result.setGiftEnd(giftEnd).setEndDescription(endDescription).setUserStr(userStr).setFromUser(createUserInfo(message.getFromUser())).setToUser(toLiveUser).setSendToAnchor(sendToAnchor);
         }
      }

      return result;
   }

   public static LiveEnterMessage createUserEnterMessage(MemberMessage message) {
      LiveEnterMessage result;
      if(PatchProxy.isSupport(new Object[]{message}, (Object)null, changeQuickRedirect, true, 3110, new Class[]{MemberMessage.class}, LiveEnterMessage.class)) {
         result = (LiveEnterMessage)PatchProxy.accessDispatch(new Object[]{message}, (Object)null, changeQuickRedirect, true, 3110, new Class[]{MemberMessage.class}, LiveEnterMessage.class);
      } else {
         result = null;
         if(isEngineValid()) {
            int enterType = message.getEnterType();
            String actionContent = message.getActionContent();
            // enterType and the action content are copied unchanged; the user is null when
            // createUserInfo rejects it.
            result = (new LiveEnterMessage(message.getBaseMessage().messageId)).setDescription(actionContent).setEnterType(enterType).setUser(createUserInfo(message.getUser()));
         }
      }

      return result;
   }

   public static LiveDanmakuMessage createDanmakuMessage(ScreenMessage message) {
      LiveDanmakuMessage result;
      if(PatchProxy.isSupport(new Object[]{message}, (Object)null, changeQuickRedirect, true, 3111, new Class[]{ScreenMessage.class}, LiveDanmakuMessage.class)) {
         result = (LiveDanmakuMessage)PatchProxy.accessDispatch(new Object[]{message}, (Object)null, changeQuickRedirect, true, 3111, new Class[]{ScreenMessage.class}, LiveDanmakuMessage.class);
      } else {
         result = null;
         if(isEngineValid()) {
            // Chat type and content are copied as they are; the user comes from the message's user
            // info.
            result = (new LiveDanmakuMessage(message.getBaseMessage().messageId)).setUser(createUserInfo(message.getUserInfo())).setType(message.getChatType()).setContent(message.getContent());
         }
      }

      return result;
   }

   /**
    * Returns null even with a valid engine when the compose part is missing or has a null or empty
    * point list.
    */
   public static LiveDoodleMessage createGestureMessage(DoodleGiftMessage message) {
      LiveDoodleMessage result = null;
      if(PatchProxy.isSupport(new Object[]{message}, (Object)null, changeQuickRedirect, true, 3112, new Class[]{DoodleGiftMessage.class}, LiveDoodleMessage.class)) {
         result = (LiveDoodleMessage)PatchProxy.accessDispatch(new Object[]{message}, (Object)null, changeQuickRedirect, true, 3112, new Class[]{DoodleGiftMessage.class}, LiveDoodleMessage.class);
      } else if(isEngineValid()) {
         DoodleGiftMessageCompose compose = message.getCompose();
         // doodleMessage starts as result, which is null here, and is replaced only when all
         // checks pass. The repeated assignments keep it null on each failed branch.
         LiveDoodleMessage doodleMessage = result;
         if(compose != null) {
            doodleMessage = result;
            if(compose.getPoints() != null) {
               doodleMessage = result;
               if(!compose.getPoints().isEmpty()) {
                  List<DoodleMessagePoint> points = compose.getPoints();
                  LiveDoodlePoint[] doodlePoints = new LiveDoodlePoint[points.size()];

                  // Points are converted one to one, keeping their order and each point's local
                  // gift image path.
                  for(int i = 0; i < points.size(); ++i) {
                     DoodleMessagePoint point = points.get(i);
                     doodlePoints[i] = new LiveDoodlePoint(point.getX(), point.getY(), point.getGiftImageLocalPath());
                  }

                  User toUser = message.getToUser();
                  boolean noToUser;
                  // Unlike gifts there is no fallback: a missing target or a non-positive id
                  // leaves the receiver null.
                  if(toUser != null && toUser.getId() > 0L) {
                     noToUser = false;
                  } else {
                     noToUser = true;
                  }

                  LiveUser toLiveUser = null;
                  if(!noToUser) {
                     toLiveUser = createUserInfo(toUser);
                  }

                  // The compose's origin width and height are passed with the points, and the
                  // description is the base message's text.
                  doodleMessage = (new LiveDoodleMessage(message.getBaseMessage().messageId)).setDescription(message.getBaseMessage().getDescribe()).setPoints(doodlePoints).setOriginSize(compose.getOriginWidth(), compose.getOriginHeight()).setFromUser(createUserInfo(message.getFromUser())).setToUser(toLiveUser);
               }
            }
         }

         result = doodleMessage;
      }

      return result;
   }
}
