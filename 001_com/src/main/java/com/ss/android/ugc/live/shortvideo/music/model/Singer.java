/*
 * Represents one singer returned by the author endpoints and serves as an IndexTag item whose
 * label is its indexKey. The avatar, id and name come from author_* keys, while indexKey has no
 * JSON mapping.
 */
package com.ss.android.ugc.live.shortvideo.music.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;

public class Singer extends SingerItem implements IndexTag {
    private static final long serialVersionUID = 7549645677396132379L;
    @SerializedName("author_avatar")
    @JSONField(name = "author_avatar")
    private ImageModel avatar;
    @SerializedName("author_id")
    @JSONField(name = "author_id")
    private long id;
    /**
     * Not filled by parsing; getIndexTag returns this value, so the tag is null until setIndexKey
     * is called.
     */
    private String indexKey;
    @SerializedName("author_name")
    @JSONField(name = "author_name")
    private String singerName;

    public ImageModel getAvatar() {
        return this.avatar;
    }

    public long getId() {
        return this.id;
    }

    public String getIndexKey() {
        return this.indexKey;
    }

    public String getSingerName() {
        return this.singerName;
    }

    /**
     * Every singer reports its tag as shown, whatever indexKey holds, including null.
     */
    @Override
    public boolean isShowIndexTag() {
        return true;
    }

    @Override
    public String getIndexTag() {
        return getIndexKey();
    }

    public void setAvatar(ImageModel avatar) {
        this.avatar = avatar;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndexKey(String indexKey) {
        this.indexKey = indexKey;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }
}
