/*
 * Carries one int, silence_permission, and uses that int directly as the hash code and as the only
 * value equals compares.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.ISelfAttrs;

public class SelfAttrs implements ISelfAttrs {
    @JSONField(name = "silence_permission")
    private int silencePermission;

    @Override
    public int hashCode() {
        // The int itself is the hash, so equal permissions always hash alike.
        return silencePermission;
    }

    @Override
    public int getSilencePermission() {
        return silencePermission;
    }

    public void setSilencePermission(int silencePermission) {
        this.silencePermission = silencePermission;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelfAttrs that = (SelfAttrs) o;

        return silencePermission == that.silencePermission;
    }
}
