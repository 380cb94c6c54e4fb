/*
 * Dagger module with two static provider methods: MediaSaver is bound to a new DetailMediaSaver
 * and VideoSaver to a new ShareVideoSaver, each marked with the PerApplication scope annotation.
 */
package com.ss.android.ugc.live.detail;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.download.MediaSaver;
import com.ss.android.ugc.core.download.VideoSaver;
import com.ss.android.ugc.live.share.download.ShareVideoSaver;

import dagger.Module;
import dagger.Provides;

@Module
public class SaveVideoModule {

    @PerApplication
    @Provides
    static MediaSaver provideSaveVideo() {
        return new DetailMediaSaver();
    }

    @PerApplication
    @Provides
    static VideoSaver provideSaveVideoI18n() {
        return new ShareVideoSaver();
    }
}
