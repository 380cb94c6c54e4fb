/*
 * Holds a single border icon image, which both fastjson and Gson map from the JSON key "icon".
 * Equality and hashing depend only on that icon. Two instances with null icons are equal and hash
 * to 0. Otherwise the check defers to ImageModel's own equals and hashCode.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class BorderInfo {
    @JSONField(name = "icon")
    @SerializedName("icon")
    private ImageModel icon;

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

    public ImageModel getIcon() {
        return this.icon;
    }

    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        }
        // Comparing getClass() means a subclass instance never equals a plain BorderInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // A non-null icon defers to ImageModel.equals. A null icon matches only another null icon.
        if (this.icon != null) {
            if (!this.icon.equals(((BorderInfo) o).icon)) {
                result = false;
            }
        } else if (((BorderInfo) o).icon != null) {
            result = false;
        }
        return result;
    }

    public int hashCode() {
        return this.icon != null ? this.icon.hashCode() : 0;
    }
}
