/*
 * Runs the bottom tab strip of the recording screen. It builds the tab set from settings and the
 * shared dataCenter, picks a start tab, and on each selection shows one of the karaoke, live,
 * photo-album or chat containers while hiding the others. Most coordination goes through
 * dataCenter keys: the widget observes keys registered in onCreate and writes keys such as
 * update_tab_type and on_go_karaoke for other components. Selecting tab 2 runs a plugin check that
 * ends in livePluginRunnable. That runnable attaches the live fragment and hands it
 * liveParamsListener, through which the fragment pushes beauty, reshape, filter and composer
 * changes onto the shared VERecorder.
 */
package com.ss.android.ugc.live.tools.widget;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.google.gson.Gson;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.model.updateguide.GuideDialogModel;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectPanelModel;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveFragment;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.dialog.LiveGuideDialog;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.filter.FilterModel;
import com.ss.android.ugc.live.shortvideo.karaok.model.IKaraokFragment;
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.BottomTabBubbleImage;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.TabRedDotShowTime;
import com.ss.android.ugc.live.shortvideo.model.UgcTabRedHotConfig;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.provider.MRPresenterProvider;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.ActivityUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.photoalbum.newmv.NewPhotoAlbumFragment;
import com.ss.android.ugc.live.tools.tab.TabAdapter;
import com.ss.android.ugc.live.tools.talk.TopicRecommendFragment;
import com.ss.android.ugc.live.tools.talk.TopicViewModel;
import com.ss.android.ugc.live.tools.view.BottomTabView;
import com.ss.android.ugc.live.tools.window.ChatRecorderActivity;
import com.ss.android.ugc.live.tools.window.RecorderActivity;
import com.ss.android.vesdk.VERecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Every observed dataCenter key arrives in onChanged, and the live service calls onStartLive once
 * this widget is registered as its start listener.
 */
public class BottomTabWidget extends Widget implements Observer<KVData>, ILiveFragment.IStartLiveListenerWapper {
  private TopicRecommendFragment chatFragment;
  private Fragment mvFragment;
  private Fragment liveFragment;

  private LinearLayout tabContainer;
  public BottomTabView bottomTabView;
  private FrameLayout liveContainer;
  private FrameLayout karaokeContainer;
  private FrameLayout chatContainer;
  private FrameLayout mvContainer;
  private View bottomBackground;
  private TabAdapter tabAdapter;
  /**
   * Selected tab id, one of 1 to 5 as handled by the select listener; it starts at 1 and is the
   * fallback start tab in resolveInitialTab.
   */
  public int curSelectTabId = 1;
  private int defaultTabId = 3;
  /**
   * Initialised from whether hash_mode holds a value, and set to true on any hash_mode or
   * circle_mode change whatever the new value; isChatRecordEnabled and isLiveTabAvailable drop
   * their tabs while it is set.
   */
  private boolean hashOrCircleMode;
  private boolean musicUnionMode;
  /**
   * Overwritten on each getLiveFilter call with the live filter list, and liveFilterJson with its
   * Gson JSON form.
   */
  public List<FilterModel> allLiveFilterTemp = new ArrayList();
  public String liveFilterJson;
  private ImageView liveTabIcon;
  public ILiveFragment.IStartLiveFragment startLiveFragment;

  /**
   * Tab id to label map whose insertion order in updateTabs sets iteration order: 4, 5, 1, 2, 3
   * for whichever are present. It is static, so all instances share it, and updateTabs clears it
   * before refilling.
   */
  private static Map<Integer, String> tabNames = new LinkedHashMap<>();


  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Sets the chat tab (5) bubble to the first URL from the bubble image setting, but only when
   * chat is not the selected tab, the list is non-empty and the bubble has not been clicked
   * before; initViews posts it with a 200 ms delay.
   */
  private Runnable bubbleRunnable = new Runnable() {
    @Override
    public void run() {
      BottomTabBubbleImage imageModel = ShortVideoSettingKeys.BOTTOM_TAB_BUBBLE_IMAGE.getValue();
      if (imageModel != null
          && curSelectTabId != 5
          && imageModel != null
          && imageModel.getUrlList() != null && imageModel.getUrlList().size() > 0
          && !Properties.IS_CHAT_BUBBLE_CLICK.getValue()) {

        bottomTabView.setTabBubble(imageModel.getUrlList().get(0), 5);
      }
    }
  };

  /**
   * In plugin mode the LiveResource plugin is checked first and livePluginRunnable runs only from
   * onSuccess; onCancel does nothing, so the live fragment stays unattached. Outside plugin mode
   * it runs at once.
   */
  private Runnable pluginCheckRunnable = new Runnable() {
    @Override
    public void run() {
      if (AppConfig2.IS_PLUGIN_MODE) {
        plugin.check(context, PluginType.LiveResource, "bottom_tab", new IPlugin.Callback() {
          @Override
          public void onCancel(String pluginName) {
          }

          @Override
          public void onSuccess(String pluginName) {
            if (livePluginRunnable != null) {
              livePluginRunnable.run();
            }
          }
        });
      } else {
        if (livePluginRunnable != null) {
          livePluginRunnable.run();
        }
      }
    }
  };

  /**
   * Filled by EnvUtils.graph().inject in onCreate, so pluginCheckRunnable must not run before
   * onCreate.
   */
  @Inject
  IPlugin plugin;

  private boolean musicItemEnabled;

