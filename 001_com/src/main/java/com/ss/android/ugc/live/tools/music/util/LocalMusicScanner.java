/*
 * Queries the device media store for audio sorted by title key and turns each suitable row into a
 * CameraMusic entry for local playback. A row is kept only if it is flagged as music (the flag is
 * ignored on Flyme), its path ends in .mp3, it lasts strictly between 10 seconds and 10 minutes,
 * and the file still exists. Kept entries carry id 0, which the result sender reads as local
 * music.
 */
package com.ss.android.ugc.live.tools.music.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.MusicImageModel;
import com.ss.android.ugc.live.tools.music.model.MusicUrlModel;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicScanner {

    public static List<CameraMusic> scanLocalMusicList(Context context) {
        List<CameraMusic> musicList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.IS_MUSIC,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DURATION,
                }, null, null, MediaStore.Audio.Media.TITLE_KEY);
        // The cursor is read to the end and then closed; the whole scan runs synchronously on the
        // calling thread.
        while (cursor.moveToNext()) {
            int is_music = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
            // On Flyme devices the music flag is not trusted, so rows with flag 0 are still
            // considered.
            if (!ToolUtils.isFlyme() && is_music == 0) {
                continue;
            }
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
            String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
            long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            // Duration is in milliseconds: 9,000 fails, 185,000 passes, and 600,000 fails because
            // the upper bound is exclusive.
            if (path != null && path.endsWith(".mp3") && duration > 10 * 1000 && duration < 10 * 60 * 1000 && EnvUtils.fileOperation()
                    .checkFileExists(path)) {
                CameraMusic cameraMusic = new CameraMusic();
                // Id 0 marks the entry as local, so the album id goes into mid instead.
                cameraMusic.setId(0L);
                // Converts to whole seconds by truncating, so 185,999 ms becomes 185.
                cameraMusic.setDuration((int) (duration * 1.0f / 1000));
                // An empty cover model, so cover lookups find no URLs for local tracks.
                cameraMusic.setCoverMedium(new MusicImageModel());
                cameraMusic.setMid(String.valueOf(albumId));
                cameraMusic.setAuthorName(artist);
                MusicUrlModel music = new MusicUrlModel();
                // The local file path is stored as the single play URL, which the selectors read
                // as entry 0.
                List<String> picList = new ArrayList<>();
                picList.add(path);
                music.setUrlList(picList);
                cameraMusic.setPlayUrl(music);
                cameraMusic.setMusicName(title);
                cameraMusic.setStatus(1);
                musicList.add(cameraMusic);
            }
        }
        cursor.close();
        return musicList;
    }

}
