/*
 * Registers the app's experiment keys with their value types, defaults and descriptions, and
 * offers a static getter per key that reads the current value. getAllExperiments builds a set of
 * ExperimentEntity objects. For eleven keys it also attaches an ExperimentDataSource from a
 * private builder, which splits users into weighted groups whose values come from an options
 * object. Each getter creates a new options object and returns its default when isEnable() is
 * false. Otherwise it asks ExperimentManager.getExperimentValue, passing the same builder's data
 * source for those eleven keys. The class has no fields, so every call starts from freshly built
 * objects.
 */
package com.bytedance.dataplatform.experiments;

import com.bytedance.dataplatform.BooleanClientDataSource;
import com.bytedance.dataplatform.ClientDataSource;
import com.bytedance.dataplatform.ExperimentEntity;
import com.bytedance.dataplatform.ExperimentManager;
import com.bytedance.dataplatform.source.ExperimentDataSource;
import com.bytedance.dataplatform.source.ExperimentGroup;
import com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentA;
import com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentB;
import com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentC;
import com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentD;
import com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentE;
import com.ss.android.ugc.live.ab.AbTestGroupConfig;
import com.ss.android.ugc.live.ab.GroupIntExperiment;
import com.ss.android.ugc.live.ab.IntExperimentPlain;
import com.ss.android.ugc.live.ab.IntExperimentZeroDefault;
import com.ss.android.ugc.live.ab.IntExperimentZeroDefaultAlt;
import com.ss.android.ugc.live.ab.ObjectExperimentA;
import com.ss.android.ugc.live.ab.ObjectExperimentB;
import com.ss.android.ugc.live.ab.ObjectExperimentPlain;
import com.ss.android.ugc.live.detail.poi.experiment.PoiDefaultFlag;
import com.ss.android.ugc.live.detail.style.DetailExperiment;
import com.ss.android.ugc.live.detail.ui.defaults.DetailExperimentDefault;
import com.ss.android.ugc.live.detail.ui.flamerank.FlameRankExperiment;
import com.ss.android.ugc.live.detail.ui.flashblocks.FlashSendExperiment;
import com.ss.android.ugc.live.experiment.ExperimentOptionA;
import com.ss.android.ugc.live.experiment.ExperimentOptionB;
import com.ss.android.ugc.live.experiment.PrivacyAbTest;
import com.ss.android.ugc.live.flash.experiment.FlashDefaultExperiment;
import com.ss.android.ugc.live.flash.experiment.FlashSwitchExperimentA;
import com.ss.android.ugc.live.flash.experiment.FlashSwitchExperimentB;
import com.ss.android.ugc.live.follow.gossip.experiment.FollowFansPageExperiment;
import com.ss.android.ugc.live.main.godetail.abtest.NonI18nGroupTestA;
import com.ss.android.ugc.live.main.godetail.abtest.NonI18nGroupTestB;
import com.ss.android.ugc.live.main.godetail.abtest.OverTimeGroupTest;
import com.ss.android.ugc.live.profile.newprofile.experiment.NewProfileExperiment;
import com.ss.android.ugc.live.search.v2.experiment.SearchFeatureFlagOne;
import com.ss.android.ugc.live.search.v2.experiment.SearchFeatureFlagThree;
import com.ss.android.ugc.live.search.v2.experiment.SearchFeatureFlagTwo;
import com.ss.android.ugc.live.setting.experiment.BareExperiment;
import com.ss.android.ugc.live.setting.experiment.DisabledDefaultExperiment;
import com.ss.android.ugc.live.setting.experiment.EmptyExperiment;
import com.ss.android.ugc.live.setting.experiment.FalseDefaultExperiment;
import com.ss.android.ugc.live.setting.experiment.GroupedFourExperiment;
import com.ss.android.ugc.live.setting.experiment.I18nDefaultExperiment;
import com.ss.android.ugc.live.setting.experiment.PlainZeroExperiment;
import com.ss.android.ugc.live.setting.experiment.StickyBooleanExperiment;
import com.ss.android.ugc.live.setting.experiment.StickySdkExperiment;
import com.ss.android.ugc.live.setting.experiment.StickyTwoGroupExperiment;
import com.ss.android.ugc.live.setting.experiment.ZeroDefaultExperiment;
import com.ss.android.ugc.live.shortvideo.abtest.NewKaraokeCameraExperment;
import com.ss.android.ugc.live.shortvideo.abtest.RecommendCoverExperiment;
import com.ss.android.ugc.live.shortvideo.abtest.VigoDefaultFilterExperiment;

import java.util.HashSet;
import java.util.Set;

/**
 * Registry of the app's A/B experiments and accessors for their current values.
 */
public class ExperimentConfigs {

