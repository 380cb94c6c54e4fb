/*
 * Opens a user's profile page from a schema, collecting the ids, entry source, ranking extras and
 * auto-follow flag from the params into one activity call.
 */
package com.ss.android.ugc.live.schema.action;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;
import com.ss.android.ugc.flameapi.util.FlameConstants;
import com.ss.android.ugc.live.community.analytics.StringUtils2;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

public class UserProfileSchemaHandler extends SchemaAction {

    @Override
    public boolean act(Context context, String schema, SchemaParams params) {
        long userId = -1L;
        int isAutoFollow = 0;
        // One try guards both reads, so a bad id leaves userId at -1 and auto_follow unread at 0.
        try {
            userId = params.getLong("id");
            isAutoFollow = params.getInt("auto_follow");
        } catch (NumberFormatException e) {
        }
        String enterFrom = params.getString("enter_from");
        // The entry source falls back from enter_from to detail_label and finally to web.
        if (TextUtils.isEmpty(enterFrom)) {
            enterFrom = params.getString("detail_label");
        }
        if (TextUtils.isEmpty(enterFrom)) {
            enterFrom = "web";
        }

        Bundle extra = new Bundle();
        String typeName = params.getString("type");
        String hotsoonListTitle = params.getString("page_source");
        String fromPage = params.getString("page_source_from");
        extra.putString("region_rank_num", StringUtils2.nullOrEmptyReturnEmptyString(params.getString("rank_num")));
        extra.putString("region_list_type", StringUtils2.nullOrEmptyReturnEmptyString(params.getString("list_type")));
        extra.putString(FlameConstants.getFLAME_SEND_REGION_KEY(), StringUtils2.nullOrEmptyReturnEmptyString(params.getString("rank_region")));
        String topUser = params.getString("FLAME_RANK_TOP_USER_ID");
        // The top user key is added only when present, so the profile sees it as absent rather
        // than empty.
        if (!TextUtils.isEmpty(topUser)) {
            extra.putString("FLAME_RANK_TOP_USER_ID", topUser);
        }

        String flameRankInitPosKey = FlameConstants.Companion.getFLAME_RANK_INIT_POS_KEY();
        String flameRankSelfInfoTopKey = FlameConstants.Companion.getFlAME_RANK_IS_USER_SELF_TOP();
        // The flame panel and rank flags default to false and 0 when missing. Each of the two rank
        // keys is used both to read the param and to store the extra.
        extra.putBoolean("FLAME_SHOW_SEND_PANNEL", params.getBoolean("flame_pannel_show", false));
        extra.putInt(flameRankInitPosKey, params.getInt(flameRankInitPosKey, 0));
        extra.putInt(flameRankSelfInfoTopKey, params.getInt(flameRankSelfInfoTopKey, 0));
        extra.putString("encryptedId" , StringUtils2.nullOrEmptyReturnEmptyString(params.getString("encryptedId")));
        // Auto-follow is requested only when auto_follow is exactly 1.
        UserProfileActivity.startActivity(context, userId, enterFrom, typeName, hotsoonListTitle, fromPage, (isAutoFollow == 1), extra);
        return true;
    }

}
