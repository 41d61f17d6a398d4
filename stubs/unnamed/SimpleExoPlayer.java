// Stand-in for ExoPlayer's SimpleExoPlayer: plays through android.media.MediaPlayer.
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Context context;
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean released;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    // Where to start once prepared; also what getCurrentPosition reports until then.
    private long pendingPositionMs;
    // MediaPlayer reports the old position until a seek completes; until then the target is reported.
    private int seeksInFlight;
    private long seekTargetMs;
    // The video is shown once the holder's surface exists; before that MediaPlayer would refuse it.
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (holder == surfaceHolder) {
                attachDisplay();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (holder == surfaceHolder && mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (released) {
            return;
        }
        if (resetPosition) {
            pendingPositionMs = 0;
        }
        prepared = false;
        seeksInFlight = 0;
        try {
            // Only an ExtractorMediaSource with a uri can play here, where ExoPlayer accepts any
            // MediaSource; any other source reaches listeners through onPlayerError instead of
            // being thrown.
            if (!(mediaSource instanceof ExtractorMediaSource)
                    || ((ExtractorMediaSource) mediaSource).uri == null) {
                throw new IllegalArgumentException("No uri to play");
            }
            Uri uri = ((ExtractorMediaSource) mediaSource).uri;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        onMediaPlayerPrepared(mp);
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp == mediaPlayer) {
                            setState(STATE_ENDED);
                        }
                    }
                });
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (mp == mediaPlayer && seeksInFlight > 0) {
                            seeksInFlight--;
                        }
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (mp == mediaPlayer) {
                            fail(new IOException("MediaPlayer error " + what + ", extra " + extra));
                        }
                        return true;
                    }
                });
            } else {
                mediaPlayer.reset();
            }
            String scheme = uri.getScheme();
            if (scheme == null) {
                mediaPlayer.setDataSource(uri.toString());
            } else if ("file".equals(scheme)) {
                mediaPlayer.setDataSource(uri.getPath());
            } else {
                mediaPlayer.setDataSource(context, uri);
            }
            attachDisplay();
            setState(STATE_BUFFERING);
            if (released || mediaPlayer == null) {
                return;
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    private void onMediaPlayerPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        long startPositionMs = pendingPositionMs;
        pendingPositionMs = 0;
        if (startPositionMs > 0) {
            seekMediaPlayer(startPositionMs);
        }
        setState(STATE_READY);
        if (prepared && playWhenReady && playbackState == STATE_READY && !mp.isPlaying()) {
            mp.start();
        }
    }

    private void fail(Exception cause) {
        prepared = false;
        setState(STATE_IDLE);
        ExoPlaybackException error = new ExoPlaybackException(cause);
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void setState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        boolean changed = playWhenReady != this.playWhenReady;
        this.playWhenReady = playWhenReady;
        // While ended the choice is only remembered, as a seek is what leaves the ended state.
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        if (changed) {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        long position = Math.max(0, positionMs);
        if (!prepared) {
            pendingPositionMs = position;
            return;
        }
        seekMediaPlayer(position);
        // A seek after the end makes the player ready again, and it plays on if it should.
        if (playbackState == STATE_ENDED) {
            setState(STATE_READY);
            if (prepared && playWhenReady && playbackState == STATE_READY && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    private void seekMediaPlayer(long positionMs) {
        seekTargetMs = positionMs;
        seeksInFlight++;
        // MediaPlayer takes an int, so unlike ExoPlayer's long positions, a target above
        // Integer.MAX_VALUE milliseconds is truncated by this cast.
        mediaPlayer.seekTo((int) positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // windowIndex is ignored here, unlike ExoPlayer, which seeks within that window;
        // C.TIME_UNSET goes to 0 rather than to the window's default position.
        seekTo(positionMs == C.TIME_UNSET ? 0 : positionMs);
    }

    @Override
    public long getCurrentPosition() {
        if (!prepared) {
            return pendingPositionMs;
        }
        return seeksInFlight > 0 ? seekTargetMs : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (!prepared) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    @Override
    public void release() {
        released = true;
        prepared = false;
        seeksInFlight = 0;
        playbackState = STATE_IDLE;
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (this.surfaceHolder != null) {
            this.surfaceHolder.removeCallback(surfaceCallback);
            if (mediaPlayer != null && surfaceHolder != this.surfaceHolder) {
                mediaPlayer.setDisplay(null);
            }
        }
        this.surfaceHolder = surfaceHolder;
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(surfaceCallback);
            attachDisplay();
        }
    }

    private void attachDisplay() {
        if (mediaPlayer != null && surfaceHolder != null && surfaceHolder.getSurface() != null
                && surfaceHolder.getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }
}
