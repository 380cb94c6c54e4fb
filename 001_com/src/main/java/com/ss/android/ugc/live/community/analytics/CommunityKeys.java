/*
 * Holds lowercase string keys for community extras, each made by lowercasing its own constant
 * name, e.g. "commu_media_type".
 */
package com.ss.android.ugc.live.community.analytics;

public class CommunityKeys {

    public static final String COMMU_PIC_ITEM_LOG_TYPE = "COMMU_PIC_ITEM_LOG_TYPE".toLowerCase();

    public static final String COMMU_MEDIA_TYPE = "COMMU_MEDIA_TYPE".toLowerCase();

    public static final String COMMU_EXTRA_MAP = "COMMU_EXTRA_MAP".toLowerCase();

}
