/*
 * Shows a grid of local media and either returns one picked item to the host activity or switches
 * to multi-select mode. onCreate reads layout arguments and creates the MediaManager, onCreateView
 * wires the views and reads the chooser arguments, and onActivityCreated builds the adapter
 * through initData; onStart depends on that adapter. Lists are rebuilt by refreshData, on resume
 * and after a reset load. A single pick goes through handleSelectSingle to setResult or the
 * select-video view. A camera capture returns through onActivityResult, then a media scan, then
 * handleMsg.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.album.api.IMediaManager;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaAdapter;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaChooser;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaChooserHelper;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaManager;
import com.ss.android.ugc.live.shortvideo.model.MediaModel;
import com.ss.android.ugc.live.shortvideo.album.chooser.OnMediaNumChangedListener;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The handler interface lets mWeakHandler deliver the media-scan result to handleMsg. The count
 * listener is passed to MediaAdapter as its last constructor argument, so the adapter reports
 * selection counts to onMediaNumChange.
 */
public class KaraokeMediaChosenFragment extends AbsFragment implements WeakHandler.IHandler, OnMediaNumChangedListener {
    /**
     * Bundle keys written by the newInstance overloads and read back in onCreate.
     */
    private static final String ARG_NUM_COLUMNS = "ARG_NUM_COLUMNS";
    private static final String ARG_HORIZONTAL_SPACING = "ARG_HORIZONTAL_SPACING";
    private static final String ARG_VERTICAL_SPACING = "ARG_VERTICAL_SPACING";
    private static final String ARG_GRID_PADDING = "ARG_GRID_PADDING";
    private static final String ARG_TEXT_COLOR = "ARG_TEXT_COLOR";
    private static final String ARG_SHADOW_COLOR = "ARG_SHADOW_COLOR";
    private static final String ARG_ITEM_HEIGHT_WIDTH_RATIO = "ARG_ITEM_HEIGHT_WIDTH_RATIO";
    private static final String ARG_TEXT_SIZE = "ARG_TEXT_SIZE";
    private static final String ARG_TEXT_BACKGROUND = "ARG_TEXT_BACKGROUND";
    private static final String ARG_TEXT_INDICATOR = "ARG_TEXT_INDICATOR";
    private static final String ARG_BG_COLOR = "ARG_BG_COLOR";
    private static final String ARG_SHOW_YELLOW_DOT = "ARG_SHOW_YELLOW_DOT";
    private static final String ARG_ITEM_DARIUS = "ARG_ITEM_DARIUS";

    /**
     * Stays null until initData runs in onActivityCreated, which is why the two button handlers
     * test it before use.
     */
    public MediaAdapter mMediaAdapter;
    IMediaManager mMediaManager;
    //是拍照还是选择图片、视频 选择多个还是单个
    private volatile int mMediaChooserType;
    /**
     * Derived from the chooser type in onCreateView; the key used for every getMediaList,
     * loadMedia and addMedia call.
     */
    private int mMediaCacheType;
    private GridView mMediaGridView;
    /**
     * Replaced in onCreateView by the "media_max_select_count" argument when arguments exist,
     * where the fallback is 1, not 5; handed to the adapter in initData.
     */
    private int mMaxSelectCount = 5;
    public View mProgressView;
    private boolean mChooseVideo;
    /**
     * Only the most recent set built by animationOperator is held, because each call overwrites
     * it; onDestroyView cancels that one.
     */
    private AnimationSet set;

    /**
     * Given to the media scan in onActivityResult so the result comes back as message 100 in
     * handleMsg.
     */
    private WeakHandler mWeakHandler = new WeakHandler(this);
    private int mNumColumns;
    private int mhorizontalSpacing;
    private int mVerticalSpacing;
    private int mGridPadding;
    private int mTextColor;
    private int mShadowColor;
    private double mItemRatio;
    private int mTextSize;
    private boolean mTextBackground;
    private boolean mTextIndicator;
    private int mBackgroundColor;
    private boolean mShowYellowDot;
    /**
     * Paths from the "media_select_list" argument, applied to the manager's selection once and
     * then nulled by refreshData.
     */
    private String[] mSelectedFiles;
    private IMediaManager.OnFilterMediaCallback mOnFilterMediaCallback;
    private LinearLayout btnMultiCut;
    private ImageView btnSingleCut;
    /**
     * 0 is single-pick mode and 1 is multi-select; the grid click listener only acts on a pick
     * when this is 0.
     */
    public int mSelectType;
    /**
     * Measured after layout by the post in onCreateView, so it reads 0 until that runnable has
     * run.
     */
    private int multiCutBtnWidth;
    /**
     * Receives 22 when multi-select is chosen and 11 for single; the button handlers call it with
     * no null check, so it has to be set before the buttons can be tapped.
     */
    private PublishSubject<Integer> chooseTypeSubject;
    /**
     * Optional; when set it relays each selection count reported by the adapter.
     */
    private PublishSubject<Integer> countSubject;

