// Stand-in for the video editing SDK (VESDK)'s VERenderView (not served by any registry).
package com.ss.android.vesdk.render;

public class VERenderView {
}
