/*
 * Declares no bindings of its own; installing it only pulls in NoticeEmptyModule.
 */
package com.ss.android.ugc.live.notice.di;

import dagger.Module;

@Module(includes = NoticeEmptyModule.class)
public abstract class NoticeDiModule {
}
