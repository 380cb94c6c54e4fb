package com.ss.android.ugc.core.nav;

/**
 * As {@link PopupCenter}.
 */
public interface IPopupCenter extends PopupCenter {
}
