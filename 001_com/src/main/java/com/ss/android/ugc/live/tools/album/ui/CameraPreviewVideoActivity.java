/*
 * Full-screen looping video preview. Once the TextureView's surface exists, a MediaPlayer is built
 * on it for the path passed in the preview_video_path extra, and it starts when prepared. Each
 * time the player reports a video size or the view resizes, applyVideoTransform recomputes a
 * matrix that fits the video inside the view at its own aspect ratio. Lifting a touch anywhere
 * finishes the activity. Destroying the surface stops and releases a player that is still playing.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;

import java.io.IOException;

public class CameraPreviewVideoActivity extends ShortVideoSSActivity implements TextureView.SurfaceTextureListener {
    private String videoPath;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private int videoWidth;
    private int videoHeight;

    @Override
    protected boolean useImmerseMode() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();

        // The exit transition is set after super.finish(), so it replaces the default close
        // animation.
        superOverridePendingTransition(0, R.anim.v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPreviewVideoActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        superOverridePendingTransition(R.anim.u, R.anim.t);

        setContentView(R.layout.hdb);
        textureView = findViewById(R.id.gmp);
        textureView.setSurfaceTextureListener(this);
        videoPath = getIntent().getStringExtra("preview_video_path");
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPreviewVideoActivity", "onCreate", false);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyVideoTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The Surface wraps the texture so the player can render into it, and it is dropped again
        // in onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);
        preparePlayer();
    }

    private void preparePlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            // Playback starts from the prepared callback, which is registered before the blocking
            // prepare() call.
            mediaPlayer.setOnPreparedListener((mediaPlayer) -> {
                mediaPlayer.start();
            });
            mediaPlayer.prepare();
        } catch (IOException e) {

        }

        // Stores the player's decoded video size rather than the callback arguments, and reapplies
        // the transform so the frame keeps its aspect ratio.
        mediaPlayer.setOnVideoSizeChangedListener((mediaPlayer, w, h) -> {
            videoHeight = mediaPlayer.getVideoHeight();
            videoWidth = mediaPlayer.getVideoWidth();
            applyVideoTransform();
        });
    }

    private void applyVideoTransform() {
        float widthRatio = (float)textureView.getWidth() / (float)videoWidth;
        float heightRatio = (float)textureView.getHeight() / (float)videoHeight;
        Matrix transform = new Matrix();
        // Example with a 1080x1920 view and a 1920x1080 video: the two pre steps map the stretched
        // texture's x to 1.778x - 420 and its y to 0.5625y + 420. That gives a 1920x1080 box
        // centred on the view. widthRatio 0.5625 is the smaller ratio, so the post scale about
        // (540, 960) shrinks the box to 1080x607.5. The translate uses integer division, so an odd
        // size difference rounds toward zero.
        transform.preTranslate(((textureView.getWidth() - videoWidth) / 2), (textureView.getHeight() - videoHeight) / 2);
        transform.preScale(videoWidth / (float)textureView.getWidth(), videoHeight / (float)textureView.getHeight());

        // Scale by the smaller ratio so the whole video fits inside the view
        if (widthRatio >= heightRatio) {
            transform.postScale(heightRatio, heightRatio, textureView.getWidth() / 2, textureView.getHeight() / 2);
        } else {
            transform.postScale(widthRatio, widthRatio, textureView.getWidth() / 2, textureView.getHeight() / 2);
        }

        textureView.setTransform(transform);
        textureView.postInvalidate();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surface = null;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so that the gesture's ACTION_UP reaches this method, and the
        // activity closes when the finger lifts rather than on the press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPreviewVideoActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPreviewVideoActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPreviewVideoActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
