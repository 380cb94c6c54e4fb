/*
 * Lets a view take part in back handling, answering with a boolean.
 */
package com.bytedance.android.livesdkapi.view;

public interface IBackPress {
    boolean onBackPressed();
}