    private IMediaManager.ISelectVideoView mISelectVideoView;
    private IMediaManager.OnItemChooseListener mItemChooseListener;

    /**
     * In single mode a tap completes the pick; the chooser hook, when one is installed, is told of
     * the tapped item in either mode.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MediaModel mediaModel = mMediaAdapter.getItem(position);
            if (mSelectType == 0) handleSelectSingle(mediaModel);
            MediaChooser.IMediaChooserHook mediaChooserHook = MediaChooser.getInstance().getMediaChooserHook();
            if (mediaChooserHook != null) {
                mediaChooserHook.onMediaSelect(mediaModel);
            }
        }
    };

    private IMediaManager.OnSelectedMediaChangedCallback mSelectedMediaChangedCallback = new IMediaManager.OnSelectedMediaChangedCallback() {

        @Override
        public void onSelectedMediaChanged() {
        }
    };

    /**
     * Returns at once if the view is no longer valid, since mProgressView and the adapter belong
     * to the view. Otherwise it hides the spinner, and a reset load rebuilds the grid.
     */
    private IMediaManager.OnMediaLoadedCallback mMediaLoadedCallback = new IMediaManager.OnMediaLoadedCallback() {
        @Override
        public void onMediaLoaded(boolean reset, List<MediaModel> mediaList) {
            if (!isViewValid()) {
                return;
            }
            mProgressView.setVisibility(View.INVISIBLE);
            if (reset) {
                refreshData();
            }
        }
    };

    @Override
    public void onResume() {
        // Rebuilding on every resume lets the grid pick up media added while the fragment was
        // away.
        super.onResume();
        refreshData();
    }

