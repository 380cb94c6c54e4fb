/*
 * Adapts OnDownloadListener callbacks to an IView held through a WeakReference, so the download
 * can outlive the view without keeping it reachable. Start and success calls also receive the
 * index given at construction, and success also receives the stored path.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide;

import java.lang.ref.WeakReference;

public class WeakDownloadListener implements OnDownloadListener{
    private WeakReference<IView> mRef;
    private int index;
    private String name;
    private String path;
    public WeakDownloadListener(IView view, int index, String name, String path){
        mRef = new WeakReference<>(view);
        this.index = index;
        this.name = name;
        this.path = path;
    }
    @Override
    public void onDownloadStart(String url) {
        // Once the view has been collected the callback is dropped; nothing is kept for later
        // delivery.
        if(mRef.get()!=null) mRef.get().onDownloadStart(url, index);
    }

    @Override
    public void onDownloadSuccess(String songId) {
        // The callback's songId is passed on together with the path fixed at construction.
        if(mRef.get()!=null) mRef.get().onDownloadSuccess(songId, index, path);
    }

    @Override
    public void onDownloadProgress(String id, int progress) {
        if(mRef.get()!=null) mRef.get().onDownloadProgress(id, progress);
    }

    @Override
    public void onDownloadFailed(String id, Exception e, boolean isCancel) {
        if(mRef.get()!=null)  mRef.get().onDownloadFailed(id, e, isCancel);
    }

    public interface IView{
        void onDownloadStart(String url, int index);
        void onDownloadSuccess(String songId, int index, String filePath);
        void onDownloadProgress(String id, int progress);
        void onDownloadFailed(String id, Exception e, boolean isCancel);
    }
}
