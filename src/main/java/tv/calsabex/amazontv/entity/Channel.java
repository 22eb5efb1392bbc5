/*
 * Room table row for a channel, built from parsed API data by fromEntity. Flags are kept as int
 * columns holding 1 or 0. The boolean setters write 1 or 0, and the int setters treat only 1 as
 * true, so an int of 2 or -1 is stored as 0. The is/has methods read those columns back as
 * booleans.
 */
package tv.calsabex.amazontv.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import tv.calsabex.amazontv.model.Channels;

@Entity
public class Channel {

    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * Indexed so rows can be looked up by group without a full scan.
     */
    @ColumnInfo(name = "group_id", index = true)
    public int groupId;

    @ColumnInfo(name = "channel_id")
    public int channelId;

    public String name;

    @ColumnInfo(name = "image_url")
    public String imageUrl;

    public int hidden;

    @ColumnInfo(name = "have_archive")
    public int haveArchive;

    @ColumnInfo(name = "is_video")
    public int isVideo;

    public int protect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden ? 1 : 0;
    }

    public boolean isHidden() {
        return hidden == 1;
    }

    public void setHidden(int hidden) {
        this.setHidden(hidden == 1);
    }

    public int getHaveArchive() {
        return haveArchive;
    }

    /**
     * Unlike isHidden and isVideo, this tests for non-zero, which differs only if the field is
     * assigned directly with a value other than 0 or 1.
     */
    public boolean hasArchive() {
        return haveArchive != 0;
    }

    public void setHaveArchive(boolean haveArchive) {
        this.haveArchive = haveArchive ? 1 : 0;
    }

    public void setHaveArchive(int haveArchive) {
        this.setHaveArchive(haveArchive == 1);
    }

    public int getIsVideo() {
        return isVideo;
    }

    public boolean isVideo() {
        return isVideo == 1;
    }

    /**
     * True for any isVideo value other than 1.
     */
    public boolean isRadio() {
        return !isVideo();
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo ? 1 : 0;
    }

    public void setIsVideo(int isVideo) {
        this.setIsVideo(isVideo == 1);
    }

    public int getProtect() {
        return protect;
    }

    public void setProtect(int protect) {
        this.protect = protect;
    }

    /**
     * Leaves id at 0 so Room assigns it on insert, and leaves groupId at 0, so callers set the
     * group before saving; protect is copied without conversion.
     */
    public static Channel fromEntity(Channels.Group.Channel channel) {
        Channel e = new Channel();

        e.setChannelId(channel.getId());
        e.setName(channel.getName());
        e.setImageUrl(channel.getIcon());
        e.setHaveArchive(channel.isHaveArchive());
        e.setHidden(channel.isHidden());
        e.setIsVideo(channel.isVideo());
        e.setProtect(channel.getProtected2());

        return e;
    }
}
