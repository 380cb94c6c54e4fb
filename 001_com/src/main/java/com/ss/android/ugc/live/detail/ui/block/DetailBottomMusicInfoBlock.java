/*
 * Shows the music credit at the bottom of the video detail page and handles taps on it.
 * getLayoutResource picks one of four layouts from the detail style and, for styles 10 to 16, sets
 * one of two style flags. doOnViewCreated binds the views and, for styles that initBlock accepts,
 * swaps the marquee for a plain TextView. onBlockReady subscribes to the flag-specific values and
 * to Media, picks the ad's music or the media's own music, and writes its text into whichever view
 * is active.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.MarqueeView;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class DetailBottomMusicInfoBlock extends ReusableViewBlock {
    @BindView(R.id.fts)
    View mMusicLayout;
    @BindView(R.id.ftp)
    MarqueeView mMusicInfoTv;
    /**
     * Assigned only in doOnViewCreated when initBlock() is true, so it stays null for other
     * styles. Every use is guarded by initBlock() or by a style flag whose styles initBlock also
     * accepts.
     */
    TextView musicTextView;
    /**
     * Set only inside getLayoutResource and never reset, so onBlockReady sees them only if the
     * layout was resolved first. A covers styles 10, 11 and 16; B covers styles 12 to 15.
     */
    private boolean isStyleTypeA, isStyleTypeB;

    @Override public boolean enableReuseView() {
        return true;
    }

    @Override protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override
    protected String getBlockTag() {
        return "DetailBottomMusicInfoBlock";
    }

    /**
     * 检测视频详情页样式
     */
    private boolean initBlock() {
        // True for style 6 and styles 10 through 16, which use the plain musicTextView, and false
        // for the marquee styles. Style 6 gets the default layout in getLayoutResource but still
        // counts here: style 6 returns true, style 8 returns false.
        int style = DetailStyleHelper.getDetailStyle();
        if (style == 6
            || style == 10
            || style == 11
            || style == 12
            || style == 13
            || style == 14
            || style == 15
            || style == 16) {
            return true;
        } else {
            return false;
        }
    }

    //设置音乐推荐跑马灯的view
    @Override protected void doOnViewCreated() {
        ButterKnife.bind(this, mView);
        if (initBlock()) {
            mMusicInfoTv.setVisibility(View.GONE);
            // ftq is looked up inside mMusicLayout rather than bound, because only the plain-text
            // styles use it.
            musicTextView = (TextView) mMusicLayout.findViewById(R.id.ftq);
            musicTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override public int getLayoutResource() {
        int layoutId;
        // Example: style 12 returns hj2 and sets isStyleTypeB, while style 7 falls to the default
        // hj0 with neither flag set.
        switch (DetailStyleHelper.getDetailStyle()) {
            case 8:
            case 9:
                layoutId = R.layout.hj3;
                break;
            case 10:
            case 11:
            case 16:
                isStyleTypeA = true;
                layoutId = R.layout.hj1;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                isStyleTypeB = true;
                layoutId = R.layout.hj2;
                break;
            default:
                layoutId = R.layout.hj0;
                break;
        }
        return layoutId;
    }

    @Override protected void onBlockReady() {
        super.onBlockReady();
        if (isStyleTypeA) {
            // For styles 10, 11 and 16, a positive value observed under vigo_music_text_show_count
            // is passed to setMaxEms. Null, zero or negative values leave the width unchanged.
            register(waitForVisible(getObservable("vigo_music_text_show_count",
                Integer.class), false).subscribe(showTextLineCount -> {
                initializeBlock();
                if (showTextLineCount != null && showTextLineCount > 0) {
                    musicTextView.setMaxEms(showTextLineCount);
                }
            }, NoOpConsumer11.INSTANCE));
        }
        if (isStyleTypeB) {
            // For styles 12 to 15, a true value under new_style_hashtag_music_hepai caps the text
            // at 12 ems, and false leaves it as it is.
            register(waitForVisible(getObservable("new_style_hashtag_music_hepai", Boolean.class), false).subscribe(spread -> {
                initializeBlock();
                if (spread)
                    musicTextView.setMaxEms(12);
            }, NoOpConsumer23.INSTANCE));
        }
        // Native ads with ad info use the ad's music, and everything else uses the media's own
        // music. Any case without usable music hides the whole layout.
        register(waitForVisible(getObservableNotNull(Media.class), false).subscribe(media -> {
            if (media != null && media.isNativeAd() && media.getNativeAdInfo() != null) {
                Music music = media.getNativeAdInfo().getMusic();
                // Ad music is shown only with a non-empty name, and the text is the bare name
                // without the author.
                if (music != null && !TextUtils.isEmpty(music.getMusicName())) {
                    initializeBlock();
                    mMusicLayout.setVisibility(View.VISIBLE);
                    mMusicLayout.setOnClickListener(new MusicBlockClickListener(this));
                    String musicName = music.getMusicName();
                    if (initBlock()) {
                        musicTextView.setText(musicName);
                    } else {
                        mMusicInfoTv.startMarquee();
                        mMusicInfoTv.setText(musicName);

                    }
                } else {
                    mMusicLayout.setVisibility(View.GONE);
                }
            } else {
                // Non-ad media needs music with a positive id; a null media or null music hides
                // the layout.
                Music music = media == null ? null : media.getMusic();
                if (music != null && music.getId() > 0) {
                    // Shown when the music has no positive original user id, or when isShowInVideo
                    // is true. The first case renders name-author text and the second renders the
                    // original-sound text.
                    if (music.getOroginalUserId() <= 0 || music.isShowInVideo()) {
                        Music finalMusic = music;
                        // A new subscription is registered for each media that reaches this point.
                        // It submits music_show with the music, video and author ids each time
                        // FRAGMENT_USE_VISIBLE_HINT emits true.
                        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).filter(visible -> visible.equals(true)).subscribe(aBoolean -> V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("bottom").put("music_id", finalMusic.getId()).put("video_id", media.getId()).put("user_id", media.getAuthor().getId())
                            .submit("music_show"), NoOpConsumer52.INSTANCE));
                        initializeBlock();
                        mMusicLayout.setVisibility(View.VISIBLE);
                        mMusicLayout.setOnClickListener(new MusicInfoClickListener(this, media, music));
                        if (music.getOroginalUserId() <= 0) {
                            if (initBlock()) {
                                // Example: the name Rain and the author Lee are formatted as
                                // Rain-Lee.
                                musicTextView.setText(
                                    TimeFormatUtils.format("%s-%s", music.getMusicName(),
                                        music.getAuthorName()));
                            } else {
                                mMusicInfoTv.startMarquee();
                                mMusicInfoTv.setText(
                                    TimeFormatUtils.format("%s-%s", music.getMusicName(),
                                        music.getAuthorName()));
                            }
                            // When both the name and the author are empty, the formatted text is
                            // replaced by the jyx string.
                            if (TextUtils.isEmpty(music.getMusicName()) && TextUtils.isEmpty(
                                music.getAuthorName())) {
                                if (initBlock()) {
                                    musicTextView.setText(
                                        ResourceUtils.getString(R.string.jyx));
                                } else {
                                    mMusicInfoTv.setText(
                                        ResourceUtils.getString(R.string.jyx));
                                }
                            }
                            // Only marquee styles react to ITEM_MUSIC_STYLE: 0 leaves ftn
                            // untouched, 2 hides it, and any other value shows it.
                            if (!initBlock() && SettingKeys2.ITEM_MUSIC_STYLE.getValue() != 0) {
                                switch (SettingKeys2.ITEM_MUSIC_STYLE.getValue()) {
                                    case 2:
                                        mMusicLayout.findViewById(R.id.ftn).
                                            setVisibility(View.GONE);
                                        break;
                                    default:
                                        mMusicLayout.findViewById(R.id.ftn).
                                            setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        } else {
                            // Original-sound music on marquee styles with a non-zero
                            // ITEM_MUSIC_STYLE gets the fixed lut string, and ftn follows the same
                            // rule where 2 hides it. Otherwise the text depends on IS_I18N.
                            if (!initBlock() && SettingKeys2.ITEM_MUSIC_STYLE.getValue() != 0) {
                                mMusicInfoTv.setText(
                                    ResourceUtils.getString(R.string.lut));
                                switch (SettingKeys2.ITEM_MUSIC_STYLE.getValue()) {
                                    case 2:
                                        mMusicLayout.findViewById(R.id.ftn).
                                            setVisibility(View.GONE);
                                        break;
                                    default:
                                        mMusicLayout.findViewById(R.id.ftn).
                                            setVisibility(View.VISIBLE);
                                        break;
                                }
                            } else {
                                if (initBlock()) {
                                    // Internationalized builds show the name, a space, and then
                                    // getOriginalTitelTpl filled with the author prefixed by @.
                                    // For example, Rain and Lee give Rain followed by the template
                                    // filled with @Lee. An empty name, or a build that is not
                                    // internationalized, falls back to the lva string.
                                    if (AppConfig2.IS_I18N) {
                                        if (!TextUtils.isEmpty(music.getMusicName()))
                                            musicTextView.setText(music.getMusicName() + " " + TimeFormatUtils.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
                                        else {
                                            String hint =
                                                getContext().getResources().getString(R.string.lva);
                                            musicTextView.setText(hint);
                                        }
                                    } else {
                                        String hint =
                                            getContext().getResources().getString(R.string.lva);
                                        musicTextView.setText(hint);
                                    }
                                } else {
                                    // Same choice as above, for the marquee view, which is started
                                    // before its text is set.
                                    if (AppConfig2.IS_I18N) {
                                        mMusicInfoTv.startMarquee();
                                        if (!TextUtils.isEmpty(music.getMusicName()))
                                            mMusicInfoTv.setText(music.getMusicName() + " " + TimeFormatUtils.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
                                        else {
                                            String hint =
                                                getContext().getResources().getString(R.string.lva);
                                            mMusicInfoTv.setText(hint);
                                        }
                                    } else {
                                        mMusicInfoTv.startMarquee();
                                        String hint =
                                            getContext().getResources().getString(R.string.lva);
                                        mMusicInfoTv.setText(hint);
                                    }
                                }
                            }
                        }
                    } else {
                        mMusicLayout.setVisibility(View.GONE);
                    }
                } else {
                    mMusicLayout.setVisibility(View.GONE);
                }
            }
        }, NoOpConsumer42.INSTANCE));
    }

    /**
     * The view argument is not read; the toast shows the jl6 string in the block's context.
     */
    final void showDisabledToast(View view) {
        UIUtils.displayToast(getContext(), R.string.jl6);
    }

    final void onMusicClick(Media media, Music music, View view) {
        String eventName = EventNameFormatter.formatEvent(media.isNativeAd(), "music_video_click");
        // The user id is added only when an author exists, and the music name and id only when
        // media.getMusic() is non-null. These values come from the media, not from the music
        // argument.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("bottom").putEnterFrom(getString("enter_from")).putSource(getString("source")).putif(media.getAuthor() != null, event -> event.putUserId(media.getAuthor().getId())).putVideoId(media.getId()).put("request_id", getString("request_id")).put("log_pb", getString("log_pb")).putif(media.getMusic() != null, event -> {
            event.put("music", media.getMusic().getMusicName());
            event.put("music_id", media.getMusic().getId());
        }).submit(eventName);
        FeedDataKey feedDataKey = getData(FeedDataKey.class);
        // If the feed was opened for this same music id under the music_track or music_video
        // label, the activity is finished instead of opening another music page. Otherwise the
        // music page opens with this block's request_id, log_pb and enter_from values.
        if (feedDataKey.getId() == music.getId() && (TextUtils.equals(feedDataKey.getLabel(), "music_track") || TextUtils.equals(feedDataKey.getLabel(),
            "music_video"))) {
            getActivity().finish();
        } else {
            HashTagUnionActivity.startMusic(view.getContext(), music, media.getId(), getString("request_id"), getString("log_pb"), "video_detail", getString("enter_from"), "bottom");
        }
    }
}