    /**
     * Finishes the host with RESULT_OK and no result intent, unlike setResult which attaches the
     * picked item.
     */
    private void setSelectMultiResult() {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the last show or hide animation started by animationOperator.
        if (set != null) set.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Needs mMediaAdapter, which initData created in onActivityCreated. The registrations here
        // are undone in onStop, so the manager keeps no callback of a stopped fragment.
        mMediaAdapter.onStart();

        mMediaManager.registerOnSelectedMediaChangedCallback(mSelectedMediaChangedCallback);
        mMediaManager.registerOnMediaLoadedCallback(mMediaLoadedCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        mMediaAdapter.onStop();

        mMediaManager.unRegisterOnSelectedMediaChangedCallback(mSelectedMediaChangedCallback);
        mMediaManager.unRegisterOnMediaLoadedCallback(mMediaLoadedCallback);
    }

    /**
     * An empty cache shows the spinner and starts a load whose completion hides it through
     * mMediaLoadedCallback. The adapter is then built from the layout settings read in onCreate
     * and onCreateView, so this must run after onCreateView has set mMediaGridView.
     */
    private void initData() {
        if (Lists.isEmpty(mMediaManager.getMediaList(mMediaCacheType))) {
            mProgressView.setVisibility(View.VISIBLE);
            mMediaManager.loadMedia(mMediaCacheType, false);
        }
        mMediaAdapter = new MediaAdapter(getActivity(), mMaxSelectCount, mNumColumns, mItemRatio, mhorizontalSpacing, mGridPadding, this);

        mMediaAdapter.setShadowColor(mShadowColor);
        mMediaAdapter.setTextColor(mTextColor);
        mMediaAdapter.setTextSize(mTextSize);
        mMediaAdapter.setTextBackground(mTextBackground);
        mMediaAdapter.setTextIndicator(mTextIndicator);
        mMediaAdapter.setShowYelloDot(mShowYellowDot);
        mMediaAdapter.setVideoLimit(MediaChooser.getInstance().getMinVideoDuration(), MediaChooser.getInstance().getMaxVideoDuration());
        mMediaGridView.setAdapter(mMediaAdapter);
    }

    /**
     * Builds the list in three steps: an optional camera tile, then the cached media, then the
     * optional filter. For example, chooser type 4 with ten cached items gives eleven entries with
     * the camera tile at index 0. A null filter result is replaced by an empty list.
     */
    public void refreshData() {
        List<MediaModel> mediaList = new ArrayList<>();

        List<MediaModel> mediaListTemp = mMediaManager.getMediaList(mMediaCacheType);
        // Pre-selection waits for a non-empty cache. Clearing the array afterwards means later
        // refreshes keep the user's own picks instead of reapplying the argument list.
        if (!Lists.isEmpty(mediaListTemp) && mSelectedFiles != null && mSelectedFiles.length > 0) {
            mMediaManager.setSelected(Arrays.asList(mSelectedFiles));
            mSelectedFiles = null;//只需赋值一次
        }
        List<MediaModel> selectedList = mMediaManager.getSelectedMedia();

        // Types 4 and 5 prepend a camera model built with 0, type 8 one built with 1, and every
        // other type adds no tile.
        if (4 == mMediaChooserType || 5 == mMediaChooserType) {
            mediaList.add(MediaModel.buildCameraModel(0));
        } else if (8 == mMediaChooserType) {
            mediaList.add(MediaModel.buildCameraModel(1));
        }
        mediaList.addAll(mediaListTemp);

        if (mOnFilterMediaCallback != null) {
            mediaList = mOnFilterMediaCallback.filterMedia(mediaList);
            if (mediaList == null) {
                mediaList = new ArrayList<>();
            }
        }

        mMediaAdapter.setData(mediaList, selectedList);
    }

    public void setChooseTypeSubject(PublishSubject<Integer> chooseTypeSubject) {
        this.chooseTypeSubject = chooseTypeSubject;
    }

    public void setCountSubject(PublishSubject<Integer> countSubject) {
        this.countSubject = countSubject;
    }

    public void setISelectVideoView(IMediaManager.ISelectVideoView mISelectVideoView) {
        this.mISelectVideoView = mISelectVideoView;
    }

    public void setOnFilterMediaCallback(IMediaManager.OnFilterMediaCallback mOnFilterMediaCallback) {
        this.mOnFilterMediaCallback = mOnFilterMediaCallback;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that implements the select-video view receives video picks; a later
        // setISelectVideoView call replaces it.
        if (activity instanceof IMediaManager.ISelectVideoView) mISelectVideoView = ((IMediaManager.ISelectVideoView) activity);
    }

    @Override
    public void onMediaNumChange(int size) {
        if (countSubject != null) countSubject.onNext(size);
    }

    /**
     * The hook returns a message and any non-empty one means invalid: it is shown as a toast and
     * the pick is refused. With no hook installed, every item passes.
     */
    private boolean checkVideoValid(MediaModel mediaModel) {
        MediaChooser.IMediaChooserHook mediaChooserHook = MediaChooser.getInstance().getMediaChooserHook();
        if (mediaChooserHook != null) {
            String checkResult = mediaChooserHook.checkMediaValid(mediaModel);
            if (!StringUtils.isEmpty(checkResult)) {
                UIUtils.displayToast(getActivity(), checkResult);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the grid view and cache type it relies on already exist.
        initData();

        mChooseVideo = MediaChooserHelper.chooseVideo(mMediaChooserType);
        sendUmengFunnelEvent(mChooseVideo ? "pv_all _video" : "pv_all_pic",
                "publish");
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 100:
                //选择拍摄图片
                mMediaManager.registerContentObserver();
                Object obj = msg.obj;
                if (obj instanceof MediaModel) {
                    MediaModel model = (MediaModel) obj;
                    mMediaManager.addMedia(0, mMediaCacheType, model);
                    if (mSelectType == 0) mMediaManager.clearSelected();

                    Bundle bundle = new Bundle();
                    mMediaManager.addSelected(model);
                    setResult(bundle, 0, model.getFilePath(), model.getType(), null, model.getWidth(), model.getHeight());
                }
                break;
        }
    }

    /**
     * Picks go through the hook check first, and the selection is then replaced by this item
     * alone. For type 1, the duration in milliseconds decides the case: 3000 or less shows a
     * toast, 3001 to 600000 hands the path to the select-video view (for example 45000), and
     * anything longer shows another toast. Other types finish with source 1 unless an item
     * listener is set.
     */
    public void handleSelectSingle(MediaModel mediaModel) {
        if (!checkVideoValid(mediaModel)) return;

        mMediaManager.clearSelected();
        mMediaManager.addSelected(mediaModel);
        if (mediaModel.getType() == 1) {
            Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaModel.getId());
            sendUmengFunnelEvent("local_video_pick", "pick");

            if (mediaModel.getDuration() <= 3000L) {
                UIUtils.displayToast(getActivity(), R.string.joe);
            } else if (mediaModel.getDuration() <= 600000L) {
                String itemPath = mediaModel.getFilePath();
                if (mISelectVideoView != null) mISelectVideoView.selectVideo(itemPath);
            } else {
                //超过最大选择范围
                UIUtils.displayToast(getActivity(), R.string.lvq);
            }
        } else {
            Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaModel.getId());
            if (mItemChooseListener == null) setResult(null, 1, mediaModel.getFilePath(), mediaModel.getType(), imageUri, mediaModel.getWidth(), mediaModel.getHeight());
            else mItemChooseListener.onItemChoose(mediaModel.getFilePath(), mediaModel.getType(), imageUri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mNumColumns = getArguments().getInt(ARG_NUM_COLUMNS, -1);
            mhorizontalSpacing = getArguments().getInt(ARG_HORIZONTAL_SPACING, -1);
            mVerticalSpacing = getArguments().getInt(ARG_VERTICAL_SPACING, -1);
            mGridPadding = getArguments().getInt(ARG_GRID_PADDING, -1);
            mTextColor = getArguments().getInt(ARG_TEXT_COLOR, -1);
            mShadowColor = getArguments().getInt(ARG_SHADOW_COLOR, -1);
            mItemRatio = getArguments().getDouble(ARG_ITEM_HEIGHT_WIDTH_RATIO, 1);
            mTextSize = getArguments().getInt(ARG_TEXT_SIZE, 12);
            mBackgroundColor = getArguments().getInt(ARG_BG_COLOR, -1);
            mTextBackground = getArguments().getBoolean(ARG_TEXT_BACKGROUND, false);
            mTextIndicator = getArguments().getBoolean(ARG_TEXT_INDICATOR, false);
            mShowYellowDot = getArguments().getBoolean(ARG_SHOW_YELLOW_DOT, true);
        } else {
            mNumColumns = 3;
            mhorizontalSpacing = -1;
            mVerticalSpacing = -1;
            mGridPadding = -1;
            mTextColor = -1;
            mShadowColor = -1;
            mItemRatio = 1;
            mTextSize = -1;
            mShowYellowDot = true;
        }

        // Created here so the manager already exists when onCreateView, onActivityCreated and
        // onStart use it.
        mMediaManager = new MediaManager();
    }

    private void sendUmengFunnelEvent(String eventName, String label) {
        Map<String, String> logPb = new HashMap<>();
        logPb.put("reference", label);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied only when a colour was given; -1 leaves the layout's background in place.
        if (mBackgroundColor != -1 && mMediaGridView!=null) {
            mMediaGridView.setBackgroundColor(mBackgroundColor);
        }
    }

    /**
     * Showing sets the view VISIBLE first so the animation can be seen. Scale on X runs 0 to 1
     * (show) or 1 to 0 (hide), pivoting on the left edge at the bottom, together with a matching
     * fade, over 300 ms; fillAfter keeps the end frame. A hidden view is set GONE once its
     * animation ends.
     */
    private void animationOperator(boolean isVisible, int dp, View view) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                isVisible ? 0 : 1,
                isVisible ? 1 : 0,
                1,
                1,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(isVisible ? 0 : 1, isVisible ? 1 : 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);

        set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isVisible) view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (view != null) view.startAnimation(set);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        sendUmengFunnelEvent(mChooseVideo ? "pv_all_video" : "pv_all_pic",
                "other");
        // A cancelled result returns before the superclass sees it.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        int source;
        // 1001 and 1003 both scan the app's media directory, with source 0 for 1001 and 1 for
        // 1003. 1002 simply finishes the host with RESULT_OK.
        if ((requestCode == 1001 || requestCode == 1003)) {
            if (requestCode == 1001)
                sendUmengFunnelEvent("ac_choose_pic", "take_pic");
            String scanPath = MediaChooser.APP_MEDIA_STORAGE_DIRECTORY + File.separator;

            // The scan only starts when the directory exists; otherwise nothing happens and the
            // content observer stays registered.
            if (!StringUtils.isEmpty(scanPath) && new File(scanPath).exists()) {
                source = requestCode == 1001 ? 0
                        : 1;

                // 扫描期间暂停内容监听，收到扫描结果后在handleMsg中重新注册
                if (mMediaManager != null) {
                    mMediaManager.unRegisterContentObserver();
                }

                MediaChooser.getInstance().handleMediaScanResult(getActivity(), scanPath, mWeakHandler, 100, source);
            }
        } else if (requestCode == 1002) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each cut button switches the mode, tells the adapter and the subject, animates itself
        // out and the other button in, and logs the click.
        View root = inflater.inflate(R.layout.hwl, null);
        mMediaGridView = (GridView) root.findViewById(R.id.f2i);
        btnMultiCut = (LinearLayout) root.findViewById(R.id.ebd);
        btnSingleCut = (ImageView) root.findViewById(R.id.ec5);
        btnMultiCut.setOnClickListener(v -> {
            mSelectType = 1;
            if (mMediaAdapter != null) mMediaAdapter.changeSelectType(mSelectType);
            chooseTypeSubject.onNext(22);
            animationOperator(true, (int) EnvUtils.dp2px(40), btnSingleCut);
            animationOperator(false, multiCutBtnWidth, btnMultiCut);
            ActionLogger.onViewClick(v, false);
        });
        btnSingleCut.setOnClickListener(v -> {
            mSelectType = 0;
            if (mMediaAdapter != null) mMediaAdapter.changeSelectType(mSelectType);
            chooseTypeSubject.onNext(11);
            animationOperator(true, multiCutBtnWidth, btnMultiCut);
            animationOperator(false, (int) EnvUtils.dp2px(40), btnSingleCut);
            ActionLogger.onViewClick(v, false);
        });
        // Posted so getWidth runs after layout, when the button has a real width.
        btnMultiCut.post(() -> {
            multiCutBtnWidth = btnMultiCut.getWidth();
        });