  private TopicViewModel topicViewModel;

  private IKaraokFragment karaokeFragment;

  @Override
  public int getLayoutId() {
    return R.layout.ifo;
  }

  /**
   * Read from dataCenter on every call and may be null, which is why every caller below checks it
   * first.
   */
  public VERecorder getVERecorder() {
    return dataCenter.get("ve_recorder");
  }

  /**
   * Live is the requested start tab only if the turn_to_live_tab flag is set and the live tab
   * passes the same availability rules used to build the tabs.
   */
  private boolean shouldTurnToLiveTab() {
    boolean b = dataCenter.get("turn_to_live_tab", false);
    return b && isLiveTabAvailable();
  }

  /**
   * Unregisters the start-live listener added by livePluginRunnable and releases the live fragment
   * service.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    EnvUtils.graph().liveFragment().removeStartLiveListener(this);
    EnvUtils.graph().liveFragment().release();
  }

  /**
   * Posted to the main thread. It logs the entry, shows the live container and adds the live
   * fragment into it through the live service, getting back the fragment and its start-live
   * controller. It runs on every plugin check, that is on every selection of tab 2.
   */
  public Runnable livePluginRunnable = () -> {
    TaskManager.inst().postMain(() -> {
      EnvUtils.graph()
          .getLogService()
          .onAppLogEvent(context, "umeng", "log_refer_start_live", ShortVideoConfig.LABEL, 0,
              MakeVideoPathUtil.getInstance()
                  .getActionId(), null);

      liveContainer.setVisibility(View.VISIBLE);
      // Runs before the new pair is assigned, so it only pushes values when a liveFragment and
      // startLiveFragment from an earlier run exist and the container is visible.
      syncLiveBeautyParams();
      // The cast requires the widget's context to be a RecorderActivity.
      RecorderActivity activity = (RecorderActivity) context;
      Pair<Fragment, ILiveFragment.IStartLiveFragment> liveFragmentPair =
          EnvUtils.graph()
              .liveFragment()
              .addFragment(
                  R.id.fii, activity.getSupportFragmentManager(), BottomTabWidget.this.liveParamsListener);
      liveFragment = liveFragmentPair.first;
      startLiveFragment = liveFragmentPair.second;
      if (startLiveFragment != null) {

        // The enter-from label defaults to "camera" when the key is absent, and it is passed on
        // only if non-empty.
        Bundle liveBundle = new Bundle();
        if (!TextUtils.isEmpty(dataCenter.get("live_enter_from", "camera"))) {
          liveBundle.putString("live_log_enter_from",
              dataCenter.get("live_enter_from", "camera"));
        }
        startLiveFragment.setBundle(liveBundle);
        startLiveFragment.onShowStartLiveFragment();
        // Deferred with post so the effect parameters are sent after the current main-thread task,
        // not inside it.
        contentView.post(() -> {
          startLiveFragment.notifyEffectParams();
        });
      }

      if (liveFragment != null) {
        Bundle bundle = null;
        // setArguments can throw once the fragment's state is saved; any exception here is
        // swallowed.
        try {
          bundle = liveFragment.getArguments();
          if (bundle == null) {
            bundle = new Bundle();
            liveFragment.setArguments(bundle);
          }
        } catch (Exception ex) {

        }

        // The raw enter source (default 0) goes into the fragment arguments, while the start-live
        // controller gets it mapped through UmengDottedValueManager.
        int enterSource = dataCenter.get("record_enter_source", 0);
        bundle.putInt("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", enterSource);
        if (startLiveFragment != null) {
          startLiveFragment.setEnterSource(UmengDottedValueManager.getLiveEnterSource(enterSource));
        }

        // Registering here makes onStartLive fire when the user starts broadcasting.
        EnvUtils.graph().liveFragment()
            .registerStartLiveListener(BottomTabWidget.this);
      }
    });
  };

