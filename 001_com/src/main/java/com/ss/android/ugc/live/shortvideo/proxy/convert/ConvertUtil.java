/*
 * Copies bridge-side models into new host models field by field, covering image models and draft
 * items. A null input returns null instead of throwing.
 */
package com.ss.android.ugc.live.shortvideo.proxy.convert;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.camera.DraftItem;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IImageModel;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IDraftItem;

import java.util.ArrayList;
import java.util.List;

public class ConvertUtil {
    private ConvertUtil() {

    }

    public static ImageModel convert2HostImageModel(IImageModel iImageModel) {
        if (iImageModel == null) {
            return null;
        }

        List<String> urlList = new ArrayList<>();
        ImageModel imageModel = new ImageModel();
        imageModel.setUri(iImageModel.getUri());

        // URLs are copied only when the bridge list is non-empty. A null or empty list leaves the
        // new ImageModel's default URLs untouched.
        if (!CollectionUtils.isEmpty(iImageModel.getUrls())) {
            imageModel.setUrls(iImageModel.getUrls());
        }

        imageModel.setWidth(iImageModel.getWidth());
        imageModel.setHeight(iImageModel.getHeight());
        imageModel.setAvgColor(iImageModel.getAvgColor());

        return imageModel;
    }

    /**
     * Only the fields listed below are carried over. Any other DraftItem field keeps the value a
     * new DraftItem starts with, so a field added to both models also needs a line here.
     */
    public static DraftItem convert2HostDraftItem(IDraftItem iDraftItem) {
        if (iDraftItem == null) {
            return null;
        }
        DraftItem item = new DraftItem();
        item.setmInputPath(iDraftItem.getInputPath());
        item.setAppKey(iDraftItem.getAppKey());
        item.setmUserId(iDraftItem.getUserId());
        item.setmCoverPath(iDraftItem.getCoverPath());
        item.setmCoverPos(iDraftItem.getCoverPos());
        item.setmTitle(iDraftItem.getTitle());
        item.setmVideoPath(iDraftItem.getVideoPath());
        item.setmVideoWidth(iDraftItem.getVideoWidth());
        item.setmVideoHeight(iDraftItem.getVideoHeight());
        item.setmActivityId(iDraftItem.getActivityId());
        item.setmActionId(iDraftItem.getActionId());
        item.setmSource(iDraftItem.getSource());
        item.setmCreateTime(iDraftItem.getCreateTime());
        item.setCutFullScreen(iDraftItem.isCutFullScreen());
        return item;
    }
}
