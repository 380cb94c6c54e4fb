/*
 * Splits the sticker list into ViewPager pages of up to 500 entries, each page a five-column grid
 * RecyclerView driven by its own StickerRecylerAdapter. getView creates an adapter once per page
 * index and caches it in mPageAdapterMap, and on every call refills it with that page's slice.
 * Selecting a sticker from outside finds its global index, turns it into a page and an in-page
 * position, clicks that page's adapter and scrolls the pager there. Refreshes notify every cached
 * page adapter.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ies.uikit.viewpager.AbsPagerAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.manager.SSGridLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示贴纸的ViewPager
 */
public class StickerPagerAdapter extends AbsPagerAdapter {
    private static final String TAG = StickerPagerAdapter.class.getSimpleName();
    // 每页显示的贴纸数
    private final static int STICKER_NUMBER_PER_PAGE = 500;

    private List<StickerBean> mIconList = new ArrayList<>();
    public StickerBean mLastSelectSticker;
    private Context mContext;
    private ViewPager mViewPager;
    private IStickerPresenter mStickerPresenter;
    /**
     * Keys are page indexes. The loops over this map look up keys 0 to size()-1, so they rely on
     * pages having been built from index 0 without gaps.
     */
    public SparseArray<StickerRecylerAdapter> mPageAdapterMap;
    private IFrescoHelper mFrescoHelper;

    private SelectStickerInterface mISelectSticker;
    // 指定的默认贴纸
    private String defaultStickerId;
    private int defaultPos = -1;

    public String getDefaultStickerId() {
        return defaultStickerId;
    }

    public int getPageCount() {
        return getCount();
    }

    private void init() {
        mPageAdapterMap = new SparseArray<>();
        // Only select(StickerBean) does work: it stores the sticker as mLastSelectSticker and
        // redraws every cached page adapter. select(int, int) is empty.
        mISelectSticker = new SelectStickerInterface() {
            @Override
            public void select(int pageIndex, int pos) {

            }

            @Override
            public void select(StickerBean stickerBean) {
                mLastSelectSticker = stickerBean;
                for (int i = 0; i < mPageAdapterMap.size(); i++) {
                    mPageAdapterMap.get(i).notifyDataSetChanged();
                }
            }
        };
    }

