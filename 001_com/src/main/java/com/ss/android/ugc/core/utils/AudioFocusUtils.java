/*
 * Shares one system audio focus request across the app and passes focus changes on to every
 * listener in SUB_LISTENERS. gainFocus requests transient music focus, on an IO thread or on the
 * caller's thread depending on a setting, and registers the media button receiver only when the
 * request is granted. returnFocus does not release focus at once: it schedules the release on the
 * main looper after two seconds, and a later gainFocus or returnFocus cancels that pending
 * release. The static fields read the application context when the class initializes, so the graph
 * must supply a context before this class is first used.
 */
package com.ss.android.ugc.core.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.live.basegraph.GraphFacade;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AudioFocusUtils {
  private static Context getAppContext() {
    return GraphFacade.depends().context();
  }

  private static ComponentName mediaButtonComponent =
      new ComponentName(getAppContext().getPackageName(),
          MediaButtonReceiver.class.getName());
  private static AudioManager audioManager =
      (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
  /**
   * Iterates a snapshot copy, so a listener may register or unregister itself inside its callback
   * without disturbing this loop.
   */
  private static AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
    Iterator<AudioManager.OnAudioFocusChangeListener> iterator =
        new HashSet<>(AudioFocusUtils.SUB_LISTENERS).iterator();
    while (iterator.hasNext()) {
      AudioManager.OnAudioFocusChangeListener listener = iterator.next();
      listener.onAudioFocusChange(focusChange);
    }
  };

  /**
   * Read through audioFocusListener above; adding the same listener twice keeps one entry, so that
   * listener is told of each change once.
   */
  public static final Set<AudioManager.OnAudioFocusChangeListener> SUB_LISTENERS = new HashSet<>();
  private static Handler mainHandler = new Handler(Looper.getMainLooper());

  private static Runnable returnFocusTask = () -> {
    try {
      audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
      audioManager.abandonAudioFocus(audioFocusListener);
    } catch (Exception ignore) {
    }
  };

  private static void requestAudioFocus() {
    try {
      int ret =
          audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
              AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
      if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        // 获得音频焦点后注册媒体按键接收器
        audioManager.registerMediaButtonEventReceiver(mediaButtonComponent);
      }
    } catch (Exception ignore) {
    }
  }

  public static void returnFocus() {
    // Removing first makes repeated calls restart the two-second delay instead of queuing several
    // releases.
    mainHandler.removeCallbacks(returnFocusTask);
    mainHandler.postDelayed(returnFocusTask, 2000);
  }

  public static void gainFocus() {
    mainHandler.removeCallbacks(returnFocusTask);
    if (CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getGainFocus()) {
      GlobalThreadPools.io().submit(() -> requestAudioFocus());
    } else {
      requestAudioFocus();
    }
  }

  public static void registerAudioFocusListener(
      AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
    SUB_LISTENERS.add(audioFocusChangeListener);
  }


  public static void unregisterAudioFocusListener(
      AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
    SUB_LISTENERS.remove(audioFocusChangeListener);
  }

  /**
   * Empty receiver whose component is registered as the media button event receiver.
   */
  private static class MediaButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
  }
}
