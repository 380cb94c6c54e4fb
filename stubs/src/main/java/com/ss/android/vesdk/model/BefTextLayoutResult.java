// Stand-in for the video editing SDK (VESDK)'s BefTextLayoutResult (not served by any registry).
package com.ss.android.vesdk.model;

public class BefTextLayoutResult {
}
