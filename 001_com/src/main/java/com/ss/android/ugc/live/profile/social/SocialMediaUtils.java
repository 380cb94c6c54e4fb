/*
 * Helpers for social media entries on a profile: display names, icon lookup, and ordering by a
 * fixed priority per platform type. sortSocialMediaList stores each entry's priority from
 * getPriority before sorting, so the order depends on the type strings matching the switch cases
 * exactly.
 */
package com.ss.android.ugc.live.profile.social;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.SocialMedia;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SocialMediaUtils {


    public static String getSocialTypeDisplayName(String mediaType) {
        if (TextUtils.isEmpty(mediaType)) {
            return "";
        }
        // Only the first character is upper-cased, and the rest is kept as is. Example: "youtube"
        // becomes "Youtube".
        return String.valueOf(mediaType.charAt(0)).toUpperCase() + mediaType.substring(1, mediaType.length());
    }

    public static void sortSocialMediaList(List<SocialMedia> socialMedias) {
        if (socialMedias == null || socialMedias.isEmpty()) {
            return;
        }

        // Every entry's priority field is overwritten here, so a priority set earlier does not
        // survive sorting.
        for (SocialMedia socialMedia : socialMedias) {
            String socialType = socialMedia.getSocialMediaType();
            socialMedia.setPriority(getPriority(socialType));
        }

        // Priorities range from 1 to 99, so the subtraction cannot overflow. Collections.sort is
        // stable, so entries with the same priority, such as all unknown types at 99, keep their
        // original order.
        Collections.sort(socialMedias, new Comparator<SocialMedia>() {
            @Override
            public int compare(SocialMedia o1, SocialMedia o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }


    public static int getMediaIcon(SocialMedia socialMedia) {
        if (socialMedia == null) {
            return 0;
        }

        String type = socialMedia.getSocialMediaType();
        // The type must not be null, because switching on a null String throws
        // NullPointerException. Unknown types return 0, like a null entry.
        switch (type) {
            case "twitter":
                return R.drawable.cu8;
            case "facebook":
                return R.drawable.ckz;
            case "instagram":
                return R.drawable.cm3;
            case "tiktok":
                return R.drawable.wx;
            case "youtube":
                return R.drawable.cwh;
        }
        return 0;
    }

    public static int getPriority(String type) {
        // Example: instagram, twitter and an unknown type sort as 1, 4, 99. A null type throws
        // here as well.
        switch (type) {
            case "instagram":
                return 1;
            case "facebook":
                return 2;
            case "youtube":
                return 3;
            case "twitter":
                return 4;
            default:
                return 99;
        }
    }
}
