/*
 * Classifies info stickers, either by substring checks on a scroll path or by an Effect's tag
 * list, and maps tags to an integer sticker type. It also gives a fixed movement box for vote
 * stickers and removes the first vote-flagged sticker from a list.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.utils;

import android.content.Context;
import android.graphics.Rect;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.live.shortvideo.util.EffectExtraProvider;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoSticker;

import java.util.List;

public class InfoStickerUtils {
    /**
     * 是否是带有评论的滚动贴纸
     */
    public static boolean isChatSticker(String scrollPath){
        // The match is on a substring anywhere in the path, so a folder or file name containing
        // "chat" also matches. A null path gives false, and the "useful" and "vote" path checks
        // below behave the same way.
        return scrollPath != null && scrollPath.contains("chat");
    }

    /**
     * 是否是实用滚动贴纸
     */
    public static boolean isUsefulSticker(String scrollPath){
        return scrollPath != null && scrollPath.contains("useful");
    }

    /**
     * 是否是投票的贴纸
     */
    public static boolean isVoteSticker(Effect effect){
        // Matches the exact tag "vote" in the effect's tag list, unlike the path overload, which
        // matches a substring.
        return effect.getTags().contains("vote");
    }

    public static boolean isTemperatureOrPositionSticker(Effect effect) {
        return effect.getTags().contains("weather") || effect.getTags().contains("position");
    }

    /**
     * 是否是投票的贴纸
     */
    public static boolean isVoteSticker(String scrollPath){
        return scrollPath != null && scrollPath.contains("vote");
    }


    /**
     * @return 投票贴纸可移动的范围
     */
    public static Rect getVoteLimitRect(Context context){
        // Each edge is given in dp, converted with UIUtils.dip2Px and truncated to int, so the box
        // follows screen density.
        int left = (int) UIUtils.dip2Px(context,12f);
        int top = (int) UIUtils.dip2Px(context,71f);
        int right = (int) UIUtils.dip2Px(context,314f);
        int bottom = (int) UIUtils.dip2Px(context,415f);
        return new Rect(left,top,right,bottom);
    }

    /**
     * 删除列表中的第一个投票贴纸
     */
    public static void removeVoteSticker(List<InfoSticker> infoStickers){
        // Only the first sticker found is removed, and only if its effect has a non-null extra
        // with the boolean extra "info_sticker_vote" set. The break right after remove is
        // required, because continuing the for-each over the changed list can make its iterator
        // throw ConcurrentModificationException.
        for (InfoSticker infoSticker:infoStickers){
            if (infoSticker.getEffect().getExtra() != null){
                if (EffectExtraProvider.getInstance().getBooleanByExtra(infoSticker.getEffect(),"info_sticker_vote")){
                    infoStickers.remove(infoSticker);
                    break;
                }
            }
        }
    }

    public static int getStickerType(Effect effect) {
        int type;
        // Tags are checked in this order and the first match wins. For example, tags ["time",
        // "vote"] give 3, not 6, and an effect with none of these tags gives 1.
        if (effect.getTags().contains("weather")) {
            type = 2;
        } else if (effect.getTags().contains("time")) {
            type = 3;
        } else if (effect.getTags().contains("date")) {
            type = 4;
        } else if (effect.getTags().contains("position")) {
            type = 5;
        } else if (effect.getTags().contains("vote")) {
            type = 6;
        }else {
            type = 1;

        }
        return type;
    }
}
