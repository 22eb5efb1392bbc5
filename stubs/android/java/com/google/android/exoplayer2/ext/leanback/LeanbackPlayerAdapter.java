/*
 * A small stand-in written for this project from its callers. It replaces the library class
 * com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter, which the Maven registry does
 * not serve, and has only what the app's playback glue and fragment use.
 */
package com.google.android.exoplayer2.ext.leanback;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Lets a leanback playback glue drive a player: transport calls go to the player, and the
 * player's state changes go back to the glue through the adapter callback.
 */
public class LeanbackPlayerAdapter extends PlayerAdapter {

    private final Player player;
    private final Handler handler;
    private final int updatePeriodMs;
    private final PlayerListener playerListener = new PlayerListener();
    private final SurfaceHolderCallback surfaceHolderCallback = new SurfaceHolderCallback();
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            Callback callback = getCallback();
            callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
            callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
            handler.postDelayed(this, updatePeriodMs);
        }
    };

    @Nullable
    private SurfaceHolderGlueHost surfaceHolderGlueHost;
    private boolean hasSurface;
    private boolean lastNotifiedPreparedState;

    /**
     * @param context        not needed here; kept for the callers' constructor
     * @param player         the player to drive; its application thread is the one the progress
     *                       updates run on
     * @param updatePeriodMs how often position updates are sent while progress updating is on
     */
    public LeanbackPlayerAdapter(Context context, Player player, int updatePeriodMs) {
        this.player = player;
        this.updatePeriodMs = updatePeriodMs;
        this.handler = new Handler(player.getApplicationLooper());
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        if (host instanceof SurfaceHolderGlueHost) {
            surfaceHolderGlueHost = (SurfaceHolderGlueHost) host;
            surfaceHolderGlueHost.setSurfaceHolderCallback(surfaceHolderCallback);
        }
        player.addListener(playerListener);
        notifyStateChanged();
    }

    @Override
    public void onDetachedFromHost() {
        player.removeListener(playerListener);
        if (surfaceHolderGlueHost != null) {
            surfaceHolderGlueHost.setSurfaceHolderCallback(null);
            surfaceHolderGlueHost = null;
        }
        if (hasSurface) {
            hasSurface = false;
            player.setVideoSurface(null);
        }
        setProgressUpdatingEnabled(false);
    }

    @Override
    public void setProgressUpdatingEnabled(boolean enabled) {
        handler.removeCallbacks(updateProgressRunnable);
        if (enabled) {
            handler.post(updateProgressRunnable);
        }
    }

    @Override
    public void play() {
        // The stub only forwards the call. The library adapter first prepares an idle player or
        // goes back to the start of an ended one, and then reports the play state change to the
        // callback.
        player.play();
    }

    @Override
    public void pause() {
        // The stub only forwards the call, while the library adapter also reports the play state
        // change to the callback here.
        player.pause();
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    /**
     * In milliseconds, or -1 while the player does not know the duration yet.
     */
    @Override
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? -1 : duration;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    /**
     * True while the player wants to play and has not stopped or ended, buffering included.
     */
    @Override
    public boolean isPlaying() {
        int state = player.getPlaybackState();
        return state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.getPlayWhenReady();
    }

    /**
     * Prepared once the player has left the idle state and, when the host shows video on a
     * surface, that surface exists.
     */
    @Override
    public boolean isPrepared() {
        return player.getPlaybackState() != Player.STATE_IDLE
                && (surfaceHolderGlueHost == null || hasSurface);
    }

    private void notifyStateChanged() {
        Callback callback = getCallback();
        boolean prepared = isPrepared();
        if (lastNotifiedPreparedState != prepared) {
            lastNotifiedPreparedState = prepared;
            callback.onPreparedStateChanged(this);
        }
        callback.onPlayStateChanged(this);
        callback.onBufferingStateChanged(this, player.getPlaybackState() == Player.STATE_BUFFERING);
    }

    private final class PlayerListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            notifyStateChanged();
            // Only the move into the ended state counts, so one item end gives one completion.
            if (playbackState == Player.STATE_ENDED) {
                getCallback().onPlayCompleted(LeanbackPlayerAdapter.this);
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            notifyStateChanged();
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // The stub passes on the exception's own message. The library adapter builds the
            // message from a string resource through the context when no error message provider is
            // set, and this stub has no setErrorMessageProvider.
            getCallback().onError(LeanbackPlayerAdapter.this, error.errorCode, error.getMessage());
        }

        @Override
        public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
            Callback callback = getCallback();
            callback.onDurationChanged(LeanbackPlayerAdapter.this);
            callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
            callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition,
                                            @NonNull Player.PositionInfo newPosition, int reason) {
            Callback callback = getCallback();
            callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
            callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
        }

        /**
         * Reports the size the video is shown at: the width is scaled by the pixel aspect ratio.
         */
        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            int width = Math.round(videoSize.width * videoSize.pixelWidthHeightRatio);
            getCallback().onVideoSizeChanged(LeanbackPlayerAdapter.this, width, videoSize.height);
        }
    }

    private final class SurfaceHolderCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            hasSurface = true;
            player.setVideoSurface(holder.getSurface());
            notifyStateChanged();
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            hasSurface = false;
            player.setVideoSurface(null);
            notifyStateChanged();
        }
    }
}
