package com.ss.android.ugc.core.widget;

/**
 * A tip bubble next to a target view, as {@link LitePopUpWindow}.
 */
public class TipsPopup extends LitePopUpWindow {
}
