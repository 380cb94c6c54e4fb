// Stand-in for the video editing SDK (VESDK)'s SurfaceCapturePipeline (not served by any registry).
package com.ss.android.vesdk.pipeline;

public class SurfaceCapturePipeline extends CapturePipeline {
}