  /**
   * Passed to the live fragment when it is added. It keeps the last beauty values because the
   * recorder takes them in pairs: skin and whitening together, big eyes and face lift together.
   */
  private final ILiveFragment.
      ILiveParamsListener liveParamsListener = new ILiveFragment.ILiveParamsListener() {


    // Last received values, 0 until the fragment reports one; changing one member of a pair
    // resends it with the stored other, e.g. whitening 0.4 after skin 0.6 sends (0.6, 0.4).
    float whitening, beautySkin, bigEyes, faceLift;
    String reshapeDir;
    String beautyPath;

    @Override
    public String getLiveFilter() {
      // Each call re-reads the filter list, stores it and its JSON in the outer fields, and
      // returns the JSON to the fragment.
      allLiveFilterTemp = FilterManager.inst()
          .getAllLiveFilter();
      liveFilterJson = new Gson().toJson(allLiveFilterTemp);
      return liveFilterJson;
    }

    @Override
    public void filterItemClick(int pos) {
      // The position is published before the range check, so observers of change_live_filter see
      // it even when it is out of range; the new flag is cleared only for 0 <= pos < size.
      dataCenter.put("change_live_filter", pos);
      List<FilterModel> filterLiveList = FilterManager.inst()
          .getAllLiveFilter();
      if (filterLiveList != null && filterLiveList.size() > pos && pos >= 0) {
        filterLiveList.get(pos)
            .setNew(false);
      }
    }

    @Override
    public void changeBottomIconShowing(boolean showOrGone) {
      showBottomTab(showOrGone);
    }

    @Override
    public void onBeautySkinChange(float faceSkin) {
      this.beautySkin = faceSkin;
      if(getVERecorder() != null) {
        // The beauty resource path is reapplied before the intensity pair on every change.
        getVERecorder().setBeautyFace(3, getBeautyPath());
        getVERecorder().setBeautyFaceIntensity(beautySkin, whitening);
      }

    }

    @Override
    public void onWhiteningChange(float whitening) {
      this.whitening = whitening;
      if(getVERecorder() != null) {
        getVERecorder().setBeautyFace(3, getBeautyPath());
        getVERecorder().setBeautyFaceIntensity(beautySkin, whitening);
        // Sharpness from the start-live controller is reapplied on whitening changes only.
        getVERecorder().setBeautyIntensity(9, startLiveFragment.getSharp());
      }
    }

    @Override
    public void onCloseButtonClick() {
      // Finishes the activity that hosts containerView, closing the recording screen.
      ActivityUtil.getActivity(containerView).finish();
    }

    @Override
    public void onBigEyesChange(float bigEyes) {
      this.bigEyes = bigEyes;
      if(getVERecorder() != null) {
        getVERecorder().setFaceReshape(getReshapeDir(), this.bigEyes, faceLift);
      }
    }

    // Cached after the first non-empty result; an empty result is queried again on the next call.
    private String getReshapeDir() {
      if (TextUtils.isEmpty(reshapeDir)) {
        reshapeDir = ToolsSourceProvider.getReshapeSourceFileDir();
      }
      return reshapeDir;
    }


    // Taken lazily from startLiveFragment and cached once non-empty, so it needs the controller to
    // exist at first use.
    private String getBeautyPath() {
      if (TextUtils.isEmpty(beautyPath)) {
        beautyPath = startLiveFragment.getBeautyPath();
      }
      return beautyPath;
    }

    @Override
    public void onFaceLiftChange(float faceLift) {
      this.faceLift = faceLift;
      if(getVERecorder() != null) {
        getVERecorder().setFaceReshape(getReshapeDir(), bigEyes, faceLift);
      }
    }

    // Stores the live camera and flags btn_change_camera only on a real change: camera_position 0
    // with cameraType 1 sets live_camera_position to 1 and btn_change_camera to true, while
    // cameraType 0 only stores the position.
    @Override
    public void onReverseCamera(int cameraType) {
      int posPrevious =
          dataCenter.get("camera_position", 0);
      dataCenter.put("live_camera_position", cameraType);
      if (posPrevious != cameraType) {
        dataCenter.put("btn_change_camera", true);
      }
    }

    @Override
    public int addComposerNodes(String[] nodes) {
      // Returns -1 without a recorder or for a null or empty array; otherwise the whole array is
      // appended, e.g. {"a","b"} calls appendComposerNodes(nodes, 2) and returns its result.
      return getVERecorder() == null ? -1 : nodes == null || nodes.length <= 0 ? -1 : getVERecorder().appendComposerNodes(nodes, nodes.length);
    }

    @Override
    public int removeComposerNodes(String[] nodes) {
      return getVERecorder() == null ? -1 : nodes == null || nodes.length <= 0 ? -1 : getVERecorder().removeComposerNodes(nodes, nodes.length);
    }

    @Override
    public int setComposerMode(int materialIndex, int mode) {
      // The remaining composer calls pass straight to the recorder and return -1 when there is
      // none.
      return getVERecorder() == null ? -1 : getVERecorder().setComposerMode(materialIndex, mode);
    }

    @Override
    public int setComposerNodes(String[] nodes, int mode) {
      return getVERecorder() == null ? -1 : getVERecorder().setComposerNodes(nodes, mode);
    }

    @Override
    public int setComposerResourcePath(String path) {
      return getVERecorder() == null ? -1 : getVERecorder().setComposerResourcePath(path);
    }

    @Override
    public int updateComposerNode(String node, String tag, float value) {
      return getVERecorder() == null ? -1 : getVERecorder().updateComposerNode(node, tag, value);
    }
  };

