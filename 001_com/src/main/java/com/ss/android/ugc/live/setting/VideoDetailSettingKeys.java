/*
 * Declares one integer key, video_detail_layout_style, that picks the detail-page layout by code
 * and defaults to 10.
 */
package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.setting.SettingKey;

/**
 * Panel labels exist only for codes 0, 6 and 8 through 16; other codes carry no label.
 */
public interface VideoDetailSettingKeys {
    /**
     * 详情页面，哪种布局的switch key
     */
    static final SettingKey<Integer> VIDEO_DETAIL_STYLE = new SettingKey<>("video_detail_layout_style" ,10)
            .panel("详情页样式", 10,
                    "0:线上版本", "6:新版本", "8:纵向排列版",
                    "9:纵向排列版头像小", "10:纵向排列版话题音乐在一行", "11:结合9_10", "12: 纵向交互区域贴右边",
                    "13: 纵向交互区域贴右边+空心", "14: 纵向交互区域贴右边+头像纵向",
                    "15: 纵向交互区域贴右边+空心+头像纵向", "16: vigo样式10 对照组");


}
