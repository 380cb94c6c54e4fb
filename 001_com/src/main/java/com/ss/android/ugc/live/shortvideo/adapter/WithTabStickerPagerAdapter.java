/*
 * Pages a ViewPager through sticker categories, one page per EffectCategoryResponse, and shows
 * each page as a five-column grid backed by its own NewSitckerRecyclerAdapter. setCatrgoryIconList
 * replaces the category list, works out a default page and slot from the preset sticker ID or
 * category key, and posts a jump to that page. getView builds or reuses a page view and creates
 * the page's recycler adapter once per position in mPageAdapterMap. The select, unselect and
 * refresh methods then reach that adapter by page index. The shared callback keeps selection
 * exclusive across pages by unselecting every page other than the one just clicked.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.viewpager.AbsPagerAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;

import java.util.ArrayList;
import java.util.List;

public class WithTabStickerPagerAdapter extends AbsPagerAdapter {
    private static final String TAG = WithTabStickerPagerAdapter.class.getSimpleName();

    private Context mContext;
    private IFrescoHelper mFrescoHelper;
    private final ILogService mLogService;

    /**
     * Callback handed to every page adapter; it records the last chosen sticker and clears
     * selections on the other pages.
     */
    private StickerPagerAdapter.SelectStickerInterface mISelectSticker;

    /**
     * Effect ID to preselect; it only affects the default page if set before setCatrgoryIconList,
     * and it is overwritten once the matching item has been marked.
     */
    private String defaultStickerId;

    /**
     * Category key used for the default page when no effect matches defaultStickerId.
     */
    private String defaultStickerCategoryKey;

    /**
     * Page and in-page slot found by getDefaultPageAndPos; -1 means not found.
     */
    private int defaultPage = -1;
    private int defaultPos = -1;

    private List<EffectCategoryResponse> catrgoryIconList = new ArrayList<>();
    /**
     * Page view holders keyed by page position and filled in getView; traggleSaveGuide reads entry
     * 0.
     */
    private SparseArray<StickerPagerAdapter.StickerPageViewHolder> mPageViewHolderMap;
    /**
     * One recycler adapter per page position, created lazily in getView and reused afterwards, so
     * a page's selection state survives when ViewPager rebuilds its view.
     */
    public SparseArray<NewSitckerRecyclerAdapter> mPageAdapterMap = new SparseArray<>();
    private ViewPager mViewPager;
    private IStickerPresenter mStickerPresenter;
    /**
     * Last sticker reported through the select(StickerBean) callback; null until a selection is
     * made.
     */
    public StickerBean mLastSelectSticker;

    /**
     * Passed unchanged to every page adapter.
     */
    private int source;

    public WithTabStickerPagerAdapter(final Context context, ViewPager mViewPager, IStickerPresenter mStickerPresenter,
                                      IFrescoHelper mFrescoHelper, ILogService mLogService, int source) {
        // The inflater is chosen by LancetHelper from the quality setting.
        super(context, LancetHelper.createLayoutInflater(context));
        mContext = context;
        this.mViewPager = mViewPager;
        this.mStickerPresenter = mStickerPresenter;
        this.mFrescoHelper = mFrescoHelper;
        this.mLogService = mLogService;
        this.source = source;

        // init replaces the collections and builds the selection callback, so it must run before
        // any page view is created.
        init();
    }

    @Override
    public int getCount() {
        return catrgoryIconList.size();
    }

    /**
     * Same value as getCount, one page per category.
     */
    public int getPageCount() {
        return catrgoryIconList.size();
    }

    /**
     * Runs refreshItemState later through the ViewPager's message queue, on the UI thread, after
     * the current work finishes.
     */
    public void postRefreshItemState() {
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                refreshItemState();
            }
        });
    }

    private void init() {
        catrgoryIconList = new ArrayList<>();
        mPageAdapterMap = new SparseArray<>();
        mPageViewHolderMap = new SparseArray<>();

        // select(StickerBean) stores the choice and redraws all page adapters; select(pos,
        // position) unselects every page except pos.
        mISelectSticker = new StickerPagerAdapter.SelectStickerInterface() {
            @Override
            public void select(StickerBean bean) {
                mLastSelectSticker = bean;
                // Walks indices 0 to size-1 through get, which looks entries up by key, that is,
                // by page position.
                for (int i = 0; i < mPageAdapterMap.size(); i++) {
                    mPageAdapterMap.get(i)
                            .notifyDataSetChanged();

                }
            }

            @Override
            public void select(int pos, int position) {
                for (int i = 0; i < mPageAdapterMap.size(); i++) {
                    if (i != pos) {
                        if (mPageAdapterMap.get(i) == null || mPageAdapterMap.get(i) == null) {
                            continue;
                        }
                        mPageAdapterMap.get(i)
                                .unselect();

                    }
                }
            }
        };
    }

    /**
     * Redraws every page adapter currently present without reloading its sticker data.
     */
    public void refreshItemState() {
        if (mPageAdapterMap != null) {
            for (int i = 0; i < mPageAdapterMap.size(); i++) {
                if (mPageAdapterMap.get(i) != null) {
                    mPageAdapterMap.get(i)
                            .notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Resolves defaultPage and defaultPos in three steps, each returning on its first match. The
     * first two steps skip null, empty and "favorite" categories: matching by effect ID sets both
     * page and slot, and matching by category key sets only the page. Otherwise, with more than
     * one category and "favorite" first, the page becomes 1. For example, with categories
     * [favorite, hot, new] and the ID matching the third effect in new, defaultPage is 2 and
     * defaultPos is 2.
     */
    private void getDefaultPageAndPos() {
        if (!TextUtils.isEmpty(defaultStickerId)) {
            for (int i = 0; i < catrgoryIconList.size(); i++) {
                EffectCategoryResponse src = catrgoryIconList.get(i);
                if (src == null) {
                    continue;
                }
                if (Lists.isEmpty(src.getTotalEffects())
                        || TextUtils.equals(src.getKey(), "favorite")) {
                    continue;
                }
                for (int j = 0; j < src.getTotalEffects().size(); j++) {
                    // Each effect is converted only to read its effect ID for the comparison.
                    StickerBean bean = StickerUtils.convertStickerBean(src.getTotalEffects().get(j));
                    if (bean.getEffectId()
                            .equals(defaultStickerId)) {
                        defaultPos = j;
                        defaultPage = i;
                        return;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(defaultStickerCategoryKey)) {
            for (int i = 0; i < catrgoryIconList.size(); i++) {
                EffectCategoryResponse src = catrgoryIconList.get(i);
                if (src == null) {
                    continue;
                }
                if (Lists.isEmpty(src.getTotalEffects())
                        || TextUtils.equals(src.getKey(), "favorite")) {
                    continue;
                }
                if (TextUtils.equals(src.getKey(), defaultStickerCategoryKey)) {
                    defaultPage = i;
                    return;
                }
            }
        }
        // Without an ID or key match, the default skips a leading favorite page; otherwise
        // defaultPage keeps its current value.
        if (catrgoryIconList.size() > 1) {
            if (TextUtils.equals(catrgoryIconList.get(0).getKey(), "favorite")) {
                defaultPage = 1;
            }
        }
    }


    /**
     * Returning POSITION_NONE makes ViewPager discard and recreate every page on
     * notifyDataSetChanged, so new category data always reaches getView.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setDefaultStickerCategoryKey(String key) {
        defaultStickerCategoryKey = key;
    }

    public void setDefaultStickerId(String stickerId) {
        defaultStickerId = stickerId;
    }


    /**
     * Clears selection on one page's adapter, ignoring pages that have no adapter yet.
     */
    public void unselect(int pos) {
        if (mPageAdapterMap != null && mPageAdapterMap.get(pos) != null) {
            mPageAdapterMap.get(pos)
                    .unselect();
        }
    }

    /**
     * Bounded by the category count; pages never shown have no adapter and are skipped.
     */
    public void performUnselect(int pageIndex) {
        for (int i = 0; i < catrgoryIconList.size(); i++) {
            if (i != pageIndex) {
                if (mPageAdapterMap.get(i) == null) {
                    continue;
                }
                mPageAdapterMap.get(i)
                        .unselect();
            }
        }
    }

    public void setCatrgoryIconList(List<EffectCategoryResponse> catrgoryIconList) {
        this.catrgoryIconList = catrgoryIconList;
        notifyDataSetChanged();
        // The default lookup runs against the new list after the pages have been invalidated.
        getDefaultPageAndPos();
        if (defaultPage >= 0) {
            // The jump is posted on a Handler for the calling thread's Looper, so it runs later
            // rather than inside this call; the page is recorded on the presenter only when a
            // specific sticker slot was found.
            new Handler().post(defaultPos >= 0 ? () -> {
                if (mContext != null) {
                    mViewPager.setCurrentItem(defaultPage, false);
                    mStickerPresenter.setLastSelectedPage(defaultPage);

                }
            } : () -> {
                if (mContext != null) {
                    mViewPager.setCurrentItem(defaultPage, false);
                }
            });
        }
    }

    /**
     * 显示隐藏 第一页的01引导文案
     **/
    public void traggleSaveGuide(boolean show) {

        // Does nothing until getView has built page 0.
        if (mPageViewHolderMap != null && 0 < mPageViewHolderMap.size() && mPageViewHolderMap.get(0) != null) {
            if (show) {
                mPageViewHolderMap.get(0).mSaveGuide.setVisibility(View.VISIBLE);
            } else {
                mPageViewHolderMap.get(0).mSaveGuide.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds a fresh StickerBean list for one page; an empty list, an out-of-range index, or a
     * null or empty category gives an empty result.
     */
    private List<StickerBean> getIconsForCurPage(int pageIndex) {
        List<StickerBean> iconList = new ArrayList<>();
        if (Lists.isEmpty(catrgoryIconList)) {
            return iconList;
        }
        if (pageIndex < 0 || pageIndex >= catrgoryIconList.size()) {
            return iconList;
        }
        EffectCategoryResponse src = catrgoryIconList.get(pageIndex);
        if (src == null || Lists.isEmpty(src.getTotalEffects())) {
            return iconList;
        }
        for (Effect item : src.getTotalEffects()) {
            StickerBean bean = StickerUtils.convertStickerBean(item);
            // Marks the preset sticker as chosen only on the default page, then overwrites
            // defaultStickerId so later rebuilds of that page stop matching it.
            if (bean.getEffectId() != null && bean.getEffectId()
                    .equals(defaultStickerId) && defaultPage == pageIndex) {
                bean.setDefaultChoose(true);
                defaultStickerId = "0";
            }
            iconList.add(bean);
        }
        return iconList;
    }


    /**
     * Reloads one page's stickers into its existing adapter and redraws it; pages without an
     * adapter are skipped.
     */
    public void refreshItemState(int pageIndex) {
        if (mPageAdapterMap == null || pageIndex >= mPageAdapterMap.size()) {
            return;
        }
        if (mPageAdapterMap.get(pageIndex) == null) {
            return;
        }
        mPageAdapterMap.get(pageIndex)
                .addForSinglePage(getIconsForCurPage(pageIndex));
        mPageAdapterMap.get(pageIndex)
                .notifyDataSetChanged();
    }

    /**
     * Clicks the slot in that page's adapter, then scrolls to the page with animation; the caller
     * must make sure the adapter exists.
     */
    private void performSelect(int pageIndex, int positionIndex) {
        mPageAdapterMap.get(pageIndex)
                .onClick(positionIndex);
        mViewPager.setCurrentItem(pageIndex, true);
    }

    /**
     * Redraws page pos only if the presenter reports the sticker as downloaded.
     */
    public void finishDownload(int pos, StickerBean bean) {

        if (mStickerPresenter.isStickerDownloaded(bean)) {
            mPageAdapterMap.get(pos)
                    .notifyDataSetChanged();
        }

    }

    /**
     * Applies onClickSimple after index checks like those in selectSticker, but without switching
     * page or clearing the other pages.
     */
    public void selectSimple(int pageIndex, int positionIndex) {
        if (!Lists.isEmpty(catrgoryIconList) && catrgoryIconList.size() > pageIndex && positionIndex >= 0 && catrgoryIconList.get(
                pageIndex) != null && catrgoryIconList.get(pageIndex)
                .getTotalEffects() != null && catrgoryIconList.get(pageIndex)
                .getTotalEffects()
                .size() > positionIndex) {

        } else {
            return;
        }
        if (mPageAdapterMap.get(pageIndex) == null) {
            return;
        }

        mPageAdapterMap.get(pageIndex)
                .onClickSimple(positionIndex);
    }

    public void selectSticker(int pageIndex, final int positionIndex, StickerBean bean) {
        // Rejects the request unless both indices are in range and the effect at that slot has an
        // ID equal to bean.getRealId(), so a stale index cannot select a different sticker.
        if (Lists.isEmpty(catrgoryIconList) || catrgoryIconList.size() <= pageIndex || pageIndex < 0 || positionIndex < 0 || !(catrgoryIconList
                .get(pageIndex)
                .getTotalEffects()
                .size() > positionIndex && TextUtils.equals(
                catrgoryIconList
                        .get(pageIndex)
                        .getTotalEffects()
                        .get(positionIndex)
                        .getId(), bean.getRealId()))) {
            return;
        }
        if (pageIndex >= catrgoryIconList.size()) {
            return;
        }
        // Selects first, then clears the other pages, so only pageIndex keeps a selection.
        performSelect(pageIndex, positionIndex);
        performUnselect(pageIndex);
    }

    static class StickerPageViewHolder {
        RecyclerView mRecyclerView;
        NewSitckerRecyclerAdapter mRecylerAdapter;
    }

    interface SelectStickerInterface {
        void select(StickerBean bean);
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent) {
        StickerPagerAdapter.StickerPageViewHolder holder;
        // Recycled views carry their holder in the tag; only new views are inflated and given a
        // five-column vertical grid.
        if (convertView == null) {
            holder = new StickerPagerAdapter.StickerPageViewHolder();
            convertView = mInflater.inflate(R.layout.hv7, null);
            holder.mRecyclerView = convertView.findViewById(R.id.giw);
            holder.mRecyclerView.setLayoutManager(new SSGridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false));
            holder.mSaveGuide = convertView.findViewById(R.id.bbg);
            convertView.setTag(holder);
        } else {
            holder = (StickerPagerAdapter.StickerPageViewHolder) convertView.getTag();
        }
        // Each position gets its adapter once; later calls reuse it so its state carries over.
        if (mPageAdapterMap.indexOfKey(position) < 0) {
            mPageAdapterMap.put(position,
                    new NewSitckerRecyclerAdapter(position, mContext, mViewPager, mStickerPresenter, mISelectSticker, mFrescoHelper, mLogService, source));
        }
        holder.mRecylerAdapter = mPageAdapterMap.get(position);

        List<StickerBean> data = getIconsForCurPage(position);
        // An empty first page shows the save guide text instead of a blank grid.
        if (data.isEmpty() && position == 0) {
            //显示01的提示文案
            holder.mSaveGuide.setVisibility(View.VISIBLE);
        } else {
            holder.mSaveGuide.setVisibility(View.GONE);
        }
        holder.mRecylerAdapter.addForSinglePage(data);

        holder.mRecyclerView.setAdapter(holder.mRecylerAdapter);
        // Stored so traggleSaveGuide can reach page 0's guide later.
        mPageViewHolderMap.put(position, holder);
        return convertView;
    }
}
