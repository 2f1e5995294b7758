package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import com.google.android.exoplayer2.SeekParameters;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.IOException;

/**
 * Stand-in for GSYVideoPlayer's tv.danmaku.ijk.media.exo2.Exo2PlayerManager: the engine that
 * plays a url, here on Android's MediaPlayer. Its events go to the player view set as listener.
 * setSeekParameter picks how a seek lands (NEXT_SYNC: on the next key frame).
 */
public class Exo2PlayerManager {
    private MediaPlayer mediaPlayer;
    private GSYBaseVideoPlayer listener;
    private Surface surface;
    private float speed = 1f;
    private int seekMode = MediaPlayer.SEEK_CLOSEST;

    /** Starts loading url on a new MediaPlayer; the listener's onPrepared follows. */
    public void prepare(Context context, String url) throws IOException {
        release();
        mediaPlayer = new MediaPlayer();
        speed = 1f;
        setListener(listener);
        setSurface(surface);
        mediaPlayer.setDataSource(context, Uri.parse(url));
        mediaPlayer.prepareAsync();
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnErrorListener(listener);
            mediaPlayer.setOnBufferingUpdateListener(listener);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void start(float speed) {
        mediaPlayer.start();
        setSpeed(speed);
    }

    public void pause() {
        mediaPlayer.pause();
    }

    /** Call while playing: on Android a new speed also starts a paused player. */
    public void setSpeed(float speed) {
        // Below API 23 a new speed is dropped silently, and a speed the player refuses is only
        // logged; ExoPlayer changes speed on every API level it runs on.
        if (speed == this.speed || Build.VERSION.SDK_INT < 23) {
            return;
        }
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            this.speed = speed;
        } catch (RuntimeException e) {
            Debuger.printfError("speed " + speed + " not set: " + e);
        }
    }

    public void seekTo(long position) {
        // Below API 26 the mode chosen through setSeekParameter is not applied, and MediaPlayer
        // seeks as with SEEK_PREVIOUS_SYNC; ExoPlayer uses SeekParameters at any API level.
        if (Build.VERSION.SDK_INT >= 26) {
            mediaPlayer.seekTo(position, seekMode);
        } else {
            mediaPlayer.seekTo((int) position);
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public void setSeekParameter(SeekParameters seekParameters) {
        if (SeekParameters.NEXT_SYNC.equals(seekParameters)) {
            seekMode = MediaPlayer.SEEK_NEXT_SYNC;
        } else if (SeekParameters.PREVIOUS_SYNC.equals(seekParameters)) {
            seekMode = MediaPlayer.SEEK_PREVIOUS_SYNC;
        } else if (SeekParameters.CLOSEST_SYNC.equals(seekParameters)) {
            seekMode = MediaPlayer.SEEK_CLOSEST_SYNC;
        } else {
            seekMode = MediaPlayer.SEEK_CLOSEST;
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
