/*
 * Adapter for a music-library screen that shows one flat list: category tab cells first, then one
 * or two placeholder rows (an optional "all tabs" fold toggle and the
 * hot/collection/local/recommend tab bar), then either the song rows or a single placeholder that
 * shows a tips view. Each row's view type comes from arithmetic on its position against
 * musicTabs.size() and extraItemCount, so both values must match the current contents of items,
 * which rebuildItems keeps in step. Playback selection lives in curSelectPosition and mIsPlaying;
 * song-row clicks start or pause MusicPlayEngine and then rebind the whole list so every row
 * redraws from these two fields. Callers should pass the full tab list to updateTotalMusicTabs
 * before setMusicTabs, because the tab total decides whether the fold toggle row exists, and
 * setMusicModels supplies the songs.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.MusicCutEnterInfo;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.AnimationHelper;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.widget.MyMusicView;
import com.ss.android.ugc.live.tools.hashtag.util.StringFormatter;
import com.ss.android.ugc.live.tools.music.listener.MusicCollectListener;
import com.ss.android.ugc.live.tools.music.player.MusicPlayEngine;
import com.ss.android.ugc.live.tools.music.util.LocalMusicSelector;
import com.ss.android.ugc.live.tools.music.util.MusicChooser;
import com.ss.android.ugc.live.tools.music.util.MusicDownloader;
import com.ss.android.ugc.live.tools.music.util.MusicMarkHelper;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.CameraMusicTabItem;
import com.ss.android.ugc.live.tools.music.model.CornerMarkStruct;
import com.ss.android.ugc.live.tools.music.model.MusicUrlModel;
import com.ss.android.ugc.live.tools.music.ui.CameraMusicActivity;
import com.ss.android.ugc.live.tools.music.ui.MusicTabDetailActivity;
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel;
import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraMusicMainAdapter extends LoadMoreRecyclerViewAdapter {
    /**
     * Song last acted on by a collect click or a row click; the favourite callbacks read this
     * shared field when they complete, not the song bound at click time.
     */
    public CameraMusic mCurMusicModel;
    /**
     * Passed unchanged to MusicChooser in selectMusic.
     */
    public String workRoot;

    /**
     * Called only when the fold toggle collapses the tab list back to the short form.
     */
    public OnBtnMoreClickListener onBtnMoreClickListener;

    private OnTabClickListener tabClickListener;


    public int getPageType() {
        return pageType;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    private boolean hasPermission;
    private int pageType = 1;  // 1:热门 2:收藏 3：本地 4：推荐
    public boolean mIsHot;
    public boolean mIsPlaying;  //播放状态
    /**
     * Index into mMusicModels, not an adapter position, of the selected song row; -1 means no row
     * is selected.
     */
    public int curSelectPosition = -1;
    /**
     * Backing songs for the TYPE_SOUND rows; when empty, rebuildItems adds one placeholder so a
     * tips row shows instead.
     */
    public List<CameraMusic> mMusicModels;

    /**
     * Decides whether the recommend tab is shown when a tab bar holder is created, and whether
     * creation_id is added to the play event.
     */
    public boolean mHasRecommend;

    public String mEnterFrom;
    public String mCreationId;

    /**
     * Clears selection and playing state without a rebind; the caller is then responsible for
     * refreshing rows that showed the old selection.
     */
    public void resetPlayStatusButNotNotify() {
        //重置播放状态
        curSelectPosition = -1;
        mIsPlaying = false;
    }

    /**
     * Clears the selection and rebinds every row, so the previously selected song row collapses
     * its action area.
     */
    public void resetPlayStatus() {
        //重置播放状态
        curSelectPosition = -1;
        notifyDataSetChanged();
        mIsPlaying = false;
    }

    /**
     * 列表中各种item的视图类型，参考：
     * {@link CameraMusicMainAdapter#onCreateBasicViewHolder(ViewGroup, int)}
     * {@link CameraMusicMainAdapter#onBindBasicViewHolder(RecyclerView.ViewHolder, int)}
     * {@link CameraMusicMainAdapter#getBasicItemViewType(int)}
     */
    private static final int TYPE_BASIC = 11;
    /**
     * TYPE_BASIC marks the category tab cells bound by MusicGridViewHolder; song rows use
     * TYPE_SOUND.
     */
    private static final int TYPE_TABS = 22;
    private static final int TYPE_SOUND = 33;
    private static final int TYPE_PULLDOWN = 44;
    private static final int TYPE_TIPS = 55;


    /**
     * setMusicTabs resets this to 8 each time it folds, so the folded list never holds more than
     * eight tab cells.
     */
    private int maxTabCount = 8;
    /**
     * Total number of tabs, set by updateTotalMusicTabs; rebuildItems compares it, not the visible
     * tab count, with maxTabCount, so the fold toggle row stays while the list is expanded.
     */
    private int musicTabCount;
    private List<CameraMusicTabItem> musicTabs; //目前要显示在列表上的tab
    public List<CameraMusicTabItem> mTotalMusicTabs;//所有tab

    private List<Object> items;//由tabs(CameraMusicTabItem)、占位对象及歌曲(CameraMusic)组成

    private int extraItemCount = 1;//tab与歌曲之间有多少个占位对象
    public boolean mCanUnFold = true;//是否可以展开tab列表
    /**
     * Grows only in MusicViewHolder.bind, so a song index logs its show event on the first bind
     * only, unless this field is reset from outside.
     */
    public int maxIndex = -1;//已经显示过的最大歌曲位置

    /**
     * Page types 1, 2 and 4 map to a localized keyword resource; page type 3 and any other value
     * give an empty string.
     */
    public String getKeyWords() {
        String keywords = "";
        switch (getPageType()) {
            case 2:
                keywords = mContext.getResources().getString(R.string.jz8);
                break;
            case 1:
                keywords = mContext.getResources().getString(R.string.ji_);
                break;
            case 4:
                keywords = mContext.getResources().getString(R.string.iu_);
                break;
        }
        return keywords;
    }


    /**
     * Converts the page type into the module name used in play events and passed to MusicChooser;
     * unknown values yield an empty string.
     */
    public String getPageTypeString() {
        String pageType = "";
        switch (getPageType()) {
            case 2:
                pageType = "music_collection";
                break;
            case 1:
                pageType = "recommend";
                break;
            case 4:
                pageType = "lab_recommend";
                break;
            case 3:
                pageType = "local";
                break;
        }
        return pageType;
    }

    /**
     * Builds items in the order the view-type arithmetic expects: visible tabs, then placeholders,
     * then songs. Example with 12 total tabs folded to 8 visible and 20 songs: musicTabCount 12
     * exceeds maxTabCount 8, so extraItemCount is 2 and items holds 8 + 2 + 20 = 30 entries.
     */
    private void rebuildItems() {
        items.clear();
        items.addAll(musicTabs);
        // One placeholder is the tab bar; a second one, placed before it, is the fold toggle,
        // needed only when there are more tabs than fit in the folded grid.
        if (musicTabCount <= maxTabCount) {
            extraItemCount = 1;
        } else {
            extraItemCount = 2;
        }
        for (int i = 0; i < extraItemCount; i++) {
            items.add(new Object());
        }
        // With no songs, one placeholder still occupies the song area so getBasicItemViewType can
        // return TYPE_TIPS for it.
        if (CollectionUtils.isEmpty(mMusicModels)) {
            items.add(new Object());
        } else {
            items.addAll(mMusicModels);
        }

        notifyDataSetChanged();
    }


    public void setCreationId(String creationId) {
        this.mCreationId = creationId;
    }

    public void setEnterFrom(String EnterFrom) {
        this.mEnterFrom = EnterFrom;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.mHasRecommend = hasRecommend;
    }

    public void setIsHot(boolean isHot) {
        this.mIsHot = isHot;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setWorkRoot(String workRoot) {
        this.workRoot = workRoot;
    }

    /**
     * The list is used directly rather than copied, and rebuildItems triggers a full rebind.
     */
    public void setMusicModels(List<CameraMusic> musicModels) {
        mMusicModels = musicModels;
        rebuildItems();
    }

    /**
     * Only records the list and its size; nothing is rebuilt here, so the new count takes effect
     * on the next setMusicTabs or setMusicModels call. The list must not be null because its size
     * is read at once.
     */
    public void updateTotalMusicTabs(List<CameraMusicTabItem> musicTabs) {
        this.mTotalMusicTabs = musicTabs;
        this.musicTabCount = this.mTotalMusicTabs.size();
    }

    /**
     * 控制各类item所占的宽度（span数）
     */

    public int getSpanCount(int pos) {
        // Tab cells take one span each; every other view type returns 4 spans, and unknown types
        // fall back to 1.
        final int viewType = getBasicItemViewType(pos);
        final int tabViewSpan = 4;
        switch (viewType) {
            case TYPE_BASIC:
                return 1;
            case TYPE_TABS:
            case TYPE_PULLDOWN:
            case TYPE_SOUND:
            case TYPE_TIPS:
                return tabViewSpan;
            default:
                return 1;
        }
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Layout with two placeholders: tab cells at 0..n-1, fold toggle at n, tab bar at n+1,
        // songs or tips after that, where n is musicTabs.size(). For example, with n = 8, position
        // 8 is TYPE_PULLDOWN, 9 is TYPE_TABS and 10 onward is TYPE_SOUND.
        if (extraItemCount == 2) {
            if (position >= 0 && position < musicTabs.size()) return TYPE_BASIC;
            else if (position == (musicTabs.size())) return TYPE_PULLDOWN;
            else if (position == (musicTabs.size() + 1)) return TYPE_TABS;
            else if (position > (musicTabs.size() + 1) && position < items.size())
                return CollectionUtils.isEmpty(mMusicModels) ? TYPE_TIPS : TYPE_SOUND;
        } else if (extraItemCount == 1) {
            // Layout with one placeholder: tab cells at 0..n-1, tab bar at n, songs or tips after
            // that; with n = 5, position 5 is TYPE_TABS and 6 onward is TYPE_SOUND.
            if (position >= 0 && position < musicTabs.size()) return TYPE_BASIC;
            else if (position == (musicTabs.size())) return TYPE_TABS;
            else if (position > (musicTabs.size()) && position < items.size())
                return CollectionUtils.isEmpty(mMusicModels) ? TYPE_TIPS : TYPE_SOUND;
        }
        // Positions outside items, such as the load-more footer the base adapter may add, get the
        // base class's type.
        return super.getBasicItemViewType(position);
    }

    @Override
    public int getBasicItemCount() {
        // items is created in the constructor, so this is 0 only before the first rebuild.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * isFold false shows every tab passed in; isFold true keeps at most the first maxTabCount. The
     * folded list is a subList view backed by the list passed in, not a copy.
     */
    public void setMusicTabs(List<CameraMusicTabItem> musicTabs, boolean isFold) {
        //当数量大于指定数量时 剪裁
        if (!isFold) {
            this.musicTabs = musicTabs;
        } else {
            this.maxTabCount = 8;
            if (this.maxTabCount < 0) this.maxTabCount = 8;
            this.musicTabs = musicTabs.size() > maxTabCount ? musicTabs.subList(0, maxTabCount) : musicTabs;
        }
        rebuildItems();
    }


    /**
     * 音乐类型布局
     */
    class MusicGridViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView coverImage;
        private ImageView cornerMarkView;

        /**
         * Copies the tab cover's URL list and URI into the image model type the image loader
         * binds.
         */
        private ImageModel toImageModel(MusicUrlModel cover) {
            ImageModel model = new ImageModel();
            model.setUrls(cover.getUrlList());
            model.setUri(cover.getUri());
            return model;
        }

        MusicGridViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.ftz);
            coverImage = itemView.findViewById(R.id.fto);
            cornerMarkView = itemView.findViewById(R.id.fcf);
        }

        /**
         * A null tab item leaves the cell showing whatever it was last bound with.
         */
        public void bindDatas(final CameraMusicTabItem item) {
            if (item == null) return;
            nameText.setText(item.getMcName());
            ImageModel coverImageModel = toImageModel(item.getCover());
            EnvUtils.frescoHelper().bindImage(coverImage, coverImageModel);

            CornerMarkStruct cornerMarkStruct = item.getCornerMarkStruct();
            // The corner badge shows only when MusicMarkHelper says this id's mark is due for the
            // given modify time; a "red" tag picks one drawable and any other tag picks the other.
            if (cornerMarkStruct != null && MusicMarkHelper.shouldShowMark(item.getMcId(), cornerMarkStruct.getModifyTime())) {
                cornerMarkView.setVisibility(View.VISIBLE);
                if (TextUtils.equals(cornerMarkStruct.getTag(), "red")) {
                    cornerMarkView.setImageResource(R.drawable.cyz);
                } else {
                    cornerMarkView.setImageResource(R.drawable.cyx);
                }
            } else {
                cornerMarkView.setVisibility(View.GONE);
            }


            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses any song preview and clears the selection before leaving for the tab
                    // detail screen.
                    MusicPlayEngine.createPlayEngine().pausePlayMusic();
                    resetPlayStatus();
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "music_search")
                            .put("event_module", "tag")//列表呈现的模式
                            .put("enter_from", mEnterFrom)
                            .put("keywords", item.getMcName())//关键字
                            .submit("music_tag_click", EnvUtils.logService());//上传事件
                    // Recording the mark time here lets shouldShowMark hide this tab's badge on
                    // later binds.
                    MusicMarkHelper.updateMarkTime(item.getMcId());
                    Intent it = new Intent(mContext, MusicTabDetailActivity.class);
                    it.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", item.getMcId());
                    it.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", mEnterFrom);
                    // mContext must be the CameraMusicActivity hosting this list for this cast to
                    // succeed; the result comes back to that activity under request code 1001.
                    it.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_KIND", item.getMcName());
                    ((CameraMusicActivity) mContext).startActivityForResult(it, 1001);
                }
            });
        }
    }

    /**
     * 热门 收藏 本地 推荐 标签栏
     */
    public class TabsViewHolder extends RecyclerView.ViewHolder {
        public TextView tabHotMusic;
        public TextView tabMyCollection;
        public TextView tabLocalMusic;
        public TextView tabRecommendMusic;

        public OnTabClickListener mOnTabClickListener;

        private LinearLayout hotLayout;
        private LinearLayout collectionLayout;
        private LinearLayout localLayout;
        private LinearLayout recommendLayout;

        /**
         * The holder reads mHasRecommend and the local-tab setting only once, when it is created,
         * so later changes show only on holders created afterwards.
         */
        public TabsViewHolder(View itemView) {
            super(itemView);
            tabHotMusic = itemView.findViewById(R.id.gvf);
            tabMyCollection = itemView.findViewById(R.id.gwj);
            tabLocalMusic = itemView.findViewById(R.id.gw0);
            tabRecommendMusic = itemView.findViewById(R.id.gy1);
            hotLayout = itemView.findViewById(R.id.flp);
            collectionLayout = itemView.findViewById(R.id.fl4);
            localLayout = itemView.findViewById(R.id.fly);
            recommendLayout = itemView.findViewById(R.id.fmb);

            // In I18N builds three tab labels are replaced with other string resources.
            if (AppBuildConfig.I18N) {
                tabLocalMusic.setText(R.string.jit);
                tabMyCollection.setText(R.string.jir);
                tabHotMusic.setText(R.string.jis);
            }

            if (!mHasRecommend) {
                // 没有这项时不显示
                recommendLayout.setVisibility(View.GONE);
            } else {
                // When recommend is shown it starts as the highlighted tab, after all four labels
                // are set to the normal colour.
                resetTabStatus();
                tabRecommendMusic.setTextColor(mContext.getResources().getColor(R.color.aqr));
            }

            // The local tab is shown only when the setting value is exactly 1.
            if (ShortVideoSettingKeys.SHOW_LOCAL_MUSIC_TAB.getValue() != 1) {
                localLayout.setVisibility(View.GONE);
            }

            hotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tab passes its own view id to the double-click check, so a quick repeat
                    // tap on the same tab is ignored.
                    if (DoubleClickUtil.isDoubleClick(R.id.gvf))
                        return;
                    resetTabStatus();
                    tabHotMusic.setTextColor(mContext.getResources().getColor(R.color.aqr));
                    // The numbers passed to onTabClick (1 hot, 2 collection, 3 local, 4 recommend)
                    // use the same codes as pageType; clicks before bind sets the listener only
                    // change the highlight.
                    if (mOnTabClickListener != null)
                        mOnTabClickListener.onTabClick(1);
                }
            });

            collectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick(R.id.gwj))
                        return;
                    resetTabStatus();
                    tabMyCollection.setTextColor(mContext.getResources().getColor(R.color.aqr));
                    if (mOnTabClickListener != null)
                        mOnTabClickListener.onTabClick(2);
                }
            });

            localLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick(R.id.gw0))
                        return;
                    resetTabStatus();
                    tabLocalMusic.setTextColor(mContext.getResources().getColor(R.color.aqr));
                    if (mOnTabClickListener != null)
                        mOnTabClickListener.onTabClick(3);
                }
            });

            recommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isDoubleClick(R.id.gy1))
                        return;
                    resetTabStatus();
                    tabRecommendMusic.setTextColor(mContext.getResources().getColor(R.color.aqr));
                    if (mOnTabClickListener != null)
                        mOnTabClickListener.onTabClick(4);
                }
            });
        }

        /**
         * Sets all four labels to the normal colour so a click handler can then highlight just
         * one.
         */
        public void resetTabStatus() {
            tabMyCollection.setTextColor(mContext.getResources().getColor(R.color.ar5));
            tabHotMusic.setTextColor(mContext.getResources().getColor(R.color.ar5));
            tabLocalMusic.setTextColor(mContext.getResources().getColor(R.color.ar5));
            tabRecommendMusic.setTextColor(mContext.getResources().getColor(R.color.ar5));
        }

        public void bind(OnTabClickListener onTabClickListener) {
            mOnTabClickListener = onTabClickListener;
        }

    }

    private LayoutInflater inflater;

    /**
     * 全部标签 按钮
     */
    public class PullDownViewHolder extends RecyclerView.ViewHolder {
        public TextView btnPullDown;

        public PullDownViewHolder(View itemView) {
            super(itemView);
            btnPullDown = itemView.findViewById(R.id.ebn);
            btnPullDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mCanUnFold starts true, so the first click expands. setMusicTabs rebuilds
                    // items, which moves this row: with 12 total tabs it sits at position 8 when
                    // folded and 12 when expanded.
                    if (mCanUnFold) {
                        //展开
                        setMusicTabs(mTotalMusicTabs, false);
                        btnPullDown.setText(R.string.ipn);
                        btnPullDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cno, 0, 0, 0);
                    } else {
                        //收起
                        setMusicTabs(mTotalMusicTabs, true);
                        btnPullDown.setText(R.string.k_9);
                        btnPullDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cnr, 0, 0, 0);
                        if (onBtnMoreClickListener != null) {
                            onBtnMoreClickListener.onBtnMoreClick();
                        }
                    }
                    // The flag flips after the rebuild so the next click takes the other branch.
                    mCanUnFold = !mCanUnFold;
                }
            });
        }
    }


    /**
     * 音乐名相关布局
     */
    class MusicViewHolder extends RecyclerView.ViewHolder {
        public TextView mName;
        private TextView durationText; //歌曲时长
        private TextView authorText; //作者
        private ImageView coverImage; //封面
        private RelativeLayout selectLayout;
        private ImageView pickButton;
        private RelativeLayout itemLayout;
        public ImageView btnCollect;
        public ProgressBar mProgressBar;
        public ImageView mMusicCdIcon;

        /**
         * i is a song index already offset by the tab and placeholder rows; out-of-range or null
         * entries return before any view is touched, leaving the row as last bound.
         */
        public void bind(final int i) {
            if (CollectionUtils.isEmpty(mMusicModels) || i < 0 || i >= mMusicModels.size() || mMusicModels.get(i) == null)
                return;
            // The click handler reads the index back from this tag instead of capturing i.
            itemLayout.setTag(i);  //设置 tag，点击时用于取得位置

            final CameraMusic music = mMusicModels.get(i);

            // The show event fires only for indices beyond maxIndex, which is raised at the end of
            // this method.
            if (i > maxIndex) {
                String keywords = "";
                if (getPageType() == 2) {
                    keywords = "我的收藏";
                } else if (getPageType() == 1) {
                    keywords = "热门歌曲";
                } else if (getPageType() == 3) {
                    keywords = "本地音乐";
                } else if (getPageType() == 4) {
                    keywords = "推荐音乐";
                }

                V3Utils.newEvent(V3Utils.TYPE.SHOW, "music_library")
                        .put("song_id", music.getMid())
                        .put("keywords", keywords)
                        .submit("music_record_show");
            }

            // In I18N builds, songs with a positive original user id fall back to a title template
            // filled with "@" plus the author name when the song name is empty; other songs fall
            // back to "unknown".
            if (AppBuildConfig.I18N && music.getOroginalUserId() > 0) {
                if (!TextUtils.isEmpty(music.getMusicName())) {
                    mName.setText(music.getMusicName());
                } else {
                    mName.setText(StringFormatter.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
                }
            } else if (!TextUtils.isEmpty(music.getMusicName())) {
                mName.setText(music.getMusicName());
            } else {
                mName.setText("unknown");
            }

            // Songs with id 0 take the local path in selectMusic, and their collect button is
            // hidden but still takes up space.
            btnCollect.setVisibility(mMusicModels.get(i).getId() == 0 ? View.INVISIBLE : View.VISIBLE);
            if (music.isUserFavorite()) {
                btnCollect.setImageResource(R.drawable.d5p);
                // The tag records the favourite state the click handler acts on, and the collect
                // callbacks update it after their animation.
                btnCollect.setTag("collected");
            } else {
                btnCollect.setImageResource(R.drawable.d5o);
                btnCollect.setTag("uncollected");
            }

            CornerMarkStruct cornerMarkStruct = music.getCornerMarkStruct();
            if (cornerMarkStruct != null && MusicMarkHelper.shouldShowMark(music.getMid(), cornerMarkStruct.getModifyTime())) {
                if (TextUtils.equals(cornerMarkStruct.getTag(), "red")) {
                    mName.setCompoundDrawablesWithIntrinsicBounds(null, null, EnvUtils.context().getResources().getDrawable(R.drawable.cyz), null);
                } else {
                    mName.setCompoundDrawablesWithIntrinsicBounds(null, null, EnvUtils.context().getResources().getDrawable(R.drawable.cyx), null);
                }
            } else {
                // Drawables are cleared explicitly because recycled rows may still carry another
                // song's badge.
                mName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            btnCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks are repeated because the song list may have changed between
                    // binding and the click.
                    if (CollectionUtils.isEmpty(mMusicModels) || i < 0 || i >= mMusicModels.size() || mMusicModels.get(i) == null)
                        return;
                    // A user who is not logged in gets the login flow instead of a favourite
                    // request. Only cancelling gives feedback, and a successful login does not
                    // retry the favourite; mContext must be a FragmentActivity for the cast.
                    if (!EnvUtils.liveStreamService().isLogin()) {
                        ILogin.LoginInfo info = ILogin.LoginInfo.builder(18)
                                .promptMsg(ResourceUtils.getString(R.string.kmh)).extraInfo(null).build();
                        GraphProvider.combinationGraph().provideILogin().login((FragmentActivity) mContext, new ILogin.Callback() {
                            @Override
                            public void onSuccess(IUser user) {

                            }

                            @Override
                            public void onSuccess(IUser user, Bundle extra) {

                            }

                            @Override
                            public void onError(Bundle extra) {

                            }

                            @Override
                            public void onCancel() {
                                IESUIUtils.displayToast(mContext, R.string.iz5);
                            }
                        }, info);
                    } else {
                        String collected = (String) btnCollect.getTag();
                        mCurMusicModel = mMusicModels.get(i);
                        if (TextUtils.equals(collected, "uncollected")) {
                            // Songs with status 0 get a toast and no favourite request;
                            // un-favouriting has no such check.
                            if (mCurMusicModel.getStatus() == 0) {
                                IESUIUtils.displayToast(EnvUtils.context(), R.string.klf);
                            } else {
                                viewModel.executeDataSetFavorite(mCurMusicModel.getMid(), true, new MusicCollectListener() {
                                    @Override
                                    public void onCollectMusicFinish(int code) {
                                        // Code 0 means success. The icon, tag and model change
                                        // only when the collect animation ends, and only if
                                        // mContext is still set. Code 20051 gets its own toast,
                                        // and every other code gets a general one.
                                        if (code == 0) {
                                            AnimationHelper.executeCollectBtnAnima(true, btnCollect, () -> {
                                                if (mContext != null) {
                                                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "music_search")
                                                            .put("event_module", "recommend")//列表呈现的模式
                                                            .put("song_id", mCurMusicModel.getMid())
                                                            .put("keywords", getKeyWords())//关键字
                                                            .submit("collect_music", EnvUtils.logService());//上传事件
                                                    btnCollect.setImageResource(R.drawable.d5p);
                                                    btnCollect.setTag("collected");
                                                    IESUIUtils.displayToast(mContext, R.string.iz6);
                                                    mCurMusicModel.setUserFavorite(true);
                                                }
                                            });
                                        } else {
                                            if (code == 20051) {
                                                IESUIUtils.displayToast(mContext, R.string.iz4);
                                            } else {
                                                IESUIUtils.displayToast(mContext, R.string.iz5);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onUnCollectMusicFinish(int code) {
                                    }


                                });
                            }

                        } else {
                            viewModel.executeDataSetFavorite(mCurMusicModel.getMid(), false, new MusicCollectListener() {
                                @Override
                                public void onCollectMusicFinish(int i) {

                                }

                                @Override
                                public void onUnCollectMusicFinish(int code) {
                                    // On success the event differs by page: on the collection page
                                    // (type 2) it carries no keywords, elsewhere it uses module
                                    // "recommend" plus the page keywords. Icon, tag and model
                                    // update after the animation.
                                    if (code == 0) {
                                        AnimationHelper.executeCollectBtnAnima(false, btnCollect, () -> {
                                            if (getPageType() == 2) { // 收藏页点击取消收藏
                                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "music_search")
                                                        .put("event_module", "music_collection")//列表呈现的模式
                                                        .put("song_id", mCurMusicModel.getMid())
                                                        .submit("cancel_collect_music", EnvUtils.logService());//上传事件
                                            } else {
                                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "music_search")
                                                        .put("event_module", "recommend")//列表呈现的模式
                                                        .put("song_id", mCurMusicModel.getMid())
                                                        .put("keywords", getKeyWords())//关键字
                                                        .submit("cancel_collect_music", EnvUtils.logService());//上传事件
                                            }
                                            btnCollect.setImageResource(R.drawable.d5o);
                                            btnCollect.setTag("uncollected");
                                            IESUIUtils.displayToast(mContext, R.string.iv5);
                                            mCurMusicModel.setUserFavorite(false);
                                        });
                                    } else {
                                        if (mContext != null) {
                                            IESUIUtils.displayToast(mContext, R.string.ls9);
                                        }
                                    }
                                }
                            });
                        }
                    }


                }

            });

            // The duration value is multiplied by 1000 before formatting, so 30 becomes 30000;
            // zero or negative durations hide the text but keep its space.
            if (music.getDuration() > 0) {
                durationText.setVisibility(View.VISIBLE);
                durationText.setText(VideoTimeFormatter.formatVideoDuration(music.getDuration() * 1000));
            } else {
                durationText.setVisibility(View.INVISIBLE);
            }

            // In I18N builds, songs with an original user and a name show the filled template as
            // the author line; otherwise the author name, or a fallback string when it is empty.
            if (AppBuildConfig.I18N && music.getOroginalUserId() > 0 && !TextUtils.isEmpty(music.getMusicName())) {
                authorText.setText(StringFormatter.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
            } else if (!TextUtils.isEmpty(music.getAuthorName())) {
                authorText.setText(music.getAuthorName());
            } else {
                authorText.setText(mContext.getResources().getString(R.string.kn8));
            }

            // Id 0 songs get a fixed drawable. Others use the first cover that has URLs, trying
            // medium, then thumb, and finally large without checking it.
            if (music.getId() == 0) {
                coverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cxw));
            } else {
                if (music.getCoverMedium() != null && !CollectionUtils.isEmpty(music.getCoverMedium().getUrls())) {
                    EnvUtils.frescoHelper().bindImage(coverImage, music.getCoverMedium());
                } else if (music.getCoverThumb() != null && !CollectionUtils.isEmpty(music.getCoverThumb().getUrls())) {
                    EnvUtils.frescoHelper().bindImage(coverImage, music.getCoverThumb());
                } else {
                    EnvUtils.frescoHelper().bindImage(coverImage, music.getCoverLarge());
                }
            }

            // The selected row shows its action area. While mIsPlaying is false it shows the
            // progress bar in place of the play icon; once the play callback sets mIsPlaying and
            // rebinds, it shows the pause icon, the CD icon, the playing view and a slid right
            // layout.
            if (curSelectPosition == i) {
                selectLayout.setVisibility(View.VISIBLE);
                if (mIsPlaying) {
                    mPlay.setVisibility(View.VISIBLE);
                    mPlay.setImageResource(R.drawable.d5r);
                    mProgressBar.setVisibility(View.GONE);
                    mMusicCdIcon.setVisibility(View.VISIBLE);
                    mRightLayout.animate().x(UIUtils.dip2Px(mContext, 89.5f)).setDuration(200).start();
                    playingView.setVisibility(View.VISIBLE);
                    durationText.setTextColor(mContext.getResources().getColor(R.color.auh));
                } else {
                    mPlay.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                // From "video_take", the pick button runs the cut action (102) and the action area
                // runs the pick action (85); from anywhere else the action area runs the use
                // action (68) and the pick button is hidden.
                if (TextUtils.equals(mEnterFrom, "video_take")) {
                    if (!AppBuildConfig.I18N) {
                        actionText.setText(mContext.getString(R.string.klt));
                    }
                    pickButton.setVisibility(View.VISIBLE);
                    pickButton.setOnClickListener(view -> onCutClick(music, view));
                    selectLayout.setOnClickListener(view -> onPickClick(music, view));
                } else {
                    pickButton.setVisibility(View.GONE);
                    if (!AppBuildConfig.I18N) {
                        actionText.setText(R.string.klu);
                    } else {
                        actionText.setText(mContext.getString(R.string.kls));
                    }
                    selectLayout.setOnClickListener(view -> onUseClick(music, view));
                }
            } else {
                // Unselected rows reset visibility and drop click listeners, since recycled
                // holders may still carry the selected state of another song.
                playingView.setVisibility(View.GONE);
                durationText.setTextColor(mContext.getResources().getColor(R.color.aqn));
                selectLayout.setVisibility(View.GONE);
                selectLayout.setOnClickListener(null);
                pickButton.setVisibility(View.GONE);
                pickButton.setOnClickListener(null);
                mProgressBar.setVisibility(View.GONE);
                mPlay.setVisibility(View.VISIBLE);
                mPlay.setImageResource(R.drawable.d5s);
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the tag set in bind, so it follows the row's current
                    // binding rather than the one captured when the listener was made.
                    int position = (int) v.getTag();
                    if (position < 0 || position > mMusicModels.size() - 1)
                        return;
                    mCurMusicModel = mMusicModels.get(position);
                    // No network, or a song with status 0, stops the click before any selection or
                    // playback change.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        IESUIUtils.displayToast(mContext, R.string.klh);
                        return;
                    } else if (mCurMusicModel.getStatus() == 0) {
                        IESUIUtils.displayToast(EnvUtils.context(), R.string.klf);
                        return;
                    }

                    mName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Clearing the badge and recording the mark time means the badge stays hidden
                    // on later binds.
                    MusicMarkHelper.updateMarkTime(mCurMusicModel.getMid());
                    mIsPlaying = false;
                    // Clicking the selected row again deselects it: the right layout slides back
                    // to 79.5dp if it sits beyond 80dp, and playback pauses.
                    if (curSelectPosition == position) {
                        if (mRightLayout.getX() > UIUtils.dip2Px(mContext, 80.0f)) {
                            mRightLayout.animate().x(UIUtils.dip2Px(mContext, 79.5f)).setDuration(400).start();
                        }
                        mMusicCdIcon.setVisibility(View.INVISIBLE);
                        curSelectPosition = -1;
                        MusicPlayEngine.createPlayEngine().pausePlayMusic();
                    } else {
                        curSelectPosition = position;
                        // The first URL in the play URL list is used; with none, an empty string
                        // is passed to the engine.
                        String playUrl = "";
                        if (mCurMusicModel.getPlayUrl() != null && !CollectionUtils.isEmpty(mCurMusicModel.getPlayUrl().getUrlList())) {
                            playUrl = mCurMusicModel.getPlayUrl().getUrlList().get(0);
                        }
                        MusicPlayEngine.createPlayEngine().playMusic(mContext, playUrl,
                                () -> {
                                    mIsPlaying = true;
                                    notifyDataSetChanged();
                                });
                        if (!StringUtils.isEmpty(mMusicModels.get(position).getMid())) {
                            // position + 1 is logged, so the first song reports "1". creation_id
                            // is added only when mHasRecommend is set, and any exception from
                            // logging is swallowed so the click still finishes.
                            try {
                                String module = getPageTypeString();
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "music_search")
                                        .putModule(module)//列表呈现的模式
                                        .putEnterFrom(mEnterFrom)
                                        .put("keywords", getKeyWords())//关键字
                                        .put("song_id", mMusicModels.get(position).getMid())//歌曲id
                                        .put("position", String.valueOf(position + 1))
                                        .putIf(mHasRecommend, "creation_id", mCreationId)
                                        .submit("music_library_play_music", EnvUtils.logService());//上传事件
                            } catch (Exception e) {

                            }
                        }

                        mPlay.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.VISIBLE);

                    }
                    // Rebinds every row so the old selection collapses and the new one shows its
                    // loading state.
                    notifyDataSetChanged();
                }
            });

            maxIndex = Math.max(maxIndex, i);
        }

        MusicViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.gwk);
            durationText = itemView.findViewById(R.id.gud);
            authorText = itemView.findViewById(R.id.gyw);
            coverImage = itemView.findViewById(R.id.gb6);
            selectLayout = itemView.findViewById(R.id.g9s);
            itemLayout = itemView.findViewById(R.id.fmv);
            mProgressBar = itemView.findViewById(R.id.fze);
            playingView = itemView.findViewById(R.id.fu4);
            mRightLayout = itemView.findViewById(R.id.fme);
            btnCollect = itemView.findViewById(R.id.eak);
            pickButton = itemView.findViewById(R.id.ec9);
            actionText = itemView.findViewById(R.id.gx0);
            mPlay = itemView.findViewById(R.id.fdt);
            mMusicCdIcon = itemView.findViewById(R.id.fti);
        }

        /**
         * The three action codes passed to selectMusic are 102 for cut, 68 for use and 85 for
         * pick.
         */
        final void onCutClick(CameraMusic music, View view) {
            selectMusic(music, 102);
        }

        final void onUseClick(CameraMusic music, View view) {
            selectMusic(music, 68);
        }

        final void onPickClick(CameraMusic music, View view) {
            selectMusic(music, 85);
        }

        /**
         * Stops preview playback and clears the selection before handing the song on. The event
         * and download logging sit in a try block so a failure there does not stop the selection.
         */
        private void selectMusic(CameraMusic music, int actionType) {
            //根据是否为本地音乐选择不同的处理方式
            resetPlayStatus();
            MusicPlayEngine.createPlayEngine().stopPlayMusic();
            // The shared MusicCutEnterInfo instance is given fixed keywords "hot" and a module
            // that depends on mIsHot.
            MusicCutEnterInfo.getInstance()
                    .setKeyWords("hot")
                    .setModule(mIsHot ? "recommend" : "search_list");

            try {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "music_search")
                        .putModule(mIsHot ? "recommend" : "search_list")//列表呈现的模式
                        .putEnterFrom(mEnterFrom)
                        .put("keywords", "hot")//关键字
                        .put("song_id", music.getMid())//歌曲id
                        .submit("music_library_pick_music", EnvUtils.logService());//上传事件

                Map<String, String> params = new HashMap<>();
                params.put("music_id", music.getMid());
                params.put("enter_from", "music_list");
                EnvUtils.graph().getLogService().onMobCombinerEventV3("download_music", params);
            } catch (Exception e) {
            }

            // Id 0 songs go through LocalMusicSelector; all others go through MusicDownloader.
            // Both get the action code, song, page type string and work root.
            MusicChooser.with(music.getId() == 0
                    ? new LocalMusicSelector()
                    : new MusicDownloader()).setActionType(actionType).setCameraMusic(music).setMusicNewRecType(getPageTypeString())
                    .setWorkRoot(workRoot).chooseMusic(mContext);

        }

        public ImageView mPlay;
        public LinearLayout mRightLayout;
        private MyMusicView playingView;
        private TextView actionText;
    }


    public class TipsViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;  //显示字
        private ImageView iconView;  //显示图

        /**
         * On the hot page (type 1) the tips row is left as the layout inflates it. The local page
         * (type 3) picks its icon and title from the permission flag, the collection page (type 2)
         * keeps the default icon with its own title, and any other page shows the default icon
         * with an empty title.
         */
        public void bind() {
            if (getPageType() == 1) return;

            int iconRes = R.drawable.cz4;
            titleText.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);

            String title = "";
            switch (getPageType()) {
                case 3:
                    iconRes = R.drawable.c_u;
                    title = isHasPermission() ? mContext.getResources().getString(R.string.jhv) : mContext.getResources().getString(R.string.klo);
                    break;
                case 2:
                    title = mContext.getResources().getString(R.string.jhu);
                    break;

            }
            iconView.setImageResource(iconRes);
            titleText.setText(title);
        }


        public TipsViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.gwv);
            iconView = itemView.findViewById(R.id.fcp);
        }
    }

    /**
     * All lists start empty, so view-type and count calls are safe before the first data arrives.
     * The context is kept for resources, toasts and the activity casts made in click handlers.
     */
    public CameraMusicMainAdapter(OnBtnMoreClickListener onBtnMoreClickListener, OnTabClickListener onTabClickListener, MusicMainViewModel vm, Context context) {
        this.onBtnMoreClickListener = onBtnMoreClickListener;
        this.tabClickListener = onTabClickListener;
        inflater = LayoutInflater.from(context);
        mMusicModels = new ArrayList<>();
        musicTabs = new ArrayList<>();
        mTotalMusicTabs = new ArrayList<>();
        items = new ArrayList<>();
        viewModel = vm;
        mContext = context;
    }

    public Context mContext;
    public MusicMainViewModel viewModel;

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TYPE_BASIC rows are indexed into musicTabs by adapter position, which works because tab
        // cells occupy positions 0..n-1.
        int viewType = getItemViewType(position);

        if (viewType == TYPE_BASIC) {
            ((MusicGridViewHolder) holder).bindDatas(musicTabs.get(position));
            //声音
        } else if (viewType == TYPE_SOUND) {
            MusicViewHolder mHolder = (MusicViewHolder) holder;
            // The song index is the adapter position minus the tab and placeholder rows; with 8
            // tabs and 2 placeholders, position 12 binds song 2.
            if (position >= (musicTabs.size() + extraItemCount))
                mHolder.bind(position - (musicTabs.size() + extraItemCount));
            //tabs栏目（热门 本地 收藏）
        } else if (viewType == TYPE_TABS) {
            ((TabsViewHolder) holder).bind(tabClickListener);
            //拉下按钮
        } else if (viewType == TYPE_PULLDOWN) {
            // The fold toggle row needs no per-bind data; its state is kept by mCanUnFold and its
            // click handler.
            PullDownViewHolder pullDownViewHolder = (PullDownViewHolder) holder;
            //tips内容
        } else if (viewType == TYPE_TIPS) {
            TipsViewHolder tipsViewHolder = (TipsViewHolder) holder;
            tipsViewHolder.bind();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_BASIC) {
            View view = inflater.inflate(R.layout.hq4, parent, false);
            viewHolder = new MusicGridViewHolder(view);
        } else if (viewType == TYPE_SOUND) {
            View view = inflater.inflate(R.layout.hqj, parent, false);
            viewHolder = new MusicViewHolder(view);
        } else if (viewType == TYPE_TABS) {
            View view = inflater.inflate(R.layout.hq2, parent, false);
            viewHolder = new TabsViewHolder(view);
        } else if (viewType == TYPE_PULLDOWN) {
            View view = inflater.inflate(R.layout.hqw, parent, false);
            viewHolder = new PullDownViewHolder(view);
        } else if (viewType == TYPE_TIPS) {
            View view = inflater.inflate(R.layout.hqs, parent, false);
            viewHolder = new TipsViewHolder(view);
        }
        return viewHolder;
    }


    public interface OnBtnMoreClickListener {
        void onBtnMoreClick();
    }

    public interface OnTabClickListener {
        /**
         * tabOrder uses the page type codes 1 to 4 that TabsViewHolder passes.
         */
        void onTabClick(int tabOrder);
    }

}
