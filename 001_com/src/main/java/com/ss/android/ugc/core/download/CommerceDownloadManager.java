/*
 * Declares a manager for DownloadAdItem entries: add one by value, remove one by id string, and
 * read the count from size. State changes come out through RxJava PublishSubjects. These carry
 * visibility, the item list, uninstalled items, failed ids as strings, and status pairs of a
 * string and an integer.
 */
package com.ss.android.ugc.core.download;

import android.util.Pair;

import com.ss.android.ugc.core.download.model.DownloadAdItem;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public interface CommerceDownloadManager {

    void addCommerceDownloadItem(DownloadAdItem item);

    void removeCommerceDownloadItem(String id);

    int size();

    PublishSubject<Boolean> downloadVisible();

    PublishSubject<List<DownloadAdItem>> downloadItems();

    PublishSubject<DownloadAdItem> unInstalledItem();

    PublishSubject<String> downloadFailed();

    void resumeDownload(int status);

    boolean isDownloadCenterVisible();

    PublishSubject<Pair<String, Integer>> downloadStatus();


    void start();

    void checkUninstalledItems();

    void action(DownloadAdItem item, boolean isAd);
}
