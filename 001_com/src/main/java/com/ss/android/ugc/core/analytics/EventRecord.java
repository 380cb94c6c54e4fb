/*
 * Holds the fields of one analytics event, which EventUploader writes to JSON under short keys
 * such as nt and cdid. buildPrivacyPolicyEvent is the only factory here. It stamps the current
 * time, the network type and the manifest update version code, and fills the user and session
 * fields with fixed values. Params are not set by the factory; a caller can add them with
 * setParams before handing the record to EventUploader.report.
 */
package com.ss.android.ugc.core.analytics;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.android.ManifestData;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.deviceregister.d.a_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class EventRecord {

  public String getAbSdkVersion() {
    return abSdkVersion;
  }

  public String getCdid() {
    return cdid;
  }

  public String getDateTime() {
    return dateTime;
  }

  public String getEvent() {
    return event;
  }

  public String getEventPage() {
    return eventPage;
  }

  public int getNetwork() {
    return network;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public String getSessionId() {
    return sessionId;
  }

  public int getUpdateVersionCode() {
    return updateVersionCode;
  }

  public long getUserId() {
    return userId;
  }

  public void setAbSdkVersion(String abSdkVersion) {
    this.abSdkVersion = abSdkVersion;
  }

  public void setCdid(String cdid) {
    this.cdid = cdid;
  }

  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public void setEventPage(String eventPage) {
    this.eventPage = eventPage;
  }

  public void setNetwork(int network) {
    this.network = network;
  }

  public void setParams(Map<String, String> params) {
    this.params = params;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setUpdateVersionCode(int updateVersionCode) {
    this.updateVersionCode = updateVersionCode;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  /**
   * Holds the numeric value returned by NetworkUtils.getNetworkType(...).getValue(); it is sent
   * under the key nt.
   */
  private int network;
  /**
   * buildPrivacyPolicyEvent fixes this at -1.
   */
  private long userId;
  private String abSdkVersion;
  private String event;
  private String cdid;
  private String sessionId;
  private String dateTime;
  private String eventPage;
  private int updateVersionCode;
  /**
   * Left null by buildPrivacyPolicyEvent; when it is null or empty, the uploader writes no params
   * object.
   */
  private Map<String, String> params;

  public static EventRecord buildPrivacyPolicyEvent(Context context, String event, String eventPage) {
    // Locale.US keeps the digits ASCII, and the fixed GMT+8 zone makes the stamp independent of
    // the device zone: an instant of 00:00:00 UTC is written as 08:00:00. A new formatter is made
    // on each call, so no SimpleDateFormat instance is shared between threads.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    Calendar cal = Calendar.getInstance();
    String dateTime = simpleDateFormat.format(cal.getTime());
    int versionCode;
    try {
      // Any failure reading the manifest entry, such as the entry being absent, falls back to
      // version code 0 instead of failing the build.
      versionCode = ManifestData.getInt(context, "UPDATE_VERSION_CODE");
    } catch (Exception e) {
      versionCode = 0;
    }
    EventRecord eventRecord = new EventRecord();
    eventRecord.setAbSdkVersion("");
    eventRecord.setDateTime(dateTime);
    eventRecord.setEvent(event);
    eventRecord.setEventPage(eventPage);
    // The network type is read through the global application context, not the context passed in.
    eventRecord.setNetwork(NetworkUtils.getNetworkType(GlobalContext.getContext()).getValue());
    eventRecord.setSessionId("");
    // User id is fixed at -1, and session id and AB SDK version at empty strings; the uploader
    // still sends all three keys.
    eventRecord.setUserId(-1);
    eventRecord.setUpdateVersionCode(versionCode);
    eventRecord.setCdid(a_2.get(context));
    return eventRecord;
  }
}
