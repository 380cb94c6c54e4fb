/*
 * Shows either a music track or the original item of a duet as a header row: a cover image, a
 * title with a tappable author name, and a usage count. It can also preview the track's audio
 * through the nested MusicPlayer. onCreate decides whether the block exists at all. onCreateView
 * inflates and keeps the root view. onViewCreated binds views, builds the player and subscribes to
 * Music, DuetInfo and a cancel event. Taps on the status view reach onMusicClick, which opens the
 * duet original or moves playState between start, stop and resume. The author name uses
 * ListenerSpan for taps and a separate colour span for its look.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.music.MusicModel;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StringFormatUtils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.hashtag.union.HashTagEventTracker;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import javax.inject.Inject;

public class HashTagMusicBlock extends InjectableBlock2 {
    /**
     * Rebuilt from each Music emission and null until the first one; onMusicClick ignores taps
     * while it is null.
     */
    private MusicModel musicModel;

    @BindView(2131496801)
    HSImageView sdCover;

    @BindView(2131495279)
    CheckedTextView ivStatus;

    @BindView(2131496185)
    ProgressBar pbProgress;
    @BindView(R.layout.c0a)
    TextView newEditName;

    @BindView(2131497809)
    TextView tvName;

    @BindView(2131497629)
    TextView tvAlbum;
    @BindView(2131495950)
    View musicView;
    /**
     * Filled only when the "is_duet" flag is true, so jumpToDuetOrigin does nothing in other
     * modes.
     */
    private DuetInfo duetInfo;

    @Inject
    DetailIntentFactory detailJumper;
    /**
     * Created in onViewCreated, so it is null before the view exists; cancelPlayback checks for
     * that, while startMusic, stopMusic and the resume branch assume it is set.
     */
    private MusicPlayer musicPlayer;

    // Playback state: 0 idle, 1 playing, 2 resumed.
    private int playState;
    /**
     * Kept from onCreateView so its measured height can be published once layout has run.
     */
    private View rootView;

    /**
     * Reached from the "EVENT_CANCEL_PLAY" event and from onSelected, either of which may fire
     * before the player is built.
     */
    private void cancelPlayback() {
        if (musicPlayer != null) {
            stopMusic();
        }
    }

    @Override
    protected void onSelected() {
        // Stops only while state 1 is active; other states leave the player untouched.
        if (playState == 1) {
            cancelPlayback();
        }
    }

    /**
     * Slides musicView from its current offset to minus its width over 300 ms; for a width of 360
     * it animates to -360. MusicPlayer.pause releases the MediaPlayer and remembers its position.
     * Unchecking the status and setting state 0 makes the next tap take the start branch.
     */
    private void stopMusic() {
        ObjectAnimator.ofFloat(musicView, "translationX", musicView.getTranslationX(), -musicView.getWidth()).setDuration(300).start();
        musicPlayer.pause();
        ivStatus.setChecked(false);
        playState = 0;
    }

    /**
     * Opens the detail page for the duet's original item with source "cooperation_aggregation",
     * zooming from the cover image.
     */
    private void jumpToDuetOrigin() {
        if (duetInfo != null)
            detailJumper.withStore(getContext(), duetInfo.getOriginItem(), "", "cooperation_aggregation")
                    .v1Source("cooperation_aggregation")
                    .zoomView(sdCover)
                    .jump();
    }

    @Override
    public boolean onCreate() {
        // The block is created only if something can be shown. With no Music data, musicId 0, no
        // DuetInfo and duetId 0, it returns false without calling super. Any one present value,
        // such as duetId 7, lets super.onCreate run.
        Music music = (Music) this.getData(Music.class);
        DuetInfo duetInfo = (DuetInfo) this.getData(DuetInfo.class);
        long musicId = this.getLong("extra_music_id");
        long duetId = this.getLong("extra_duet_feed_item_id");
        return music == null && musicId <= 0L && duetInfo == null && duetId <= 0L ? false : super.onCreate();
    }

    private void startMusic() {
        // Both checks are needed: there must be a model, and its path must not be empty.
        if (musicModel != null && !TextUtils.isEmpty(musicModel.getPath())) {
            // Slides the row back to offset 0, shows the progress bar and hides the status view.
            // The prepared callback later swaps these back, so the user sees loading until audio
            // actually starts.
            ObjectAnimator.ofFloat(musicView, "translationX", musicView.getTranslationX(), 0).setDuration(300).start();
            pbProgress.setVisibility(View.VISIBLE);
            // Releasing any current player first means two quick starts never leave two
            // MediaPlayers alive.
            musicPlayer.pause();
            musicPlayer.play(musicModel.getPath());
            ivStatus.setChecked(true);
            ivStatus.setVisibility(View.INVISIBLE);
            playState = 1;
        }
    }


    @Override
    protected void onViewCreated() {
        // Must run before anything touches the @BindView fields below.
        ButterKnife.bind(this, mView);
        // Runs from MusicPlayer.onPrepared once audio starts, undoing the loading state set in
        // startMusic.
        musicPlayer = new MusicPlayer(mContext, new MusicPlayer.OnPreparedCallback() {
            public void onPrepared() {
                pbProgress.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
            }
        });
        getObservable("EVENT_CANCEL_PLAY").subscribe(o -> cancelPlayback());

        // Posted to the handler instead of read now, because getHeight returns 0 before the view
        // has been laid out. The height is shared as "EVENT_MUSIC_HEIGHT".
        this.getHandler().post(() -> putData("EVENT_MUSIC_HEIGHT", rootView.getHeight()));

        getObservableNotNull(Music.class).subscribe((Consumer<Music>) music -> {
            musicModel = MusicModel.getMusicModel(music);
            // A null cover falls back to a bundled drawable, so an old image is not left behind.
            if (musicModel.getCover() == null) {
                sdCover.setImageResource(R.drawable.cww);
            } else {
                FrescoImages.bindImage(sdCover, musicModel.getCover());
            }
            // A user id of 0 or less means a plain name. Otherwise the original-sound template is
            // used, but only if it contains "%s". With a non-empty id and an empty template,
            // tvName keeps whatever it showed before.
            if (music.getOroginalUserId() <= 0) {
                newEditName.setVisibility(View.GONE);
                tvName.setText(musicModel.getName());
            } else if (!TextUtils.isEmpty(music.getOriginalTitelTpl()) && music.getOriginalTitelTpl().contains("%s")) {
                // titles[0] is the text before the placeholder, and its length is where the author
                // name starts. A template that is exactly "%s" splits to an empty array, so the
                // length check below skips it.
                String[] titles = music.getOriginalTitelTpl().split("%s");
                // In international builds the music name also appears on its own line above the
                // styled title.
                if (AppConfig2.IS_I18N && !TextUtils.isEmpty(musicModel.getName())) {
                    newEditName.setVisibility(View.VISIBLE);
                    newEditName.setText(musicModel.getName());
                } else {
                    newEditName.setVisibility(View.GONE);
                }
                if (titles != null && titles.length > 0) {
                    String key = "@" + music.getAuthorName();
                    // Names longer than 20 characters are cut to 19 plus "..."; "@" with a
                    // 24-letter name (25 characters) becomes 22 characters.
                    if (key.length() > 20) key = key.substring(0, 19) + "...";
                    // The offsets below rely on the formatted text placing key right after
                    // titles[0]. For "Original sound - %s" and "@amy", the span covers characters
                    // 17 to 21.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringFormatUtils.format(music.getOriginalTitelTpl(), key));

                    // Opens the original creator's profile with source "music_track" and then logs
                    // the tap.
                    ListenerSpan authorSpan = new ListenerSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SmartRouter.buildRoute(getContext(), "//profile")
                                    .withParam("user_id", music.getOroginalUserId())
                                    .withParam("encryptedId", music.getEncryptedOriginalUserId())
                                    .withParam("source", "music_track")
                                    .open();
                            HashTagEventTracker.clickMusicProfile(HashTagMusicBlock.this);
                        }
                    });
                    spannableStringBuilder.setSpan(authorSpan, titles[0].length(), titles[0].length() + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    // Needed because ListenerSpan does not apply the default link colour; this
                    // span supplies the colour instead.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.aje));
                    spannableStringBuilder.setSpan(foregroundColorSpan,
                            titles[0].length(), titles[0].length() + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                    // The transparent highlight hides the press background.
                    tvName.setMovementMethod(LinkMovementMethod.getInstance());
                    tvName.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));
                    tvName.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                }
            }

            // Counts under 100 hide the label; 99 hides it, 100 shows it. The string resource
            // differs for karaoke pages.
            if (music.getVideoCount() >= 100L) {
                tvAlbum.setVisibility(View.VISIBLE);
                tvAlbum.setText(String.format(ResourceUtils.getString(getBoolean("is_karaoke") ? R.string.jz2 : R.string.jz4), new Object[]{DisplayCountUtils.getDisplayCount(music.getVideoCount())}));
            } else {
                tvAlbum.setVisibility(View.GONE);
            }

            // Karaoke pages hide the play control; onMusicClick also ignores taps there.
            if (this.getBoolean("is_karaoke")) {
                ivStatus.setVisibility(View.GONE);
            }
        });
        getObservableNotNull(DuetInfo.class).subscribe((Consumer<DuetInfo>) duetInfo -> {
            // DuetInfo emissions are ignored unless the page is in duet mode.
            if (getBoolean("is_duet")) {
                this.duetInfo = duetInfo;
                Media originItem = this.duetInfo.getOriginItem();
                if (originItem.getVideoCoverImage() == null) {
                    sdCover.setImageResource(R.drawable.cww);
                } else {
                    FrescoImages.bindImage(sdCover, originItem.getVideoCoverImage());
                }
                String title = ResourceUtils.getString(R.string.kas);
                String[] titles = title.split("%s");
                if (titles.length > 0) {
                    String key;
                    // If the resource text already holds "@", the bare nickname is used; otherwise
                    // "@" is added, so the name never shows two "@" signs.
                    if (title.contains("@")) {
                        key = originItem.getAuthor().getNickName();
                    } else {
                        key = "@" + originItem.getAuthor().getNickName();
                    }
                    if (key.length() > 20) key = key.substring(0, 19) + "...";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(StringFormatUtils.format(title, key));
                    ListenerSpan authorSpan = new ListenerSpan(v -> openAuthorProfile(originItem, v));
                    spannableStringBuilder.setSpan(authorSpan, titles[0].length(), titles[0].length() + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.aje));
                    // When the template holds "@", the colour starts one character before the
                    // placeholder so that character is tinted too. The clickable span still covers
                    // only the name.
                    spannableStringBuilder.setSpan(foregroundColorSpan,
                            title.contains("@") ? titles[0].length() - 1 : titles[0].length(), titles[0].length() + key.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvName.setMovementMethod(LinkMovementMethod.getInstance());
                    tvName.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));
                    tvName.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

                    // The count text comes ready-made from DuetInfo and is hidden when empty.
                    String countText = duetInfo.getCountText();
                    if (!TextUtils.isEmpty(countText)) {
                        tvAlbum.setVisibility(View.VISIBLE);
                        tvAlbum.setText(countText);
                    } else {
                        tvAlbum.setVisibility(View.GONE);
                    }
                }

            }

        });
    }

    @OnClick(2131495279)
    public void onMusicClick(View v) {
        // Duet mode only navigates. Otherwise taps do nothing without a model or on karaoke pages,
        // and playState picks start, stop or resume.
        if (this.getBoolean("is_duet")) {
            jumpToDuetOrigin();
        } else {
            if (musicModel == null) {
                return;
            }
            if (getBoolean("is_karaoke")) {
                return;
            }
            switch (playState) {
                case 0:
                    startMusic();
                    HashTagEventTracker.clickMusic(this);
                    break;
                case 1:
                    stopMusic();
                    break;
                case 2:
                    // Resume re-creates the player on the saved path and seeks to the position
                    // stored by the last pause.
                    musicPlayer.continuePlay();
                    ivStatus.setChecked(true);
                    playState = 2;
                    HashTagEventTracker.clickMusic(this);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; the block host adds the returned view, and the reference is
        // kept for the height post.
        this.rootView = inflater.inflate(R.layout.hoo, container, false);
        return this.rootView;
    }

    /**
     * Holds at most one MediaPlayer at a time. play always builds a new one, and pause fully
     * releases it while saving the position, so resuming means preparing again. position starts at
     * -1 until a pause records a real value.
     */
    public static class MusicPlayer implements MediaPlayer.OnPreparedListener {
        private Context context;
        private MediaPlayer player;
        private String path;
        private int position = -1;
        private OnPreparedCallback callback;

        /**
         * Reuses the path stored by the last play call; if that play failed, player is null and
         * the seek is skipped.
         */
        public void continuePlay() {
            play(path);
            if (player != null) {
                player.seekTo(this.position);
            }
        }

        public MusicPlayer(Context context) {
            this.context = context;
        }

        public void pause() {
            if (player != null) {
                if (player.isPlaying()) player.pause();
                // The position must be read before stop and release, since a released player
                // cannot report it.
                position = player.getCurrentPosition();
                player.stop();
                player.release();
            }
            // Nulled in every case, so calling pause again or with no player is harmless.
            player = null;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Starts only if the player was not released between prepareAsync and preparation. The
            // callback comes from the two-argument constructor.
            if (player != null) {
                player.start();
                callback.onPrepared();
            }
        }

        public MusicPlayer(Context context, OnPreparedCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        public interface OnPreparedCallback {
            void onPrepared();
        }

        /**
         * Any previous player is released first. Preparation is asynchronous, so sound begins only
         * when onPrepared fires. On an IOException player stays null, so later pause calls do
         * nothing.
         */
        public void play(String path) {
            if (player != null) {
                pause();
                player = null;
            }
            this.path = path;
            player = new MediaPlayer();
            Uri uri = Uri.parse(path);
            try {
                player.setDataSource(context, uri);
                player.prepareAsync();
                player.setLooping(true);
                player.setOnPreparedListener(this);
            } catch (IOException e) {
                player = null;
            }
        }
    }


    /**
     * Used by the duet title span; unlike the music span it passes no "source" parameter.
     */
    final void openAuthorProfile(Media media, View v) {
        SmartRouter.buildRoute(getContext(), "//profile")
                .withParam("user_id", media.getAuthor().getId())
                .withParam("encryptedId", media.getAuthor().getEncryptedId())
                .open();
    }


    /**
     * Forwards span taps to a plain click listener. updateDrawState skips the superclass, so no
     * underline or link colour is drawn; that is why the callers add a ForegroundColorSpan.
     */
    class ListenerSpan extends ClickableSpan implements View.OnClickListener {
        private View.OnClickListener clickListener;

        ListenerSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

}
