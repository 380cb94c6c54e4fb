/*
 * Registers the main app's route table. Each put binds a route key, written with a leading "//"
 * and sometimes a slash-separated path, to the fully qualified class name of the activity it
 * opens. Many keys share one target, so removing or renaming a class means finding every key that
 * names it. Entries are only added. A key already in the map gets its value replaced, and running
 * init again leaves the same contents.
 */
package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

public final class SmartrouterMapping$$livestream implements IMappingInitializer {
  @Override
  public void init(Map<String, String> mapping) {
    // The three search keys each name a different class: this one, "//search/activity/old" and
    // "//search/result/v2". The old and v2 screens therefore stay reachable side by side.
    mapping.put("//search/activity/v2", "com.ss.android.ugc.live.search.v2.view.SearchActivityV2");
    // This is one of three keys naming classes in the minor package, along with "//minor_settings"
    // and "//set_minor_control". Each opens a different activity.
    mapping.put("//minor_control_password", "com.ss.android.ugc.live.minor.MinorControlPasswordActivity");
    // This differs from "//profile", which opens UserProfileActivity rather than this
    // MyProfileActivity.
    mapping.put("//myprofile", "com.ss.android.ugc.live.profile.myprofile.MyProfileActivity");
    mapping.put("//hashtag_create", "com.ss.android.ugc.live.community.create.CircleCreateActivity");
    // This is one of three keys that open DetailActivity, along with "//go_feed_draw" and
    // "//item_slide".
    mapping.put("//item", "com.ss.android.ugc.live.detail.DetailActivity");
    // This is not the same class as "//ksong". This key opens InVokeKSongActivity, while "//ksong"
    // opens InVokeKSongRecordActivity.
    mapping.put("//ktvintroduce", "com.ss.android.ugc.live.shortvideo.InVokeKSongActivity");
    mapping.put("//ad/landing_detail", "com.ss.android.ugc.live.ad.detail.ui.landing.LandingPageAdDetailActivity");
    mapping.put("//video_record", "com.ss.android.ugc.live.shortvideo.InvokeRecordActivity");
    // Six keys open MainActivity: this one, "//moment", "//failed", "//joinflamegroup", "//mine"
    // and "//main". The map entry alone is identical for all six.
    mapping.put("//notification", "com.ss.android.ugc.live.main.MainActivity");
    mapping.put("//moment", "com.ss.android.ugc.live.main.MainActivity");
    mapping.put("//settings", "com.ss.android.ugc.live.manager.SettingActivity");
    mapping.put("//find_feed", "com.ss.android.ugc.live.newdiscovery.feed.ui.FindFeedActivity");
    // This is the first of five keys that open HashTagUnionActivity. The others are
    // "//hashtag_collection", "//music_collection", "//video_chat_collection" and
    // "//fair_collection".
    mapping.put("//duet_collection", "com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity");
    mapping.put("//poiDetail", "com.ss.android.ugc.live.detail.poi.PoiDetailActivity");
    mapping.put("//poi_video_detail", "com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailActivity");
    mapping.put("//simple_url_video", "com.ss.android.ugc.live.main.video.SimpleVideoPlayerActivity");
    // This class is also the target of "//profile_manager", so two keys open EditProfileActivity.
    mapping.put("//profileedit", "com.ss.android.ugc.live.profile.edit.EditProfileActivity");
    mapping.put("//open_url_back_flow", "com.ss.android.ugc.live.schema.router.OpenUrlBackActivity");
    mapping.put("//minor_settings", "com.ss.android.ugc.live.minor.MinorSettingActivity");
    mapping.put("//find_hot_topic", "com.ss.android.ugc.live.newdiscovery.topic.TopicListActivity");
    mapping.put("//play_video", "com.ss.android.ugc.live.horizentalplayer.HorizentalplayerActivity");
    mapping.put("//notice", "com.ss.android.ugc.live.notice.ui.NoticeActivity");
    mapping.put("//discover", "com.ss.android.ugc.live.feed.discovery.navigation.view.DiscoveryActivity");
    // This key shares LiveDetailActivity with "//room". "//live/trans/detail" opens a separate
    // class, TransparentLiveDetailActivity.
    mapping.put("//live/detail", "com.ss.android.ugc.live.live.ui.LiveDetailActivity");
    mapping.put("//go_feed_draw", "com.ss.android.ugc.live.detail.DetailActivity");
    mapping.put("//movie_item", "com.ss.android.ugc.live.movie.view.MovieItemActivity");
    mapping.put("//hashtag_collection", "com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity");
    mapping.put("//video/play", "com.ss.android.ugc.live.community.VideoPlayActivity");
    mapping.put("//following", "com.ss.android.ugc.live.notice.di.FollowListActivity");
    mapping.put("//at_friend", "com.ss.android.ugc.live.at.AtFriendActivity");
    mapping.put("//failed", "com.ss.android.ugc.live.main.MainActivity");
    mapping.put("//film_circle_list", "com.ss.android.ugc.live.movie.view.MovieCircleActivity");
    mapping.put("//ksong", "com.ss.android.ugc.live.shortvideo.InVokeKSongRecordActivity");
    mapping.put("//city", "com.ss.android.ugc.live.feed.city.ui.FeedLocationActivity");
    // "//moment_feed" maps to this same CommunityActivity.
    mapping.put("//community", "com.ss.android.ugc.live.community.CommunityActivity");
    mapping.put("//circle_manager_hidden", "com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterActivity");
    mapping.put("//live/sign_record", "com.ss.android.ugc.live.sign.SignRecordVideoActivity");
    mapping.put("//karaok_hot", "com.ss.android.ugc.live.ksong.KSongHotActivity");
    mapping.put("//find_dance_group", "com.ss.android.ugc.live.newdiscovery.subpage.ui.SquareDanceActivity");
    // This is distinct from "//friend" and "//findfriend/contasts", which both open
    // ContactsFriendActivity.
    mapping.put("//find_friend", "com.ss.android.ugc.live.contacts.ui.FindFriendActivity");
    mapping.put("//account_manager", "com.ss.android.ugc.live.account.ui.AccountActivity");
    mapping.put("//moment_feed", "com.ss.android.ugc.live.community.CommunityActivity");
    mapping.put("//joinflamegroup", "com.ss.android.ugc.live.main.MainActivity");
    mapping.put("//block", "com.ss.android.ugc.live.block.BlockListActivity");
    mapping.put("//collect/musicactvity", "com.ss.android.ugc.live.profile.myprofile.activitys.MyProfileMusicCollectActivity");
    mapping.put("//profile", "com.ss.android.ugc.live.profile.userprofile.UserProfileActivity");
    mapping.put("//watch_full_screen_movie", "com.ss.android.ugc.live.movie.view.MovieWatchWholeActivity");
    mapping.put("//myCollection", "com.ss.android.ugc.live.hashtag.collection.MyCollectionActivity");
    // It is paired with "//languageSetting", which opens a different class,
    // LanguageSettingActivity.
    mapping.put("//languageShow", "com.ss.android.ugc.live.manager.language.LanguageShowActivity");
    mapping.put("//invite/friend", "com.ss.android.ugc.live.contacts.ui.InviteFriendActivity");
    mapping.put("//profile_manager", "com.ss.android.ugc.live.profile.edit.EditProfileActivity");
    mapping.put("//room", "com.ss.android.ugc.live.live.ui.LiveDetailActivity");
    mapping.put("//nav_cells", "com.ss.android.ugc.live.nav.cell.PageCellActivity");
    mapping.put("//moment_discovery", "com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryActivity");
    mapping.put("//camera_flow_memory_main", "com.ss.android.ugc.live.shortvideo.InvokeFlowMemoryMainActivity");
    mapping.put("//findfriend/contasts", "com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity");
    mapping.put("//new_discovery", "com.ss.android.ugc.live.newdiscovery.NewDiscoveryActivity");
    mapping.put("//mine", "com.ss.android.ugc.live.main.MainActivity");
    mapping.put("//topic_collection", "com.ss.android.ugc.live.newdiscovery.topic.TopicCollectionActivity");
    mapping.put("//languageSetting", "com.ss.android.ugc.live.manager.language.LanguageSettingActivity");
    mapping.put("//nearby", "com.ss.android.ugc.live.feed.discovery.NearbyActivity");
    mapping.put("//live/trans/detail", "com.ss.android.ugc.live.live.ui.TransparentLiveDetailActivity");
    mapping.put("//notice_subpage", "com.ss.android.ugc.live.notice.ui.sub.NotificationSubPageActivity");
    mapping.put("//item_slide", "com.ss.android.ugc.live.detail.DetailActivity");
    mapping.put("//music_collection", "com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity");
    mapping.put("//video_chat_collection", "com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity");
    mapping.put("//myComment", "com.ss.android.ugc.live.detail.mycomment.ui.MyCommentActivity");
    mapping.put("//friend", "com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity");
    mapping.put("//open_adx", "com.ss.android.ugc.live.schema.router.AdxRouterActivity");
    mapping.put("//find_courses", "com.ss.android.ugc.live.newdiscovery.course.CourseListActivity");
    mapping.put("//circle_debate_feed", "com.ss.android.ugc.live.community.debate.union.ui.CircleDebateUnionActivity");
    mapping.put("//live/allow_notify_list", "com.ss.android.ugc.live.manager.live.LiveNotifyActivity");
    mapping.put("//fair_collection", "com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity");
    mapping.put("//main", "com.ss.android.ugc.live.main.MainActivity");
    // Unlike "//moment", which opens MainActivity, this key opens MomentDetailActivity.
    // "//moment_mine" and "//moment_discovery" name two more moment classes.
    mapping.put("//moment_detail", "com.ss.android.ugc.live.moment.MomentDetailActivity");
    mapping.put("//groupspace", "com.ss.android.ugc.live.flame.group.GroupSpaceActivity");
    mapping.put("//community/info", "com.ss.android.ugc.live.community.infoedit.ui.CircleInfoActivity");
    mapping.put("//find_encyclopedia", "com.ss.android.ugc.live.newdiscovery.subpage.ui.EncyclopediaActivity");
    mapping.put("//select_location", "com.ss.android.ugc.live.profile.location.SelectLocationActivity");
    mapping.put("//find_hot_circles", "com.ss.android.ugc.live.newdiscovery.circle.DanceCircleActivity");
    mapping.put("//search/activity/old", "com.ss.android.ugc.live.search.SearchActivity");
    mapping.put("//search/result/v2", "com.ss.android.ugc.live.search.v2.view.SearchResultActivityV2");
    mapping.put("//schema/activity", "com.ss.android.ugc.live.schema.SchemaActivity");
    mapping.put("//friend_action/detail", "com.ss.android.ugc.live.friendaction.FriendActionDetailActivity");
    mapping.put("//qrcode/display", "com.ss.android.ugc.live.qrcode.MyQrcodeActivity");
    mapping.put("//moment_mine", "com.ss.android.ugc.live.moment.mine.ui.MomentMineActivity");
    mapping.put("//commu/memberlist", "com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity");
    mapping.put("//report", "com.ss.android.ugc.live.report.ReportActivity");
    mapping.put("//gossip", "com.ss.android.ugc.live.follow.gossip.ui.GossipFeedActivity");
    mapping.put("//set_minor_control", "com.ss.android.ugc.live.minor.MinorControlActivity");
    // Adding a route means adding another put to this method. If that key already appears in this
    // method, the later put overwrites the earlier value.
    mapping.put("//dataSavor", "com.ss.android.ugc.live.manager.datasaver.DataSavorActivity");
  }
}
