/*
 * Shows a profile entrance made of a cover image, a text label and an icon, all reading shared
 * state from the host app in the combination graph. On view creation the label is chosen by the
 * host app's used flag, and the text and icon each get their own click listener. Tapping the text
 * asks for write-storage permission and then opens the aggregation activity. Tapping the icon
 * first shows a confirm dialog and runs the same steps once the user accepts. Each resume
 * refreshes the cover, decoding the first cover path at a reduced size or falling back to a fixed
 * drawable.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.profile.myprofile.ProfileConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProfileOpenFlowMemoryBlock extends InjectableBlock2 {

  private ImageView coverImage;
  private TextView entranceText;
  private ImageView entranceIcon;
  private RelativeLayout entranceLayout;

  /**
   * Runs on every resume, not only once, so the cover reflects any change to the cover list or the
   * used flag made while the block was away.
   */
  @Override
  protected void onBlockResume() {
    super.onBlockResume();
    List<String> thumbnail = GraphProvider.combinationGraph().hostApp().getFlowMemoryCoverList();
    // The decoded cover is used only when the list has at least one path and the used flag is set.
    // An empty or null list, or an unset flag, shows block_icon_open_flow_memory instead.
    if (!CollectionUtils.isEmpty(thumbnail) && GraphProvider.combinationGraph().hostApp().getFlowMemoryUsed()) {
      // Only the first path in the list is decoded; any other paths are ignored here.
      Bitmap bitmap = decodeSampledBitmap(thumbnail.get(0));
      coverImage.setImageBitmap(bitmap);
    } else {
      coverImage.setImageResource(R.drawable.block_icon_open_flow_memory);
    }
  }

  @Override
  protected void onViewCreated() {
    super.onViewCreated();
    coverImage = (ImageView) mView.findViewById(com.ss.android.ugc.boom.R.id.b3s);
    entranceText = (TextView) mView.findViewById(com.ss.android.ugc.boom.R.id.b3t);
    entranceIcon = (ImageView) mView.findViewById(com.ss.android.ugc.boom.R.id.b3r);
    entranceLayout = (RelativeLayout) mView.findViewById(com.ss.android.ugc.boom.R.id.ek4);
    // The label is picked from the used flag once, at view creation. Setting the flag on a later
    // click does not change the text until the view is created again.
    if (GraphProvider.combinationGraph().hostApp().getFlowMemoryUsed()) {
      entranceText.setText(getContext().getString(com.ss.android.ugc.boom.R.string.cnl));
    } else {
      entranceText.setText(getContext().getString(com.ss.android.ugc.boom.R.string.cnm));
    }
    // Both handlers keep a reference to this block. The text opens the page directly, while the
    // icon goes through showFlowMemoryDialog first.
    entranceText.setOnClickListener(new OpenFlowMemoryTextClickListener(this));
    entranceIcon.setOnClickListener(new OpenFlowMemoryIconClickListener(this));
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(com.ss.android.ugc.boom.R.layout.bn6, container, false);
  }

  /**
   * Nothing happens until write-storage permission is granted, and a denial does nothing at all.
   * On grant, the code logs has_permission from the used flag before setting that flag to true, so
   * the event records the state from before this click. For example, a first-time user is logged
   * as "0" and a returning user as "1". is_page is "1" here, which separates this path from the
   * dialog path.
   */
  final void openFlowMemoryPage(View v){
    PermissionRequest.with(getActivity()).request(new PermissionCallback() {
      @Override
      public void onPermissionsGrant(String... permissions) {
        Map<String, String> params = new HashMap<>();
        params.put("event_page", "my_profile");
        params.put("has_work", "0");
        params.put("is_page", "1");
        params.put("has_permission", GraphProvider.combinationGraph().hostApp().getFlowMemoryUsed() ? "1" : "0");
        EventLogger.onEventV3("time_album_entrance_click", params);
        // Set after the log call and before the activity starts, so both the label chosen in
        // onViewCreated and the cover check in onBlockResume treat the entrance as used from now
        // on.
        GraphProvider.combinationGraph().hostApp().setFlowMemoryUsed(true);
        GraphProvider.combinationGraph().hostApp().startFlowMemoryAggregationActivity(getActivity(), null);
      }

      @Override
      public void onPermissionDenied(String... permissions) {

      }
    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /**
   * Cancel only dismisses, with no logging. OK runs the same permission request, event, flag
   * update and activity launch as openFlowMemoryPage, except that is_page is "0".
   */
  final void showFlowMemoryDialog(View v) {
    ProfileConfirmDialog dialog = new ProfileConfirmDialog(getContext());
    dialog.setCallback(new ProfileConfirmDialog.ConfirmCallback() {
      @Override
      public void onSelectCancel() {

      }

      @Override
      public void onSelectOk() {

        PermissionRequest.with(getActivity()).request(new PermissionCallback() {
          @Override
          public void onPermissionsGrant(String... permissions) {

            Map<String, String> params = new HashMap<>();
            params.put("event_page", "my_profile");
            params.put("has_work", "0");
            params.put("is_page", "0");
            // The flag is read here before it is set to true two lines below, so repeat visitors
            // report "1" and first-time visitors report "0".
            params.put("has_permission", GraphProvider.combinationGraph().hostApp().getFlowMemoryUsed() ? "1" : "0");
            EventLogger.onEventV3("time_album_entrance_click", params);
            GraphProvider.combinationGraph().hostApp().setFlowMemoryUsed(true);
            GraphProvider.combinationGraph().hostApp().startFlowMemoryAggregationActivity(getActivity(), null);
          }

          @Override
          public void onPermissionDenied(String... permissions) {

          }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
    });
    dialog.show();
  }

  // Reads the image bounds first, then decodes a copy scaled down to about 48dp.
  private Bitmap decodeSampledBitmap(String path) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass with inJustDecodeBounds only fills outWidth and outHeight and allocates no
    // pixels, so the sample size can be chosen before the real decode.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);

    // Both target sides are 48dp converted to pixels for this context. At a density of 3, for
    // example, they are 144px each.
    options.inSampleSize = calculateInSampleSize(options, (int) UIUtils.dip2Px(getContext(), 48f), (int) UIUtils.dip2Px(getContext(), 48f));

    // Must be reset before the second decode, or that call would again return only the bounds and
    // no bitmap.
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * Returns 1 when the image already fits in width by height. Otherwise it keeps doubling the
   * factor while both half-sides divided by it stay at or above the target, so the result is a
   * power of two and the decoded sides do not fall below the target. Example with a 1000x800 image
   * and a 144x144 target: the halves are 500 and 400; factor 1 passes and becomes 2; 250 and 200
   * pass and it becomes 4; 125 is below 144, so the answer is 4, giving about 250x200.
   */
  private int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
    final int outHeight = options.outHeight;
    final int outWidth = options.outWidth;
    int inSampleSize = 1;

    if (outHeight > height || outWidth > width) {
      // outHeight / 2 is integer division done before the conversion to float, so an odd side
      // loses its half. For example, 301 gives 150.0.
      final float halfHeight = outHeight / 2;
      final float halfWidth = outWidth / 2;

      while ((halfHeight / inSampleSize) >= height
              && (halfWidth / inSampleSize) >= width) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

}
