/*
 * Implements the IM library's monitoring interface b by passing common logs, durations, API errors
 * and SLA records unchanged to MonitorManager. The object, debug, count and status-rate callbacks
 * have empty bodies, so those reports are dropped. IM events are renamed and converted before they
 * are forwarded.
 */
package com.ss.android.chat.utils

import com.bytedance.im.core.b.b
import com.ss.android.ugc.core.analytics.MonitorManager
import org.json.JSONObject

class ImMonitorAdapter : b {
  override fun monitorObject(obj: Any?) {}

  override fun monitorCommonLog(logType: String?, serviceName: String?, logExtra: JSONObject?) {
    MonitorManager.monitorCommonLog(logType, serviceName, logExtra)
  }

  override fun monitorDebugLog(tag: String?, msg: String?, tr: Throwable?) {}

  override fun monitorDuration(serviceName: String?, duration: JSONObject?, logExtra: JSONObject?) {
    MonitorManager.monitorDuration(serviceName, duration, logExtra)
  }

  override fun monitorOnCount(type: String?, key: String?, value: Float) {}

  override fun monitorStatusRate(serviceName: String?, status: Int, logExtra: JSONObject?) {}

  override fun monitorIMEvent(
    service: String?,
    name: String?,
    map: Map<String, Any?>?,
    originData: Map<String, Any?>?,
  ) {
    // The event name joins service and name with an underscore: service "msg" and name "send" give
    // "msg_send", and a null part appears as the text null. Only map entries are copied into the
    // JSONObject, and a null map gives an empty one; originData is not forwarded.
    MonitorManager.monitorEvent(
      "${service}_$name",
      null,
      JSONObject().apply { map?.forEach { (k, v) -> put(k, v) } },
      null,
    )
  }

  override fun monitorApiError(
    duration: Long,
    sendTime: Long,
    sendUrl: String?,
    sendIp: String?,
    traceCode: String?,
    status: Int,
    extJson: JSONObject?,
  ) {
    MonitorManager.monitorApiError(
      duration,
      sendTime,
      sendUrl,
      sendIp,
      traceCode,
      status,
      extJson,
    )
  }

  override fun monitorSLA(
    sendDuration: Long,
    sendTime: Long,
    sendUrl: String?,
    sendIp: String?,
    traceCode: String?,
    status: Int,
    extJson: JSONObject?,
  ) {
    MonitorManager.monitorSLA(sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson)
  }
}
