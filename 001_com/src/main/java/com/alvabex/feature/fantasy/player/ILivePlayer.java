/*
 * Contract for a live video player: callers give it a surface and a data source, prepare it
 * asynchronously, then control playback, muting, seeking and release. Playback events are reported
 * back through one registered listener as a PlayerMessage plus an untyped data object.
 */
package com.alvabex.feature.fantasy.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

public interface ILivePlayer {
   public enum PlayerMessage {
      UNKNOWN,
      VIDEO_SIZE_CHANGED,
      PLAYER_PREPARED,
      COMPLETE_PLAY,
      MEDIA_ERROR,
      MEDIA_INFO,
      MEDIA_DEFAULT_ERROR,
      MEDIA_BUFFER_START,
      MEDIA_BUFFER_END,
      MEDIA_BUFFER_DOWNGRADE,
      DISPLAYED_PLAY,
      MEDIA_CAN_HORIZONTAL,
      START_RENDER,
      MEDIA_UPDATE_BUFFER_PROGRESS,
      STOP_WHEN_PLAYING_OTHER;

      /**
       * Maps a raw integer to a constant by its ordinal position, so reordering the constants
       * changes the mapping; negative or too large indexes give UNKNOWN instead of throwing.
       */
      public static ILivePlayer.PlayerMessage valueOf(int index) {
         return index >= 0 && index < values().length?values()[index]:UNKNOWN;
      }
   }

   public interface PlayerMessageListener {
      /**
       * The type of data depends on the message and is not fixed by this contract, so receivers
       * must cast it themselves.
       */
      void onPlayerMessage(ILivePlayer.PlayerMessage message, Object data);
   }
   void setSurface(Surface surface);

   void prepareAsync();

   void start();

   void reset();

   void setDataSource(String path) throws IOException;

   void setDataSource(Context context, Uri uri);

   void release();

   void setMute(boolean mute);

   void seek(int mesc);

   void stop();

   boolean isPlaying();

   int getCurrentPosition();

   void setPlayerMessageListener(ILivePlayer.PlayerMessageListener listener);
}
