/*
 * Supplies IHostEmoji through one shared factory that has no dependencies. create() always returns
 * the same INSTANCE, and get() forwards to HostModule.proviceHostEmoji with a null check.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkapi.host.IHostEmoji;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostEmojiFactory implements Factory<IHostEmoji> {
  private static final HostEmojiFactory INSTANCE = new HostEmojiFactory();

  public static HostEmojiFactory create() {
    return INSTANCE;
  }

  @Override
  public IHostEmoji get() {
    // Sharing the factory instance does not share the result, because each call builds a new value
    // through HostModule.
    return proviceHostEmoji();
  }

  public static IHostEmoji proviceHostEmoji() {
    return Preconditions.checkNotNull(HostModule.proviceHostEmoji(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
