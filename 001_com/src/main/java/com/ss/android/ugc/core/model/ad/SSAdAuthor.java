/*
 * Holds an ad author's avatar and nickname as mapped by Gson, with getters that tolerate null.
 */
package com.ss.android.ugc.core.model.ad;

import com.bytedance.common.utility.Lists;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class SSAdAuthor {
    @SerializedName("avatar")
    private ImageModel imageModel;

    @SerializedName("nickname")
    private String nickName;


    public ImageModel getImageModel() {
        return this.imageModel;
    }


    public String getNickName() {
        // A null nickname is replaced by "" and stored, so this getter never returns null.
        if (this.nickName == null) {
            this.nickName = "";
        }

        return this.nickName;
    }

    public String getAvatarUrl() {
        // Only the first URL is taken, and it isn't checked for emptiness. A missing avatar or an
        // empty list gives null.
        if (getImageModel() != null && !Lists.isEmpty(getImageModel().getUrls())) {
            return getImageModel().getUrls().get(0);
        }
        return null;
    }

    public void setImageModel(ImageModel imageModel) {
        this.imageModel = imageModel;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