        mMediaGridView.setOnItemClickListener(mItemClickListener);
        // -1 sentinels leave the GridView's own column count and spacing; the others are converted
        // from dp to pixels.
        if (mNumColumns != -1) mMediaGridView.setNumColumns(mNumColumns);
        if (mhorizontalSpacing != -1) mMediaGridView.setHorizontalSpacing((int) UIUtils.dip2Px(getActivity(), mhorizontalSpacing));
        if (mVerticalSpacing != -1) mMediaGridView.setVerticalSpacing((int) UIUtils.dip2Px(getActivity(), mVerticalSpacing));
        if (mGridPadding == -1) {
            mGridPadding = 0;
        } else {
            // The pixel value is written back into the field, so initData later hands pixels, not
            // dp, to the adapter.
            mGridPadding = (int) UIUtils.dip2Px(getActivity(), mGridPadding);
        }
        mMediaGridView.setPadding(mGridPadding, mGridPadding, mGridPadding, mGridPadding);

        // Chooser type, max count and pre-selected paths are read only when arguments exist;
        // without them the field defaults remain.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mMediaChooserType = bundle.getInt("media_chooser_type", 0);
            mMaxSelectCount = bundle.getInt("media_max_select_count", 1);
            mSelectedFiles = bundle.getStringArray("media_select_list");
        }

        mMediaChooserType = 7;

        // Recomputed from the chooser type so the cache key matches the type in use.
        mMediaCacheType = MediaChooserHelper.getMediaCacheType(mMediaChooserType);
        mProgressView = root.findViewById(R.id.fnj);
        return root;
    }

    /**
     * Packs source, path, type and size into the result intent and finishes the host, so it needs
     * an attached activity. The URI goes through the helper, which may swap it for a file-provider
     * URI on Android N and later; a null bundle adds no extras.
     */
    private void setResult(Bundle bundle, int source, String path, int type, Uri uri, int width, int height) {
        Intent intent = new Intent();
        if (bundle != null) intent.putExtras(bundle);
        KaraokeMediaChosenFragmentLancet.setIntentData(intent, uri);
        intent.putExtra("media_source", source);
        intent.putExtra("media_path", path);
        intent.putExtra("media_type", type);
        intent.putExtra("media_width", width);
        intent.putExtra("media_height", height);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Keys left out here fall back to onCreate's defaults: no text background, no indicator,
     * background colour -1 so the layout's own is kept, and the yellow dot shown.
     */
    public static KaraokeMediaChosenFragment newInstance(int numColumns, int horizontalSpacing, int verticalSpacing, int gridPadding, int textColor,
                                                         int shadowColor, double itemRatio, int textSize) {
        KaraokeMediaChosenFragment fragment = new KaraokeMediaChosenFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUM_COLUMNS, numColumns);
        args.putInt(ARG_HORIZONTAL_SPACING, horizontalSpacing);
        args.putInt(ARG_VERTICAL_SPACING, verticalSpacing);
        args.putInt(ARG_GRID_PADDING, gridPadding);
        args.putInt(ARG_TEXT_COLOR, textColor);
        args.putInt(ARG_SHADOW_COLOR, shadowColor);
        args.putDouble(ARG_ITEM_HEIGHT_WIDTH_RATIO, itemRatio);
        args.putInt(ARG_TEXT_SIZE, textSize);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds text background, indicator and background colour; the yellow dot still falls back to
     * shown.
     */
    public static KaraokeMediaChosenFragment newInstance(int numColumns, int horizontalSpacing, int verticalSpacing, int gridPadding, int textColor,
                                                         int shadowColor, double itemRatio, int textSize, boolean textBackground, boolean textIndicator, int bgColor) {
        KaraokeMediaChosenFragment fragment = new KaraokeMediaChosenFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUM_COLUMNS, numColumns);
        args.putInt(ARG_HORIZONTAL_SPACING, horizontalSpacing);
        args.putInt(ARG_VERTICAL_SPACING, verticalSpacing);
        args.putInt(ARG_GRID_PADDING, gridPadding);
        args.putInt(ARG_TEXT_COLOR, textColor);
        args.putInt(ARG_SHADOW_COLOR, shadowColor);
        args.putDouble(ARG_ITEM_HEIGHT_WIDTH_RATIO, itemRatio);
        args.putInt(ARG_TEXT_SIZE, textSize);
        args.putBoolean(ARG_TEXT_BACKGROUND, textBackground);
        args.putBoolean(ARG_TEXT_INDICATOR, textIndicator);
        args.putInt(ARG_BG_COLOR, bgColor);

        fragment.setArguments(args);
        return fragment;
    }

    public static KaraokeMediaChosenFragment newInstance(int numColumns, int horizontalSpacing, int verticalSpacing, int gridPadding, int textColor,
                                                         int shadowColor, double itemRatio, int textSize, boolean textBackground, boolean textIndicator, int bgColor, boolean showYellowDot, int itemDarius) {
        KaraokeMediaChosenFragment fragment = new KaraokeMediaChosenFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUM_COLUMNS, numColumns);
        args.putInt(ARG_HORIZONTAL_SPACING, horizontalSpacing);
        args.putInt(ARG_VERTICAL_SPACING, verticalSpacing);
        args.putInt(ARG_GRID_PADDING, gridPadding);
        args.putInt(ARG_TEXT_COLOR, textColor);
        args.putInt(ARG_SHADOW_COLOR, shadowColor);
        args.putDouble(ARG_ITEM_HEIGHT_WIDTH_RATIO, itemRatio);
        args.putInt(ARG_TEXT_SIZE, textSize);
        args.putBoolean(ARG_TEXT_BACKGROUND, textBackground);
        args.putBoolean(ARG_TEXT_INDICATOR, textIndicator);
        args.putInt(ARG_BG_COLOR, bgColor);
        args.putBoolean(ARG_SHOW_YELLOW_DOT, showYellowDot);
        args.putInt(ARG_ITEM_DARIUS, itemDarius);

        fragment.setArguments(args);
        return fragment;
    }
}
