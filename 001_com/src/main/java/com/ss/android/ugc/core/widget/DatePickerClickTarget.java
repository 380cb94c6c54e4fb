package com.ss.android.ugc.core.widget;

import android.view.View;

/**
 * A date picker whose own click handling can be run apart from the click report.
 */
public interface DatePickerClickTarget {
    void CustomDatePicker__onClick$___twin___(View view);
}
