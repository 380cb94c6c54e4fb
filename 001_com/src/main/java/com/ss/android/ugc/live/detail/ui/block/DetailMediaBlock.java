/*
 * Keeps the Media on a detail page in step with server detail queries and handles their errors.
 * doOnViewCreated sets up the triggers that call queryDetail on the shared
 * DetailFragmentViewModel: the fragment turning primary, a goods-info signal, a follow change of
 * the author, and a force-update flag on the Media. Results arriving through getMediaDetail are
 * merged into the block's Media, and the mix id is passed to FeedDataManager. Last, it stores
 * display flags for the hashtag, music and duet entries, chosen by whether the build is i18n.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.click.DetailRefreshChecker;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.SettingKeys;

import javax.inject.Inject;

public class DetailMediaBlock extends NoLayoutBlock {
    /**
     * Assigned first in doOnViewCreated, and queryDetail dereferences it, so no trigger may start
     * a query before that assignment.
     */
    private DetailFragmentViewModel detailViewModel;
    @Inject IUserCenter userCenter;
    @Inject FeedDataManager feedDataManager;

    @Override protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override protected String getBlockTag() {
        return "DetailMediaBlock";
    }

    @Override protected void doOnViewCreated() {
        detailViewModel = getViewModel(DetailFragmentViewModel.class);
        // Queries only when the fragment becomes primary and DetailRefreshChecker says the current
        // Media needs it, with isRefresh false; errors on this stream go to a consumer that
        // ignores them.
        getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(isPrimary -> {
            if (isPrimary && DetailRefreshChecker.needQueryDetail(getData(Media.class))) {
                queryDetail(false);
            }
        }, FragmentPrimaryErrorConsumer.INSTANCE);

        detailViewModel.error().subscribe(throwable -> {
            if (isProfileRedirectError(throwable)) {
                // Redirects only when the page was not reached by a push slide and the push type
                // extra is 0; otherwise the error falls through to ApiErrorHelper.
                if (!getBoolean("extra_key_detail_push_slide") && getInt("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE") == 0) {
                    finish();
                    long userId = getLong("extra_key_detail_push_user_id");
                    String source = getString("source");
                    String enterFrom = getString("enter_from");
                    // The cast holds because isProfileRedirectError is true only for
                    // ApiServerException; its prompt reaches the profile page as the "show_tips"
                    // extra.
                    String toastMessage = ((ApiServerException) throwable).getPrompt();
                    Bundle bundle = new Bundle();
                    bundle.putString("show_tips", toastMessage);
                    UserProfileActivity.startActivity(getContext(), userId, "", -1L, -1L, source, enterFrom, "", "", bundle);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.PUSH, "video_detail").submit("pm_push_delete_profile");
                    return;
                }
            }
            ApiErrorHelper.handleException(getContext(), throwable);
        }, MediaDetailErrorConsumer.INSTANCE);


        // A null result is ignored; otherwise the server copy is merged into the block's existing
        // Media through update, and the merged object is stored back with putData.
        detailViewModel.getMediaDetail().observe(getLifeCyclerOwner(), media -> {
            if (media != null) {
                Media data = getData(Media.class);
                ALog.d("DetailMediaBlock", "media get: " + data.getId());
                data.update(media);
                putData(data);
                FeedDataKey oldKey = getData(FeedDataKey.class);
                DetailListViewModel listViewModel = getViewModelActivity(DetailListViewModel.class);
                FeedDataKey latestKey = listViewModel.rawFeedDataKey();
                feedDataManager.update(getData(FeedDataKey.class), media.getMixId());
                // Reference comparison: when the list view model's key is a different object from
                // this block's key, both feeds receive the mix id; when it is the same object,
                // only one update runs.
                if (oldKey != latestKey) {
                    feedDataManager.update(latestKey, media.getMixId());
                }
            }

        });

        getObservableNotNull("updata_media_goods_info", Boolean.class).subscribe(o -> {
            queryDetail(true);
        }, GoodsInfoErrorConsumer.INSTANCE);

        Media media = getData(Media.class);
        if ( media != null && media.getAuthor() != null) {
            // A follow change for the author refreshes only while the FRAGMENT_USE_VISIBLE_HINT
            // flag reads true at the time of the event.
            register(userCenter.followStateChanged(media.getAuthor().getId())
                    .filter(uList -> getBoolean("FRAGMENT_USE_VISIBLE_HINT"))
                    .subscribe(gUser -> queryDetail(true), FollowStateErrorConsumer.INSTANCE));
        }

        if (media != null) {
            // Clearing the flag right after the query makes the forced refresh run once per
            // setting of the flag.
            if (media.isNeedForceUpdate()) {
                queryDetail(true);
                media.setNeedForceUpdate(false);
            }

            if (AppConfig2.IS_I18N) {
                putTextShowCounts(media);
            } else {
                putData("new_style_hashtag_music_hepai", isNewStyleHashtagMusic(media));
            }
        }
    }

    private void queryDetail(boolean isRefresh) {
        detailViewModel.queryDetail(this, isRefresh);
    }

    /**
     * Only an ApiServerException with error code 80001 or 80002 counts; any other throwable, null
     * included, gives false.
     */
    private boolean isProfileRedirectError(Throwable throwable) {
        if (throwable instanceof ApiServerException) {
            int errorCode = ((ApiServerException) throwable).getErrorCode();
            if (errorCode == 80001 || errorCode == 80002) {
                return true;
            }
        }
        return false;
    }


    /**
     * Valid means present, with a positive id and a non-empty title; an id of 0 or an empty title
     * fails.
     */
    private boolean hasValidHashTag(Media data) {
        if (data != null) {
            HashTag hashTag = data.getHashTag();
            if (hashTag != null && hashTag.getId() > 0 && !TextUtils.isEmpty(hashTag.getTitle())) {
                return true;
            }
        }
        return false;
    }

    // True when exactly one of hashtag, music and duet entry applies to the media
    private boolean isNewStyleHashtagMusic(Media data) {

        // Detail styles below 10 never use the new layout, whatever the media holds.
        if (DetailStyleHelper.getDetailStyle() < 10) {
            return false;
        }

        // Starts at three entries and drops one per absent entry: a valid hashtag with no music
        // and no duet gives 3 - 1 - 1 = 1, so true.
        int showLength = 3;

        if (!hasValidHashTag(data)) {
            showLength --;
        }

        if (!hasValidMusic(data)) {
            showLength --;
        }

        if (!isDuetRecordPage(data)) {
            showLength --;
        }

        return showLength == 1;
    }

    /**
     * Requires a valid hashtag with non-empty activity text, after which the
     * SHOW_HASHTAG_ACTIVITY_TEXT setting decides.
     */
    private boolean shouldShowActivityText(Media data) {
        if (hasValidHashTag(data) && !TextUtils.isEmpty(data.getHashTag().getActivityText())) {
            return SettingKeys.SHOW_HASHTAG_ACTIVITY_TEXT.getValue();
        }
        return false;
    }

    /**
     * Requires a positive id, and when the original user id is positive the music must also be
     * shown in the video: id 5 with original user 7 and isShowInVideo false fails.
     */
    private boolean hasValidMusic(Media data) {
        if (data != null) {
            Music music = data.getMusic();
            if (music != null && music.getId() > 0
                    && (!(music.getOroginalUserId() > 0) || music.isShowInVideo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the duet item id is above 0 and the RECORD_PAGE_TYPE setting equals 1.
     */
    private boolean isDuetRecordPage(Media data) {
        if (data != null) {
            return data.getDuetItemId() > 0 && SettingKeys.RECORD_PAGE_TYPE.getValue() == 1;
        }
        return false;
    }

    /**
     * Writes a count only for entries that pass their validity check. Example: old layout,
     * activity text shown and valid music gives hashtag 9 and music 4; a duet page with both valid
     * gives 6 and 5; otherwise both get 6.
     */
    private void putTextShowCounts(Media data) {
        if(!AppConfig2.IS_I18N) {
            return;
        }
        if(data != null) {
            if (isNewStyleHashtagMusic(data)) {
                if (hasValidHashTag(data)) {
                    putData("vigo_hashtag_text_show_count", 9);
                }
                if (hasValidMusic(data)) {
                    putData("vigo_music_text_show_count", 9);
                }
            } else {
                if (shouldShowActivityText(data)) {
                    putData("vigo_hashtag_text_show_count", 9);

                    if (hasValidMusic(data)) {
                        putData("vigo_music_text_show_count", 4);
                    }
                } else if (isDuetRecordPage(data)) {
                    if (hasValidHashTag(data)) {
                        putData("vigo_hashtag_text_show_count", 6);
                    }

                    if (hasValidMusic(data)) {
                        putData("vigo_music_text_show_count", 5);
                    }
                } else {
                    if (hasValidHashTag(data)) {
                        putData("vigo_hashtag_text_show_count", 6);
                    }

                    if (hasValidMusic(data)) {
                        putData("vigo_music_text_show_count", 6);
                    }
                }
            }
        }
    }
}
