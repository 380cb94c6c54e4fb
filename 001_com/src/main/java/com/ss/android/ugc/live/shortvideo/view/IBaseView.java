/*
 * The three whole-screen load states a view can show: empty, loading and error.
 */
package com.ss.android.ugc.live.shortvideo.view;

public interface IBaseView {
    void showLoadEmpty();

    void showLoading();

    void showLoadError();
}
