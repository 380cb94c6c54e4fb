/*
 * Two boolean checks on a push's content string, one of them for repeated pushes.
 */
package com.ss.android.ugc.core.depend.push;

public interface IPushRepeatCheck {
    boolean checkItem(String content);

    boolean checkPushRepeat(String content);
}
