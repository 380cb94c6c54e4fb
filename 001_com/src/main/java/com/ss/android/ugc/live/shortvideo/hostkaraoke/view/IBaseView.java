/*
 * The three screen states: empty, loading and load error.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.view;

public interface IBaseView {
    void showLoadEmpty();

    void showLoading();

    void showLoadError();
}
