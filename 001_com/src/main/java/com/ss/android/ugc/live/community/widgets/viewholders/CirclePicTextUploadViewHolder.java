/*
 * Feed item that stands in for a picture-text post that is still uploading: bind shows the first
 * local image or the text, then the progress or failure state of the post data held by the item.
 * Retry and delete go through the injected post service and update the list through a view model,
 * which must be set with setListViewModel before any click or any bind that sees status 2. When
 * the data reaches status 2, the item is swapped for a new one holding the published media at the
 * head of the normal content, the list scrolls to the top and a toast appears.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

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
import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.circle.PicTextPostData;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.analytics.CircleImageLoader;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.viewmodel.CircleFeedViewModel;
import com.ss.android.ugc.live.community.widgets.customviews.AnimateHorizontalProgressBar;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class CirclePicTextUploadViewHolder extends
    BaseViewHolder2<CommunityFeedItem> {
  private static final String TAG = CirclePicTextUploadViewHolder.class.getSimpleName();
  @Inject ICirclePicTextPostService postService;
  @BindView(2131496212) SimpleDraweeView preloadImage;
  @BindView(2131497303) TextView textPic;
  @BindView(R.layout.hvf) View deleteItem;
  @BindView(2131496567) View refreshPublish;
  @BindView(2131496374) TextView publishText;
  @BindView(R.layout.bn7) AnimateHorizontalProgressBar progressBar;
  public PicTextPostData mPublishData;
  public CommunityFeedItem mCurrentFeedItem;
  private FragmentActivity activity;
  CircleFeedViewModel feedViewModel;

  /**
   * Private so every instance comes through the injecting constructor; the bar max of 100 makes
   * progress a percentage.
   */
  private CirclePicTextUploadViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.activity = ActivityUtils.getActivity(itemView.getContext());
    progressBar.setMax(100);
  }

  public CirclePicTextUploadViewHolder(View itemView, MembersInjector<CirclePicTextUploadViewHolder> injector) {
    this(itemView);
    injector.injectMembers(this);
  }

  @Override
  public void unbind() {
    super.unbind();
  }

  @OnClick(2131496567) public void onRefresh() {
    // Retry resubmits the held data, resets the item's status to 0 so it renders as in progress,
    // and passes the item to the view model's updateItem.
    postService.postPicText(mPublishData);
    mCurrentFeedItem.getUnPostPicTextData().setStatus(0);
    feedViewModel.updateItem(mCurrentFeedItem);
  }

  @OnClick(2131493921) public void delete() {
    // Deletion needs confirmation in a dialog that cannot be cancelled by back; on confirm, the
    // service delete runs with both results ignored and the item leaves the list at once, without
    // waiting for the delete.
    new AlertDialog.Builder(activity).setCancelable(false)
        .setPositiveButton(R.string.jml, (dialog, which) -> {
              postService.delete(mPublishData).subscribe(o -> {
                    // do nothing
                  },
                  o -> {
                    // do nothing
                  });
              feedViewModel.remove(mCurrentFeedItem);
            }
        )
        .setNegativeButton(R.string.iux, (dialog, which) -> dialog.dismiss())
        .setMessage(R.string.j2u).show();
  }


  public void setListViewModel(CircleFeedViewModel viewModel) {
    this.feedViewModel = viewModel;
  }

  @Override
  public void bind(
      CommunityFeedItem item, int position) {
    // The item is stored even when it has no unposted data, in which case the views keep their
    // previous state.
    this.mCurrentFeedItem = item;

    if (item.getUnPostPicTextData() != null) {
      mPublishData = item.getUnPostPicTextData();

      // A post with images previews only the first local path; otherwise the description text is
      // shown instead.
      if (!Lists.isEmpty(mPublishData.getImagePaths())) {
        textPic.setVisibility(View.GONE);
        preloadImage.setVisibility(View.VISIBLE);
        CircleImageLoader
            .loadImgByFile(preloadImage, mPublishData.getImagePaths().get(0));
      } else {
        textPic.setVisibility(View.VISIBLE);
        preloadImage.setVisibility(View.GONE);
        textPic.setText(mPublishData.getDescription());
      }
      updatePublishState(mPublishData, item.isInitViewState());
    }
  }

  private void updatePublishState(PicTextPostData publishData, boolean isInitViewState) {
    // Nothing changes unless held data exists and its uuid matches the given data.
    if (mPublishData != null && mPublishData.getUuid().equals(publishData.getUuid())) {
      // status 0, 1 and 2 show progress; any other status means the post failed
      if (publishData.getStatus() == 1
          || publishData.getStatus() == 2
          || publishData.getStatus() == 0) {
        progressBar.setVisibility(View.VISIBLE);
        publishText.setText(ResourceUtils.getString(R.string.j2w, publishData.getProgress()));
        deleteItem.setVisibility(View.INVISIBLE);
        refreshPublish.setVisibility(View.INVISIBLE);
        // The bar value is set in a posted runnable, so it is applied on the UI thread after the
        // visibility change.
        publishText.post(() -> progressBar.setProgress(publishData.getProgress()));
      } else {
        publishText.setText(ResourceUtils.getString(R.string.j2v));
        deleteItem.setVisibility(View.VISIBLE);
        refreshPublish.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        // The error dialog is skipped when isInitViewState is true, so a failure is reported only
        // on a later update.
        if (publishData.getThrowable() != null && !isInitViewState) {
          ApiErrorHelper.handleException(activity, publishData.getThrowable());
        }
      }

      // status 2: replace the upload item with the published media
      if (publishData.getStatus() == 2) {
        // mCurrentFeedItem is repointed to the new item, and the scroll to position 0 runs 200 ms
        // after the insert.
        feedViewModel.remove(mCurrentFeedItem);
        CommunityFeedItem item = new CommunityFeedItem();
        item.setMedia(publishData.getMedia());
        mCurrentFeedItem = item;
        feedViewModel.insertIntoNormalContentHead(new ArrayList<>(Arrays.asList(mCurrentFeedItem)));
        publishText.postDelayed(() -> feedViewModel.getRecycleViewPosition().setValue(0), 200);
        ToastUtils.showTopRedToast(activity, R.string.j2x, -1);

      }
    }
  }

}
