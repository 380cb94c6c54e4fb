/*
 * Shows a collapsible debug text panel on the video detail page. The block is created only if
 * there is text to show and the channel check passes. After binding, four streams each redraw the
 * panel: bit rate updates for this media id, the primary-fragment event, cache hits and the
 * media_use_sr value. The text is either built from playback stats in international mode, or taken
 * from the media's own debug text, shown or collapsed according to a saved switch.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaDebugInfo;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.live.detail.guide.VideoCacheHit;
import com.ss.android.ugc.live.player.bitrate.BitRateInfoStore;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import java.util.List;

/**
 * debug信息
 * <p>
 * 国际版开启SHOW_DEBUG_INFO时，展示vid/语言/视频实际播放码率/media_use_sr/档位/网速/缓存命中信息；
 * 否则使用media的debugInfo信息
 */

public class DetailDebugInfoBlock extends ReusableViewBlock {
    @BindView(R.id.emk)
    TextView debugTextView;

    @BindView(R.id.eml)
    View debugLayout;

    @BindView(R.id.emj)
    CheckedTextView debugChecked;

    /**
     * Saved expanded or collapsed state for the media-debug-text path. It defaults to true, so the
     * panel starts expanded.
     */
    private PreferenceItem<Boolean> debugSwitchPref = new PreferenceItem<>("detail-debug",
            "detail_debug_switch", true);


    @Override
    protected String getBlockTag() {
        return "DetailDebugInfoBlock";
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hst;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.LightBlockTypeDefault.INSTANCE;
    }

    @Override
    protected void doOnViewCreated() {
        // Binding must come first, because any of the subscriptions below can call
        // renderDebugInfo, which writes to the bound views.
        ButterKnife.bind(this, mView);
        // The media is read once and captured by every callback, so each redraw describes this
        // same media. The empty handlers swallow stream errors.
        Media media = getData(Media.class);
        register(BitRateInfoStore.mediaRateInfoUpdate(media.getId() + "").subscribe(pair -> renderDebugInfo(
                media), throwable -> {
        }));
        register(getObservable("FRAGMENT_PRIMARY").subscribe(o -> renderDebugInfo(media), o -> {
        }));
        register(getObservableNotNull(VideoCacheHit.class).subscribe(
                v -> renderDebugInfo(media),
                throwable -> {
                }
        ));
        register(getObservableNotNull("media_use_sr").subscribe(o -> renderDebugInfo(
                media), o -> {
        }));

    }

    private void initBlock() {
        debugChecked.setChecked(true);
        debugLayout.setVisibility(View.VISIBLE);
    }

    private void hideDebugInfo() {
        debugChecked.setChecked(false);
        debugLayout.setVisibility(View.GONE);
    }


    @Override
    public boolean onCreate() {
        Media media = getData(Media.class);
        // Short-circuit order means super.onCreate() runs only when there is something to show and
        // the channel is open.
        return hasDebugInfo(media) && ChannelUtils.isOpen() && super.onCreate();
    }

    @OnClick(R.id.emj)
    public void onSwitchClick() {
        // The checked state mirrors visibility. A click on a checked toggle collapses the panel
        // and saves false, and a click on an unchecked one expands it and saves true.
        if (debugChecked.isChecked()) {
            hideDebugInfo();
            debugSwitchPref.setValue(false);
        } else {
            initBlock();
            debugSwitchPref.setValue(true);
        }
    }

    private boolean hasDebugInfo(Media media) {
        // Because && binds tighter than ||, this is true either when the media has non-empty debug
        // text or when the international build has SHOW_DEBUG_INFO on, even if the media is null.
        return null != media
                && null != media.getDebugInfo()
                && !TextUtils.isEmpty(media.getDebugInfo().getInfo())
                || (AppConfig2.IS_I18N && PreferenceKeys.SHOW_DEBUG_INFO.getValue());
    }

    private void renderDebugInfo(Media media) {
        if (AppConfig2.IS_I18N && PreferenceKeys.SHOW_DEBUG_INFO.getValue()) {
            String vid = media.getId() + "";
            String mediaRate = BitRateInfoStore.getMediaRate(vid);
            // No bit rate is stored yet for this vid, so nothing is drawn. A later
            // mediaRateInfoUpdate emission retries.
            if (mediaRate != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("vid: " + vid + "\n");
                sb.append("language: " + (media.getAuthor() != null ? media.getAuthor()
                        .getLanguage() : "null") + "\n");
                sb.append("video bitrate: " + mediaRate + "\n");
                sb.append("use_sr: " + getInt("media_use_sr") + "\n");
                sb.append("video level: " + BitRateInfoStore.getMediaGear(vid) + "\n");
                sb.append("internet speed: " + BitRateInfoStore.getMediaSpeed(vid) + "\n");
                List<QualityModel> qualityInfo = media.getVideoModel().getQualityInfo();
                if (qualityInfo != null && qualityInfo.size() > 0) {
                    sb.append("\nAll bitrate: \n");
                    for (QualityModel qualityModel : qualityInfo) {
                        sb.append(qualityModel.getGearName())
                                .append(": ")
                                .append(qualityModel.getBitRate())
                                .append("\n");
                    }
                }
                // Cache data is read at render time, so it appears only after a VideoCacheHit
                // exists. The VideoCacheHit subscription redraws at that point.
                VideoCacheHit cacheInfo = getData(VideoCacheHit.class);
                if (cacheInfo != null) {
                    sb.append("Cache size:" + cacheInfo.getCacheSize()).append("\n");
                    sb.append("Total size:" + cacheInfo.getTotalSize()).append("\n");
                    sb.append("Cache percent:" + cacheInfo.getHitPercent()).append("\n");
                    String hitKey = cacheInfo.getHitKey();
                    sb.append("Cache Uri: " + hitKey).append("\n");
                    // Compares the hit key with each gear's uri, and every match appends a line.
                    // For example, a key equal to the uri of gear X gives "Cache Level: X".
                    boolean hitLevel = false;
                    if (qualityInfo != null) {
                        for (QualityModel qualityModel : qualityInfo) {
                            if (qualityModel.getUri().equals(hitKey)) {
                                sb.append("Cache Level: " + qualityModel.getGearName())
                                        .append("\n");
                                hitLevel = true;
                            }
                        }
                    }
                    // If no gear matches, or there is no quality list, the fallback label is
                    // written as the last line, with no newline.
                    if (!hitLevel) {
                        sb.append("Cache Level: " + "Default H264");
                    }
                }
                debugTextView.setText(sb);
                debugLayout.setVisibility(View.VISIBLE);
            }
        } else if (media.getDebugInfo() != null) {
            MediaDebugInfo mediaDebugInfo = media.getDebugInfo();
            debugTextView.setText(mediaDebugInfo.getInfo());
            if (debugSwitchPref.getValue()) {
                initBlock();
            } else {
                hideDebugInfo();
            }
        } else {
            debugLayout.setVisibility(View.GONE);
            debugChecked.setVisibility(View.GONE);
        }
    }
}
