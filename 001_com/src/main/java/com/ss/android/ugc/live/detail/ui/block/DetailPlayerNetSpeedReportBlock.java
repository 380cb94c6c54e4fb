/*
 * Sends one network speed report per block for the video it shows. On view creation it registers a
 * listener with the preloader. When a download progress callback arrives for the key that the
 * preload service derives from the current playable, it reads NetSpeedManager's speed record
 * queue, turns it into JSON and submits a video_speed_monitor event. The listener is removed in
 * onDestroyView, so those two hooks must stay paired.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.text.TextUtils;

import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.VideoPreloader;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.networkspeed.NetSpeedManager;
import com.ss.android.ugc.networkspeed.SpeedRecord;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailPlayerNetSpeedReportBlock extends NoLayoutBlock {

  @Inject IPreloadService preloadService;
  VideoPreloader.NetworkStatusListener networkStatusListener;
  /**
   * Set once a report has gone out and never cleared in this class, so each block instance reports
   * at most once.
   */
  public boolean hasReport;

  @Override
  protected BlockType getBlockType() {
    return BlockType.Monitor.INSTANCE;
  }

  @Override
  protected String getBlockTag() {
    return "DetailPlayerNetSpeedReportBlock";
  }

  @Override
  protected void onDestroyView() {
    super.onDestroyView();
    this.preloadService.getPreloader().removeNetworkStatusObserver(this.networkStatusListener);
  }

  @Override
  protected void doOnViewCreated() {
    this.networkStatusListener = new VideoPreloader.NetworkStatusListener.Adapter() {
      @Override
      public void onDownloadProgressUpdate(String videoKey, int percent, int speed) {
        if (percent == speed && DetailPlayerNetSpeedReportBlock.this.hasReport == false) {
          IPlayable playable = getData(IPlayable.class);
          String realVideoKey = DetailPlayerNetSpeedReportBlock.this.preloadService.getPreloadKey(playable);
          // Progress from other downloads reaches this same listener, so only the key matching the
          // current playable counts.
          if (TextUtils.equals(realVideoKey, videoKey)) {
            reportVideoSpeed(playable.getId());
            DetailPlayerNetSpeedReportBlock.this.hasReport = true;
          }
        }

      }
    };
    this.preloadService.getPreloader().addNetworkStatusObserver(this.networkStatusListener);
  }

  public void reportVideoSpeed(long groupId) {
    // A null queue skips the event entirely. Null slots inside the array are allowed and are left
    // out of the list.
    SpeedRecord[] records = NetSpeedManager.getInstance().getSpeedRecordQueue();
    if (records != null) {
      JSONObject jsonObject = new JSONObject();

      try {
        JSONArray speedRecords = new JSONArray();

        JSONObject currentRecord;
        // Walks the array from the highest index down, so the JSON list is in reverse index order.
        for (int i = records.length - 1; i >= 0; --i) {
          SpeedRecord record = records[i];
          if (record != null) {
            currentRecord = new JSONObject();
            currentRecord.put("file_size", record.getWeight());
            currentRecord.put("cost_time", record.getCostTime());
            // interval_time is the gap in getCurrentTime between this record and the one at the
            // index just below it. With times 1000 at index 0 and 1500 at index 1, index 1 gets
            // 500 and index 0 gets 0. A null neighbour also gives 0.
            if (i > 0 && records[i - 1] != null) {
              currentRecord.put("interval_time", record.getCurrentTime() - records[i - 1].getCurrentTime());
            } else {
              currentRecord.put("interval_time", 0);
            }

            speedRecords.put(currentRecord);
          }
        }

        jsonObject.put("group_id", groupId);
        jsonObject.put("speed_record", speedRecords);
        jsonObject.put("internet_speed", NetSpeedManager.getAverageSpeedInKBps());
        jsonObject.put("strategy", 0);
      } catch (Exception e) {
      }

      // The event is submitted even when building the JSON threw, and it carries whatever fields
      // were put before the failure.
      V3Utils.newEvent(V3Utils.TYPE.OTHER, null).put("speed_record", jsonObject).submit("video_speed_monitor");
    }

  }
}
