/*
 * Builds an HLS media source for a URL, fetching playlists and segments through a default HTTP
 * data source.
 */
package tv.calsabex.amazontv.player;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

public class HlsMediaSourceFactory {

    public static HlsMediaSource create(ExoPlayer exoPlayer, String url) {
        final DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();

        // With chunkless preparation off, preparing reads media segments to learn the track
        // formats instead of relying on the playlist alone.
        final HlsMediaSource mediaSource = new HlsMediaSource
                .Factory(dataSourceFactory)
                .setAllowChunklessPreparation(false)
                .createMediaSource(MediaItem.fromUri(url));
        return mediaSource;
    }
}
