/*
 * Hosts the gallery picker, with up to two pages: a video list whose picks are checked for import,
 * and an optional photo page whose 2 to 7 chosen images are combined into one video. Picking a
 * video or confirming photos sends the slow FFMpegManager work to TaskManager together with
 * mHandler and a code, 273 or 274; handleMsg receives the Integer result under that code and opens
 * CutVideoActivity or VideoProcessActivity. The fields mPath, photoFilePath, photoAudioPath and
 * photoNum carry a request's data from the moment it is sent until its result arrives. Each method
 * first asks PatchProxy whether a redirect is registered for its id; if so, the call is forwarded
 * and the body is skipped.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.CollectionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chooser.MediaChooserFragment;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.medialib.FFMpegManager;
import com.ss.android.medialib.config.ResolutionConfig;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.util.NavigationBarUtil;
import com.ss.android.ugc.live.core.depend.mediachooser.IMediaManager;
import com.ss.android.ugc.live.core.model.mediachooser.MediaModel;
import com.ss.android.ugc.live.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.adapter.MediaChooserFragmentPageAdapter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoMobHelper;
import com.ss.android.ugc.live.shortvideo.fragment.PhotoFilmFragment;
import com.ss.android.ugc.live.shortvideo.model.FolderChangeEvent;
import com.ss.android.ugc.live.shortvideo.model.IPhotoFileView;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.util.EventBusUtil;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.RecordHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaChooserActivity extends ShortVideoSSActivity implements WeakHandler.IHandler, IMediaManager.ISelectVideoView, IPhotoFileView {
  /**
   * Equal to the largest photo count that onChoosenPhotoes accepts and to the last argument given
   * to PhotoFilmFragment.newInstance.
   */
  public static final int MAX_COUNT = 7;
  /**
   * Equal to the smallest photo count that onChoosenPhotoes accepts and to the middle argument
   * given to PhotoFilmFragment.newInstance.
   */
  public static final int MIN_COUNT = 2;
  /**
   * Same value as the literal 274 that genVideo passes to TaskManager and that handleMsg tests
   * for.
   */
  private static final int MSG_GEN_PHOTO_FILM = 274;
  /**
   * Same value as the literal 273 that selectVideo passes to TaskManager and that handleMsg tests
   * for.
   */
  private static final int MSG_HANDLE_VIDEO = 273;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Read from the short video settings in initView. A value of 0 hides the image tab controls, and
   * only a value of 1 adds the photo page to the pager.
   */
  private int enablePicVideo;
  private MediaChooserFragmentPageAdapter fragmentPageAdapter;
  private View line;
  /**
   * Set once a video import succeeds and the cut screen opens. While it is set, selectVideo starts
   * no new check; onResume clears it again.
   */
  private boolean mGo;
  private WeakHandler mHandler;
  IMediaManager mMediaManager;
  /**
   * The video path from the latest selectVideo call. handleMsg reads it under code 273 when it
   * opens the cut screen.
   */
  private String mPath;
  private String photoAudioPath;
  private String photoFilePath;
  /**
   * The number of images in the last photo request, sent on to VideoProcessActivity.
   */
  private int photoNum;
  private ImageView selectFolder;
  private View tab;
  private TextView titleImage;
  private TextView titlevideo;
  private ViewPager viewPager;

  /**
   * Builds the basic launch intent. Only the chooser type goes into the extras.
   */
  private static Intent getStartMediaChooserIntent(Context context, int chooserType) {
    Intent intent;
    if ((PatchProxy.isSupport(new Object[] { context, new Integer(chooserType) }, null, changeQuickRedirect, true, 17231, new Class[] { Context.class, Integer.TYPE }, Intent.class))) {
      intent = (Intent) PatchProxy.accessDispatch(new Object[]{context, new Integer(chooserType)}, null, changeQuickRedirect, true, 17231, new Class[]{Context.class, Integer.TYPE}, Intent.class);
      return intent;
    } else {
      intent = new Intent(context, MediaChooserActivity.class);
      intent.putExtra("media_chooser_type", chooserType);
      return intent;
    }
  }

  /**
   * Adds the selection extras to the basic intent. A null selectList leaves "media_select_list"
   * out, so the receiver sees the extra as missing rather than as an empty array.
   */
  public static Intent getStartMediaChooserIntent(Context context, int chooserType, int selectType, int maxSelectCount, String[] selectList) {
    Intent intent;
    if ((PatchProxy.isSupport(new Object[] { context, new Integer(chooserType), new Integer(selectType), new Integer(maxSelectCount), selectList }, null, changeQuickRedirect, true, 17232, new Class[] { Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String[].class }, Intent.class))) {
      intent = (Intent) PatchProxy.accessDispatch(new Object[]{context, new Integer(chooserType), new Integer(selectType), new Integer(maxSelectCount), selectList}, null, changeQuickRedirect, true, 17232, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String[].class}, Intent.class);
      return intent;
    } else {
      intent = getStartMediaChooserIntent(context, chooserType);
      intent.putExtra("media_choose_select_type", selectType);
      intent.putExtra("media_max_select_count", maxSelectCount);
      if (selectList != null) {
        intent.putExtra("media_select_list", selectList);
      }
      return intent;
    }
  }

  private void initLine() {
    if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17234, new Class[0], Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17234, new Class[0], Void.TYPE);
      return;
    } else {
      // View widths are still 0 before the first layout pass. Posting the call lets
      // setLinePosition measure the tabs and the line after layout.
      this.line.post(new Runnable() {
        public void run() {
          if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17250, new Class[0], Void.TYPE))) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17250, new Class[0], Void.TYPE);
            return;
          } else {
            MediaChooserActivity.this.setLinePosition(MediaChooserActivity.this.viewPager.getCurrentItem());
            return;
          }
        }
      });
      return;
    }
  }

  private void initView() {
    if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17236, new Class[0], Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17236, new Class[0], Void.TYPE);
      return;
    } else {
      // Back arrow. It goes through onBackPressed, so the exit events are logged and the selection
      // is cleared as on the system back key.
      findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          if ((PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17251, new Class[]{View.class}, Void.TYPE))) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17251, new Class[]{View.class}, Void.TYPE);
            return;
          } else {
            MediaChooserActivity.this.onBackPressed();
            return;
          }
        }
      });
      this.tab = findViewById(R.id.tab);
      this.viewPager = ((ViewPager) findViewById(R.id.media_container));
      this.titleImage = ((TextView) findViewById(R.id.title_image));
      this.titlevideo = ((TextView) findViewById(R.id.title_video));
      this.selectFolder = ((ImageView) findViewById(R.id.select_folder));
      this.line = findViewById(R.id.line);
      // Shared by the image title and the folder arrow. The first tap switches to page 1 and moves
      // the line; a tap while page 1 already shows opens or closes the folder list instead.
      View.OnClickListener imageTabListener = new View.OnClickListener() {
        public void onClick(View view) {
          if ((PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17252, new Class[]{View.class}, Void.TYPE))) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17252, new Class[]{View.class}, Void.TYPE);
            return;
          } else if (MediaChooserActivity.this.viewPager != null) {
            if (MediaChooserActivity.this.viewPager.getCurrentItem() != 1) {
              MediaChooserActivity.this.viewPager.setCurrentItem(1);
              MediaChooserActivity.this.setLinePosition(1.0F);
              return;
            } else {
              MediaChooserActivity.this.taggleFolderList();
              return;
            }
          } else {
            return;
          }
        }
      };
      this.titleImage.setOnClickListener(imageTabListener);
      this.selectFolder.setOnClickListener(imageTabListener);
      // Switches to page 0 only when another page is showing, so a tap on the active video tab
      // does nothing.
      this.titlevideo.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          if ((PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17253, new Class[]{View.class}, Void.TYPE))) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17253, new Class[]{View.class}, Void.TYPE);
            return;
          } else if ((MediaChooserActivity.this.viewPager != null) && (MediaChooserActivity.this.viewPager.getCurrentItem() != 0)) {
            MediaChooserActivity.this.viewPager.setCurrentItem(0);
            MediaChooserActivity.this.setLinePosition(0.0F);
          }
        }
      });
      this.enablePicVideo = ShortVideoContext.inst().getIShortVideoSettings().getEnablePicVideo();
      // With pictures turned off, the image title, folder arrow and indicator line are hidden,
      // leaving only the video tab.
      if (this.enablePicVideo == 0) {
        this.titleImage.setVisibility(View.GONE);
        this.selectFolder.setVisibility(View.GONE);
        this.line.setVisibility(View.GONE);
      }
    }
  }

  private void initViewPager() {
    if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17238, new Class[0], Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17238, new Class[0], Void.TYPE);
      return;
    } else {
      // The video page always sits at index 0. The tab listeners and setLinePosition depend on
      // this index.
      MediaChooserFragment mediaChooserFragment = MediaChooserFragment.newInstance(3, 4, 4, 0, -1, -1, 1.0D, 12, true, false, getResources().getColor(R.color.hs_d2), false, 0);

      // Narrows the fragment's media list to paths that pass filterVideo. A null list or null
      // entries give an empty list or are skipped, never an exception.
      mediaChooserFragment.setOnFilterMediaCallback(new IMediaManager.OnFilterMediaCallback() {
        public ArrayList<MediaModel> filterMedia(List<MediaModel> mediaList){

          if ((PatchProxy.isSupport(new Object[]{mediaList}, this, changeQuickRedirect, false, 17254, new Class[]{List.class}, ArrayList.class))) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{mediaList}, this, changeQuickRedirect, false, 17254, new Class[]{List.class}, ArrayList.class);
          } else {
            ArrayList filteredList = new ArrayList();
            if (mediaList != null) {
              Iterator iterator = mediaList.iterator();
              while (iterator.hasNext()) {
                MediaModel model = (MediaModel) iterator.next();
                if ((model != null) &&
                        (MediaChooserActivity.filterVideo(model.getFilePath()))) {
                  filteredList.add(model);
                }
              }
            }
            return filteredList;
          }

        }
      });
      // Video picks on this fragment come back through selectVideo.
      mediaChooserFragment.setISelectVideoView(this);
      // Photo choices on this page come back through onChoosenPhotoes.
      PhotoFilmFragment photoFilmFragment = PhotoFilmFragment.newInstance("all_piv_id", 2, 7);
      photoFilmFragment.setPhotoFileView(this);
      ArrayList<Fragment> fragmentList = new ArrayList<>();
      fragmentList.add(mediaChooserFragment);
      // The photo page is added only when the setting equals 1, so index 1 exists only in that
      // case.
      if (this.enablePicVideo == 1) {
        fragmentList.add(photoFilmFragment);
      }
      this.fragmentPageAdapter = new MediaChooserFragmentPageAdapter(getSupportFragmentManager(), fragmentList);
      this.viewPager.setAdapter(this.fragmentPageAdapter);
      this.viewPager.setCurrentItem(0);
      // Keeps the indicator in step with swipes and logs the first time the photo page is opened.
      this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        // Makes the "photofilm_take" event fire at most once for each listener, and so once for
        // each time the activity is created.
        public boolean hasReport = false;

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          if ((PatchProxy.isSupport(new Object[]{position, new Float(positionOffset), positionOffsetPixels}, this, changeQuickRedirect, false, 17255, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE))) {
            PatchProxy.accessDispatch(new Object[]{position, new Float(positionOffset), positionOffsetPixels}, this, changeQuickRedirect, false, 17255, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE);
            return;
          } else {
            // The page index plus the offset gives a float from 0 to 1 for two pages. For example,
            // page 0 at an offset of 0.25 gives 0.25, a quarter of the way to the image tab.
            MediaChooserActivity.this.setLinePosition(position + positionOffset);
            return;
          }
        }

        public void onPageSelected(int position) {
          if ((PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 17256, new Class[]{Integer.TYPE}, Void.TYPE))) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 17256, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
          }

          // Logs only the first time the photo page is selected. Later visits send nothing.
          if ((position == 1) && (!this.hasReport)) {
            V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, "upload_photo").putModule("top_tab").submit("photofilm_take");
            this.hasReport = true;
          }
        }
      });
      return;
    }
  }

  /**
   * Accepts a path only when it is non-empty, ends in ".mp4" ignoring case, and has no
   * "/livestream/" or "/aweme/" segment. For example, "/sdcard/DCIM/a.MP4" passes, while
   * "/sdcard/aweme/a.mp4" and "/sdcard/a.mov" do not.
   */
  public static boolean filterVideo(String path) {
    if ((PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, 17244, new Class[]{String.class}, Boolean.TYPE))) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true, 17244, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    } else if ((TextUtils.isEmpty(path)) || (path.contains("/livestream/")) || (path.contains("/aweme/")) ||
            (!path.toLowerCase().endsWith(".mp4"))) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Shows the loading dialog before the work starts; handleMsg hides it again under code 274.
   */
  private void startPhotoFile(List<LocalImage> images) {
    if ((PatchProxy.isSupport(new Object[]{images}, this, changeQuickRedirect, false, 17246, new Class[]{List.class}, Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[]{images}, this, changeQuickRedirect, false, 17246, new Class[]{List.class}, Void.TYPE);
      return;
    } else {
      ShortVideoContext.inst().getmICustomDialog().showLoadingDialog(this, getResources().getString(R.string.process));
      String[] imagePaths = new String[images.size()];
      for (int i = 0; i < images.size(); i++) {
        imagePaths[i] = ((LocalImage) images.get(i)).getPath();
      }
      // The output paths and the count are stored in fields because handleMsg needs them once the
      // async result arrives.
      this.photoNum = imagePaths.length;
      // Each call gets new random file names in ShortVideoConfig.sDir, so one request does not
      // overwrite the output of an earlier one.
      this.photoFilePath = (ShortVideoConfig.sDir + ShortVideoConfig.getRandomMp4FileName());
      this.photoAudioPath = (ShortVideoConfig.sDir + ShortVideoConfig.getRandomWavFileName());
      genVideo(imagePaths, this.photoFilePath, this.photoAudioPath);
      return;
    }
  }

  /**
   * Flips the photo page between modes 1 and 2 and turns the folder arrow. It does nothing unless
   * page 1 is showing. Any mode other than 1 or 2 is left as it is.
   */
  private void taggleFolderList() {
    if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17237, new Class[0], Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17237, new Class[0], Void.TYPE);
      return;
    } else if ((this.viewPager != null) && (this.viewPager.getCurrentItem() == 1)) {
      PhotoFilmFragment photoFilmFragment = (PhotoFilmFragment) this.fragmentPageAdapter.getItem(1);
      switch (photoFilmFragment.getCurrentMode()) {
        // Mode 1 changes to mode 2 and the arrow turns to 360 degrees. Case 2 breaks out of the
        // switch to the code below it, which sets mode 1 and turns the arrow to 180.
        default:
          return;
        case 1:
          photoFilmFragment.setCurrentMode(2);
          this.selectFolder.animate().rotation(360.0F).setDuration(400L).start();
          return;
        case 2:
      }
      photoFilmFragment.setCurrentMode(1);
      this.selectFolder.animate().rotation(180.0F).setDuration(400L).start();
    }
  }

  public void genVideo(final String[] images, final String mp4FilePath, final String audioFilePath) {
    if ((PatchProxy.isSupport(new Object[]{images, mp4FilePath, audioFilePath}, this, changeQuickRedirect, false, 17247, new Class[]{String[].class, String.class, String.class}, Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[]{images, mp4FilePath, audioFilePath}, this, changeQuickRedirect, false, 17247, new Class[]{String[].class, String.class, String.class}, Void.TYPE);
      return;
    } else {
      // The conversion runs as a TaskManager task tied to mHandler. handleMsg expects its Integer
      // result as message.obj under the code 274.
      TaskManager.inst().commit(this.mHandler, new Callable() {
        public Integer call() throws Exception {
          if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17258, new Class[0], Integer.class))) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17258, new Class[0], Integer.class);
          } else {
            FFMpegManager.Photo2Mp4Params params = new FFMpegManager.Photo2Mp4Params();
            params.inputImages = images;
            // The output size is fixed at 540 by 960 whatever the size of the input images.
            params.resolution = new int[]{540, 960};
            params.outputVideo = mp4FilePath;
            params.outputAudio = audioFilePath;
            params.interval = 2;
            // The result code is returned unchanged; handleMsg counts only 0 as success.
            int result = FFMpegManager.getInstance().photo2Mp4(params);
            Logger.d("PhotoMovie", "result:" + result);
            return Integer.valueOf(result);
          }

        }
      }, 274);
      return;
    }
  }

  /**
   * Moves the tab indicator between the video tab (0) and the image tab (1),
   * shrinking it near both ends of the swipe.
   */
  private void setLinePosition(float position) {

    if ((PatchProxy.isSupport(new Object[]{new Float(position)}, this, changeQuickRedirect, false, 17235, new Class[]{Float.TYPE}, Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[]{new Float(position)}, this, changeQuickRedirect, false, 17235, new Class[]{Float.TYPE}, Void.TYPE);
      return;
    }
    // The line shrinks to 10dp at either end and grows to 24dp in the middle of a swipe.
    int minWidth = (int) UIUtils.dip2Px(getApplicationContext(), 10.0F);
    int maxWidth = (int) UIUtils.dip2Px(getApplicationContext(), 24.0F);
    // Assumes the tab row is centred on the screen, so its left edge is half of the width it
    // leaves free. For example, a screen 1080 px wide and a tab 400 px wide give 340.
    int tabLeft = (UIUtils.getScreenWidth(getApplicationContext()) - this.tab.getWidth()) / 2;
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
            this.line.getLayoutParams();
    int videoMargin = tabLeft + (this.titlevideo.getWidth() - this.line.getWidth()) / 2;
    // The image title starts 26dp past the end of the video title, so its centre lies that gap
    // plus the video title width to the right of tabLeft.
    int imageMargin = (int) (tabLeft + UIUtils.dip2Px(getApplicationContext(), 26.0F) + this.titlevideo.getWidth() + (this.titleImage.getWidth() - this.line.getWidth()) / 2);
    // Exact ends are compared with a tolerance, because swipe offsets are floats. Only at the ends
    // do the title alphas change, to 1.0 for the active title and 0.8 for the other.
    if (Math.abs(position - 0.0F) < 1.0E-005D) {
      layoutParams.leftMargin = videoMargin;
      this.titlevideo.setAlpha(1.0F);
      this.titleImage.setAlpha(0.8F);
    } else if (Math.abs(position - 1.0F) < 1.0E-005D) {
      layoutParams.leftMargin = imageMargin;
      this.titlevideo.setAlpha(0.8F);
      this.titleImage.setAlpha(1.0F);
    } else {
      // Moves the line in proportion between the two centres. For example, at 0.5 with videoMargin
      // 360 and imageMargin 600 it gets 480.
      layoutParams.leftMargin = (int) (videoMargin + (imageMargin - videoMargin) * position);
    }
    Log.e("line_debug", String.valueOf(position));
    // In the first fifth, the width grows in a straight line. For example, at 0.1 it is 10dp plus
    // half of 14dp, which gives 17dp.
    if (position < 0.2F) {
      layoutParams.width = (int) (minWidth + (maxWidth - minWidth) * (position / (0.2F - 0.0D)));
    } else if (position > 1.0F - 0.2F) {
      float overflow = position - 1.0F + 0.2F;
      layoutParams.width = (int) (maxWidth - overflow / 0.2F * (maxWidth - minWidth));
    } else {
      layoutParams.width = maxWidth;
    }
    this.line.setLayoutParams(layoutParams);
  }

  /**
   * Logs the upload event and opens CutVideoActivity with the picked path as "file_path".
   */
  public void goCutActivity(String path) {
    if ((PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 17240, new Class[]{String.class}, Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 17240, new Class[]{String.class}, Void.TYPE);
      return;
    } else {
      MobClickCombinerHs.onEventV3("gallery_upload", null);
      Intent intent = new Intent(this, CutVideoActivity.class);
      intent.putExtra("file_path", path);
      startActivity(intent);
      return;
    }
  }

  public void handleMsg(Message message) {
    if ((PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 17243, new Class[]{Message.class}, Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 17243, new Class[]{Message.class}, Void.TYPE);
      return;
    }
    // Both branches hide the loading dialog first, whatever the result. Any other what code is
    // ignored.
    switch (message.what) {
      case 274:
        ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
        // Here obj is the Integer that photo2Mp4 returned in genVideo.
        int generateResult = (Integer) message.obj;
        // The raw result is reported as the status, so failure codes are passed on as they are.
        ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_photo_film_generate_rate", generateResult, null);
        // Only 0 continues. The new video and its audio file go to VideoProcessActivity. The
        // source type is taken from this activity's intent when given, and is "gallery" otherwise.
        if (generateResult == 0) {
          Intent intent = new Intent(this, VideoProcessActivity.class);
          intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_BEFORE_SYNTH_FEATURE", RecordHelper.getVideoFeature(this.photoFilePath));
          intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_INPUT_PATH", this.photoFilePath);
          intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_DIR", ShortVideoConfig.sDir);
          intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WAV", this.photoAudioPath);
          if ((getIntent() != null) && (getIntent().hasExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE"))) {
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE", getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE"));
          } else {
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_SOURCE_TYPE", "gallery");
          }
          intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FULLSCREEN_CUT", false);
          intent.putExtra("com.ss.android.ugc.live.intent.extra.extra_photo_film_count", this.photoNum);
          ShortVideoMobHelper.setTakeType("photo");
          startActivity(intent);
          return;
        } else {
          // Any non-zero result is only logged. The user sees no message, and the generated paths
          // are not used.
          Logger.e("photofilm", String.valueOf(generateResult));
          return;
        }
      case 273:
        ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
        // Here obj is the Integer that isCanImport returned in selectVideo; only 1 means the video
        // can be imported.
        int importResult = ((Integer) message.obj).intValue();
        if (importResult == 1) {
          goCutActivity(this.mPath);
          // Blocks further picks until onResume clears the flag, so a double tap does not open two
          // cut screens.
          this.mGo = true;
          ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_movie_import_error_rate", 0, null);
        } else {
          Logger.e("mediaChoose", "error in picking mp4, ret = " + importResult);
          // Codes -1, -2, -3 and -5 each have their own message. Any other value shows the generic
          // invalid video text.
          String errorMessage = "";
          if (importResult == -1) {
            errorMessage = getString(com.ss.android.ugc.live.R.string.less_than_4);
          } else if (importResult == -2) {
            errorMessage = getString(com.ss.android.ugc.live.R.string.format_unsupported);
          } else if (importResult == -3) {
            errorMessage = getString(com.ss.android.ugc.live.R.string.ratio_unsupported);
          } else if (importResult == -5) {
            // Too large a video is still accepted when a supported resolution has a short side of at least 1080
            LinkedList<Pair<Integer, Integer>> resolutionList = ResolutionConfig.resolutionList;
            if ((resolutionList != null) && (!resolutionList.isEmpty())) {
              // The first pair whose shorter side is at least 1080 opens the cut screen and
              // reports the import as a success. For example, a 1080 by 1920 pair qualifies, while
              // 720 by 1280 does not.
              for (int index = 0; index < resolutionList.size(); index++) {
                Pair pair = (Pair) resolutionList.get(index);
                int minSide = Math.min(((Integer) pair.first).intValue(), ((Integer) pair.second).intValue());
                if (minSide >= 1080) {
                  goCutActivity(this.mPath);
                  this.mGo = true;
                  ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_movie_import_error_rate", 0, null);
                  return;
                }
              }
            }
            // Reached only when no resolution qualified or the list was null or empty.
            errorMessage = getString(com.ss.android.ugc.live.R.string.pixel_tool_large);
          } else {
            errorMessage = getString(com.ss.android.ugc.live.R.string.video_not_valid);
          }
          if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.displayToast(this, errorMessage);
          }
          // Each failure is reported with its code, the message shown and the current user id. A
          // JSONException only prints its trace, and the report is still sent.
          JSONObject errorJson = new JSONObject();
          try {
            errorJson.put("errorCode", importResult);
            errorJson.put("errorDesc", errorMessage);
            errorJson.put("userId", ShortVideoContext.inst().getIUserInfo().getCurUserId());
          } catch (JSONException e) {
            e.printStackTrace();
          }
          ShortVideoContext.inst().getILiveMonitor().monitorStatusRate("hotsoon_movie_import_error_rate", 1, errorJson);
        }
        break;
    }
  }

  public void onBackPressed() {
    if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17239, new Class[0], Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17239, new Class[0], Void.TYPE);
      return;
    } else {
      // Runs the normal back handling first, then logs the two exit events and clears the media
      // manager's selection.
      super.onBackPressed();
      MobClickCombinerHs.onEvent(this, "gallery_back", "click", 0L, 0L);
      MobClickCombinerHs.onEventV3("gallery_exit", null);
      this.mMediaManager.clearSelected();
    }
  }

  public void onChoosenPhotoes(List<LocalImage> images) {
    if ((PatchProxy.isSupport(new Object[]{images}, this, changeQuickRedirect, false, 17245, new Class[]{List.class}, Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[]{images}, this, changeQuickRedirect, false, 17245, new Class[]{List.class}, Void.TYPE);
    } else if ((!CollectionUtils.isEmpty(images)) && (images.size() >= 2) && (images.size() <= 7)) {
      startPhotoFile(images);
    }
  }

  public void onCreate(Bundle bundle) {
    if ((PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 17233, new Class[]{Bundle.class}, Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 17233, new Class[]{Bundle.class}, Void.TYPE);
      return;
    } else {
      // The content view must be set before initView looks up its views. The handler must exist
      // before any pick can send work with it.
      super.onCreate(bundle);
      NavigationBarUtil.setColor(this, getResources().getColor(R.color.black));
      setContentView(R.layout.activity_media_chooser);
      // Registration lets FolderChangeEvent reach onEventMainThread; onDestroy undoes it.
      EventBusUtil.register(this);
      this.mHandler = new WeakHandler(this);
      AppLog.onEvent(this, "umeng", "log_refer_album", ShortVideoConfig.LABEL, 0L, MakeVideoPathUtil.getInstance().getActionId(), null);
      this.mMediaManager = new com.ss.android.chooser.MediaManager(this);
      // The value read here is not stored, so the chooser type in the intent does not change what
      // is built.
      getIntent().getIntExtra("media_chooser_type", 4);
      // initView reads enablePicVideo, which initViewPager then uses to decide whether the photo
      // page exists. initLine needs the views that both of them set up.
      initView();
      initViewPager();
      initLine();
      return;
    }
  }

  public void onDestroy() {
    if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17249, new Class[0], Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17249, new Class[0], Void.TYPE);
      return;
    } else {
      super.onDestroy();
      EventBusUtil.unRegister(this);
    }
  }

  /**
   * The image title takes the chosen folder's name, the folder list is toggled, and the event is
   * passed on to the photo page at index 1.
   */
  public void onEventMainThread(FolderChangeEvent event) {
    if ((PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 17248, new Class[]{FolderChangeEvent.class}, Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 17248, new Class[]{FolderChangeEvent.class}, Void.TYPE);
      return;
    } else {
      this.titleImage.setText(event.getFolderInfo().getName());
      taggleFolderList();
      ((PhotoFilmFragment) this.fragmentPageAdapter.getItem(1)).onEventMainThread(event);
    }
  }

  /**
   * Coming back from the cut or process screen allows picks again and closes any loading dialog
   * still showing.
   */
  public void onResume() {
    if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17242, new Class[0], Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17242, new Class[0], Void.TYPE);
      return;
    } else {
      super.onResume();
      this.mGo = false;
      ShortVideoContext.inst().getmICustomDialog().hideLoadingDialog();
    }
  }

  public void selectVideo(final String path) {
    if ((PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 17241, new Class[]{String.class}, Void.TYPE))) {
      PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 17241, new Class[]{String.class}, Void.TYPE);
      return;
    }


    // The path is stored even when a check is already done. handleMsg uses whatever path is stored
    // when the result arrives.
    this.mPath = path;
    if (!this.mGo) {
      MobClickCombinerHs.onEvent(this, "gallery_upload");
      AppLog.onEvent(this, "umeng", "log_ac_album_pick", ShortVideoConfig.LABEL, 0L, MakeVideoPathUtil.getInstance().getActionId(), null);
      ShortVideoContext.inst().getmICustomDialog().showLoadingDialog(this, getResources().getString(R.string.process));
      // The import check runs as a task tied to mHandler. handleMsg expects its Integer result
      // under the code 273.
      TaskManager.inst().commit(this.mHandler, new Callable() {
        public Object call() throws Exception {
          if ((PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17257, new Class[0], Object.class))) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17257, new Class[0], Object.class);
          } else {
            return Integer.valueOf(FFMpegManager.getInstance().isCanImport(path));
          }

        }
      }, 273);
    }
  }

  public int showToastType() {
    return 1;
  }
}
