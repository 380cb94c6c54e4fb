/*
 * Dagger module with no bindings; installing it adds nothing to a component.
 */
package com.ss.android.ugc.live.notice.di;

@dagger.Module
public abstract class NoticeEmptyModule {}
