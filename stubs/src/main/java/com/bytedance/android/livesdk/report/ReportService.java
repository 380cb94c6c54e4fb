// Stand-in for the live-stream SDK's ReportService.
package com.bytedance.android.livesdk.report;

public class ReportService {
}