    /**
     * Builds a new HashSet on every call, so one caller's changes to the set do not show up in
     * later results. A hash set keeps no insertion order, and whether two entities with one key
     * would collapse depends on ExperimentEntity's equals and hashCode. Every entry takes its
     * fallback from a throwaway options object's getDefault(). isEnable() is not consulted here,
     * so experiments whose getters would short-circuit to the default are still registered.
     */
    public static Set<ExperimentEntity> getAllExperiments() {
        Set<ExperimentEntity> list = new HashSet<>();

        // Client-split entry: the options class is instantiated twice, once for the default and
        // once for buildPrivacyInterceptExperiment, whose data source is attached through
        // withClientDataSource. The description string holds name, desc and owner fields separated
        // by newlines.
        list.add(new ExperimentEntity("privacy_intercept_enable",
            Integer.class,
            new ExperimentOptionB().getDefault(),  "name:隐私弹窗前禁止调用敏感API实验\ndesc:privacy_intercept_enable 隐私弹窗前禁止调用敏感API实验\nowner:dev1@corp.example"
        ).withClientDataSource(buildPrivacyInterceptExperiment(new ExperimentOptionB())
        )
        );

        // Same shape as the entry above, with the data source from buildPrivacyAbsoluteExperiment.
        // The fully qualified ExperimentOptionA is the same class as the import.
        list.add(new ExperimentEntity("privacy_absolute_enable",
            Integer.class,
            new com.ss.android.ugc.live.experiment.ExperimentOptionA().getDefault(),  "name:隐私合规实验\ndesc:privacy_absolute_enable 隐私合规实验\nowner:dev2@corp.example"
        ).withClientDataSource(buildPrivacyAbsoluteExperiment(new com.ss.android.ugc.live.experiment.ExperimentOptionA())
        )
        );

        // Entries without withClientDataSource register only key, value type, default and
        // description, and their getters use the getExperimentValue overload that takes no data
        // source. Boolean.class here matches the Boolean returned by getVigoDownloadProgressIsNew.
        list.add(new ExperimentEntity("vigo_download_progress_is_new",
            Boolean.class,
            new ObjectExperimentA().getDefault(),  "name:vigo下载进度条是否使用新样式\ndesc:vigo下载进度条是否使用新样式\nowner:dev3"
        )
        );

        // The description lists meanings for values 0 to 3, but nothing in this class checks that
        // a value returned for this key falls in that range.
        list.add(new ExperimentEntity("rd_flutter_first_blood",
            Integer.class,
            new IntExperimentZeroDefaultAlt().getDefault(),  "name:搜索首页 Flutter 实验\ndesc:搜索首页 Flutter 实验0: 对照组; 1: 使用 Flutter，不预加载; 2: 使用 Flutter，启动 n 秒后预加载; 3: 使用 Flutter，打开侧导航预加载\nowner:dev4@corp.example"
        )
        );

        // Registered as Integer, matching showUserSocialRelation, whose method name is the only
        // link from callers to this key string.
        list.add(new ExperimentEntity("show_user_social_relation",
            Integer.class,
            new com.ss.android.ugc.live.ab.IntExperimentPlain().getDefault(),  "name:社交关系外显实验\ndesc:社交关系外显zhanshi\nowner:dev5"
        )
        );

        list.add(new ExperimentEntity("enable_video_detail_flame",
            Boolean.class,
            new ObjectExperimentPlain().getDefault(),  "name:火苗详情页展示实验\ndesc:详情页是否展示火苗入口\nowner:dev5"
        )
        );

        // The default and the data source come from two separate GroupIntExperiment instances. The
        // entity's fallback and the group values are therefore read from different objects of the
        // same class.
        list.add(new ExperimentEntity("applog_wait_did",
            Integer.class,
            new GroupIntExperiment().getDefault(),  "name:新用户wait-did实验\ndesc:https://docs.corp.example/wait-did\nowner:dev6@corp.example"
        ).withClientDataSource(buildApplogWaitDidExperiment(new GroupIntExperiment())
        )
        );

        list.add(new ExperimentEntity("vigo_download_share_pop_up",
            Boolean.class,
            new ObjectExperimentB().getDefault(),  "name:vigo下载后是否弹起分享面板\ndesc:vigo下载后是否弹起分享面板\nowner:dev3"
        )
        );

        // The description lists integer codes that are not consecutive. The registry passes
        // through whatever Integer the manager returns, with no mapping to these codes.
        list.add(new ExperimentEntity("detail_player_use_jedi_status",
            Integer.class,
            new com.ss.android.ugc.live.ab.IntExperimentZeroDefault().getDefault(),  "name:视频详情页播放模块使用 Jedi\ndesc:视频详情页播放模块使用 Jedi, 0: 都不使用；1：内容视频使用, widget 异步加载；2：广告使用；3：都使用; 5: 视频 widget 同步加载6：广告 widget 同步加载7: 视频 & 广告 widget 同步加载8: 视屏单独 widget， 异步加载12: 视频单独 widget，同步加载\nowner:dev4@corp.example"
        )
        );

        // The name field of the description is empty; only desc carries text.
        list.add(new ExperimentEntity("follow_page_new_style",
            Integer.class,
            new com.ss.android.ugc.live.follow.gossip.experiment.FollowFansPageExperiment().getDefault(), "name:\ndesc:粉丝页ab\nowner:dev3"
        )
        );

        list.add(new ExperimentEntity("vigo_extract_user_profile_video_title",
            Boolean.class,
            new com.ss.android.ugc.live.search.v2.experiment.SearchFeatureFlagOne().getDefault(),  "name:vigo 他人profile页标题外置\ndesc:vigo 他人profile页标题外置\nowner:dev7"
        )
        );

        list.add(new ExperimentEntity("vigo_hashtag_show_mutabletabs",
            Boolean.class,
            new com.ss.android.ugc.live.search.v2.experiment.SearchFeatureFlagTwo().getDefault(),  "name:vigo 非活动的hashtag聚合页面改版\ndesc:vigo 非活动的hashtag聚合页面改版\nowner:dev7"
        )
        );

        list.add(new ExperimentEntity("vigo_is_new_search_result",
            Boolean.class,
            new com.ss.android.ugc.live.search.v2.experiment.SearchFeatureFlagThree().getDefault(),  "name:vigo新版搜索结果页ab\ndesc:vigo新版搜索结果页ab\nowner:dev3"
        )
        );

        // Integer-typed, matching videoDetailFlameV2, which reads the same key string.
        list.add(new ExperimentEntity("video_detail_flame_related_v2",
            Integer.class,
            new com.ss.android.ugc.live.detail.ui.flamerank.FlameRankExperiment().getDefault(), "name:火苗详情页展示实验V2\ndesc:详情页火苗展示相关\nowner:dev7"
        )
        );

        list.add(new ExperimentEntity("enable_private_video",
            Integer.class,
            new com.ss.android.ugc.live.detail.style.DetailExperiment().getDefault(),  "name:自见视频\ndesc:0: 不曝光, 1:曝光 \nowner:dev8@corp.example"
        )
        );

        list.add(new ExperimentEntity("enable_poi_inspire",
            Boolean.class,
            new com.ss.android.ugc.live.detail.poi.experiment.PoiDefaultFlag().getDefault(),  "name:POI 打卡激励实验\ndesc:POI 打卡激励实验\nowner:dev4@corp.example"
        )
        );

        list.add(new ExperimentEntity("vigo_profile_memory_album_entrance",
            Integer.class,
            new com.ss.android.ugc.live.profile.newprofile.experiment.NewProfileExperiment().getDefault(),  "name:未投稿情况下时光影集入口\ndesc:0: 进入拍摄, 1: 进入时光影集聚合页  \nowner:dev8@corp.example"
        )
        );

        // The Boolean type and this key string must agree with getPushFloatingWindowMoveDown,
        // because both pass them to ExperimentManager.
        list.add(new ExperimentEntity("push_floating_window_move_down",
            Boolean.class,
            new com.ss.android.ugc.live.setting.experiment.FalseDefaultExperiment().getDefault(),  "name:火山消息、私信权限悬浮窗是否下沉到底部\ndesc:火山消息、私信权限悬浮窗是否下沉到底部\nowner:dev7"
        )
        );

        list.add(new ExperimentEntity("profile_dm_config",
            Integer.class,
            new com.ss.android.ugc.live.setting.experiment.PlainZeroExperiment().getDefault(),  "name:profile 页下载管理 config\ndesc:profile 页下载管理 config\nowner:dev4@corp.example"
        )
        );

        list.add(new ExperimentEntity("request_phone_on_start",
            Boolean.class,
            new com.ss.android.ugc.live.setting.experiment.DisabledDefaultExperiment().getDefault(),  "name:申请 READ_PHONE_STATE 权限时机\ndesc:申请 READ_PHONE_STATE 权限时机\nowner:dev4@corp.example"
        )
        );

        // Four-group client split whose weights total 0.4; see buildHideStatusBarExperiment.
        list.add(new ExperimentEntity("hide_detail_status_bar",
            Integer.class,
            new StickySdkExperiment().getDefault(),  "name:详情页非刘海屏隐藏状态栏\ndesc:详情页非刘海屏隐藏状态栏\nowner:dev9@corp.example"
        ).withClientDataSource(buildHideStatusBarExperiment(new StickySdkExperiment())
        )
        );

        // Four-group client split whose weights total 0.6, built by buildAbSdkTestExperiment from
        // a second GroupedFourExperiment instance.
        list.add(new ExperimentEntity("ab_sdk_test_v3",
            Integer.class,
            new com.ss.android.ugc.live.setting.experiment.GroupedFourExperiment().getDefault(),  "name:客户端分流\ndesc:ab_sdk_test_v3 客户端分流数据测试\nowner:dev10@corp.example"
        ).withClientDataSource(buildAbSdkTestExperiment(new com.ss.android.ugc.live.setting.experiment.GroupedFourExperiment())
        )
        );

        // Two-group client split at 0.15 each, 0.3 in total, built by
        // buildUserLaunchImproveExperiment.
        list.add(new ExperimentEntity("user_launch_improve",
            Integer.class,
            new StickyTwoGroupExperiment().getDefault(),  "name:用户启动任务优化\ndesc:用户启动任务优化：0-对照组，1-优化后的启动任务\nowner:dev11@corp.example"
        ).withClientDataSource(buildUserLaunchImproveExperiment(new StickyTwoGroupExperiment())
        )
        );

        // The description lists three integer cases (0, 1, 2). The entry has no client split, so
        // the getter relies on the manager alone once enabled.
        list.add(new ExperimentEntity("new_user_disk_improve",
            Integer.class,
            new com.ss.android.ugc.live.setting.experiment.I18nDefaultExperiment().getDefault(),  "name:新用户磁盘管控-delay插件&gecko\ndesc:新用户流量管控：0-对照组，1-插件按需&gecko只限制一天，2-插件按需&gecko新用户期一直限制\nowner:dev11@corp.example"
        )
        );

        list.add(new ExperimentEntity("video_detail_duet_new_style",
            Integer.class,
            new com.ss.android.ugc.live.setting.experiment.BareExperiment().getDefault(),  "name:Vigo合拍统一\ndesc:0: 保持原来, 1: 合拍统一\nowner:dev12@corp.example"
        )
        );

        list.add(new ExperimentEntity("enable_app_link_status",
            Integer.class,
            new com.ss.android.ugc.live.setting.experiment.EmptyExperiment().getDefault(),  "name:Vigo 是否支持 app link\ndesc:0: 禁止; 1: 允许 feed 调起; 2: 允许 draw 调起; 3: 都允许\nowner:dev4@corp.example"
        )
        );

        list.add(new ExperimentEntity("detail_dig_interval",
            Integer.class,
            new com.ss.android.ugc.live.setting.experiment.ZeroDefaultExperiment().getDefault(),  "name:视频点击暂停体验优化\ndesc:单击间隔\nowner:dev13@corp.example"
        )
        );

        list.add(new ExperimentEntity("video_detail_show_download",
            Boolean.class,
            new com.ss.android.ugc.live.setting.experiment.StickyBooleanExperiment().getDefault(),  "name:vigo 详情页外露下载功能\ndesc:ab_sdk_test 第一次数据测试\nowner:dev9@corp.example"
        )
        );

        // The five flame entries from here take their defaults from the flameapi experiment
        // classes, and none has a client split.
        list.add(new ExperimentEntity("video_detail_flame_position_adjust_type",
            Integer.class,
            new com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentB().getDefault(), "name:\ndesc:详情页送火苗位置\nowner:dev14"
        )
        );

        list.add(new ExperimentEntity("flame_withdraw_type",
            Integer.class,
            new com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentE().getDefault(), "name:\ndesc:火苗是否可以自我提现\nowner:dev3"
        )
        );

        list.add(new ExperimentEntity("flame_manager_thank_flame_type",
            Integer.class,
            new com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentD().getDefault(), "name:\ndesc:火苗管理页的关注诱导实验\nowner:dev3"
        )
        );

        list.add(new ExperimentEntity("flame_comment_type",
            Integer.class,
            new com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentA().getDefault(), "name:\ndesc:火苗评论方式，弹窗or 键盘弹起\nowner:dev3"
        )
        );

        list.add(new ExperimentEntity("send_flame_with_follow_guide",
            Integer.class,
            new com.ss.android.ugc.flameapi.animation.experiment.FlameExperimentC().getDefault(), "name:\ndesc:送火苗，关注引导性操作选型\nowner:dev3"
        )
        );

        // Two-group 0.5/0.5 split whose values come from getGroup0() and getGroup1() of
        // PrivacyAbTest.
        list.add(new ExperimentEntity("privacy_dialog_new_ui",
            Integer.class,
            new PrivacyAbTest().getDefault(),  "name:隐私弹窗UI优化实验\ndesc:隐私弹窗UI优化实验\nowner:dev1@corp.example"
        ).withClientDataSource(buildPrivacyDialogUiExperiment(new PrivacyAbTest())
        )
        );

        // Three-group split of 0.2 each, 0.6 in total, from buildShowRecommendExperiment.
        list.add(new ExperimentEntity("hs_new_user_show_recommend_tab_875",
            Integer.class,
            new com.ss.android.ugc.live.ab.AbTestGroupConfig().getDefault(),  "name:火山新用户冷启动展示精选\ndesc:火山新用户冷启动展示精选\nowner:dev15@corp.example"
        ).withClientDataSource(buildShowRecommendExperiment(new com.ss.android.ugc.live.ab.AbTestGroupConfig())
        )
        );

        // The description states a false/true meaning. The type is Boolean to match
        // enableFlashCountShowOnUserProfile.
        list.add(new ExperimentEntity("enable_flash_count_show_on_user_profile",
            Boolean.class,
            new com.ss.android.ugc.live.flash.experiment.FlashSwitchExperimentA().getDefault(),  "name:Vigo 用户 profile页面使用显示flash数目的新样式\ndesc:false:维持显示火苗的老样式，true:在火苗位置显示flash数目\nowner:dev16@corp.example"
        )
        );

        list.add(new ExperimentEntity("send_flash_animation_style",
            Integer.class,
            new com.ss.android.ugc.live.flash.experiment.FlashDefaultExperiment().getDefault(),  "name:send_flash_animation_style\ndesc:vigo 火苗粉丝赠送渗透提升\nowner:dev17"
        )
        );

        list.add(new ExperimentEntity("enable_flash_top_fans_show_on_video_detail",
            Boolean.class,
            new com.ss.android.ugc.live.flash.experiment.FlashSwitchExperimentB().getDefault(),  "name:Vigo 用户 视频详情页顶部显示topfans\ndesc:false:维持旧的视频详情页样式，true:顶部显示top fans，其余显示在昵称下方\nowner:dev16@corp.example"
        )
        );

        list.add(new ExperimentEntity("flash_top_area_rank_show",
            Boolean.class,
            new com.ss.android.ugc.live.detail.ui.flashblocks.FlashSendExperiment().getDefault(), "name:\ndesc:flash 详情页头部外露实验\nowner:dev3"
        )
        );

        list.add(new ExperimentEntity("detail_flame_animate_type",
            Integer.class,
            new com.ss.android.ugc.live.detail.ui.defaults.DetailExperimentDefault().getDefault(), "name:\ndesc:视频详情页点击送火苗是否出动画\nowner:dev14"
        )
        );

        // The three new-user launch entries share one description string but differ in key,
        // options class and data-source builder. This one uses the six-group split from
        // buildGoDetailExperiment.
        list.add(new ExperimentEntity("hs_new_user_go_draw_870_2",
            Integer.class,
            new com.ss.android.ugc.live.main.godetail.abtest.OverTimeGroupTest().getDefault(),  "name:火山新用户冷启动进draw\ndesc:火山新用户冷启动进draw\nowner:dev15@corp.example"
        ).withClientDataSource(buildGoDetailExperiment(new com.ss.android.ugc.live.main.godetail.abtest.OverTimeGroupTest())
        )
        );

        // Two-group 0.5/0.5 split from buildGoLiveExperiment over NonI18nGroupTestB's group
        // values.
        list.add(new ExperimentEntity("hs_new_user_go_live_885",
            Integer.class,
            new com.ss.android.ugc.live.main.godetail.abtest.NonI18nGroupTestB().getDefault(),  "name:火山新用户冷启动进draw\ndesc:火山新用户冷启动进draw\nowner:dev15@corp.example"
        ).withClientDataSource(buildGoLiveExperiment(new com.ss.android.ugc.live.main.godetail.abtest.NonI18nGroupTestB())
        )
        );

        // Two-group 0.5/0.5 split from buildGoCityExperiment over NonI18nGroupTestA's group
        // values.
        list.add(new ExperimentEntity("hs_new_user_go_city_885",
            Integer.class,
            new com.ss.android.ugc.live.main.godetail.abtest.NonI18nGroupTestA().getDefault(),  "name:火山新用户冷启动进draw\ndesc:火山新用户冷启动进draw\nowner:dev15@corp.example"
        ).withClientDataSource(buildGoCityExperiment(new com.ss.android.ugc.live.main.godetail.abtest.NonI18nGroupTestA())
        )
        );

        // Nothing is cached: calling getAllExperiments again rebuilds every entity and every data
        // source.
        return list;
    }

