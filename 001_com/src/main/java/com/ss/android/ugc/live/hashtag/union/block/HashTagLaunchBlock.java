/*
 * Fills the hashtag page's shared data from its launch extras when the block is created. H5
 * description info is read first, and a URL extra stops creation right there. Otherwise, music and
 * hashtag objects parsed from JSON extras are stored and then refreshed from the repositories.
 * When only numeric ids are given, a loading dialog is shown and a view model fetches one of
 * music, hashtag or duet data by that priority, and it fetches a chat topic on its own. Each
 * fetched value is stored without notifying, a page view is tracked, and then listeners are
 * notified; a fetch error shows the API error and finishes the page.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.text.TextUtils;

import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.hashtag.DescH5Struct;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.hashtag.repository.HashTagRepository;
import com.ss.android.ugc.live.hashtag.union.HashTagEventTracker;
import com.ss.android.ugc.live.hashtag.union.adapter.HashTagUnionViewModel;
import com.ss.android.ugc.live.music.data.MusicRepository;
import com.ss.android.ugc.live.music.viewmodel.MusicViewModel;
import com.ss.android.ugc.live.shortvideo.topic.HostTopicViewModel;

import javax.inject.Inject;

public class HashTagLaunchBlock extends InjectableBlock2 {
    /**
     * Refreshes the Music parsed from the extras, and looks up duet info by the origin item id.
     */
    @Inject MusicRepository musicRepository;
    /**
     * Refreshes the HashTag parsed from the extras by its id.
     */
    @Inject HashTagRepository hashTagRepository;

    @Override
    public boolean onCreate() {
        // This result is discarded; only the id-fetch branch returns a super.onCreate() result,
        // and every other path returns false.
        super.onCreate();
        try {
            // Parse failures are swallowed, so malformed H5 info just leaves nothing stored, and a
            // null parse result is not stored either.
            DescH5Struct descH5 = JsonUtils.parseObject(getString("com.ss.android.ugc.live.intent.extra_h5_info"), DescH5Struct.class);
            if (descH5 != null) {
                putData(descH5);
            }
        } catch (Exception e) {
        }
        // A non-empty URL extra returns false right after the H5 info is stored, which skips all
        // music, hashtag and id handling.
        if (!TextUtils.isEmpty(getString("com.ss.android.ugc.live.intent.extra_url"))) {
            return false;
        }

        try {
            // Unlike the hashtag below, this parse result goes to putData with no null check.
            putData(JsonUtils.parseObject(getString("extra_music"), Music.class));
        } catch (Exception e) { // ignore
        }

        try {
            HashTag hashTag = JsonUtils.parseObject(getString("extra_hashtag"), HashTag.class);
            if (hashTag != null) {
                putData(hashTag);
                // The hashtag's own H5 description, when present, is stored as well, after any
                // value taken from the H5 extra.
                if (hashTag.getDescH5() != null) {
                    putData(hashTag.getDescH5());
                }
            }
        } catch (Exception e) { // ignore
        }

        // Full objects in the extras win over numeric ids: the id branch runs only when neither
        // Music nor HashTag data is present.
        if (getData(Music.class) != null || getData(HashTag.class) != null) {
            Music music = getData(Music.class);
            if (music != null) {
                // NoOpMusicConsumer drops errors, so the parsed Music stays in place if the query
                // fails.
                register(musicRepository.query(music.getId())
                        .subscribe(this::putData, NoOpMusicConsumer.INSTANCE));
            }

            HashTag hashTag = getData(HashTag.class);
            if (hashTag != null) {
                // Null results are filtered out so a missing hashtag never replaces the parsed
                // one; NoOpErrorConsumer drops errors.
                register(hashTagRepository.query(hashTag.getId())
                        .filter(ht -> ht != null)
                        .subscribe(tag -> {
                            putData(tag);
                            if (tag.getDescH5() != null) {
                                putData(tag.getDescH5());
                            }
                        }, NoOpErrorConsumer.INSTANCE));
            }

            // DuetInfo is not parsed in this method, so this finds only a value already in the
            // data store; its origin item id drives the duet query.
            DuetInfo duetInfo = getData(DuetInfo.class);
            if (duetInfo != null && duetInfo.getOriginItem() != null) {
                register(musicRepository.queryDuet(duetInfo.getOriginItem().getId())
                        .subscribe(this::putData, NoOpDuetConsumer.INSTANCE));
            }
            // The page view is tracked once here, before any repository result arrives.
            HashTagEventTracker.pv(this);
        } else if (getLong("extra_hashtag_id") != 0
                || getLong("extra_music_id") != 0
                || getLong("extra_duet_feed_item_id") != 0
                || getLong("chat_topic_id") != 0) {
            // Each success and error observer below dismisses this dialog.
            DialogManager.show(getActivity(), "loading");

            // Music id beats hashtag id, which beats duet id: with extra_music_id 5 and
            // extra_hashtag_id 9, only the music is fetched.
            if (getLong("extra_music_id") != 0) {
                MusicViewModel viewModel = getViewModel(MusicViewModel.class);
                viewModel.music().observe(getActivity(), music -> {
                    DialogManager.dismiss(getActivity());
                    // Stored without notifying, so HashTagEventTracker.pv runs with the music
                    // already present and Music listeners are notified only after that.
                    putDataWithoutNotify(music);
                    HashTagEventTracker.pv(this);
                    notifyData(Music.class);
                });
                viewModel.error().observe(getActivity(), e -> {
                    ApiErrorHelper.handleException(ResourceUtils.getContext(), e);
                    DialogManager.dismiss(getActivity());
                    // A failed query shows the API error, dismisses the dialog and finishes the
                    // page.
                    finish();
                });
                viewModel.queryMusic(getLong("extra_music_id"));
            } else if (getLong("extra_hashtag_id") != 0) {
                HashTagUnionViewModel viewModel = getViewModel(HashTagUnionViewModel.class);
                viewModel.hashTag().observe(getActivity(), tag -> {
                    DialogManager.dismiss(getActivity());
                    putDataWithoutNotify(tag);
                    HashTagEventTracker.pv(this);
                    notifyData(HashTag.class);
                    // The H5 description is stored here only if DescH5Struct.isDataValid accepts
                    // it, while the extras path checks only for null.
                    if (tag != null && DescH5Struct.isDataValid(tag.getDescH5())) {
                            putData(tag.getDescH5());
                    }
                });
                viewModel.error().observe(getActivity(), e -> {
                    ApiErrorHelper.handleException(ResourceUtils.getContext(), e);
                    DialogManager.dismiss(getActivity());
                    finish();
                });
                viewModel.queryHashTag(getLong("extra_hashtag_id"));
            } else if (getLong("extra_duet_feed_item_id") != 0) {
                MusicViewModel viewModel = getViewModel(MusicViewModel.class);
                viewModel.duet().observe(getActivity(), duet -> {
                    DialogManager.dismiss(getActivity());
                    putDataWithoutNotify(duet);
                    HashTagEventTracker.pv(this);
                    notifyData(DuetInfo.class);
                });
                viewModel.error().observe(getActivity(), e -> {
                    ApiErrorHelper.handleException(ResourceUtils.getContext(), e);
                    DialogManager.dismiss(getActivity());
                    finish();
                });
                viewModel.queryDuet(getLong("extra_duet_feed_item_id"));
            }
            //请求话题数据
            if (getLong("chat_topic_id") != 0) {
                HostTopicViewModel viewModel = getViewModel(HostTopicViewModel.class);
                viewModel.getTopicLiveData().observe(getActivity(), topicInfo -> {
                    DialogManager.dismiss(getActivity());
                    // A topic that is null or lacks an id string or title finishes the page, but
                    // the code then goes on, so the topic is still stored, tracked and notified.
                    if (null == topicInfo || TextUtils.isEmpty(topicInfo.getIdStr())
                            || TextUtils.isEmpty(topicInfo.getTitle())) {
                        finish();
                    }
                    putDataWithoutNotify(topicInfo);
                    HashTagEventTracker.pv(this);
                    notifyData(VideoChatTopicInfo.class);
                });
                viewModel.getTopicError().observe(getActivity(), e -> {
                    ApiErrorHelper.handleException(ResourceUtils.getContext(), e);
                    DialogManager.dismiss(getActivity());
                    finish();
                });
                // The numeric id is passed as its decimal string, so 42 becomes "42".
                viewModel.fetchTopicById(Long.toString(getLong("chat_topic_id")));
            }

            // Data for this path arrives later, through the observers registered above.
            return super.onCreate();
        } else {
            // With no objects and all four ids zero there is nothing to show, so the page
            // finishes.
            finish();
        }
        return false;
    }
}
