/*
 * Parcelable value that carries an episode's quality, title and numeric id between components.
 * Lombok generates the accessors, equals/hashCode and the all-field constructor.
 */
package tv.calsabex.amazontv.ui.wideoteka.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Episode implements Parcelable {

    private String quality;

    private String title;

    private int id;

    /**
     * Reads the fields in the exact order writeToParcel writes them: quality, then title, then id.
     * Changing the order on one side only corrupts unparcelled episodes.
     */
    protected Episode(Parcel in) {
        quality = in.readString();
        title = in.readString();
        id = in.readInt();
    }

    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel in) {
            return new Episode(in);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quality);
        dest.writeString(title);
        dest.writeInt(id);
    }
}