    /**
     * Builds the split for privacy_intercept_enable: two groups weighted 0.5 each (total 1.0),
     * holding getGroup1() and getGroup2() of the given options. The key array is identical in
     * every builder in this class. Its eleven keys are exactly those that getAllExperiments
     * registers with a client data source. The 0.0 and "mainabtest" arguments are also the same in
     * every builder.
     */
    private static ExperimentDataSource buildPrivacyInterceptExperiment(
        final ExperimentOptionB options) {
        // A new ExperimentDataSource is returned on each call, so the registry and the getter each
        // hold their own instance built from their own options object.
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.privacy.PrivacyExperiment2",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1363736",
                0.5,
                options.getGroup1()),
            new ExperimentGroup<>(
                "1363737",
                0.5,
                options.getGroup2())
        );
    }

    /**
     * Two groups of 0.5 (total 1.0) take getGroup1() and getGroup2() of ExperimentOptionA, with
     * the same key array and leading arguments as the other builders.
     */
    private static ExperimentDataSource buildPrivacyAbsoluteExperiment(
        final com.ss.android.ugc.live.experiment.ExperimentOptionA options) {
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.privacy.PrivacyAbsoluteExperiment",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1312935",
                0.5,
                options.getGroup1()),
            new ExperimentGroup<>(
                "1312936",
                0.5,
                options.getGroup2())
        );
    }

    /**
     * Four groups at 0.1 each add up to 0.4 and take getGroup1() to getGroup4() in order. The
     * weights are passed as written, and nothing here scales them to 1.0.
     */
    private static ExperimentDataSource buildHideStatusBarExperiment(
        final StickySdkExperiment options) {
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.setting.abtest.HideStatusBarExperiment",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1018797",
                0.1,
                options.getGroup1()),
            new ExperimentGroup<>(
                "1018798",
                0.1,
                options.getGroup2()),
            new ExperimentGroup<>(
                "1018799",
                0.1,
                options.getGroup3()),
            new ExperimentGroup<>(
                "1018800",
                0.1,
                options.getGroup4())
        );
    }

    /**
     * Four groups at 0.15 each add up to 0.6, filled from getGroup1() through getGroup4() of
     * GroupedFourExperiment.
     */
    private static ExperimentDataSource buildAbSdkTestExperiment(
        final com.ss.android.ugc.live.setting.experiment.GroupedFourExperiment options) {
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.setting.abtest.ABSdkTestExperiment",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "784552",
                0.15,
                options.getGroup1()),
            new ExperimentGroup<>(
                "784553",
                0.15,
                options.getGroup2()),
            new ExperimentGroup<>(
                "784554",
                0.15,
                options.getGroup3()),
            new ExperimentGroup<>(
                "784555",
                0.15,
                options.getGroup4())
        );
    }

    /**
     * Two groups at 0.15 each, 0.3 in total, hold getGroup1() and getGroup2() of
     * StickyTwoGroupExperiment.
     */
    private static ExperimentDataSource buildUserLaunchImproveExperiment(
        final StickyTwoGroupExperiment options) {
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.setting.abtest.UserLaunchImproveExperiment",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1629373",
                0.15,
                options.getGroup1()),
            new ExperimentGroup<>(
                "1629374",
                0.15,
                options.getGroup2())
        );
    }

    /**
     * Uses zero-based group getters: getGroup0() and getGroup1() fill two 0.5 groups, 1.0 in
     * total. The builders above start at getGroup1().
     */
    private static ExperimentDataSource buildPrivacyDialogUiExperiment(
        final PrivacyAbTest options) {
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.privacy.PrivacyDialogUIExperiment",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1500438",
                0.5,
                options.getGroup0()),
            new ExperimentGroup<>(
                "1500439",
                0.5,
                options.getGroup1())
        );
    }

    /**
     * Three groups of 0.2, summing to 0.6, take getGroup0(), getGroup1() and getGroup2() in order.
     */
    private static ExperimentDataSource buildShowRecommendExperiment(
        final com.ss.android.ugc.live.ab.AbTestGroupConfig options) {
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.ab.HsShowRecommendExperiment",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1553528",
                0.2,
                options.getGroup0()),
            new ExperimentGroup<>(
                "1553529",
                0.2,
                options.getGroup1()),
            new ExperimentGroup<>(
                "1553530",
                0.2,
                options.getGroup2())
        );
    }

    /**
     * The first argument is the plain string client_layer_6 rather than a package-qualified name.
     * The rest is a 0.5/0.5 split over getGroup0() and getGroup1().
     */
    private static ExperimentDataSource buildApplogWaitDidExperiment(
        final GroupIntExperiment options) {
        return new ExperimentDataSource<>(
            "client_layer_6",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1516187",
                0.5,
                options.getGroup0()),
            new ExperimentGroup<>(
                "1516188",
                0.5,
                options.getGroup1())
        );
    }

    /**
     * Two 0.5 groups over getGroup0() and getGroup1() of NonI18nGroupTestA, used both by the
     * registry and by goCityOnLaunch.
     */
    private static ExperimentDataSource buildGoCityExperiment(
        final com.ss.android.ugc.live.main.godetail.abtest.NonI18nGroupTestA options) {
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.main.godetail.experiment.HsNewUserGoCityExperiment",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1565138",
                0.5,
                options.getGroup0()),
            new ExperimentGroup<>(
                "1565139",
                0.5,
                options.getGroup1())
        );
    }

    /**
     * Six groups: four at 0.1 and two at 0.3, so 4 × 0.1 + 2 × 0.3 = 1.0. Values come from
     * getGroup0() to getGroup5() in that order.
     */
    private static ExperimentDataSource buildGoDetailExperiment(
        final com.ss.android.ugc.live.main.godetail.abtest.OverTimeGroupTest options) {
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.main.godetail.experiment.HsNewUserGoDetailExperiment",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1545922",
                0.1,
                options.getGroup0()),
            new ExperimentGroup<>(
                "1545923",
                0.1,
                options.getGroup1()),
            new ExperimentGroup<>(
                "1545922",
                0.1,
                options.getGroup2()),
            new ExperimentGroup<>(
                "1545923",
                0.1,
                options.getGroup3()),
            new ExperimentGroup<>(
                "1545922",
                0.3,
                options.getGroup4()),
            new ExperimentGroup<>(
                "1545923",
                0.3,
                options.getGroup5())
        );
    }

    /**
     * Two 0.5 groups over getGroup0() and getGroup1() of NonI18nGroupTestB, shared in shape with
     * buildGoCityExperiment.
     */
    private static ExperimentDataSource buildGoLiveExperiment(
        final com.ss.android.ugc.live.main.godetail.abtest.NonI18nGroupTestB options) {
        return new ExperimentDataSource<>(
            "com.ss.android.ugc.live.main.godetail.experiment.HsNewUserGoLiveExperiment",
            0.0,
            "mainabtest",
            new String[]{"hs_new_user_go_draw_870_2","hs_new_user_go_live_885","ab_sdk_test_v3","hs_new_user_go_city_885","privacy_intercept_enable","user_launch_improve","hs_new_user_show_recommend_tab_875","hide_detail_status_bar","privacy_absolute_enable","privacy_dialog_new_ui","applog_wait_did"},
            new ExperimentGroup<>(
                "1565136",
                0.5,
                options.getGroup0()),
            new ExperimentGroup<>(
                "1565137",
                0.5,
                options.getGroup1())
        );
    }

    /**
     * When isEnable() is false, returns the default of a new ExperimentOptionB and does not ask
     * ExperimentManager. Otherwise it passes the key, Integer.class, the default, isSticky(),
     * isForce and a fresh data source. Example: with isEnable() true and isForce false, false is
     * forwarded unchanged together with the 0.5/0.5 split built from getGroup1() and getGroup2().
     */
    public static Integer getPrivacyInterceptAbTest(boolean isForce) {
        // A new options object per call means isEnable(), getDefault() and isSticky() are read
        // afresh each time, with nothing held between calls.
        ExperimentOptionB ab = new ExperimentOptionB();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            // The data source is built from the same instance ab, so the default argument and the
            // group values come from one object.
            return ExperimentManager.getExperimentValue("privacy_intercept_enable", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildPrivacyInterceptExperiment (ab));
        }
    }

    /**
     * Same gate as getPrivacyInterceptAbTest, for privacy_absolute_enable and its 0.5/0.5 data
     * source.
     */
    public static Integer getPrivacyAbsoluteAbTest(boolean isForce) {
        com.ss.android.ugc.live.experiment.ExperimentOptionA ab = new com.ss.android.ugc.live.experiment.ExperimentOptionA();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("privacy_absolute_enable", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildPrivacyAbsoluteExperiment (ab));
        }
    }

    /**
     * Getter without a client split: the overload without a data source is used, so the manager
     * gets only key, type, default, sticky flag and isForce.
     */
    public static Boolean getVigoDownloadProgressIsNew(boolean isForce) {
        ObjectExperimentA ab = new ObjectExperimentA();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("vigo_download_progress_is_new", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Returns whatever Integer the manager yields for rd_flutter_first_blood, or the options
     * default. No range check is made against the values the description lists.
     */
    public static Integer getRdFlutterFirstBlood(boolean isForce) {
        IntExperimentZeroDefaultAlt ab = new IntExperimentZeroDefaultAlt();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("rd_flutter_first_blood", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * The key show_user_social_relation, not the method name, ties this getter to its registry
     * entry.
     */
    public static Integer showUserSocialRelation(boolean isForce) {
        IntExperimentPlain ab = new IntExperimentPlain();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("show_user_social_relation", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Reads enable_video_detail_flame as a Boolean. Changing that key string here without the
     * registry would make the two refer to different experiments.
     */
    public static Boolean isFlameViewShow(boolean isForce) {
        ObjectExperimentPlain ab = new ObjectExperimentPlain();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("enable_video_detail_flame", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Client-split getter: the last argument is buildApplogWaitDidExperiment(ab), the 0.5/0.5
     * split over getGroup0() and getGroup1().
     */
    public static Integer getApplogWaitDid(boolean isForce) {
        GroupIntExperiment ab = new GroupIntExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("applog_wait_did", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildApplogWaitDidExperiment (ab));
        }
    }

    /**
     * Boolean getter for vigo_download_share_pop_up, with no data source.
     */
    public static Boolean getVigoDownloadSharePopUp(boolean isForce) {
        ObjectExperimentB ab = new ObjectExperimentB();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("vigo_download_share_pop_up", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for detail_player_use_jedi_status, defaulting to IntExperimentZeroDefault's
     * getDefault() when disabled.
     */
    public static Integer getDetailPlayerUseJediStatus(boolean isForce) {
        IntExperimentZeroDefault ab = new IntExperimentZeroDefault();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("detail_player_use_jedi_status", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Reads the key follow_page_new_style, whose name differs from this method's.
     */
    public static Integer followFansPageType(boolean isForce) {
        FollowFansPageExperiment ab = new FollowFansPageExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("follow_page_new_style", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Boolean flag from SearchFeatureFlagOne, read under vigo_extract_user_profile_video_title.
     */
    public static Boolean getVigoExtractUserProfileVideoTitle(boolean isForce) {
        SearchFeatureFlagOne ab = new SearchFeatureFlagOne();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("vigo_extract_user_profile_video_title", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Boolean flag from SearchFeatureFlagTwo, read under vigo_hashtag_show_mutabletabs.
     */
    public static Boolean getVigoHashtagShowMutabletabs(boolean isForce) {
        SearchFeatureFlagTwo ab = new SearchFeatureFlagTwo();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("vigo_hashtag_show_mutabletabs", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Boolean flag from SearchFeatureFlagThree, read under vigo_is_new_search_result.
     */
    public static Boolean getVigoIsNewSearchResult(boolean isForce) {
        SearchFeatureFlagThree ab = new SearchFeatureFlagThree();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("vigo_is_new_search_result", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for video_detail_flame_related_v2 with FlameRankExperiment's default.
     */
    public static Integer videoDetailFlameV2(boolean isForce) {
        FlameRankExperiment ab = new FlameRankExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("video_detail_flame_related_v2", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Only reads enable_private_video and returns it; nothing is written despite the set prefix.
     */
    public static Integer setPrivateVideo(boolean isForce) {
        DetailExperiment ab = new DetailExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("enable_private_video", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Boolean getter for enable_poi_inspire with PoiDefaultFlag's default.
     */
    public static Boolean getEnablePoiInspire(boolean isForce) {
        PoiDefaultFlag ab = new PoiDefaultFlag();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("enable_poi_inspire", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Returns an Integer for vigo_profile_memory_album_entrance, not a Boolean, so callers compare
     * values instead of testing truth.
     */
    public static Integer isPublishFlowMemory(boolean isForce) {
        NewProfileExperiment ab = new NewProfileExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("vigo_profile_memory_album_entrance", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Boolean getter for push_floating_window_move_down; the fallback is FalseDefaultExperiment's
     * getDefault().
     */
    public static Boolean getPushFloatingWindowMoveDown(boolean isForce) {
        FalseDefaultExperiment ab = new FalseDefaultExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("push_floating_window_move_down", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for profile_dm_config; the fallback is PlainZeroExperiment's getDefault().
     */
    public static Integer getProfileDmConfig(boolean isForce) {
        PlainZeroExperiment ab = new PlainZeroExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("profile_dm_config", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Boolean getter for request_phone_on_start; the fallback comes from
     * DisabledDefaultExperiment.
     */
    public static Boolean getRequestPhoneOnStart(boolean isForce) {
        DisabledDefaultExperiment ab = new DisabledDefaultExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("request_phone_on_start", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Returns an Integer, not a Boolean, and passes the four-group data source whose weights total
     * 0.4.
     */
    public static Integer isHideStatusBar(boolean isForce) {
        StickySdkExperiment ab = new StickySdkExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("hide_detail_status_bar", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildHideStatusBarExperiment (ab));
        }
    }

    /**
     * Passes the four-group 0.15 split (total 0.6) built from this call's GroupedFourExperiment.
     */
    public static Integer getAbSdkTest(boolean isForce) {
        GroupedFourExperiment ab = new GroupedFourExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("ab_sdk_test_v3", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildAbSdkTestExperiment (ab));
        }
    }

    /**
     * Passes the two-group 0.15 split (total 0.3) built from this call's StickyTwoGroupExperiment.
     */
    public static Integer getUserLaunchImproveStrategy(boolean isForce) {
        StickyTwoGroupExperiment ab = new StickyTwoGroupExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("user_launch_improve", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildUserLaunchImproveExperiment (ab));
        }
    }

    /**
     * Integer getter for new_user_disk_improve, without a client split.
     */
    public static Integer getNewUserDiskImproveStrategy(boolean isForce) {
        I18nDefaultExperiment ab = new I18nDefaultExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("new_user_disk_improve", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for video_detail_duet_new_style with BareExperiment's default.
     */
    public static Integer getVigoDuetUniformExVal(boolean isForce) {
        BareExperiment ab = new BareExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("video_detail_duet_new_style", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for enable_app_link_status with EmptyExperiment's default.
     */
    public static Integer getEnableAppLinkStatus(boolean isForce) {
        EmptyExperiment ab = new EmptyExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("enable_app_link_status", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for detail_dig_interval with ZeroDefaultExperiment's default.
     */
    public static Integer getDetailDigInterval(boolean isForce) {
        ZeroDefaultExperiment ab = new ZeroDefaultExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("detail_dig_interval", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Boolean getter for video_detail_show_download with StickyBooleanExperiment's default and
     * sticky flag.
     */
    public static Boolean getVideoDetailShowDownload(boolean isForce) {
        StickyBooleanExperiment ab = new StickyBooleanExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("video_detail_show_download", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for video_detail_flame_position_adjust_type backed by FlameExperimentB.
     */
    public static Integer getVideoDetailFlamePositionAdjustType(boolean isForce) {
        FlameExperimentB ab = new FlameExperimentB();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("video_detail_flame_position_adjust_type", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for flame_withdraw_type backed by FlameExperimentE.
     */
    public static Integer getFlameWithdrawType(boolean isForce) {
        FlameExperimentE ab = new FlameExperimentE();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("flame_withdraw_type", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for flame_manager_thank_flame_type backed by FlameExperimentD.
     */
    public static Integer getFlameManagerThankFlameType(boolean isForce) {
        FlameExperimentD ab = new FlameExperimentD();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("flame_manager_thank_flame_type", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for flame_comment_type backed by FlameExperimentA.
     */
    public static Integer getFlameCommentType(boolean isForce) {
        FlameExperimentA ab = new FlameExperimentA();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("flame_comment_type", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for send_flame_with_follow_guide backed by FlameExperimentC.
     */
    public static Integer getSendFlameWithFollowGuide(boolean isForce) {
        FlameExperimentC ab = new FlameExperimentC();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("send_flame_with_follow_guide", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Reads privacy_dialog_new_ui and passes the 0.5/0.5 split over getGroup0() and getGroup1() of
     * this call's PrivacyAbTest.
     */
    public static Integer useNewDialogUI(boolean isForce) {
        PrivacyAbTest ab = new PrivacyAbTest();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("privacy_dialog_new_ui", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildPrivacyDialogUiExperiment (ab));
        }
    }

    /**
     * Reads hs_new_user_show_recommend_tab_875 with the three-group 0.2 split (total 0.6).
     */
    public static Integer showRecommendTab(boolean isForce) {
        AbTestGroupConfig ab = new AbTestGroupConfig();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("hs_new_user_show_recommend_tab_875", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildShowRecommendExperiment (ab));
        }
    }

    /**
     * Boolean getter for enable_flash_count_show_on_user_profile backed by FlashSwitchExperimentA.
     */
    public static Boolean enableFlashCountShowOnUserProfile(boolean isForce) {
        FlashSwitchExperimentA ab = new FlashSwitchExperimentA();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("enable_flash_count_show_on_user_profile", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for send_flash_animation_style backed by FlashDefaultExperiment.
     */
    public static Integer getSendFlashAnimationStyle(boolean isForce) {
        FlashDefaultExperiment ab = new FlashDefaultExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("send_flash_animation_style", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Boolean getter for enable_flash_top_fans_show_on_video_detail backed by
     * FlashSwitchExperimentB.
     */
    public static Boolean enableFlashTopFansShowOnVideoDetail(boolean isForce) {
        FlashSwitchExperimentB ab = new FlashSwitchExperimentB();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("enable_flash_top_fans_show_on_video_detail", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Boolean getter for flash_top_area_rank_show backed by FlashSendExperiment.
     */
    public static Boolean getFlashTopAreaRankShow(boolean isForce) {
        FlashSendExperiment ab = new FlashSendExperiment();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("flash_top_area_rank_show", Boolean.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Integer getter for detail_flame_animate_type backed by DetailExperimentDefault.
     */
    public static Integer getDetailFlameAnimateType(boolean isForce) {
        DetailExperimentDefault ab = new DetailExperimentDefault();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("detail_flame_animate_type", Integer.class, ab.getDefault(), ab.isSticky(), isForce);
        }
    }

    /**
     * Reads hs_new_user_go_draw_870_2, passing the six-group split from buildGoDetailExperiment
     * whose weights total 1.0.
     */
    public static Integer goDrawOnLaunch(boolean isForce) {
        OverTimeGroupTest ab = new OverTimeGroupTest();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("hs_new_user_go_draw_870_2", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildGoDetailExperiment (ab));
        }
    }

    /**
     * Reads hs_new_user_go_live_885 with the 0.5/0.5 split from buildGoLiveExperiment.
     */
    public static Integer goLiveOnLaunch(boolean isForce) {
        NonI18nGroupTestB ab = new NonI18nGroupTestB();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("hs_new_user_go_live_885", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildGoLiveExperiment (ab));
        }
    }

    /**
     * Reads hs_new_user_go_city_885 with the 0.5/0.5 split from buildGoCityExperiment.
     */
    public static Integer goCityOnLaunch(boolean isForce) {
        NonI18nGroupTestA ab = new NonI18nGroupTestA();
        if (!ab.isEnable()) {
            return ab.getDefault();
        } else {
            return ExperimentManager.getExperimentValue("hs_new_user_go_city_885", Integer.class, ab.getDefault(), ab.isSticky(), isForce, buildGoCityExperiment (ab));
        }
    }

    /**
     * Goes through the shared value helper instead of the inline if/else. The key
     * enable_new_camera is not among those registered by getAllExperiments.
     */
    public static Integer isEnableNewCamera(boolean isForce) {
        return value("enable_new_camera", Integer.class, new NewKaraokeCameraExperment(), isForce);
    }

    /**
     * Helper-based getter for enable_recommend_cover, a key that getAllExperiments also does not
     * register.
     */
    public static Integer isEnableRecommendCover(boolean isForce) {
        return value("enable_recommend_cover", Integer.class, new RecommendCoverExperiment(), isForce);
    }

    /**
     * Helper-based getter for vigo_default_filter_ex_val, read as an Integer.
     */
    public static Integer getVigoDefaultFilterExVal(boolean isForce) {
        return value("vigo_default_filter_ex_val", Integer.class, new VigoDefaultFilterExperiment(), isForce);
    }

    /**
     * Uses a BooleanClientDataSource as the options object, so its isEnable(), getDefault() and
     * isSticky() decide the result for enable_webview_app_link.
     */
    public static Boolean getEnableWebviewAppLink(boolean isForce) {
        return value("enable_webview_app_link", Boolean.class, new BooleanClientDataSource(), isForce);
    }

    /**
     * Generic form of the getters above. When ab.isEnable() is true it returns the manager's value
     * for key, with ab's default and sticky flag. Otherwise it returns ab.getDefault() directly.
     * It takes no data source, so a key that needs a client split cannot go through it. Example: a
     * disabled BooleanClientDataSource makes getEnableWebviewAppLink return that object's default
     * without a manager call.
     */
    private static <T> T value(String key, Class<T> type, ClientDataSource<T> ab, boolean isForce) {
        return ab.isEnable() ? ExperimentManager.getExperimentValue(key, type, ab.getDefault(), ab.isSticky(), isForce) : ab.getDefault();
    }
}
