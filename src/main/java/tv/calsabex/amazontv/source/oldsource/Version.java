/*
 * Value type for a version of the form major.minor.build with an optional -postfix. It is parsed
 * from text, printed back in the same form, and passed between components as a Parcelable.
 */
package tv.calsabex.amazontv.source.oldsource;

import android.os.Parcel;
import android.os.Parcelable;

public class Version implements Parcelable {

    private int major;

    private int minor;

    private int build;

    private String postfix;

    public Version(int major, int minor, int build, String postfix) {
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.postfix = postfix;
    }

    /**
     * Must read int, int, int, string in the same order that writeToParcel writes them, or the
     * fields shift.
     */
    protected Version(Parcel in) {
        major = in.readInt();
        minor = in.readInt();
        build = in.readInt();
        postfix = in.readString();
    }

    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel in) {
            return new Version(in);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };

    /**
     * Lenient parse: input not in the expected shape gives zeros and a null postfix instead of
     * failing, but non-numeric parts still throw NumberFormatException. "2.9.7-dev" gives 2, 9, 7,
     * "dev". "2.9" gives 0.0.0. "1-2-3" splits into three parts, not two, so the whole string is
     * split on dots and also gives 0.0.0.
     */
    public static Version fromString(String str) {

        int major = 0;
        int minor = 0;
        int build = 0;
        String postfix = null;

        if (str.contains("-")) {
            String split[] = str.split("-");

            if (2 == split.length) {
                str = split[0];
                postfix = split[1];
            }
        }

        String split[] = str.split("\\.");

        if (3 == split.length) {
            major = Integer.parseInt(split[0]);
            minor = Integer.parseInt(split[1]);
            build = Integer.parseInt(split[2]);
        }

        return new Version(major, minor, build, postfix);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getBuild() {
        return build;
    }

    public String getPostfix() {
        return postfix;
    }

    @Override
    public String toString() {

        // Reverses fromString for well-formed input: 2, 9, 7 with postfix dev prints 2.9.7-dev.
        // UpdateManager builds its file name from this.
        return str(this.getMajor()) + "." + str(this.getMinor()) + "." + str(this.getBuild()) + (this.getPostfix() != null ? "-"+this.getPostfix() : "");
    }

    private String str(int i) {
        return String.valueOf(i);
    }

    /**
     * Only the exact lowercase postfix dev counts.
     */
    public boolean isDev() {
        return (postfix != null && postfix.equals("dev"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(major);
        parcel.writeInt(minor);
        parcel.writeInt(build);
        parcel.writeString(postfix);
    }
}
