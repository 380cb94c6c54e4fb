/*
 * An empty class with no fields or methods; IAdTrackService.init takes it as a parameter type.
 */
package com.ss.android.ugc.core.commerce.ad.track;

public class PushRecheckDialogConfig {
}
