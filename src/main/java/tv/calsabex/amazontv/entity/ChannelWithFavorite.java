/*
 * Room query result that flattens a channel's columns and a favorite's columns into one object.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.Embedded;

public class ChannelWithFavorite {

    @Embedded
    public Channel channel;

    @Embedded
    public FavoriteChannel favorite;
}
