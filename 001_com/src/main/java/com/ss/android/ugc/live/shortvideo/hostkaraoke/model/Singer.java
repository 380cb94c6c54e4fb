/*
 * One singer entry with id, name and avatar read from JSON. It also serves as an IndexSideBar item
 * whose tag is the locally set indexKey.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.widget.IndexSideBar;

public class Singer  extends SingerItem implements IndexSideBar.IndexItem{

    @SerializedName("author_id")
    @JSONField(name="author_id")
    private long id;

    @SerializedName("author_name")
    @JSONField(name="author_name")
    private String singerName;

    @SerializedName("author_avatar")
    @JSONField(name="author_avatar")
    private ImageModel avatar;

    /**
     * Carries no JSON key here, so callers must set it with setIndexKey. Until then getIndexTag
     * returns null.
     */
    private String indexKey; // 侧边栏索引标签

    private static final long serialVersionUID = 7549645677396132379L;

    public ImageModel getAvatar() {
        return avatar;
    }

    public long getId() {
        return id;
    }

    public String getIndexKey() {
        return indexKey;
    }

    public String getSingerName() {
        return singerName;
    }

    /**
     * Every singer reports that its index tag should be shown, whatever indexKey holds.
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
