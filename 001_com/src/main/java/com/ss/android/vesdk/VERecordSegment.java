// Stand-in for the video editing SDK (VESDK)'s VERecordSegment (not served by any registry).
package com.ss.android.vesdk;

public class VERecordSegment extends com.ss.android.medialib.model.RecordSegment {
}
