// Stand-in for the live-stream SDK's ReportServiceImpl.
package com.bytedance.android.livesdk.report.impl;

public class ReportServiceImpl {
}
