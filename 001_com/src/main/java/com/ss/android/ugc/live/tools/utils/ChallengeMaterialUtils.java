/*
 * Answers three questions about the materials in UmengDottedValueManager's material list: what the
 * first non-zero challenge id is, whether any material has a non-zero filter id, and whether any
 * material carries a given sticker id. Each method fetches the list again, treats a null or empty
 * list as having no match, and stops scanning at the first hit.
 */
package com.ss.android.ugc.live.tools.utils;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.MaterialModel;

import java.util.List;

public class ChallengeMaterialUtils {
    public static long getFinalChallengeId(){
        // Zero is both the starting value and the result when no challenge is found, so a list
        // whose materials all have challenge id 0 returns 0.
        long challengeId=0;
        List<MaterialModel> materialList = UmengDottedValueManager.inst().getMaterialList();
        if (!CollectionUtils.isEmpty(materialList)){
            for(int i=0;i<materialList.size();++i){
                // The earliest material in list order that has a challenge wins, and later ones
                // are never looked at.
                if(materialList.get(i).getChallengeId()!=0){
                    challengeId=materialList.get(i).getChallengeId();
                    break;
                }
            }
        }
        return challengeId;
    }

    public static boolean isFilterUsed(){
        boolean isFilterUse=false;
        List<MaterialModel> materialList = UmengDottedValueManager.inst().getMaterialList();
        if (!CollectionUtils.isEmpty(materialList)){
            for(int i=0;i<materialList.size();++i){
                if(materialList.get(i).getFilterId()!=0){
                    isFilterUse=true;
                    break;
                }
            }
        }
        return isFilterUse;
    }

    public static boolean isRecommentStickerUsed(String stickerID) {
        boolean isUseRecommentSticker=false;
        List<MaterialModel> materialList = UmengDottedValueManager.inst().getMaterialList();
        if (!CollectionUtils.isEmpty(materialList)){
            for(int i=0;i<materialList.size();++i){
                // TextUtils.equals treats two nulls as equal, so a null stickerID matches any
                // material whose sticker id is null.
                if(TextUtils.equals(materialList.get(i).getStickerId(),stickerID)){
                    isUseRecommentSticker=true;
                    break;
                }
            }
        }
        return isUseRecommentSticker;
    }
}
