// Stands in for ExoPlayer 2.11's SimpleExoPlayer: keeps its state and, after prepare, reports buffering, the source's
// tracks, then ready; decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    MediaSource mediaSource;
    int playbackState = STATE_IDLE;
    boolean playWhenReady;
    int repeatMode;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // ExoPlayer loads and decodes the source; this stub only posts buffering, empty tracks and
        // ready, and never reaches STATE_ENDED or reports an error.
        mainHandler.post(() -> changeState(STATE_BUFFERING));
        mainHandler.post(this::reportTracks);
        mainHandler.post(() -> changeState(STATE_READY));
    }

    private void changeState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void reportTracks() {
        TrackGroupArray trackGroups = new TrackGroupArray();
        TrackSelectionArray trackSelections = new TrackSelectionArray();
        for (EventListener listener : listeners) {
            listener.onTracksChanged(trackGroups, trackSelections);
        }
    }

    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Only stored here; ExoPlayer also reports the change through onPlayerStateChanged.
        this.playWhenReady = playWhenReady;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public void release() {
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
