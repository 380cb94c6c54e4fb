// Stand-in for the video editing SDK (VESDK)'s BefTextLayout (not served by any registry).
package com.ss.android.vesdk.model;

public class BefTextLayout {
}
