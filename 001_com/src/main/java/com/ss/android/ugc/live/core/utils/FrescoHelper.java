/*
 * Empty subclass; every member and behavior comes from the core FrescoHelper.
 */
package com.ss.android.ugc.live.core.utils;

public class FrescoHelper extends com.ss.android.ugc.core.utils.FrescoHelper {
}
