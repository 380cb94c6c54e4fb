/*
 * Holds a tab's type and name and maps the type string to a numeric id.
 */
package com.ss.android.ugc.live.notice.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NoticeTabData {
    private String type;
    private String name;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public int getId() {
        // Matching is exact and case-sensitive: "notice" gives 1, "chat" 2, "minor" 3, and any
        // other text 0; a null type throws NullPointerException from the string switch.
        switch (this.type) {
            case "notice":
                return 1;
            case "chat":
                return 2;
            case "minor":
                return 3;
            default:
                return 0;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
