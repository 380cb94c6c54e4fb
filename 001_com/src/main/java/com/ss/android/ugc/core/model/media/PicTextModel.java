/*
 * Extends the moment-package class of the same simple name, which is why the superclass is written
 * fully qualified. It adds a list of pictures parsed from the "pic_list" key. Each SinglePicModel
 * pairs a real image with a thumbnail, both ImageModel values.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

import java.util.List;

public class PicTextModel extends com.ss.android.ugc.core.model.moment.PicTextModel {
    @SerializedName("pic_list")
    @JSONField(name = "pic_list")
    private List<SinglePicModel> singlePicModelList;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this model.
     * The list stays null when the key is absent.
     */
    public List<SinglePicModel> getSinglePicModelList() {
        return singlePicModelList;
    }

    public void setSinglePicModelList(List<SinglePicModel> singlePicModelList) {
        this.singlePicModelList = singlePicModelList;
    }

    public static class SinglePicModel implements java.io.Serializable {
        @SerializedName("real_image")
        @JSONField(name = "real_image")
        private ImageModel realImage;

        @SerializedName("thumb_image")
        @JSONField(name = "thumb_image")
        private ImageModel thumbImage;

        public ImageModel getRealImage() {
            return realImage;
        }

        public void setRealImage(ImageModel realImage) {
            this.realImage = realImage;
        }

        public ImageModel getThumbImage() {
            return thumbImage;
        }

        public void setThumbImage(ImageModel thumbImage) {
            this.thumbImage = thumbImage;
        }
    }
}