  @Override
  public void onCreate() {
    // Injection must come first because plugin is used by the live flow, and initViews must build
    // the tabs before the observers below can touch bottomTabView.
    super.onCreate();
    EnvUtils.graph()
        .inject(this);
    initViews();
    // Each of these keys is handled in onChanged; notify_reddot_show is registered separately at
    // the end of initViews.
    dataCenter.observeForever("is_recording", this)
        .observeForever("delete_last_finish", this)
        .observeForever("window_status", this, true)
        .observeForever("live_filter_select", this)
        .observeForever("camera_position", this, true)
        .observeForever("hash_mode", this, true)
        .observeForever("circle_mode", this, true)
        .observeForever("notify_live_effect", this, true)
        .observeForever("music_union_mode", this, true)
        .observeForever("count_down_start", this)
        .observeForever("notify_switch_to_mv", this)
        .observeForever("notify_switch_to_chat", this)
        .observeForever("notify_configuration_changed", this)
        .observeForever("is_game_sticker", this, true)
        .observeForever("on_mv_detail_result", this);


    // The view model is scoped to the activity. A fetched topic with an id and title sets
    // on_go_karaoke, stamps the topic onto the shared work model and opens ChatRecorderActivity
    // with it. A topic missing either field falls back to the chat tab with a toast.
    topicViewModel = ViewModelProviders
        .of((FragmentActivity) context)
        .get(TopicViewModel.class);
    topicViewModel.getTopicLiveData()
        .observe((FragmentActivity) context, topic -> {
          EnvUtils.progressDialogHelper()
              .hideLoadingDialog();
          if (topic == null || TextUtils.isEmpty(topic.getIdStr()) || TextUtils.isEmpty(
              topic.getTitle())) {
            switchTab(5, false);
            IESUIUtils.displayToast(context, R.string.caj);
            return;
          }
          dataCenter.put("on_go_karaoke", true);
          Intent intent = new Intent(context, ChatRecorderActivity.class);
          WorkModel workModel = dataCenter.get("work_model");

          workModel.setChatTopicId(topic.getIdStr());
          workModel.setChatTopicTitle(topic.getTitle());
          intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel);

          startActivity(intent);
        });
    // A failed fetch takes the same fallback as an invalid topic: hide the loading dialog, select
    // chat and show the toast.
    topicViewModel.getTopicError()
        .observe((FragmentActivity) context, throwable -> {
          EnvUtils.progressDialogHelper()
              .hideLoadingDialog();
          switchTab(5, false);
          IESUIUtils.displayToast(context, R.string.caj);
        });
  }

  private void initViews() {
    liveContainer = (FrameLayout) this.contentView.findViewById(R.id.fii);//资源放在bottom widget里面

    // The karaoke, chat and photo-album containers, tab row and background come from
    // containerView, while the live container, tab view and live icon come from this widget's
    // contentView.
    karaokeContainer = (FrameLayout) containerView.findViewById(R.id.fem);
    chatContainer = (FrameLayout) containerView.findViewById(R.id.aff);
    mvContainer = (FrameLayout) containerView.findViewById(R.id.fzt);
    bottomTabView = (BottomTabView) this.contentView.findViewById(R.id.adi);
    tabContainer = (LinearLayout) containerView.findViewById(R.id.adj);
    liveTabIcon = (ImageView) this.contentView.findViewById(R.id.geh);
    bottomBackground = containerView.findViewById(R.id.h8u);
    bottomTabView.setVisibility(View.VISIBLE);
    // Runs for user and programmatic selections alike and records which it was. Each branch hides
    // the other content containers, so at most one is visible; tab 2 leaves the live container to
    // livePluginRunnable, and tab 1 shows none of them.
    bottomTabView.setTabSelectListener((newTabId, fromUser) -> {
      dataCenter.put("is_bottom_tab_userchanging", fromUser);
      if (newTabId == 3) {
        //K歌
        curSelectTabId = 3;
        showKaraokeTab();
        if (startLiveFragment != null) {
          startLiveFragment.onHideStartLiveFragment();
        }

        liveContainer.setVisibility(View.GONE);
        mvContainer.setVisibility(View.GONE);
        chatContainer.setVisibility(View.GONE);
      } else if (newTabId == 1) {
        // Tabs 1 and 2 hand the current recorder to MRPresenterProvider.
        MRPresenterProvider.inst().setVeRecorder(getVERecorder());
        curSelectTabId = 1;
        liveContainer.setVisibility(View.GONE);
        karaokeContainer.setVisibility(View.GONE);
        chatContainer.setVisibility(View.GONE);
        if (startLiveFragment != null) {
          startLiveFragment.onHideStartLiveFragment();
        }
        mvContainer.setVisibility(View.GONE);
      } else if (newTabId == 2) {
        MRPresenterProvider.inst().setVeRecorder(getVERecorder());
        curSelectTabId = 2;
        karaokeContainer.setVisibility(View.GONE);
        mvContainer.setVisibility(View.GONE);
        chatContainer.setVisibility(View.GONE);
        // Besides logging, this runs the plugin check that attaches the live fragment.
        reportTakePageShow();

        showLiveGuideDialog();
        //直播tab
      } else if (newTabId == 4) {
        curSelectTabId = 4;
        karaokeContainer.setVisibility(View.GONE);
        mvContainer.setVisibility(View.VISIBLE);
        chatContainer.setVisibility(View.GONE);
        if (startLiveFragment != null) {
          startLiveFragment.onHideStartLiveFragment();
        }
        liveContainer.setVisibility(View.GONE);
        showPhotoAlbumTab();
        hideMvTabRedDot();
      } else if (newTabId == 5) {

        curSelectTabId = 5;
        karaokeContainer.setVisibility(View.GONE);
        mvContainer.setVisibility(View.GONE);
        liveContainer.setVisibility(View.GONE);
        if (startLiveFragment != null) {
          startLiveFragment.onHideStartLiveFragment();
        }
        // Clearing the chat dot stores the time in seconds, which updateTabRedDots compares
        // against each activity window.
        if (bottomTabView.isTabRedDotShow(newTabId)) {
          bottomTabView.setRedDot(false, newTabId);
          Properties.LAST_CHAT_RED_TIME.setValue(System.currentTimeMillis() / 1000);
        }

        chatContainer.setVisibility(View.VISIBLE);
        // The chat fragment is built once with the current work model, then put back into its
        // container on each selection.
        if (chatFragment == null) {
          chatFragment = TopicRecommendFragment.newInstance(
              dataCenter.get("work_model"), () -> {
                dataCenter.put("on_go_karaoke", true);
              });
        }
        replaceFragment(chatFragment, R.id.aff);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_record")
            .put("tab_name", "chat")
            .submit("tool_tab_click");
      }

      //update tab background
      if (newTabId == 3) {
        bottomBackground.setBackgroundResource(R.drawable.bzb);
        liveTabIcon.setVisibility(View.VISIBLE);
        bottomTabView.setBackgroundColor(context.getResources()
            .getColor(R.color.asd));
      } else {
        bottomBackground.setBackgroundResource(R.drawable.c88);
        bottomTabView.setBackgroundColor(context.getResources()
            .getColor(R.color.awy));
        liveTabIcon.setVisibility(View.GONE);
      }

      // For an id outside 1 to 5, curSelectTabId is unchanged and that old value is what gets
      // published.
      dataCenter.put("update_tab_type", curSelectTabId);
    });

    // Draft editing or a split video hides the tab strip and its background from the start.
    boolean isInDraftEdit = dataCenter.get("is_draft_editing", false);
    WorkModel workModel = dataCenter.get("work_model");
    if (isInDraftEdit
        || !TextUtils.isEmpty(workModel.getSplitVideoPath())) {
      bottomTabView.setVisibility(View.GONE);
      bottomBackground.setVisibility(View.GONE);
    }

    musicItemEnabled = false;
    // The music item, passed to updateTabs as karaokeEnabled and so controlling tab 3, is on only
    // with no JSB sticker, no music union, the setting at 1 and no default template.
    boolean hasStickerPresent = !TextUtils.isEmpty(
        dataCenter.get("jsb_sticker_id", ""));

    hashOrCircleMode = dataCenter.get("hash_mode", null) != null;
    musicUnionMode = !TextUtils.isEmpty(dataCenter.get("jsb_music_id", ""));

    if (!hasStickerPresent
        && !musicUnionMode
        && ShortVideoSettingKeys.ENABLE_MUSIC_ITEM.getValue() == 1
        && !dataCenter.has("default_template_id")) {
      musicItemEnabled = true;
    } else {
      musicItemEnabled = false;
    }

    // tabNames must be filled before the adapter is built from it.
    updateTabs(musicItemEnabled, isLiveTabAvailable(), isChatRecordEnabled());

    tabAdapter = new TabAdapter(context, tabNames);
    bottomTabView.bindTab(tabAdapter, tabContainer);

    // The chosen start tab is selected as a non-user change.
    curSelectTabId = resolveInitialTab();
    switchTab(curSelectTabId, false);
    updateTabRedDots();
    // Registered only now because its handler sets red dots on the tab view built above.
    dataCenter.observeForever("notify_reddot_show", this, true);
    mainHandler.postDelayed(bubbleRunnable, 200);
  }

  /**
   * The karaoke fragment comes from the creator and is used on each tab 3 selection, so it must be
   * non-null if that tab is shown.
   */
  public BottomTabWidget(IKaraokFragment karaokeFragment) {
    this.karaokeFragment = karaokeFragment;
  }

  /**
   * Acts only on panels tagged "new". The effect manager decides whether the tag changed: if not,
   * the tab 4 dot is cleared; if so, the dot is set (photo album enabled only), and when tab 4 is
   * already selected it is cleared right away and the tag marked as seen.
   */
  public void setMvPannelRedDot(EffectPanelModel model) {
    if (model == null) {
      return;
    }
    if (!Lists.isEmpty(model.getTags()) && model.getTags()
        .contains("new")) {
      ShortVideoEffectManager.inst()
          .getEffectManager()
          .isTagUpdated(model.getId(), model.getTags_updated_at(), new IIsTagNeedUpdatedListener() {
            @Override
            public void onTagNeedNotUpdate() {
              bottomTabView.setRedDot(false, 4);
            }

            @Override
            public void onTagNeedUpdate() {
              if (ShortVideoSettingKeys.ENABLE_PHOTO_ALBUM.getValue() == 1) {
                bottomTabView.setRedDot(true, 4);
              }

              if (curSelectTabId == 4) {
                hideMvTabRedDot();
              }
            }
          });
    }
  }

  /**
   * Once live starts, the listener is removed, the recorder preview is stopped asynchronously and
   * a persistent flag records that the live fragment was used.
   */
  @Override
  public void onStartLive() {
    EnvUtils.graph().liveFragment().removeStartLiveListener(this);
    if(getVERecorder() != null) {
      getVERecorder().stopPreviewAsync(null);
    }
    Properties.KEY_LIVE_FRAGMENT.setValue(true);
  }

  /**
   * Hiding uses INVISIBLE, so the strip keeps its layout space; showing brings both views to the
   * front over the containers.
   */
  public void showBottomTab(boolean isShow) {

    if (isShow) {
      bottomTabView.setVisibility(View.VISIBLE);
      bottomTabView.bringToFront();
      bottomBackground.setVisibility(View.VISIBLE);
      bottomBackground.bringToFront();
    } else {
      bottomTabView.setVisibility(View.INVISIBLE);
      bottomBackground.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Needs a non-empty id and the photo album setting not 0. "-1" is stored as an empty
   * default_template_id, other ids as given. The album fragment is created before the switch so
   * the tab 4 branch can reuse it.
   */
  private void switchToTemplate(String templateId) {
    if (!TextUtils.isEmpty(templateId)
        && ShortVideoSettingKeys.ENABLE_PHOTO_ALBUM.getValue() != 0) {
      if (TextUtils.equals(templateId, "-1")) {
        dataCenter.put("default_template_id", "");
      } else {
        dataCenter.put("default_template_id", templateId);
      }

      if (mvFragment == null) {
        mvFragment = NewPhotoAlbumFragment.newInstance(
            (WorkModel) dataCenter.get("work_model"));
        ((NewPhotoAlbumFragment) mvFragment).setDataCenter(dataCenter);
      }
      switchTab(4, false);
    }
  }

  /**
   * Casts below assume each key carries the shown type: Boolean for window_status, Integer for
   * live_filter_select and camera_position, String for the switch notifications.
   */
  @Override
  public void onChanged(KVData kvData) {
    switch (kvData.getKey()) {
      case "is_recording":
        showBottomTab(false);
        break;
      case "delete_last_finish":
        WorkModel model = dataCenter.get("work_model");
        boolean isDraftEditing = dataCenter.get("is_draft_editing", false);
        // After deleting the last segment the strip returns unless a split video or draft edit
        // keeps it hidden.
        if (!TextUtils.isEmpty(model.getSplitVideoPath())
            || isDraftEditing) {
          break;
        }
        showBottomTab(true);
        break;
      case "window_status":
        if ((boolean) kvData.getData()) {
          showBottomTab(false);
        } else {
          WorkModel workModel = dataCenter.get("work_model");
          boolean isInDraftEdit = dataCenter.get("is_draft_editing", false);
          if (!isInDraftEdit && TextUtils.isEmpty(workModel.getSplitVideoPath())) {
            showBottomTab(true);
          }
        }
        break;
      case "hash_mode":
      case "circle_mode":
        // The mode flags only affect tab building in initViews; the tabs are not rebuilt here.
        hashOrCircleMode = true;
        break;
      case "music_union_mode":
        musicUnionMode = true;
        break;
      case "live_filter_select":
        int filterPos = (int) kvData.getData();
        if (startLiveFragment != null) {
          startLiveFragment.setLiveFilterPos(filterPos);
        }
        break;
      case "notify_live_effect":
        if (startLiveFragment != null) {
          startLiveFragment.notifyEffectParams();
        }
        break;
      case "camera_position":
        int cameraType = (int) kvData.getData();
        if (startLiveFragment != null) {
          startLiveFragment.setCameraType(cameraType);
        }
        break;
      case "is_game_sticker":
        showBottomTab(false);
        break;
      case "notify_reddot_show":
        EffectChannelResponse response = (EffectChannelResponse) kvData.getData();
        if (response != null) {
          setMvPannelRedDot(response.getPanelModel());
        }
        break;
      case "notify_switch_to_mv":
        // Only forwards the id under mv_notify_go_detail; no tab is switched here.
        String templateId = (String) kvData.getData();
        dataCenter.put("mv_notify_go_detail", templateId);
        break;
      case "notify_switch_to_chat":
        String topicId = (String) kvData.getData();
        // "-1" means open the chat tab with no topic. Any other id shows a loading dialog and
        // fetches the topic, with the outcome handled by the observers set up in onCreate.
        if (TextUtils.equals(topicId, "-1")) {
          switchTab(5, false);
        } else {
          EnvUtils.progressDialogHelper()
              .showLoadingDialog((Activity) context, EnvUtils.str(R.string.kq5));
          topicViewModel.fetchTopicById(topicId);
        }
        break;
      case "notify_configuration_changed":
        // Reselects the current tab so its branch runs again after a configuration change.
        switchTab(curSelectTabId, false);

        break;
      case "count_down_start":
        showBottomTab(false);
        break;
      case "on_mv_detail_result":
        // With no stored template the default "-1" is passed, which stores an empty
        // default_template_id and switches to tab 4 if the album is enabled.
        switchToTemplate(dataCenter.get("default_template_id", "-1"));
        break;
      default:
        break;
    }
  }

  private void showPhotoAlbumTab() {
    WorkModel workModel = dataCenter.get("work_model");
    // Clears any chat topic left on the shared work model before the album is shown.
    workModel.setChatTopicTitle("");
    workModel.setChatTopicId("");

    if (mvFragment == null) {
      mvFragment = NewPhotoAlbumFragment.newInstance(
          (WorkModel) dataCenter.get("work_model"));
      ((NewPhotoAlbumFragment) mvFragment).setDataCenter(dataCenter);
    }
    replaceFragment(mvFragment, R.id.fzt);

    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_record")
        .put("tab_name", "影集")
        .submit("tool_tab_click");
  }

  /**
   * Selection goes through the tab view, which reports back through the listener set in initViews.
   */
  public void switchTab(int tabId, boolean isUserChanged) {
    bottomTabView.setSelectedTab(tabId, isUserChanged);
  }

  private void showKaraokeTab() {
    karaokeContainer.setVisibility(View.VISIBLE);
    // The fragment is put in place before its callback and circle are set.
    replaceFragment(karaokeFragment, R.id.fem);
    karaokeFragment.setParams(() -> dataCenter.put("on_go_karaoke", true));
    WorkModel workModel = dataCenter.get("work_model");
    karaokeFragment.setCircle(workModel.getCircle());
    V3Utils.newEvent(V3Utils.TYPE.OTHER, V3Utils.BELONG.VIDEO, "video_take")
        .putModule("karaoke")
        .submit("karaoke_take_click");
  }

  /**
   * Replaces whatever is in the container with a fade, committing through FragmentUtil.safeCommit;
   * the context must be a RecorderActivity.
   */
  private void replaceFragment(Fragment fragment, int containerId) {
    RecorderActivity activity = (RecorderActivity) context;
    FragmentTransaction transaction = activity.getSupportFragmentManager()
        .beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    transaction.replace(containerId, fragment);
    FragmentUtil.safeCommit(transaction);
  }

  /**
   * Rebuilds the static map in display order. The album tab (4) needs the setting at 1 and no mico
   * info on the work model; tab 1 is added unconditionally; chat and album labels differ between
   * i18n and other builds.
   */
  private void updateTabs(boolean karaokeEnabled, boolean liveTabEnabled, boolean chatEnable) {
    tabNames.clear();
    boolean isI18n = AppBuildConfig.I18N;
    WorkModel workModel = dataCenter.get("work_model");

    if (ShortVideoSettingKeys.ENABLE_PHOTO_ALBUM.getValue() == 1
        && workModel.getMicoInfo() == null) {
      tabNames.put(4, isI18n ? EnvUtils.str(R.string.k6u) : EnvUtils.str(R.string.c9n));
    }
    if (chatEnable) {
      tabNames.put(5, isI18n ? EnvUtils.str(R.string.cw7) : EnvUtils.str(R.string.c_a));
    }
    tabNames.put(1, EnvUtils.str(R.string.kak));
    if (liveTabEnabled) {
      tabNames.put(2, EnvUtils.str(R.string.jp2));
    }
    if (karaokeEnabled) {
      tabNames.put(3, EnvUtils.str(R.string.jl_));
    }

    // A chat tab show event is logged whenever chat made it into the set.
    if (tabNames.containsKey(5)) {
      V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video_record")
          .put("tab_name", "chat")
          .submit("tool_tab_show");
    }
  }

  private boolean isChatRecordEnabled() {
    boolean chatEnbaled = ShortVideoSettingKeys.ENBALE_RECORD_CHAT.getValue() == 1;
    boolean isStickerMode = dataCenter.get("same_sticker_mode", false);

    // Precedence makes this (hash/circle without sticker || music union || sticker) ? false :
    // setting. For example, sticker mode alone gives false, and with all three off and the setting
    // at 1 it gives true. Mico info or a default template then forces false.
    boolean flag = (hashOrCircleMode && !isStickerMode)
        || musicUnionMode
        || isStickerMode ? false : chatEnbaled;

    WorkModel workModel = dataCenter.get("work_model");
    flag = TextUtils.isEmpty(workModel.getMicoInfo()) ? flag : false;
    flag = dataCenter.has("default_template_id") ? false : flag;
    return flag;
  }

  private boolean isLiveTabAvailable() {
    // Non-i18n builds enable live by default; i18n needs IS_VIGO and the i18n live setting.
    boolean liveTabEnabled =
        !AppBuildConfig.I18N
            || (AppConfig2.IS_VIGO && ShortVideoSettingKeys.ENABLE_LIVE_RECORD_I18N.getValue());
    boolean isStickerMode = dataCenter.get("same_sticker_mode", false);
    boolean topicNotEmpty = dataCenter.get("hide_live_tab", false);
    // Same exclusions as chat plus hide_live_tab, then the same mico info and default template
    // overrides.
    boolean flag = (hashOrCircleMode && !isStickerMode) || musicUnionMode || topicNotEmpty
        || isStickerMode ? false : liveTabEnabled;

    WorkModel workModel = dataCenter.get("work_model");
    flag = TextUtils.isEmpty(workModel.getMicoInfo()) ? flag : false;
    flag = dataCenter.has("default_template_id") ? false : flag;
    return flag;
  }

  /**
   * Logs the live take page show with enter_form defaulting to "camera" and is_login as "1" or
   * "0", then starts the plugin check.
   */
  private void reportTakePageShow() {
    EnvUtils.logService()
        .onMobCombinerEventV3("live_camera", null);

    String fromPage = dataCenter.get("live_enter_from");

    Map<String, String> params = new HashMap();
    params.put("event_page", "live_take_page");
    params.put("event_belong", "live_take");
    params.put("event_type", "show");
    params.put("enter_form", StringUtils.isEmpty(fromPage) ? "camera" : fromPage);
    String isLogin = EnvUtils.graph()
        .getLiveStreamService()
        .isLogin() ? "1" : "0";
    params.put("is_login", isLogin);
    EnvUtils.graph()
        .getLogService()
        .onMobCombinerEventV3("livesdk_pm_live_takepage_show", params);
    if (pluginCheckRunnable != null) {
      pluginCheckRunnable.run();
    }
  }

  /**
   * The i18n first entry from "plus" with both album settings at 1 keeps 4 and clears the
   * first-entry flag. Otherwise a user entering both recorder and album for the first time gets
   * the new-user default tab setting, everyone else the current tab, and then live, default
   * template (4), JSB topic "-1" with chat enabled (5) and jump_to_mv "-1" (4) override it in that
   * order. E.g. current tab 1 with no flags returns 1.
   */
  private int resolveInitialTab() {
    int ret = 4;
    int curSelectTabId = this.curSelectTabId;
    WorkModel workModel = dataCenter.get("work_model");
    if (AppBuildConfig.I18N
        && Properties.KEY_FIRST_ENTER_FOR_DEFAULT_TAB.getValue()
        && TextUtils.equals(workModel.getSourceFrom(), "plus")
        && ShortVideoSettingKeys.ENABLE_PHOTO_ALBUM.getValue() == 1
        && ShortVideoSettingKeys.VIGO_NEW_USER_CAMERA_DEFAULT_TAB.getValue() == 1) {
      // first entry from the plus button opens the photo album tab
      Properties.KEY_FIRST_ENTER_FOR_DEFAULT_TAB.setValue(false);
    } else {
      ret = Properties.FIRST_ENTER_VIDEO_RECORD.getValue()
          && Properties.FIRST_ENTER_CAMERA_ALBUM.getValue()
          ? ShortVideoSettingKeys.NEW_USER_CAMERA_DEFAULT_TAB.getValue() : curSelectTabId;

      if (shouldTurnToLiveTab()) {
        ret = 2;
      } else if (dataCenter.has("default_template_id")) {
        ret = 4;
      } else if (TextUtils.equals(dataCenter.get("jsb_topic_id", ""), "-1")
          && ShortVideoSettingKeys.ENBALE_RECORD_CHAT.getValue() == 1) {
        ret = 5;
      } else if (TextUtils.equals(dataCenter.get("jump_to_mv", ""), "-1")) {
        ret = 4;
      }
    }
    return ret;
  }

  /**
   * Times are in seconds, and entries missing a tab id or with a null or 0 start or end are
   * skipped.
   */
  private void updateTabRedDots() {
    UgcTabRedHotConfig cfg = ShortVideoSettingKeys.UGC_TAB_REDHOT_SHOW.getValue();
    if (cfg == null) {
      return;
    }

    List<TabRedDotShowTime> tabs = cfg.getTabs();
    if (tabs == null || tabs.size() <= 0) {
      return;
    }

    for (TabRedDotShowTime redDotShowTime : tabs) {
      if (redDotShowTime == null
          || redDotShowTime.getTabId() == null
          || redDotShowTime.getActivityStartTime() == null
          || redDotShowTime.getActivityStartTime() == 0
          || redDotShowTime.getActivityEndTime() == null
          || redDotShowTime.getActivityEndTime() == 0) {
        continue;
      }

      int tabId = redDotShowTime.getTabId();
      long currentTime = System.currentTimeMillis() / 1000;
      long startTime = redDotShowTime.getActivityStartTime();
      long endTime = redDotShowTime.getActivityEndTime();
      // The same chat click time is compared for every configured tab.
      long lastRedHotTime = Properties.LAST_CHAT_RED_TIME.getValue();
      // E.g. start 100, end 200: now 250 clears the dot; now 150 with a last click at 120 clears
      // it; now 150 with a last click at 0 shows it unless that tab is selected. When now equals
      // start or end exactly, neither branch changes the dot.
      if (currentTime > endTime
          || currentTime < startTime
          || (lastRedHotTime < endTime && lastRedHotTime > startTime)) {
        bottomTabView.setRedDot(false, tabId);
        continue;
      }

      if (currentTime < endTime && currentTime > startTime && curSelectTabId != tabId) {
        bottomTabView.setRedDot(true, tabId);
      }
    }
  }

  /**
   * Replays the live controller's current values through liveParamsListener, so the recorder and
   * the listener's cached pairs match the fragment; it does nothing unless the live container is
   * visible and both fragments exist.
   */
  private void syncLiveBeautyParams() {
    if (liveFragment == null
        || liveContainer == null
        || liveContainer.getVisibility() != View.VISIBLE
        || startLiveFragment == null) {
      return;
    }

    this.liveParamsListener.onWhiteningChange(startLiveFragment.getWhitening());
    this.liveParamsListener.onBeautySkinChange(startLiveFragment.getBeautySkin());
    this.liveParamsListener.onBigEyesChange(startLiveFragment.getBigEyes());
    this.liveParamsListener.onFaceLiftChange(startLiveFragment.getFaceLift());
    this.liveParamsListener.onReverseCamera(startLiveFragment.getCameraType());
  }

  /**
   * Shown only when the guide config allows it and it has never been shown before; the persisted
   * flag keeps it to a single showing.
   */
  private void showLiveGuideDialog() {
    GuideDialogModel model =
        CoreSettingKeys.UPDATE_GUIDE_CONFIG.getValue().getLiveDialogGuide();
    if (!model.allowShow() || Properties.HAS_SHOW_LIVE_GUIDE_DIALOG.getValue()) {
      return;
    }
    RecorderActivity activity = (RecorderActivity) context;
    LiveGuideDialog dialog = LiveGuideDialog.newInstance(model);
    dialog.show(activity.getSupportFragmentManager(), "live_guide_dialog");
    Properties.HAS_SHOW_LIVE_GUIDE_DIALOG.setValue(true);
  }

  /**
   * Clears the tab 4 dot and, when a channel response is stored, tells the effect manager the
   * panel tag was seen, so the next check in setMvPannelRedDot reports no update.
   */
  public void hideMvTabRedDot() {
    bottomTabView.setRedDot(false, 4);
    EffectChannelResponse response = dataCenter.get("notify_reddot_show");
    if (response != null) {
      EffectPanelModel model = response.getPanelModel();
      ShortVideoEffectManager.inst()
          .getEffectManager()
          .updateTag(model.getId(), model.getTags_updated_at(), null);
    }
  }
}
