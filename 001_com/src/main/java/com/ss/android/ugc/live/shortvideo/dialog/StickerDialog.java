/*
 * A bottom dialog fragment that shows sticker choices, an enlarge-eyes level picker and a
 * recommended-photo panel. An IStickerPresenter supplies the categories, stickers, tag state and
 * favorites. newInstance injects the presenter, managers and listeners before the view exists.
 * initView then binds the views and calls dealWithShowTab, which setIconList, setCatrgoryIconList
 * and setUserVisibleHint call again once data arrives. The presenter's shouldShowWithTab value
 * picks the layout: 1 builds a tabbed pager over effect categories, 2 builds one flat pager, and
 * most later calls are forwarded to whichever adapter was built. When favorites are enabled, a
 * local category with id "0" sits at index 0, and getPos, handleSelectFavorite and
 * initFavoriteList rely on that position.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.viewpager.SSViewPager;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectPanelModel;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.adapter.StickerPagerAdapter;
import com.ss.android.ugc.live.shortvideo.adapter.WithTabStickerPagerAdapter;
import com.ss.android.ugc.live.shortvideo.manager.BeautyToolsManager;
import com.ss.android.ugc.live.shortvideo.manager.StickerManager;
import com.ss.android.ugc.live.shortvideo.manager.VEBeautyManager;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.plugin.EffectStickerPresenter;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;
import com.ss.android.ugc.live.shortvideo.util.AnimationHelper;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.view.IBottomDialogView;
import com.ss.android.ugc.live.shortvideo.widget.RecommendPhotoPanel;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerDialog extends BaseBottomDialog {

    private static final String TAG = StickerDialog.class.getSimpleName();
    /**
     * A spinner that turns from initView until dealWithShowTab picks a layout or onDestroyView
     * cancels the animation.
     */
    private View progress;

    /**
     * Assigned by newInstance. Many methods dereference it without a null check, so it has to be
     * supplied before the view is created.
     */
    public IStickerPresenter mStickerPresenter;

    /**
     * Only one of the two adapters is created, chosen by the presenter's mode. The other stays
     * null, which is why the forwarding methods null-check the adapter they use.
     */
    private StickerPagerAdapter mStickerPagerAdapter;

    private WithTabStickerPagerAdapter mWithTabStickerPagerAdapter;

    private SSViewPager mStickerPager;
    private ViewGroup mEnlargeEyesView;
    private View mBgShouLianLevel;
    private RadioGroup mEnlargeEyesRadioGroup;
    /**
     * Radio button ids indexed by enlarge-eyes level 0..5. selectEyesLevel, showEnlargeEyes and
     * the checked-change listener all translate between level and id through this order.
     */
    private int[] mEyesLevelId = new int[]{R.id.eta, R.id.etb, R.id.etc, R.id.etd, R.id.ete, R.id.etf};
    private View line;
    /**
     * On the first start, initView has just set the eyes level and adapters, so onStart skips the
     * resync once. Later starts refresh both.
     */
    private boolean firstStart = true;

    /**
     * Remembers a showEnlargeEyes request made before the view exists, so that show() can replay
     * it.
     */
    private boolean isNeedShowEnlargeEyes;

    /**
     * The save icon and label are switched between the saved and unsaved look by traggleFavorite.
     */
    private ImageView stickerSaveImage;
    private TextView stickerSaveText;

    private View tabLayout, noSelect;

    private RelativeLayout stickerSaveLayout;
    /**
     * Bound in initView. Several methods forward to it, and some (onDestroyView,
     * resetSelectStatus) do so without a null check.
     */
    private RecommendPhotoPanel recommendPhotoPanel;

    private boolean getStickerListError;
    /**
     * When true, setDefaultSticker does not derive a default sticker from the panel tags.
     */
    private boolean hasSpecialSticker;
    private String defaultTagUpdate;
    private String defaultStickerCategoryKey;
    /**
     * Handed to whichever adapter is built. setDefaultSticker only fills it when it is still
     * empty, so a value set from outside wins.
     */
    public String defaultStickerId;
    private StickerBean defaultSelectSticker;
    private int defaultPos;
    /**
     * Stays null until initTabStyle takes the category list from the presenter, so it is null in
     * no-tab mode. With favorites on, the local favorite entry is inserted at index 0.
     */
    private List<EffectCategoryResponse> mEffectCategoryResponse;
    public TabLayout pageIndecator;
    private StickerBean selectSticker;
    private RecommendPhotoPanel.OnPhotoChooseListener photoChooseListener;
    /**
     * Set only in initTabStyle. It gates traggleFavorite, handleSelectFavorite and selectSimple.
     */
    private boolean canShowStickerSave;
    private int source;

    /**
     * The flat sticker list used in no-tab mode, with a blank entry ensured at its head by
     * addFirstBlankSticker.
     */
    private List<StickerBean> mIconList;
    /**
     * Holds the stored enlarge-eyes level. selectEyesLevel and showEnlargeEyes read it, and the
     * radio listener saves to it.
     */
    public BeautyToolsManager mBeautyToolsManager;

    public String getDefaultStickerCategoryKey() {
        return defaultStickerCategoryKey;
    }

    public String getDefaultStickerId() {
        return defaultStickerId;
    }

    public String getDefaultTagUpdate() {
        return defaultTagUpdate;
    }

    /**
     * Called by setDefaultSticker with the sticker id parsed from the panel tags and the panel
     * icon, once the presenter reports that tag as needing an update.
     */
    public interface SelectDefaultStickerListener {
        void onSelectDefaultSticker(String id, UrlModel icon);
    }

    protected SelectDefaultStickerListener selectDefaultStickerListener;

    @Override
    public int getLayoutView() {
        return R.layout.hsv;
    }

    public void loadError() {
        getStickerListError = true;
        return;
    }

    public void checkPhotoList() {
        if (recommendPhotoPanel != null) {
            recommendPhotoPanel.checkPhotoList();
        }
    }

    /**
     * Clears the photo panel selection and also drops its model, whereas clearSelectStatus only
     * clears the selection.
     */
    public void clearSelectAndSetModelNull() {
        clearSelectStatus();
        if (recommendPhotoPanel != null) {
            recommendPhotoPanel.setModelNull();
        }
    }

    public void clearSelectStatus() {
        if (recommendPhotoPanel != null) {
            recommendPhotoPanel.clearSelectStatus();
        }
    }

    /**
     * Returns -1 before initView has found the pager. mobClick and stickerClick treat -1 as out of
     * range and log nothing.
     */
    public int getCurrentPage() {
        if (mStickerPager == null)
            return -1;
        return mStickerPager.getCurrentItem();
    }

    public void hideEnlargeEyes() {
        if (mEnlargeEyesView != null) {
            mEnlargeEyesView.setVisibility(View.GONE);
        }
    }

    public void hideRecommendPhotoList() {
        if (recommendPhotoPanel != null) {
            recommendPhotoPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Each time the panel is shown it also fetches its data again.
     */
    public void showRecommendPhotoList() {
        if (recommendPhotoPanel != null) {
            recommendPhotoPanel.setVisibility(View.VISIBLE);
            recommendPhotoPanel.fetchData();
        }
    }

    public void updatePannelTime() {
        if (mStickerPresenter != null) {
            mStickerPresenter.updatePannelTime();
        }
    }

    /**
     * Both cancel and clearAnimation are called, so the rotation stops and is detached from the
     * view.
     */
    private void cancelProgressAnimation() {
        if (progress != null) {
            if (progress.getAnimation() != null) {
                progress.getAnimation().cancel();
                progress.clearAnimation();
            }
        }
    }

    /**
     * A full turn about the view's centre every 1000 ms, repeating without end. It only stops
     * through cancelProgressAnimation.
     */
    private Animation getAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        return rotateAnimation;
    }

    /**
     * The ids are bound first because dealWithShowTab, called last, may build adapters that need
     * the pager, the tab layout and the progress view. The photo listener from newInstance is
     * attached here because the panel does not exist earlier.
     */
    @Override
    protected void initView(View root) {
        mStickerPager = (SSViewPager) root.findViewById(R.id.gix);
        mBgShouLianLevel = root.findViewById(R.id.e8v);
        mContext.getResources().getDrawable(R.drawable.d5c);
        mEnlargeEyesView = root.findViewById(R.id.g9i);
        tabLayout = root.findViewById(R.id.gk8);
        noSelect = root.findViewById(R.id.fvj);
        pageIndecator = root.findViewById(R.id.fye);
        line = root.findViewById(R.id.fhk);
        stickerSaveLayout = root.findViewById(R.id.bbi);
        stickerSaveText = root.findViewById(R.id.bbj);
        stickerSaveImage = root.findViewById(R.id.bbh);
        progress = root.findViewById(R.id.g26);
        // The spinner starts turning at once and keeps turning while the presenter still reports
        // no layout mode.
        progress.startAnimation(getAnimation());
        recommendPhotoPanel = root.findViewById(R.id.b4p);
        recommendPhotoPanel.setPhotoChooseListener(photoChooseListener);
        // Must run after mBgShouLianLevel is bound, since it sizes that view's margins.
        initEnlargeEyesRadioGroup(root);
        dealWithShowTab();
    }

    /**
     * Checks the radio button for the stored level. A level outside 0..5, such as -1, leaves the
     * group unchanged. When called after the listener is set, as from onStart, a change of checked
     * button fires that listener.
     */
    private void selectEyesLevel() {
        int level = mBeautyToolsManager.getEnLargeEyesLevel();
        if (level >= 0 && level < mEyesLevelId.length) {
            mEnlargeEyesRadioGroup.check(mEyesLevelId[level]);
        }
    }

    /**
     * Drops the presenter's back reference and the photo listener before the view is destroyed.
     * recommendPhotoPanel must already have been bound by initView.
     */
    @Override
    public void onDestroyView() {
        cancelProgressAnimation();
        if (mStickerPresenter != null) {
            mStickerPresenter.setStickerDialog(null);
        }
        recommendPhotoPanel.removePhotoChooseListener();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!firstStart) {
            selectEyesLevel();
            refreshItemState();
        } else {
            firstStart = false;
        }
    }

    /**
     * Acts only in tab mode. The adapter unselects with -1, the presenter drops the sticker, and
     * the save button switches to the unsaved look. The whole save area is then hidden, even
     * though traggleFavorite may have just made it visible.
     */
    public void setNoneSticker() {
        if (mWithTabStickerPagerAdapter != null) {
            mWithTabStickerPagerAdapter.performUnselect(-1);
            mStickerPresenter.selectNoneSticker();
            traggleFavorite(false);
            stickerSaveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reapplies the default sticker id and the category list to the tabbed adapter. Does nothing
     * in no-tab mode or before the categories are loaded.
     */
    public void showDefaultSelect() {
        if (mWithTabStickerPagerAdapter != null && mEffectCategoryResponse != null) {
            mWithTabStickerPagerAdapter.setDefaultStickerId(defaultStickerId);
            mWithTabStickerPagerAdapter.setCatrgoryIconList(mEffectCategoryResponse);
        }
    }


    /**
     * Inserts an empty StickerBean at index 0 unless the first entry's icon URL model is already
     * empty. For example, [A, B] with A's icon set becomes [blank, A, B], and an empty list gets
     * one blank entry. A null list is left alone.
     */
    private void addFirstBlankSticker() {
        if (mIconList != null) {
            if (mIconList.size() == 0 || !StickerUtils.isUrlModelEmpty(mIconList.get(0).getIconUrl())) {
                StickerBean item = new StickerBean();
                mIconList.add(0, item);
            }
        }
    }

    /**
     * Reached through FavoriteClickListener and its Lancet after a tap on the save area.
     */
    final void onFavoriteClicked(View view) {
        mStickerPresenter.modifyFavoriteSticker();
    }

    /**
     * Builds the local favorite category and puts it first: id "0", key "favorite", the localized
     * name when a context exists, and the current time as its tag update time.
     * mEffectCategoryResponse must already be set, as initTabStyle does just before this call.
     * onTabSelected later recognises this tab by position 0, id "0" and the same name string.
     */
    private void initFavoriteView() {
        stickerSaveLayout.setOnClickListener(new FavoriteClickListener(this));
        EffectCategoryResponse responseModel = new EffectCategoryResponse();
        responseModel.setId("0");
        responseModel.setKey("favorite");
        Context context = getContext();
        if (context != null) {
            responseModel.setName(context.getString(R.string.cad));
        }
        responseModel.setTagsUpdateTime(String.valueOf(System.currentTimeMillis()));
        mEffectCategoryResponse.add(0, responseModel);
    }

    /**
     * Forwards to the adapter matching the presenter's current mode. Modes other than 1 and 2 do
     * nothing.
     */
    public void refreshItemState() {
        switch (mStickerPresenter.shouldShowWithTab()) {
            case 1:
                if (mWithTabStickerPagerAdapter != null) {
                    mWithTabStickerPagerAdapter.refreshItemState();
                }
                break;
            case 2:
                if (mStickerPagerAdapter != null) {
                    mStickerPagerAdapter.refreshItemState();
                }
                break;
        }
    }

    /**
     * If initView has not yet bound the view, only the request is stored for show() to replay.
     * Otherwise the view is shown, and the stored level is reapplied to the beauty engine when it
     * lies within 0..5.
     */
    public void showEnlargeEyes() {
        if (mEnlargeEyesView == null) {
            isNeedShowEnlargeEyes = true;
        } else {
            mEnlargeEyesView.setVisibility(View.VISIBLE);
            int level = mBeautyToolsManager.getEnLargeEyesLevel();
            if (level >= 0 && level < mEyesLevelId.length) {
                VEBeautyManager.inst().switchEnlargeEyesLevel(level);
            }
        }
    }

    /**
     * Called from initView, setIconList, setCatrgoryIconList and setUserVisibleHint. It builds
     * nothing unless the mode is 1 or 2 and the fragment is attached with a context. Each call
     * that qualifies stops the spinner and rebuilds the adapter and listeners for that mode.
     */
    private void dealWithShowTab() {
        if (mStickerPresenter != null && mStickerPresenter.shouldShowWithTab() != 0) {
            if (isAdded() && getContext() != null) {
                switch (mStickerPresenter.shouldShowWithTab()) {
                    case 1:
                        cancelProgressAnimation();
                        progress.setVisibility(View.GONE);
                        initTabStyle();
                        break;
                    case 2:
                        cancelProgressAnimation();
                        progress.setVisibility(View.GONE);
                        initNoTabStyle();
                        break;
                }
            }
        }
    }

    /**
     * Hides the tab strip and divider and fills one pager from the presenter's flat sticker list,
     * with a blank first slot added. The page listener installed here has empty callbacks and
     * replaces any listener set before it.
     */
    private void initNoTabStyle() {
        tabLayout.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        mStickerPagerAdapter = new StickerPagerAdapter(mContext,
                mStickerPager,
                mStickerPresenter,
                EnvUtils.graph().getFrescoHelper());
        mStickerPagerAdapter.setDefaultStickerId(defaultStickerId);
        mIconList = mStickerPresenter.getSticker();
        addFirstBlankSticker();
        mStickerPagerAdapter.setIconList(mIconList);
        mStickerPager.setAdapter(mStickerPagerAdapter);
        mStickerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Acts only for an EffectStickerPresenter with categories loaded. It updates the panel time
     * and logs the current tab's id and name. For example, with three categories and page 1 shown,
     * category 1 is logged; a page of -1 or 3 logs nothing and leaves the panel time alone.
     */
    public void mobClick() {
        if (mStickerPresenter != null
                && mStickerPresenter instanceof EffectStickerPresenter) {
            if (!Lists.isEmpty(mEffectCategoryResponse)) {
                if (getCurrentPage() >= 0 && getCurrentPage() < mEffectCategoryResponse.size()) {
                    mStickerPresenter.updatePannelTime();
                    EffectCategoryResponse response = mEffectCategoryResponse.get(getCurrentPage());
                    Map<String, String> labelMap = new HashMap<>();
                    labelMap.put("take_type", "sticker");
                    labelMap.put("sticker_class_id", response.getId());
                    labelMap.put("sticker_class_text", response.getName());
                    EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take_sticker_tab", labelMap);
                }
            }
        }
    }

    /**
     * Uses the same guards as mobClick, but logs a video_take event carrying the current tab's
     * name and does not touch the panel time.
     */
    public void stickerClick() {
        if (mStickerPresenter != null
                && mStickerPresenter instanceof EffectStickerPresenter) {
            if (!Lists.isEmpty(mEffectCategoryResponse)) {
                if (getCurrentPage() >= 0 && getCurrentPage() < mEffectCategoryResponse.size()) {
                    EffectCategoryResponse response = mEffectCategoryResponse.get(getCurrentPage());
                    Map<String, String> labelMap = new HashMap<>(2);
                    labelMap.put("take_type", "sticker");
                    labelMap.put("sticker_tab", response.getName());
                    EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take", labelMap);
                }
            }
        }
    }

    /**
     * Builds the tabbed layout. The favorite category is inserted before the adapter receives the
     * list, so it becomes page 0. The tab strip is linked to the pager before initTanLayout runs,
     * so tabs already exist when their custom views are set.
     */
    private void initTabStyle() {
        tabLayout.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        mEffectCategoryResponse = mStickerPresenter.getEffectCategory();
        // Favorites need the I18N build flag, the collection setting equal to 1 and a logged-in
        // user. Only then is the favorite entry added and its list requested. initFavoriteList
        // later fills that entry.
        if (AppBuildConfig.I18N && ShortVideoSettingKeys.SHOULD_SHOW_STICKER_COLLECYION.getValue() == 1 && EnvUtils.liveStreamService().isLogin()) {
            canShowStickerSave = true;
            initFavoriteView();
            mStickerPresenter.fetchFavoriteList();
        }
        mWithTabStickerPagerAdapter = new WithTabStickerPagerAdapter(mContext,
                mStickerPager,
                mStickerPresenter,
                EnvUtils.graph().getFrescoHelper(), EnvUtils.graph().getLogService(), source);
        mWithTabStickerPagerAdapter.setDefaultStickerId(defaultStickerId);
        mWithTabStickerPagerAdapter.setDefaultStickerCategoryKey(defaultStickerCategoryKey);
        mWithTabStickerPagerAdapter.setCatrgoryIconList(mEffectCategoryResponse);
        mStickerPager.setAdapter(mWithTabStickerPagerAdapter);
        mStickerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager creates one tab per adapter page, so initTanLayout has to come after
        // it.
        pageIndecator.setupWithViewPager(mStickerPager);
        initTanLayout();
        pageIndecator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The category is read from the presenter by tab position. A null entry skips all
                // styling, tag updating and logging for that tab.
                int pos = tab.getPosition();
                final EffectCategoryResponse response = mStickerPresenter.getEffectCategory().get(pos);
                if (response == null) {
                    return;
                }
                // Relies on initTanLayout having given this tab a custom view that contains the
                // text id.
                TextView textView = (TextView) tab.getCustomView().findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
                textView.setText(response.getName());
                textView.setAlpha(1.0F);
                textView.setTextColor(getResources().getColor(R.color.asd));
                // Marks the category's tag as seen. When that finishes, redDotShow recomputes the
                // red dot and shows or hides it on this tab.
                mStickerPresenter.updateTag(response.getId(), response.getTagsUpdateTime(), new IUpdateTagListener() {
                    @Override
                    public void onFinally() {
                        redDotShow(response, new IIsTagNeedUpdatedListener() {
                            @Override
                            public void onTagNeedNotUpdate() {
                                tab.getCustomView().findViewById(R.id.epg).setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onTagNeedUpdate() {
                                tab.getCustomView().findViewById(R.id.epg).setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                Map<String, String> labelMap = new HashMap<>();
                labelMap.put("take_type", "sticker");
                labelMap.put("sticker_class_id", response.getId());
                labelMap.put("sticker_class_text", response.getName());
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take_sticker_tab", labelMap);
                // An extra event fires only for the local favorite tab, recognised by position 0,
                // id "0" and the favorite name string together.
                if (pos == 0
                        && TextUtils.equals(response.getId(), "0")
                        && getContext() != null
                        && TextUtils.equals(response.getName(), getContext().getString(R.string.cad))) {
                    HashMap<String, String> lm = new HashMap<String, String>(2);
                    lm.put("event_page", "video_edit");
                    lm.put("tab_name", "sticker_collection");
                    EnvUtils.graph().getLogService().onMobCombinerEventV3("tool_tab_click", lm);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dims the label to 0.32 alpha. The selected tab uses the same colour at full
                // alpha, so alpha alone marks the selection.
                if (tab.getCustomView() != null) {
                    int pos = tab.getPosition();
                    final EffectCategoryResponse response = mStickerPresenter.getEffectCategory().get(pos);
                    TextView textView = (TextView) tab.getCustomView().findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
                    textView.setText(response.getName());
                    textView.setAlpha(0.32F);
                    textView.setTextColor(getResources().getColor(R.color.asd));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // A tap on the no-sticker view goes through NoSelectClickListenerLancet, which calls
        // setNoneSticker and then logs the click.
        noSelect.setOnClickListener(new NoSelectClickListener());
    }

    /**
     * An inner class, so it can reach setNoneSticker on the enclosing dialog. onClick delegates to
     * the Lancet, so the action runs before the click is logged.
     */
    final class NoSelectClickListener implements View.OnClickListener {

        public void onNoSelectClick(View view) {
            setNoneSticker();
        }

        @Override
        public void onClick(View view) {
            NoSelectClickListenerLancet.onClickView(this, view);
        }
    }


    /**
     * First preselects the default sticker when one is set and found. It then gives every tab a
     * custom view with its name and red dot, and after layout resizes the tab widths. Returns
     * early when there is no presenter or no category.
     */
    private void initTanLayout() {
        if (mStickerPresenter == null || Lists.isEmpty(mStickerPresenter.getEffectCategory())) {
            return;
        }
        if (!TextUtils.isEmpty(defaultStickerId)) {
            // StickerUtils returns the sticker and its position as a Pair. A null result means the
            // id was not found, and nothing is preselected.
            Pair defaultSticker = StickerUtils.getDefautlStickerInfo(
                    mStickerPresenter.getSticker(), defaultStickerId);
            if (defaultSticker != null) {
                defaultSelectSticker = (StickerBean) (defaultSticker.first);
                defaultPos = (int) (defaultSticker.second);
                mStickerPresenter.selectSticker(defaultSelectSticker, defaultPos);
            }
        }
        List<EffectCategoryResponse> categoryResponses = mStickerPresenter.getEffectCategory();
        for (int i = 0; i < categoryResponses.size(); i++) {
            EffectCategoryResponse effectCategoryResponse = categoryResponses.get(i);
            // Inflated without a parent; setCustomView attaches it to the tab.
            final View tabView = InflaterLancet.createInflater(mContext).inflate(R.layout.hrm, null);
            TextView textView = (TextView) tabView.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
            textView.setText(effectCategoryResponse.getName());
            // The first tab starts with a different colour from the rest. Later selection changes
            // use one colour and vary the alpha instead.
            textView.setTextColor(getResources().getColor(i == 0 ? R.color.asn : R.color.ajl));
            // The red dot is shown only for categories tagged "new" whose tag the presenter
            // reports as needing an update. INVISIBLE rather than GONE keeps the tab's width the
            // same either way.
            if (!Lists.isEmpty(effectCategoryResponse.getTags()) && effectCategoryResponse.getTags().contains("new")) {
                mStickerPresenter.isTagUpdated(effectCategoryResponse.getId(), effectCategoryResponse.getTagsUpdateTime(), new IIsTagNeedUpdatedListener() {
                    @Override
                    public void onTagNeedNotUpdate() {
                        tabView.findViewById(R.id.epg).setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onTagNeedUpdate() {
                        tabView.findViewById(R.id.epg).setVisibility(View.VISIBLE);
                    }
                });
            } else {
                tabView.findViewById(R.id.epg).setVisibility(View.INVISIBLE);
            }
            // Assumes tab i exists, which holds only if the pager adapter has at least as many
            // pages as there are categories.
            pageIndecator.getTabAt(i).setCustomView(tabView);
        }
        // Size each tab to its text width plus a fixed padding through TabLayout's private fields
        pageIndecator.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads TabLayout's private mTabStrip, and each tab view's mCustomView, by
                    // reflection. If a field is missing, the catch blocks leave the default tab
                    // sizes.
                    Field field = pageIndecator.getClass().getDeclaredField("mTabStrip");
                    field.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) field.get(pageIndecator);
                    // 24 dp in pixels is added once to each text width. For example, a 100 px
                    // label at density 2 gives a 148 px tab.
                    int paddingSize = (int) UIUtils.dip2Px(getContext(), 24);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View childAt = mTabStrip.getChildAt(i);
                        Field mCustomView = childAt.getClass().getDeclaredField("mCustomView");
                        mCustomView.setAccessible(true);
                        TextView textView = ((View) mCustomView.get(childAt)).findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
                        childAt.setPadding(0, 0, 0, 0); //将左右padding设为0
                        int width = textView.getWidth();
                        // A label that has not been laid out yet reports width 0, so it is
                        // measured unconstrained to get its natural width.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                        params.width = width + paddingSize;
                        childAt.setLayoutParams(params);
                        childAt.invalidate();
                    }
                } catch (NoSuchFieldException e) {

                } catch (IllegalAccessException ignored) {

                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    public void setDefaultStickerCategoryKey(String defaultStickerCategoryKey) {
        this.defaultStickerCategoryKey = defaultStickerCategoryKey;
    }

    public void setDefaultStickerId(String defaultStickerId) {
        this.defaultStickerId = defaultStickerId;
    }

    public void setDefaultTagUpdate(String defaultTagUpdate) {
        this.defaultTagUpdate = defaultTagUpdate;
    }

    public void setHasSpecialSticker(boolean hasSpecialSticker) {
        this.hasSpecialSticker = hasSpecialSticker;
    }

    /**
     * Needs initView to have bound the photo panel, since there is no null check.
     */
    public void resetSelectStatus(LocalImage imageModel) {
        recommendPhotoPanel.resetSelectStatus(imageModel);
    }

    /**
     * Refreshes only page 0, the favorite category, and toggles the save guide. initFavoriteList
     * passes true when the favorite list is empty.
     */
    public void refreshFavoriteState(boolean showSaveGuide) {
        if (mWithTabStickerPagerAdapter != null) {
            mWithTabStickerPagerAdapter.refreshItemState(0);
            mWithTabStickerPagerAdapter.traggleSaveGuide(showSaveGuide);
        }
    }


    /**
     * The level background's margins come from one sixth of the space left after 64 dp and 15 dp.
     * For example, on a 1080 px screen at density 3: itemWidth = (1080 - 192 - 45) / 6 = 140, the
     * left margin is 192 + 70 = 262 and the right margin is 70 + 45 = 115.
     */
    private void initEnlargeEyesRadioGroup(View version) {
        mEnlargeEyesRadioGroup = version.findViewById(R.id.etg);
        int itemWidth = (int) ((UIUtils.getScreenWidth(mContext) - UIUtils.dip2Px(mContext, 64) - UIUtils.dip2Px(mContext, 15)) / 6f);
        int mActualItemWidth = (int) (UIUtils.dip2Px(mContext, 64) + (itemWidth) / 2);
        int mLastItemWidth = (int) ((itemWidth) / 2 + UIUtils.dip2Px(mContext, 15));
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) mBgShouLianLevel.getLayoutParams();
        layoutParams.leftMargin = mActualItemWidth;
        layoutParams.rightMargin = mLastItemWidth;
        mBgShouLianLevel.setLayoutParams(layoutParams);
        // The level is checked before the listener is attached, so this first check neither logs
        // nor reapplies the level.
        selectEyesLevel();
        mEnlargeEyesRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Map<String, String> args = new HashMap<>();
                args.put("take_type", "reshape");
                args.put("reshape_source", "sticker");
                EnvUtils.graph().getLogService().onMobCombinerEventV3("video_take", args);
                StickerManager.getInstance().setEnlargeFrom(18);
                int level = -1;
                if (checkedId == R.id.eta) {
                    level = 0;
                } else if (checkedId == R.id.etb) {
                    level = 1;
                } else if (checkedId == R.id.etc) {
                    level = 2;
                } else if (checkedId == R.id.etd) {
                    level = 3;
                } else if (checkedId == R.id.ete) {
                    level = 4;
                } else if (checkedId == R.id.etf) {
                    level = 5;
                }
                mBeautyToolsManager.setAndSaveEnLargeEyesLevel(level);
                VEBeautyManager.inst().switchEnlargeEyesLevel(level);
            }
        });
    }

    /**
     * Called when categories arrive. It derives a default sticker from the panel tags and then
     * retries building the layout.
     */
    public void setCatrgoryIconList(List<EffectCategoryResponse> list) {
        setDefaultSticker(mStickerPresenter.getEffectPanelModel());
        dealWithShowTab();
    }

    /**
     * level must lie in 0..5, the bounds of mEyesLevelId.
     */
    public void setEnlargeEyesLevelChecked(int level) {
        mEnlargeEyesRadioGroup.check(mEyesLevelId[level]);
    }

    /**
     * After the base class shows the dialog, a pending showEnlargeEyes request is replayed and the
     * flag is cleared.
     */
    @Override
    public void show(int containerViewId) {
        super.show(containerViewId);
        if (isNeedShowEnlargeEyes) {
            showEnlargeEyes();
            isNeedShowEnlargeEyes = false;
        }
    }

    /**
     * The save icon and label switch inside the callback given to AnimationHelper, together with
     * the collect animation on the save icon.
     */
    public void showFavoriteAnimation(boolean isFavorite) {
        AnimationHelper.executeCollectBtnAnima(isFavorite, stickerSaveImage, () -> {
            traggleFavorite(isFavorite);
        });
    }

    /**
     * Stores the effects on the category at index 0, which is the favorite entry only when
     * initFavoriteView ran. An empty list turns the save guide on.
     */
    public void initFavoriteList(List<Effect> data) {
        mEffectCategoryResponse.get(0).setTotalEffects(data);
        refreshFavoriteState(CollectionUtils.isEmpty(data));
    }

    /**
     * When the dialog becomes visible with no stickers and no categories loaded, the layout build
     * is retried.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser &&
                Lists.isEmpty(mIconList) &&
                Lists.isEmpty(mEffectCategoryResponse)) {
            dealWithShowTab();
        }
    }

    /**
     * Skipped when there is no panel model or a special sticker was set. Otherwise it takes the
     * first panel tag starting with "sticker_id" and uses the text after its first colon as the
     * sticker id. For example, "sticker_id:123" gives "123", and with no colon the start is -1 + 1
     * = 0, so the whole tag is used. Only that first matching tag is checked. If the presenter
     * says its tag needs an update, it becomes the default id unless one is already set, and the
     * listener is told either way.
     */
    private void setDefaultSticker(EffectPanelModel effectPanelModel) {
        if (effectPanelModel == null || hasSpecialSticker) {
            return;
        }
        List<String> tags = effectPanelModel.getTags();
        if (CollectionUtils.isEmpty(tags)) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            String effectId = tags.get(i);
            if (effectId.startsWith("sticker_id")) {
                int start = effectId.indexOf(":") + 1 < 0 ? 0 : effectId.indexOf(":") + 1;
                final String stickerId = effectId.substring(start, effectId.length());
                checkTagUpdate(stickerId, effectPanelModel.getTags_updated_at(), new IIsTagNeedUpdatedListener() {
                    @Override
                    public void onTagNeedNotUpdate() {

                    }

                    @Override
                    public void onTagNeedUpdate() {
                        if (TextUtils.isEmpty(defaultStickerId)) {
                            setDefaultStickerId(stickerId);
                            setDefaultTagUpdate(effectPanelModel.getTags_updated_at());
                        }
                        if (selectDefaultStickerListener != null) {
                            selectDefaultStickerListener.onSelectDefaultSticker(stickerId, effectPanelModel.getIcon());
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Passes the current page along with the finished sticker. Unlike refreshItemState, any mode
     * other than 1 goes to the flat adapter.
     */
    public void finishDownload(StickerBean sticker) {
        int pos = getCurrentPage();
        if (mStickerPresenter.shouldShowWithTab() == 1) {
            if (mWithTabStickerPagerAdapter != null) {
                mWithTabStickerPagerAdapter.finishDownload(pos, sticker);
            }
        } else {
            if (mStickerPagerAdapter != null) {
                mStickerPagerAdapter.finishDownload(pos, sticker);
            }
        }
    }

    /**
     * Does nothing unless favorites are enabled. Otherwise it makes the save area visible and
     * shows the saved or the unsaved icon and text.
     */
    public void traggleFavorite(boolean isFavorite) {
        if (canShowStickerSave) {
            if (stickerSaveLayout.getVisibility() != View.VISIBLE) {
                stickerSaveLayout.setVisibility(View.VISIBLE);
            }
            if (isFavorite) {
                stickerSaveImage.setImageResource(R.drawable.q4);
                stickerSaveText.setText(R.string.cae);
            } else {
                stickerSaveImage.setImageResource(R.drawable.q3);
                stickerSaveText.setText(R.string.cac);
            }
        }
    }

    /**
     * Searches the categories after index 0 for the sticker's effect id and returns (category,
     * index). For example, the third effect of category 2 gives (2, 2). It returns null as soon as
     * it meets a category with no effect list, without looking at later categories.
     */
    private Pair<Integer, Integer> getPos(StickerBean sticker) {
        for (int i = 0; i < mEffectCategoryResponse.size(); i++) {
            if (i == 0) {
                continue;
            }
            EffectCategoryResponse response = mEffectCategoryResponse.get(i);
            if (response != null && response.getTotalEffects() != null) {
                List<Effect> effects = response.getTotalEffects();
                for (int j = 0; j < effects.size(); j++) {
                    if (TextUtils.equals(effects.get(j).getEffectId(), sticker.getEffectId())) {
                        return new Pair<>(i, j);
                    }
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * A sticker picked on page 0, the favorite tab, is a favorite. So the button shows the saved
     * look, and the same sticker is also selected in its ordinary category. On other pages, the
     * presenter's index into the favorites decides the button; -1 means not a favorite, and any
     * other index selects the copy in the favorite tab too.
     */
    public void handleSelectFavorite(StickerBean sticker) {
        if (canShowStickerSave) {
            if (getCurrentPage() == 0) {
                traggleFavorite(true);
                Pair<Integer, Integer> isFavorite = getPos(sticker);
                if (isFavorite != null) {
                    selectSimple(isFavorite.first, isFavorite.second);
                }
            } else if (mStickerPresenter != null) {
                int pos = mStickerPresenter.checkStickerIsFavorite(sticker.getEffectId());
                traggleFavorite(pos != -1);
                if (pos != -1) {
                    selectSimple(0, pos);
                }
            }
        }
    }

    /**
     * Ignored unless favorites are enabled and the tabbed adapter exists.
     */
    public void selectSimple(int category, int pos) {
        if (canShowStickerSave && mWithTabStickerPagerAdapter != null) {
            mWithTabStickerPagerAdapter.selectSimple(category, pos);
        }
    }

    /**
     * Called when stickers arrive. Like setCatrgoryIconList, it derives a default sticker from the
     * panel tags and then retries building the layout.
     */
    public void setIconList(List<StickerBean> list, String categoryKey) {
        setDefaultSticker(mStickerPresenter.getEffectPanelModel());
        dealWithShowTab();
    }


    /**
     * A category without a "new" tag is reported at once as needing no update. The presenter is
     * still asked afterwards. A null callback does nothing.
     */
    public void redDotShow(EffectCategoryResponse response, IIsTagNeedUpdatedListener callback) {
        if (callback != null) {
            if (response == null || Lists.isEmpty(response.getTags()) || !response.getTags().contains("new")) {
                callback.onTagNeedNotUpdate();
            }
            mStickerPresenter.isTagUpdated(response.getId(), response.getTagsUpdateTime(), callback);
        }
    }

    public void checkTagUpdate(String id, String tag, IIsTagNeedUpdatedListener callback) {
        mStickerPresenter.isTagUpdated(id, tag, callback);
    }

    public void updateTagsTime(String id, String tag, IUpdateTagListener callback) {
        mStickerPresenter.updateTag(id, tag, callback);
    }

    /**
     * Remembers the sticker and then forwards it. The tabbed adapter needs the category and item
     * positions, while the flat adapter needs only the sticker.
     */
    public void selectSticker(int categoryCurrentItem, int adapterCurrentItem, StickerBean stickerBean) {
        selectSticker = stickerBean;
        switch (mStickerPresenter.shouldShowWithTab()) {
            case 1:
                if (mWithTabStickerPagerAdapter != null) {
                    mWithTabStickerPagerAdapter.selectSticker(categoryCurrentItem, adapterCurrentItem, stickerBean);
                }
                break;
            case 2:
                if (mStickerPagerAdapter != null) {
                    mStickerPagerAdapter.selectSticker(stickerBean);
                }
                break;
        }
    }

    /**
     * Sets every dependency before the view exists, because initView and the layout builders read
     * mContext, the presenter, the managers and the photo listener.
     */
    public static StickerDialog newInstance(Context context,
                                            IStickerPresenter presenter,
                                            IBottomDialogView view,
                                            BeautyToolsManager beautyToolsManager,
                                            OnHideListener onDismissListener,
                                            SelectDefaultStickerListener selectDefaultStickerListener,
                                            RecommendPhotoPanel.OnPhotoChooseListener photoChooseListener,
                                            int source) {

        StickerDialog dialog = new StickerDialog();
        dialog.mContext = context;
        dialog.mStickerPresenter = presenter;
        dialog.mBottomDialogView = view;
        dialog.mBeautyToolsManager = beautyToolsManager;
        dialog.onDismissListener = onDismissListener;
        dialog.selectDefaultStickerListener = selectDefaultStickerListener;
        dialog.photoChooseListener = photoChooseListener;
        dialog.source = source;
        return dialog;
    }

}
