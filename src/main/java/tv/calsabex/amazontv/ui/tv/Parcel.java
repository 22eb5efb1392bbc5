/*
 * Parcelable value that carries a channel id, program name and description, day, start, end,
 * position, and radio and archive flags between Android components. Lombok's @Data generates
 * accessors, equals, hashCode and toString. The android.os.Parcel constructor and writeToParcel
 * must handle the same fields in the same order, and booleans travel as the ints 1 or 0.
 */
package tv.calsabex.amazontv.ui.tv;

import android.os.Parcelable;

import lombok.Data;

@Data
public class Parcel implements Parcelable {
    public int channelId;
    public String name;
    public String description;
    public boolean radio;
    public String day;
    public int start;
    public int end;
    public int position;
    public boolean haveArchive;

    /**
     * Fields not set by this constructor keep Java defaults: null strings, zero ints and false for
     * haveArchive.
     */
    public Parcel(int channelId, boolean isRadio) {
        this.channelId = channelId;
        this.radio = isRadio;
    }

    public Parcel(int channelId, boolean isRadio, boolean haveArchive) {
        this.channelId = channelId;
        this.radio = isRadio;
        this.haveArchive = haveArchive;
    }

    /**
     * With this constructor, radio and haveArchive both stay false.
     */
    public Parcel(int channelId, String name, String description, String day, int start, int end, int position) {
        this.channelId = channelId;
        this.name = name;
        this.description = description;
        this.day = day;
        this.start = start;
        this.end = end;
        this.position = position;
    }

    /**
     * This class's own name shadows android.os.Parcel, so the platform type must be written fully
     * qualified here and in writeToParcel.
     */
    protected Parcel(android.os.Parcel in) {
        channelId = in.readInt();
        name = in.readString();
        description = in.readString();
        // Any value other than 1 reads back as false.
        radio = in.readInt() == 1;
        day = in.readString();
        start = in.readInt();
        end = in.readInt();
        position = in.readInt();
        haveArchive = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(channelId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(radio ? 1 : 0);
        dest.writeString(day);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(position);
        dest.writeInt(haveArchive ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android unmarshals a Parcelable through this public static CREATOR field. Creator resolves
     * to Parcelable.Creator because it is inherited from the implemented interface.
     */
    public static final Creator<Parcel> CREATOR = new Creator<Parcel>() {
        @Override
        public Parcel createFromParcel(android.os.Parcel in) {
            return new Parcel(in);
        }

        @Override
        public Parcel[] newArray(int size) {
            return new Parcel[size];
        }
    };
}
