/*
 * Drives one page of the sticker grid. It holds that page's slice of stickers, draws each cell in
 * one of three forms, and tracks the selected cell in lastSelect and position. Cell 0 of page 0 is
 * the None cell, an entry with an empty icon URL shows only the loading image, and any other entry
 * shows its icon plus a download state read from the presenter. Each clickable view is tagged with
 * its position under R.id.gfl, and a click passes through StickerRecylerAdapter$_lancet to
 * StickerRecylerAdapter__onClick$___twin___, which calls onClick(int). Selection then updates
 * tags, redraws and informs the presenter.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.model.UrlModel;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;
import com.ss.android.ugc.live.shortvideo.util.TypeUtils;

import java.util.ArrayList;
import java.util.List;

public class StickerRecylerAdapter extends BaseStickerRecyclerAdapter<StickerRecylerAdapter.StickerViewHolder> implements View.OnClickListener {
    private List<StickerBean> mSinglePageIconList = new ArrayList<>();
    StickerBean lastSelect;
    private final int mPageIndex;
    private Context mContext;
    private LayoutInflater mInflater;
    private ViewPager mViewPager;
    private IStickerPresenter mStickerPresenter;
    private StickerPagerAdapter.SelectStickerInterface mISelectSticker;
    private IFrescoHelper mFrescoHelper;

    /**
     * Loaded on first use, then shared by every loading image this adapter spins.
     */
    private Animation rotateAnimation;//加载中动画
    /**
     * The selected position within this page's slice, not a global index. The constructor starts
     * it at 0 on page 0 and at -1 on other pages.
     */
    private int position;

    public int getSelectPos() {
        return position;
    }

    @Override
    public int getItemCount() {
        return mSinglePageIconList.size();
    }

    private void cancelAnimation(ImageView loadingImageView) {
        loadingImageView.clearAnimation();
        loadingImageView.setVisibility(View.GONE);
    }

    private void rotate(ImageView loadingImageView) {
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.c1);
        }
        loadingImageView.setVisibility(View.VISIBLE);
        loadingImageView.startAnimation(rotateAnimation);
    }

    public void StickerRecylerAdapter__onClick$___twin___(final View v) {
        // Reads the Integer tag set in onBindViewHolder. A view without that tag would fail the
        // unboxing cast.
        int pos = ((int) v.getTag(R.id.gfl));
        onClick(pos);
    }

    @Override
    public void addForSinglePage(List<StickerBean> iconList) {
        // Replaces the slice rather than appending to it, and sends no notification.
        // StickerPagerAdapter.getView attaches the adapter right after this call.
        mSinglePageIconList.clear();
        mSinglePageIconList.addAll(iconList);
        for (StickerBean bean : iconList) {
            // If several beans carry the default flag, the last one wins. indexOf returns the
            // first entry equal to that bean.
            if (bean.isDefaultChoose()) {
                lastSelect = bean;
                position = iconList.indexOf(bean);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        StickerRecylerAdapter$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void onClick(final int pos) {
        // position and lastSelect change before the validity check. A click on a sticker that
        // fails judgeStickerBeanValid therefore still moves this state, but makes no presenter
        // call and triggers no redraw.
        position = pos;
        lastSelect = mSinglePageIconList.get(position);
        // Position 0 skips the validity check on every page, not only on page 0.
        if (position == 0 || StickerUtils.judgeStickerBeanValid(lastSelect)) {


            if (lastSelect != null) {
                // The grid redraws when updateTag finishes, in onFinally, rather than right away.
                mStickerPresenter.updateTag(lastSelect.getRealId(), lastSelect.getTags_updated_at(), new IUpdateTagListener() {
                    @Override
                    public void onFinally() {
                        notifyDataSetChanged();
                    }
                });
            } else {
                notifyDataSetChanged();
            }

            // Only cell 0 of page 0 means no sticker. Any other cell passes its in-page position,
            // so the presenter never receives a global index from here.
            if (mPageIndex == 0 && position == 0) {
                mStickerPresenter.selectNoneSticker();
            } else {
                mStickerPresenter.selectSticker(lastSelect, position);
            }
        }
    }

    @Override
    public StickerRecylerAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_ attributes from XML are not
        // applied.
        View view = mInflater.inflate(R.layout.hrl, null);
        return new StickerViewHolder(view);

    }

    private void setImage(StickerViewHolder holder, StickerBean iconBeanModel) {
        UrlModel urlModel = iconBeanModel.getIconUrl();
        ImageModel imageModel = new ImageModel();
        imageModel.setUri(urlModel.getUri());
        imageModel.setUrls(urlModel.getUrlList());
        // Both sizes are 49 dp converted to pixels for the current display.
        imageModel.setHeight((int) UIUtils.dip2Px(mContext, 49));
        imageModel.setWidth((int) UIUtils.dip2Px(mContext, 49));
        mFrescoHelper.bindImage(holder.mIconImg, imageModel, R.drawable.d63);
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, int position) {
        final StickerBean iconBeanModel = mSinglePageIconList.get(position);
        if (mPageIndex == 0 && position == 0) {
            //"None"选项 这里只会显示一张空图片
            holder.mBlankImage.setTag(R.id.gfl, position);
            holder.mBlankImage.setOnClickListener(this);
            holder.mIconImg.setVisibility(View.GONE);
            holder.mNotDownloadIcon.setBackgroundResource(0);
            holder.mLoadingImage.setVisibility(View.GONE);
            holder.mBlankImage.setVisibility(View.VISIBLE);
        } else if (StickerUtils.isUrlModelEmpty(iconBeanModel.getIconUrl())) {
            // An entry without an icon URL shows the loading image without starting its animation,
            // and that image receives the clicks.
            holder.mIconImg.setVisibility(View.INVISIBLE);
            holder.mNotDownloadIcon.setVisibility(View.INVISIBLE);
            holder.mBlankImage.setVisibility(View.INVISIBLE);
            holder.mLoadingImage.setVisibility(View.VISIBLE);
            holder.mLoadingImage.setOnClickListener(this);
            holder.mLoadingImage.setTag(R.id.gfl, position);
        } else {
            holder.mIconImg.setTag(R.id.gfl, position);
            setImage(holder, iconBeanModel);
            holder.mIconImg.setVisibility(View.VISIBLE);
            holder.mIconImg.setOnClickListener(this);
            holder.mBlankImage.setVisibility(View.INVISIBLE);

            // The download state decides the loading view. Downloaded stops any spin and hides it,
            // and downloading starts the shared rotation. When neither applies, the view is hidden
            // without stopping an animation.
            boolean isDownload = mStickerPresenter.isStickerDownloaded(iconBeanModel);
            if (isDownload) {
                cancelAnimation(holder.mLoadingImage);
                holder.mNotDownloadIcon.setBackgroundResource(0);
                holder.mLoadingImage.setVisibility(View.GONE);
            } else {
                boolean isDownloading = mStickerPresenter.isStickerDownloading(iconBeanModel);
                if (isDownloading) {
                    rotate(holder.mLoadingImage);
                    holder.mNotDownloadIcon.setBackgroundResource(0);
                    holder.mLoadingImage.setVisibility(View.VISIBLE);
                } else {
                    holder.mNotDownloadIcon.setBackgroundResource(0);
                    holder.mLoadingImage.setVisibility(View.GONE);
                }
            }
        }

        // Each page adapter keeps its own lastSelect. Checking against the presenter's last
        // selected page keeps the highlight to one page.
        holder.mSelectedImage.setVisibility((TypeUtils.stickerEqual(iconBeanModel, lastSelect) && mPageIndex == mStickerPresenter.getLastSelectedPage()) ? View.VISIBLE : View.INVISIBLE);

        // For a new tag, the dot is set from the presenter's callback, which may run after this
        // bind returns. Without that tag, the dot is hidden at once.
        if (!Lists.isEmpty(iconBeanModel.getTags()) && iconBeanModel.getTags().contains("new")) {
            mStickerPresenter.isTagUpdated(iconBeanModel.getRealId(), iconBeanModel.getTags_updated_at(), new IIsTagNeedUpdatedListener() {
                @Override
                public void onTagNeedUpdate() {
                    holder.mDotView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTagNeedNotUpdate() {
                    holder.mDotView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            holder.mDotView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Holds the six views of one grid cell, looked up once when the cell is inflated.
     */
    static class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView mIconImg;
        ImageView mNotDownloadIcon;
        ImageView mLoadingImage;
        ImageView mBlankImage;
        ImageView mSelectedImage;
        View mDotView;

        StickerViewHolder(View v) {
            super(v);
            mIconImg = (ImageView) v.findViewById(R.id.giu);
            mNotDownloadIcon = (ImageView) v.findViewById(R.id.giv);
            mLoadingImage = (ImageView) v.findViewById(R.id.fcb);
            mBlankImage = (ImageView) v.findViewById(R.id.fav);
            mSelectedImage = (ImageView) v.findViewById(R.id.fdh);
            mDotView = v.findViewById(R.id.epg);
        }
    }

    public StickerRecylerAdapter(int mPageIndex, Context context,
                                 ViewPager viewPager,
                                 IStickerPresenter stickerPresenter,
                                 StickerPagerAdapter.SelectStickerInterface iSelectSticker, IFrescoHelper frescoHelper) {
        mContext = context;
        mInflater = StickerRecylerAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(mContext);
        this.mViewPager = viewPager;
        mStickerPresenter = stickerPresenter;
        mISelectSticker = iSelectSticker;
        mFrescoHelper = frescoHelper;
        this.mPageIndex = mPageIndex;
        position = this.mPageIndex == 0 ? 0 : -1;
    }
}
