/*
 * Builds the publish page's bottom bar: three toggles (douyinCheck, toutiaoCheck,
 * saveToAlbumCheck) and a sync view, whose states callers read through the is... accessors.
 * onCreate binds the views, attaches click handlers, restores each toggle from per-user shared
 * preferences or the SAVE_TO_ALBUM property, hides the two sync toggles unless the settings and
 * service allow them, and logs a show event for each one left visible. Each click flips its
 * toggle, shows a toast, saves the new state and logs a click event. The widget also observes the
 * data center key "updateSynVigo" and passes the posted PublishModel to the sync view.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.arch.lifecycle.Observer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.publish.model.PublishModel;
import com.ss.android.ugc.live.tools.publish.view.PublishSyncVigoView;

public class BottomWidget extends BaseWidget implements Observer<KVData> {

  /**
   * Assigned only in onCreate, so calling isDouYinChecked or the other accessors before the widget
   * is created throws NullPointerException.
   */
  public CheckedTextView douyinCheck;

  public CheckedTextView toutiaoCheck;
  public CheckedTextView saveToAlbumCheck;
  private PublishSyncVigoView syncVigoView;
  private LinearLayout syncVigoContainer;
  private WorkModel workModel;

  @Override public int getLayoutId() {
    return R.layout.boe;
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  public boolean isDouYinChecked() {
    return douyinCheck.isChecked();
  }

  public boolean isLocalChecked() {
    return saveToAlbumCheck.isChecked();
  }

  /**
   * Returns a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean, despite the is
   * prefix.
   */
  public int isLocalViewVisible() {
    return saveToAlbumCheck.getVisibility();
  }

  public boolean isToutiaoChecked() {
    return toutiaoCheck.isChecked();
  }

  @Override public void onCreate() {
    super.onCreate();
    douyinCheck = (CheckedTextView) contentView.findViewById(R.id.eg3);
    toutiaoCheck = (CheckedTextView) contentView.findViewById(R.id.eg7);
    saveToAlbumCheck = (CheckedTextView) contentView.findViewById(R.id.eg2);
    syncVigoView = (PublishSyncVigoView) contentView.findViewById(R.id.gk7);
    syncVigoContainer = (LinearLayout) contentView.findViewById(R.id.fl3);

    workModel = dataCenter.get("work_model");
    // observeForever keeps delivering regardless of lifecycle state, which is why onChanged first
    // checks isViewValid.
    dataCenter.observeForever("updateSynVigo", this);

    toutiaoCheck.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // CheckedTextView does not toggle itself on click, so the handler flips the state first;
        // the toast, preference and event below all read the new state.
        toutiaoCheck.setChecked(!toutiaoCheck.isChecked());

        if (toutiaoCheck.isChecked()) {
          IESUIUtils.displayToast(context, R.string.k_7);
        } else {
          IESUIUtils.displayToast(context, R.string.k_4);
        }
        SharedPrefUtil.setToutiaoSyncCheck(EnvUtils.liveStreamService().getApplicationContext(),
            EnvUtils.liveStreamService().getCurUserId(), toutiaoCheck.isChecked());
        // action_type is read back from the preference just written for the current user id, so
        // the event reports the persisted value.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "release_page")
            .putType("news_article")
            .put("action_type", SharedPrefUtil.isToutiaoSyncCheked(context,
                EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
            .submit("sync_switch_click", EnvUtils.logService());
      }
    });
    douyinCheck.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        douyinCheck.setChecked(!douyinCheck.isChecked());
        if (douyinCheck.isChecked()) {
          IESUIUtils.displayToast(context, context.getString(R.string.k_6));
        } else {
          IESUIUtils.displayToast(context, context.getString(R.string.k_3));
        }
        SharedPrefUtil.setDouyinSynchCheck(EnvUtils.liveStreamService().getApplicationContext(),
            EnvUtils.liveStreamService().getCurUserId(), douyinCheck.isChecked());
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "release_page")
            .putType("aweme")
            .put("action_type", SharedPrefUtil.isDouyinSyncChecked(context,
                EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
            .submit("sync_switch_click", EnvUtils.logService());
      }
    });

    saveToAlbumCheck.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        saveToAlbumCheck.setChecked(!saveToAlbumCheck.isChecked());

        if (saveToAlbumCheck.isChecked()) {
          IESUIUtils.displayToast(context, context.getString(R.string.k_5));
        } else {
          IESUIUtils.displayToast(context, context.getString(R.string.k_2));
        }

        // Unlike the two sync toggles, the save-to-album choice is stored in a single property
        // with no user id.
        Properties.SAVE_TO_ALBUM.setValue(saveToAlbumCheck.isChecked());
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "release_page")
            .put("status", saveToAlbumCheck.isChecked() ? "on" : "off")
            .submit("download_switch_click", EnvUtils.logService());
      }
    });
    // setChecked does not fire the click listeners, so restoring saved state here shows no toasts
    // and logs no click events.
    douyinCheck.setChecked(
        SharedPrefUtil.isDouyinSyncChecked(context, EnvUtils.liveStreamService().getCurUserId()));
    toutiaoCheck.setChecked(
        SharedPrefUtil.isToutiaoSyncCheked(context, EnvUtils.liveStreamService().getCurUserId()));
    saveToAlbumCheck.setChecked(Properties.SAVE_TO_ALBUM.getValue());

    // With the new sync process setting off, both sync toggles are hidden whatever the service
    // allows; otherwise each is shown only if the live stream service allows that sync.
    if (!ShortVideoSettingKeys.ENABLE_NEW_SYNC_PROCESS.getValue()) {
      douyinCheck.setVisibility(View.GONE);
      toutiaoCheck.setVisibility(View.GONE);
    } else {
      if (EnvUtils.liveStreamService().isAllowDouyinSync()) {
        douyinCheck.setVisibility(View.VISIBLE);
      } else {
        douyinCheck.setVisibility(View.GONE);
      }

      if (EnvUtils.liveStreamService().isAllowToutiaoSync()) {
        toutiaoCheck.setVisibility(View.VISIBLE);
      } else {
        toutiaoCheck.setVisibility(View.GONE);
      }
    }

    // Show events are logged only after visibility is final, so a hidden toggle never reports a
    // show; the status is read from the stored preference, which the view was just set from.
    if (douyinCheck.getVisibility() == View.VISIBLE) {
      V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "release_page")
          .putType("aweme")
          .put("status", SharedPrefUtil.isDouyinSyncChecked(context,
              EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
          .submit("sync_switch_show", EnvUtils.logService());
    }

    if (toutiaoCheck.getVisibility() == View.VISIBLE) {
      V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.ACCOUNT, "release_page")
          .putType("news_article")
          .put("status", SharedPrefUtil.isToutiaoSyncCheked(context,
              EnvUtils.liveStreamService().getCurUserId()) ? "on" : "off")
          .submit("sync_switch_show", EnvUtils.logService());
    }

    // The sync view is shown and refreshed only in I18N builds; other builds hide it, though
    // onChanged still forwards updates to it.
    if (AppBuildConfig.I18N) {
      syncVigoView.setVisibility(View.VISIBLE);
      syncVigoView.refreshState();
    } else {
      syncVigoView.setVisibility(View.GONE);
    }
  }

  /**
   * Shows or hides the whole content view with every toggle in it; checked states are not changed.
   */
  public void showBtns(boolean show) {
    if (show) {
      contentView.setVisibility(View.VISIBLE);
    } else {
      contentView.setVisibility(View.GONE);
    }
  }

  @Override public void onChanged(KVData kvData) {

    // An observer added with observeForever can be called after the view is gone, so it returns
    // early then.
    if (!isViewValid()) {
      return;
    }

    // TextUtils.isEmpty also covers a null key, which would otherwise make the String switch
    // throw.
    if (TextUtils.isEmpty(kvData.getKey())) return;

    switch (kvData.getKey()) {
      case "updateSynVigo":
        // Whoever posts "updateSynVigo" must put a PublishModel as the data, because the cast is
        // unchecked.
        PublishModel publishModel1 = (PublishModel) kvData.getData();
        syncVigoView.getSyncState(publishModel1);
        break;
      default:
        break;
    }
  }
}