    public void postRefreshItemState() {
        // View.post runs refreshItemState later on the UI thread, after the work already queued
        // there.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                refreshItemState();
            }
        });

    }

    @Override
    public int getCount() {
        // Rounds up. With 1001 stickers, 1001 % 500 = 1 > 0 adds 1, and 1001 / 500 = 2 adds 2, for
        // 3 pages. 1000 stickers give exactly 2 pages, and an empty list gives 0.
        int count = 0;
        int result = mIconList.size();
        if (result % STICKER_NUMBER_PER_PAGE > 0) {
            count += 1;
        }
        count += result / STICKER_NUMBER_PER_PAGE;
        return count;
    }

    public void refreshItemState() {
        for (int i = 0; i < mPageAdapterMap.size(); i++) {
            mPageAdapterMap.get(i).notifyDataSetChanged();
        }
    }


    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager treat each page as gone after a
        // data change and rebuild it through getView.
        return POSITION_NONE;
    }

    public void setDefaultStickerId(String defaultStickerId) {
        this.defaultStickerId = defaultStickerId;

    }

    public void setIconList(List<StickerBean> iconList) {
        // A null or empty list is ignored and keeps the previous list and selection. Otherwise the
        // first sticker becomes mLastSelectSticker.
        if (iconList != null && iconList.size() > 0) {
            mIconList = iconList;
            mLastSelectSticker = iconList.get(0);
        }
    }

    public void selectSticker(final StickerBean iconBean) {
        int index;
        // Linear search by real id using TextUtils.equals, so two null ids also match. iconBean
        // itself must not be null.
        for (index = 0; index < mIconList.size(); index++) {
            if (TextUtils.equals(iconBean.getRealId(), mIconList.get(index).getRealId())) {
                break;
            }
        }
        if (index == mIconList.size()) {
            return;
        }
        // Example: a match at index 730 goes to page 730 / 500 = 1, at position 730 % 500 = 230 on
        // that page.
        performSelect(index / STICKER_NUMBER_PER_PAGE, index % STICKER_NUMBER_PER_PAGE);

    }

    private List<StickerBean> getIconsForCurPage(int page) {
        int beginIndex = page * STICKER_NUMBER_PER_PAGE;
        // Example with 1100 stickers: page 2 begins at 1000 and ends at min(1500, 1100) = 1100,
        // giving 100 entries.
        int endIndex = Math.min(beginIndex + STICKER_NUMBER_PER_PAGE, mIconList.size());
        List<StickerBean> list = new ArrayList<>();
        for (; beginIndex < endIndex; beginIndex++) {
            StickerBean iconBean = mIconList.get(beginIndex);
            // This only ever sets the default flag and never clears it. The page adapter reads the
            // flag in addForSinglePage to pick its initial selection.
            if (iconBean.getEffectId() != null && iconBean.getEffectId().equals(defaultStickerId)) {
                iconBean.setDefaultChoose(true);
            }
            list.add(mIconList.get(beginIndex));
        }
        return list;
    }

    /**
     * 完成网络下载
     */
    public void finishDownload(int pageIndex, StickerBean iconBeanModel) {
        // The page redraws only when the presenter already reports the sticker as downloaded.
        // pageIndex must be a page that getView has built.
        boolean result = mStickerPresenter.isStickerDownloaded(iconBeanModel);
        if (result) {
            mPageAdapterMap.get(pageIndex).notifyDataSetChanged();
        }
    }

    public void performSelect(int page, int pos) {
        // The page adapter's onClick runs before the pager smooth-scrolls to that page, and the
        // page must already have an adapter in the map.
        mPageAdapterMap.get(page).onClick(pos);
        mViewPager.setCurrentItem(page, true
        );
    }

    @Override
    protected View getView(int pos, View convertView, ViewGroup parent) {
        StickerPageViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new StickerPageViewHolder();
            convertView = mInflater.inflate(R.layout.hv7, null);
            viewHolder.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.giw);

            // 每行 5 列
            int columns = 5;
            viewHolder.mRecyclerView.setLayoutManager(new SSGridLayoutManager(mContext, columns, LinearLayoutManager.VERTICAL, false));
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (StickerPageViewHolder) convertView.getTag();
        }

        // Each page index gets its adapter only once, so its selection state survives when the
        // pager rebuilds the page.
        if (mPageAdapterMap.indexOfKey(pos) < 0) {
            mPageAdapterMap.put(pos, new StickerRecylerAdapter(pos, mContext, mViewPager, mStickerPresenter, mISelectSticker, mFrescoHelper));
        }

        viewHolder.mRecylerAdapter = mPageAdapterMap.get(pos);
        // The page's slice is reloaded on every getView call, before the adapter is attached to
        // the grid.
        viewHolder.mRecylerAdapter.addForSinglePage(getIconsForCurPage(pos));
        viewHolder.mRecyclerView.setAdapter(viewHolder.mRecylerAdapter);
        return convertView;
    }


    public StickerPagerAdapter(Context context, ViewPager viewPager, IStickerPresenter presenter, IFrescoHelper frescoHelper) {
        super(context, StickerPagerAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(context));
        mContext = context;
        mViewPager = viewPager;
        mStickerPresenter = presenter;
        mFrescoHelper = frescoHelper;
        init();
    }

    interface SelectStickerInterface {
        void select(int pageIndex, int pos);

        void select(StickerBean icon);
    }

    static class StickerPageViewHolder {
        RecyclerView mRecyclerView;
        BaseStickerRecyclerAdapter mRecylerAdapter;
        TextView mSaveGuide;
    }
}
