/*
 * Holds one hot search word read by fastjson, which maps the JSON keys "word" and "id" onto
 * search_words and search_id through @JSONField. The getters and setters give access to both
 * fields.
 */
package com.ss.android.ugc.live.search.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotWord {

    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "word")
    private String search_words;
    @JSONField(name = "id")
    private int search_id;

    @Override
    public String toString() {
        // If PatchProxy reports a patch for this method through changeQuickRedirect, the patched
        // version runs and its string is returned instead of the one built below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15721, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15721, new Class[0], String.class);
        }
        return "HotWord{" +
                "search_words='" + search_words + '\'' +
                ", search_id=" + search_id +
                '}';
    }

    public String getSearch_words() {
        return search_words;
    }

    public void setSearch_words(String search_words) {
        this.search_words = search_words;
    }

    public int getSearch_id() {
        return search_id;
    }

    public void setSearch_id(int search_id) {
        this.search_id = search_id;
    }
}
