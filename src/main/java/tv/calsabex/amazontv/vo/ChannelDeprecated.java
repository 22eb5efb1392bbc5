/*
 * Holds one channel's settings as public mutable fields, all set at once by the all-fields
 * constructor; Lombok's @Data adds accessors, equals, hashCode and toString over them.
 */
package tv.calsabex.amazontv.vo;

import lombok.Data;

@Data
public class ChannelDeprecated {

    public int id;
    public int groupId;
    public String name;
    public String icon;
    public int start;
    public int end;
    public boolean protected2;
    public boolean haveArchive;
    public String[] programLines;
    public boolean hidden;
    public boolean isVideo;

    public ChannelDeprecated(int id, int groupId, String name, String icon, int start, int end,
                             boolean protected2, boolean haveArchive, String[] programLines, boolean hidden,
                             boolean isVideo) {
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.icon = icon;
        this.start = start;
        this.end = end;
        this.protected2 = protected2;
        this.haveArchive = haveArchive;
        // Keeps the caller's array itself, so later changes to that array show through this
        // object.
        this.programLines = programLines;
        this.hidden = hidden;
        this.isVideo = isVideo;
    }
}
