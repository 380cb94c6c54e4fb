/*
 * Builds the URL of the H5 topic-creation page and opens it through SchemaHelper. The URL is a
 * configured base URL plus the configured title and introduction length limits, the entry source,
 * an optional tag id and the title.
 */
package com.ss.android.ugc.live.community.create;

import android.content.Context;

import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class CircleCreateNavigator {

    /**
     * 话题创建-H5
     */
    public static void goCircleCreateH5(final Context context, final String enterFrom, final Long tagId, final String tagName) {

        UrlBuilder builder = new UrlBuilder(SettingKeys2.HASHTAG_CREATE_H5_URL.getValue());

        builder.addParam("nameLimit", SettingKeys2.HASHTAG_TITLE_MAX_LENGTH.getValue().intValue());
        builder.addParam("contentLimit", SettingKeys2.HASHTAG_INTRODUCTION_MAX_LENGTH.getValue().intValue());
        builder.addParam("enterFrom", enterFrom);

        // The id parameter is added only for a positive tagId, so zero or negative ids open the
        // page without one.
        if (tagId > 0) {
            builder.addParam("id", tagId.longValue());
        }

        builder.addParam("title", tagName);
        SchemaHelper.openScheme(context, builder.build(), "", true);
    }

}
