/*
 * Binds a hot-word response with fastjson: the "status_code" key, a "data" list of HotWord entries
 * and an "extra" SearchExtra object. toString puts the list's string form into its output, so each
 * HotWord's own toString text appears inside it.
 */
package com.ss.android.ugc.live.search.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SearchLabel {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "status_code")
    private int status_code;
    /**
     * Stays null when the JSON has no "data" key, and getData returns it as is, so callers need a
     * null check before iterating.
     */
    @JSONField(name = "data")
    private List<HotWord> data;
    @JSONField(name = "extra")
    private SearchExtra extra;

    @Override
    public String toString() {
        // As in HotWord, a patched body registered for this method takes over and its string is
        // returned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15722, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15722, new Class[0], String.class);
        }
        return "SearchLabel{" +
                "status_code=" + status_code +
                ", data=" + data +
                ", extra=" + extra +
                '}';
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<HotWord> getData() {
        return data;
    }

    public void setData(List<HotWord> data) {
        this.data = data;
    }

    public SearchExtra getExtra() {
        return extra;
    }

    public void setExtra(SearchExtra extra) {
        this.extra = extra;
    }


}
