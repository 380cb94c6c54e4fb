/*
 * RecyclerView adapter for one page of sticker icons that keeps a single selection as lastSelect
 * plus its index, position. Binding draws each icon, its download state, a red dot for stickers
 * tagged "new" whose tag the presenter says needs updating, and a frame on the selected bean. An
 * icon click passes from onClick(View) through the lancet helper to the twin method, which reads
 * the bound position tag and calls onClick(int). That method logs the tap, updates the selection,
 * asks the presenter to update the tag and select the sticker, and notifies the page listener.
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
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.ImageModel;
import com.ss.android.ugc.live.shortvideo.model.StickerBean;
import com.ss.android.ugc.live.shortvideo.model.UrlModel;
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils;
import com.ss.android.ugc.live.shortvideo.presenter.IStickerPresenter;
import com.ss.android.ugc.live.shortvideo.util.TypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSitckerRecyclerAdapter extends BaseStickerRecyclerAdapter<NewSitckerRecyclerAdapter.StickerViewHolder> implements View.OnClickListener {

    private static final String TAG = StickerRecylerAdapter.class.getSimpleName();
    private List<StickerBean> mSinglePageIconList = new ArrayList();
    /**
     * The selected bean, or null when nothing is selected. onBindViewHolder compares every row
     * against it with TypeUtils.stickerEqual to decide where the selected frame shows.
     */
    StickerBean lastSelect;
    private Context mContext;
    private LayoutInflater mInflater;
    private ViewPager mViewPager;
    private IStickerPresenter firstPresenter;
    private StickerPagerAdapter.SelectStickerInterface mISelectSticker;
    private IFrescoHelper mFrescoHelper;
    private Animation rotateAnimation;
    /**
     * Index of this page. It picks the category from the presenter for logging and is reported to
     * the select listener.
     */
    private final int mPageIndex;
    private final ILogService mLogService;
    /**
     * A value of 888 logs event_page as chat_video_take; any other value logs video_take.
     */
    private int source;
    /**
     * The selected index, set to -1 by unselect. The constructor starts it at the page index.
     */
    private int position;

    public int getSelectPos() {
        return position;
    }

    @Override
    public int getItemCount() {
        return mSinglePageIconList.size();
    }

    public void unselect() {
        // Clears and redraws only when something is selected, so repeated calls do nothing.
        if (lastSelect != null) {
            position = -1;
            lastSelect = null;
            notifyDataSetChanged();
        }
    }

    private void cancelAnimation(ImageView imageView) {
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
    }

    private void rotate(ImageView imageView) {
        // Loaded once and shared by every loading spinner on this page.
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.c1);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.startAnimation(rotateAnimation);
    }

    // Routed through the lancet hook, which calls the twin method below and reports the click.
    @Override
    public void onClick(View v) {
        NewSitckerRecyclerAdapter$_lancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }

    public void NewSitckerRecyclerAdapter__onClick$___twin___(View v) {
        // Relies on the Integer tag that onBindViewHolder stores on the icon.
        onClick(((Integer) v.getTag(R.id.gfl)).intValue());
    }

    @Override
    public void addForSinglePage(List<StickerBean> list) {
        // Replaces the whole list; this method does not call notifyDataSetChanged itself.
        mSinglePageIconList.clear();
        mSinglePageIconList.addAll(list);
        // 找出默认选择的位置
        for (StickerBean bean : list) {
            if (bean.isDefaultChoose()) {
                // Clearing the flag stops a later reload of the same bean object from reselecting
                // it. If no bean is flagged, the earlier selection stays.
                bean.setDefaultChoose(false);
                lastSelect = bean;
                position = list.indexOf(bean);
                break;
            }
        }
    }

    /**
     * Selects an item without logging, tag update, presenter call or listener notice. Indices at
     * or past the list size are ignored, and an invalid bean becomes selected but the list is not
     * redrawn.
     */
    public void onClickSimple(int position) {
        if (position < mSinglePageIconList.size()) {
            this.position = position;
            lastSelect = mSinglePageIconList.get(this.position);
            if (StickerUtils.judgeStickerBeanValid(lastSelect)) {
                notifyDataSetChanged();
            }
        }
    }

    private void mobClickSticker(int position) {
        // This runs before onClick stores the new index, so retapping the current sticker is not
        // logged. With index 2 selected, tapping 2 returns here, while tapping 5 logs the sticker
        // at index 5.
        if (this.position == position || position < 0 || position >= mSinglePageIconList.size()) {
            return;
        }
        StickerBean bean = mSinglePageIconList.get(position);
        // Builds the video_take event. A null bean is logged with sticker id 0, and the class id
        // comes from the presenter's category at this page's index.
        Map<String, Object> params = new HashMap<>();
        params.put("event_page", source == 888 ? "chat_video_take" : "video_take");
        params.put("take_type", "sticker");
        // 点击的贴纸id
        params.put("sticker_id", bean == null ? Integer.valueOf(0) : bean.getEffectId());
        // 贴纸的分类id
        params.put("sticker_class_id", ((EffectCategoryResponse) firstPresenter.getEffectCategory().get(mPageIndex)).getId());
        mLogService.onMobCombinerEventV3("video_take", params);
    }

    public void onClick(int position) {
        mobClickSticker(position);

        this.position = position;
        // The selection changes even for an invalid bean, but only a valid one triggers the tag
        // update, the listener and the presenter calls.
        lastSelect = mSinglePageIconList.get(this.position);
        if (StickerUtils.judgeStickerBeanValid(lastSelect)) {
            firstPresenter.updateTag(lastSelect.getRealId(), lastSelect.getTags_updated_at(), new IUpdateTagListener() {
                @Override
                public void onFinally() {
                    // Redraws once the tag update ends, so the red dot reflects the updated tag.
                    notifyDataSetChanged();
                }
            });
            if (mISelectSticker != null) {
                mISelectSticker.select(mPageIndex, position);
            }
            firstPresenter.selectSticker(lastSelect, this.position);

        }

    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item root's own layout_ attributes are not applied.
        return new StickerViewHolder(mInflater.inflate(R.layout.hrl, null));
    }

    private void setImage(StickerViewHolder holder, StickerBean stickerBean) {
        UrlModel image = stickerBean.getIconUrl();
        ImageModel imageModel = new ImageModel();
        imageModel.setUri(image.getUri());
        imageModel.setUrls(image.getUrlList());
        // Requests a 49dp square image, converted to pixels for this context.
        imageModel.setHeight((int) UIUtils.dip2Px(mContext, 49));
        imageModel.setWidth((int) UIUtils.dip2Px(mContext, 49));
        mFrescoHelper.bindImage(holder.mIconImg, imageModel, R.drawable.d63);
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, int position) {

        StickerBean stickerBean = mSinglePageIconList.get(position);

        // Stored on every bind, so the twin click handler reads this row's current position.
        holder.mIconImg.setTag(R.id.gfl, position);
        setImage(holder, stickerBean);
        holder.mIconImg.setVisibility(View.VISIBLE);
        holder.mIconImg.setOnClickListener(this);
        holder.mBlankImage.setVisibility(View.INVISIBLE);
        // Download state: when downloaded, the spinner is stopped and hidden; while downloading,
        // it spins; otherwise it stays hidden. Every branch clears the not-downloaded icon's
        // background.
        if (firstPresenter.isStickerDownloaded(stickerBean)) {
            cancelAnimation(holder.mLoadingImage);
            holder.mNotDownloadIcon.setBackgroundResource(0);
            holder.mLoadingImage.setVisibility(View.GONE);
        } else if (firstPresenter.isStickerDownloading(stickerBean)) {
            rotate(holder.mLoadingImage);
            holder.mNotDownloadIcon.setBackgroundResource(0);
            holder.mLoadingImage.setVisibility(View.VISIBLE);
        } else {
            holder.mNotDownloadIcon.setBackgroundResource(0);
            holder.mLoadingImage.setVisibility(View.GONE);
        }

        // The red dot needs a "new" tag plus the presenter's answer, which then makes it visible
        // or invisible through the callback.
        if (!Lists.isEmpty(stickerBean.getTags()) && stickerBean.getTags().contains("new")) {
            firstPresenter.isTagUpdated(stickerBean.getRealId(), stickerBean.getTags_updated_at(), new IIsTagNeedUpdatedListener() {
                @Override
                public void onTagNeedUpdate() {
                    holder.mRedDot.setVisibility(View.VISIBLE);
                }

                @Override
                public void onTagNeedNotUpdate() {
                    holder.mRedDot.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            holder.mRedDot.setVisibility(View.INVISIBLE);
        }
        // Only the row that matches lastSelect shows the selected frame.
        boolean checked = TypeUtils.stickerEqual(stickerBean, lastSelect);

        holder.mSelectedImage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    public NewSitckerRecyclerAdapter(int pos, Context context, ViewPager vp, IStickerPresenter presenter, StickerPagerAdapter.SelectStickerInterface iSelectSticker, IFrescoHelper helper, ILogService logService, int source) {
        mContext = context;
        // The inflater is chosen by the settings check in the lancet helper.
        mInflater = NewSitckerRecyclerAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(mContext);
        mViewPager = vp;
        firstPresenter = presenter;
        mISelectSticker = iSelectSticker;
        mFrescoHelper = helper;
        mPageIndex = pos;
        position = mPageIndex;
        mLogService = logService;
        this.source = source;
    }

    /**
     * Holds the six views of one sticker cell, looked up once per holder.
     */
    static class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView mIconImg;
        ImageView mNotDownloadIcon;
        ImageView mLoadingImage;
        ImageView mBlankImage;
        ImageView mSelectedImage;
        View mRedDot;

        StickerViewHolder(View itemView) {
            super(itemView);
            mIconImg = itemView.findViewById(R.id.giu);
            mNotDownloadIcon = itemView.findViewById(R.id.giv);
            mLoadingImage = itemView.findViewById(R.id.fcb);
            mBlankImage = itemView.findViewById(R.id.fav);
            mSelectedImage = itemView.findViewById(R.id.fdh);
            mRedDot = itemView.findViewById(R.id.epg);
        }
    }
}
