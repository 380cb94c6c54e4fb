/*
 * Turns a locally held pic-text post that is not yet published into a CommunityFeedItem, so it can
 * be shown like a fetched item. Media fields are copied from the post data, and each local image
 * path becomes a file-URI image. Stats start empty, and the author is the current user only when
 * someone is logged in.
 */
package com.ss.android.ugc.live.community.analytics;

import android.net.Uri;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.circle.PicTextPostData;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.HashUtils;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;

import java.util.ArrayList;
import java.util.List;

public class CirclePostConverter {

    public static CommunityFeedItem transform(PicTextPostData postData) {
        CommunityFeedItem feedItem = new CommunityFeedItem();
        feedItem.setMedia(new Media());
        feedItem.setUnPostPicTextData(postData);
        // The media id comes from hashing the post's uuid through HashUtils rather than from a
        // server id.
        feedItem.getMedia().setId(HashUtils.hashCode(postData.getUuid()));
        feedItem.getMedia().setDescription(postData.getDescription());
        feedItem.getMedia().setAiteUserItems(postData.getAtUsers());
        // Status 2 maps to media type 5; any other status, including unexpected ones, maps to 20.
        if (postData.getStatus() == 2) {
            feedItem.getMedia().setMediaType(5);
        } else {
            feedItem.getMedia().setMediaType(20);
        }
        // With no image paths the media gets no PicTextModel at all, not an empty one.
        if (!Lists.isEmpty(postData.getImagePaths())) {
            PicTextModel picTextModel = new PicTextModel();
            List<PicTextModel.SinglePicModel> picList = new ArrayList<>();
            for (String path : postData.getImagePaths()) {
                PicTextModel.SinglePicModel singlePicModel = new PicTextModel.SinglePicModel();
                List<String> imageUrl = new ArrayList<>();
                String localUrl = Uri.parse("file://" + path).toString();
                imageUrl.add(localUrl);
                ImageModel imageModel = new ImageModel();
                imageModel.setUrls(imageUrl);
                imageModel.setUri(localUrl);
                singlePicModel.setRealImage(imageModel);
                // One ImageModel instance serves as both the real and the thumbnail image, so
                // changing one changes the other.
                singlePicModel.setThumbImage(imageModel);
                picList.add(singlePicModel);
            }
            picTextModel.setSinglePicModelList(picList);
            feedItem.getMedia().setPicTextModel(picTextModel);
        }
        MediaItemStats mediaItemStats = new MediaItemStats();
        feedItem.getMedia().setItemStats(mediaItemStats);
        IUserCenter userCenter = GraphProvider.combinationGraph().provideIUserCenter();
        // Without a login the author stays unset.
        if (userCenter.isLogin()) {
            feedItem.getMedia().setAuthor((User) userCenter.currentUser());
        }

        return feedItem;
    }
}
