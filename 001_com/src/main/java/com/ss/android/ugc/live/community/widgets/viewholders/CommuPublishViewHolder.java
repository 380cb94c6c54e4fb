/*
 * Shows a moment that is still being posted: an image preview or its text, then either a progress
 * bar or a failure state with retry and delete buttons. The public constructor binds views and
 * then injects publishService, and setListViewModel must be called before any click or status
 * update reaches the list. When a post reaches status 2 the draft item is swapped for a new item
 * holding the published media, inserted through the view model's head insertion, and the list is
 * scrolled to the top.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.arch.lifecycle.ViewModelProvider;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.error.handler.MediaTipsHelper;
import com.ss.android.ugc.core.depend.MomentPublishService;
import com.ss.android.ugc.core.model.moment.MomentPostData;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastHelper;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.community.util.ImageUtils;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.viewmodel.CommunityAllContentViewModel;
import com.ss.android.ugc.live.community.widgets.customviews.AnimateHorizontalProgressBar;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;

import dagger.Lazy;
import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class CommuPublishViewHolder extends BaseViewHolder<CommunityFeedItem> {
    private static final String TAG = CommuPublishViewHolder.class.getSimpleName();

    @BindView(2131496237) SimpleDraweeView preloadImage;
    @BindView(2131496392) TextView publishText;
    @BindView(R.layout.bis) View deleteItem;
    @BindView(2131496585) View refreshPublish;
    @BindView(2131497320) TextView textPic;
    @BindView(R.layout.he1) AnimateHorizontalProgressBar progressBar;
    /**
     * Item and upload data currently bound; updatePublishState acts only on data whose uuid
     * matches mPublishData.
     */
    public CommunityFeedItem mCurrentFeedItem;
    public MomentPostData mPublishData;
    @Inject protected Lazy<ViewModelProvider.Factory> viewModelFactory;

    @Override public void unbind() {
        super.unbind();
    }

    /**
     * Retry: posts the stored draft again, resets its status to 0 so the holder shows progress,
     * and asks the view model to redraw this item.
     */
    @OnClick(2131496585)
    public void onRefresh() {
        publishService.postMoment(mPublishData);
        mCurrentFeedItem.getUnPostData().setStatus(0);
        listViewModel.updateItem(mCurrentFeedItem);
    }

    /**
     * Asks for confirmation first. On confirm the draft is deleted through the publish service
     * with both result handlers empty, and the item is removed from the list at once without
     * waiting for that result.
     */
    @OnClick(2131493911)
    public void delete() {
        new AlertDialog.Builder(activity).setCancelable(false)
                .setPositiveButton(R.string.jml, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        publishService.delete(mPublishData).subscribe(o -> {
                        }, o -> {
                        });
                        listViewModel.remove(mCurrentFeedItem);
                    }
                })
                .setNegativeButton(R.string.iux, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.j2u)
                .show();
    }

    CommunityAllContentViewModel listViewModel;

    public void setListViewModel(CommunityAllContentViewModel listViewModel) {
        this.listViewModel = listViewModel;
    }

    @Inject MomentPublishService publishService;
    private FragmentActivity activity;

    private CommuPublishViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = ActivityResolver.getActivity(itemView.getContext());
        // The maximum of 100 puts progress values on a 0 to 100 scale.
        progressBar.setMax(100);
    }


    /**
     * Binds views through the private constructor first, then injects members, so injected fields
     * stay null until this constructor finishes.
     */
    public CommuPublishViewHolder(View itemView, MembersInjector<CommuPublishViewHolder> holderInjector) {
        this(itemView);
        holderInjector.injectMembers(this);
    }

    /**
     * Items without unposted data keep the previous views; only mCurrentFeedItem changes.
     */
    @Override public void bind(CommunityFeedItem item, int position) {
        mCurrentFeedItem = item;
        if (item.getUnPostData() != null) {
            MomentPostData data = mPublishData = item.getUnPostData();

            // The first image path, when present, is shown as a local file preview; a text-only
            // moment shows its description instead.
            if (!Lists.isEmpty(data.getImagePaths())) {
                textPic.setVisibility(View.GONE);
                preloadImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImgByFile(preloadImage, data.getImagePaths().get(0));
            } else {
                textPic.setVisibility(View.VISIBLE);
                preloadImage.setVisibility(View.GONE);
                textPic.setText(data.getDescription());
            }
            // isInitViewState marks a first draw, which keeps a stored error from being shown
            // again.
            updatePublishState(data, item.isInitViewState());
        }
    }

    private void updatePublishState(MomentPostData data, boolean initState) {
        // Data for another upload is ignored; when called from bind the data is mPublishData
        // itself, so the check passes.
        if (mPublishData == null || !mPublishData.getUuid().equals(data.getUuid())) return;
        // Statuses 0, 1 and 2 show progress; any other status is a failure.
        if (data.getStatus() == 1
                || data.getStatus() == 2
                || data.getStatus() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            publishText.setText(ResourceUtils.getString(R.string.j2w, data.getProgress()));
            deleteItem.setVisibility(View.INVISIBLE);
            refreshPublish.setVisibility(View.INVISIBLE);
            // Progress is applied in a task posted to the text view rather than set directly.
            publishText.post(() -> progressBar.setProgress(data.getProgress()));
        } else {
            publishText.setText(ResourceUtils.getString(R.string.j2v));
            deleteItem.setVisibility(View.VISIBLE);
            refreshPublish.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            // Error tips appear only for live status changes, not on the initial bind.
            if (data.getThrowable() != null && !initState) {
                MediaTipsHelper.handleException(activity, data.getThrowable());
            }
        }
        // Status 2: published, so the pending item is replaced by the posted media.
        if (data.getStatus() == 2) {
            listViewModel.remove(mCurrentFeedItem);
            CommunityFeedItem publishItem = new CommunityFeedItem();
            publishItem.setMedia(data.getMedia());
            mCurrentFeedItem = publishItem;
            // The new item goes through the queued head insertion, which places it after leading
            // upload or video items and skips it if already listed.
            listViewModel.insertIntoNormarlContentHead(new ArrayList<>(Arrays.asList(mCurrentFeedItem)));
            // Scrolls the list to the top 200 ms after the insertion is queued.
            publishText.postDelayed(() -> listViewModel.getRecycleViewPosition().setValue(0),200);
            ToastHelper.showTopRedToast(activity,R.string.j2x, -1);
        }
    }
}
