/*
 * Builds the fallback list of tab items. It picks one of four fixed id sequences from the i18n
 * build flag and the new-user experiment group, and drops ids the build or channel cannot show.
 * For each kept id it asks the ItemTabConfig factory for a TabItem, passing whether that id is the
 * matched one. The order of ids in the chosen array is the order of the returned tabs. Both
 * collaborators come in through the constructor and are used on every getDefaultTabs call.
 */
package com.ss.android.ugc.live.main.tab.config;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取默认的tab config
 */
public class DefaultTabConfig implements DefaultTabProvider {
    /**
     * i18n builds always use the short sequence. The other three are for non-i18n builds and are
     * chosen by experiment group in getTabIds.
     */
    private static final int[] i18nTabIds = new int[]{1, 4, 5, 6};
    private static final int[] defaultTabIds = new int[]{1, 10, 11, 5, 4, 6};
    private static final int[] groupTwoTabIds = new int[]{1, 10, 11, 5, 12, 4, 6};
    private static final int[] groupThreeTabIds = new int[]{1, 10, 11, 4, 6, 5, 12};


    private UserExperiment experimentManager;
    private ItemTabConfig tabItemFactory;

    private int[] getTabIds() {
        int[] tabIds;
        if (AppConfig2.IS_I18N) {
            tabIds = i18nTabIds;
        } else {
            // Groups 2 and 3 differ only in where ids 5 and 12 sit. Any other group value falls
            // back to defaultTabIds, which contains no id 12.
            switch (experimentManager.getNewUserExperimentGroup()) {
                case 2:
                    tabIds = groupTwoTabIds;
                    break;
                case 3:
                    tabIds = groupThreeTabIds;
                    break;
                default:
                    tabIds = defaultTabIds;
                    break;
            }
        }
        return tabIds;
    }

    @Override
    public List<TabItem> getDefaultTabs() {
        List<TabItem> list = new ArrayList<>();
        int[] ids = getTabIds();

        if (ids != null && ids.length != 0) {
            // Ids that fail isTabEnabled are skipped, so the list can be shorter than the array.
            // For example, defaultTabIds on a non-i18n build whose channel is neither movie nor
            // KSong yields ids 1, 5, 4, 6.
            for (int id : ids) {
                if (isTabEnabled(id)) {
                    list.add(tabItemFactory.getItemTab(id, isTabMatched(id)));
                }
            }
        } else {
            throw new IllegalArgumentException("id list cannot be empty");
        }

        return list;
    }

    /**
     * 新用户实验中匹配id为12的tab，否则匹配id为5的tab
     */
    private boolean isTabMatched(long id) {
        // Only id 12 returns true for a user in the new-user experiment, and only id 5 otherwise.
        // Every other id gets false.
        boolean result = true;
        if (experimentManager.matchNewUserExperiment()) {
            if (id != 12L) {
                result = false;
            }
        } else {
            if (id != 5L)
                result = false;
        }
        return result;
    }

    /**
     * 判断tab是否可显示
     */
    private boolean isTabEnabled(long id) {
        boolean result = false;
        // Id 4 is enabled on every non-i18n build. On i18n builds it needs the IS_VIGO flag plus
        // isMiddleEastCountry or isVigoLiveCountry.
        if (id == 4L) {
            boolean live = !AppConfig2.IS_I18N;
            boolean vigoLive = AppConfig2.IS_VIGO && (LanguageUtil.isMiddleEastCountry() || LanguageUtil.isVigoLiveCountry());
            if (live || vigoLive) {
                result = true;
            }
        } else {
            // Ids 10 and 11 depend on the channel checks, and every other id is always enabled.
            if (id == 10L) {
                result = ChannelUtils.isMovieChannel();
            } else {
                if (id == 11L) {
                    result = ChannelUtils.isKSongChannel();
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    public DefaultTabConfig(ItemTabConfig itemTabConfig, UserExperiment experimentManager) {
        this.tabItemFactory = itemTabConfig;
        this.experimentManager = experimentManager;
    }

}
