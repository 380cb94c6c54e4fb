/*
 * Empty subclass; every member and behavior comes from the core V3Utils.
 */
package com.ss.android.ugc.live.core.utils;

public class V3Utils extends com.ss.android.ugc.core.utils.V3Utils {
}
