/*
 * Describes one movie three ways: as a row in the movies table, as a Parcelable passed between
 * screens, and as a plain value whose equals and hashCode come from Lombok's @Data. Room uses the
 * no-argument constructor and the public columns, plus the accessors for nameOrigin. The @Ignore
 * fields genreIds, images, videos and favorite are filled only in memory. The Parcel constructor
 * and writeToParcel must list fields in the same order and types, and the nested Image and Video
 * types hold a movie's extra images and playable files.
 */
package tv.calsabex.amazontv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Room row for a movie, also passed between screens as a Parcelable. Equality covers every field,
 * so two Movies built from the same server data are equal; the genre rows rely on that to skip
 * movies they already show.
 */
@Data
@Entity(tableName = "movies")
public class Movie implements Parcelable {

    /**
     * Local row id, separate from the movieId the server assigns.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "movie_id")
    public int movieId;

    @ColumnInfo(name = "date_modify")
    public String dateModify;

    @ColumnInfo(name = "date_create")
    public String dateCreate;

    public String name;
    public String description;
    public int viewed;
    public int year;

    /**
     * Ratings are stored as text, not numbers, so any numeric comparison has to parse them first.
     */
    @ColumnInfo(name = "rate_imdb")
    public String rateImdb;

    @ColumnInfo(name = "rate_kinopoisk")
    public String rateKinopoisk;

    @ColumnInfo(name = "rate_mpaa")
    public String rateMpaa;

    public String country;
    public String director;
    public String scenario;
    public String actors;
    public String studio;
    public String holder;
    public String awards;
    public String budget;

    @ColumnInfo(name = "rate_blood")
    public String rateBlood;

    @ColumnInfo(name = "rate_violence")
    public String rateViolence;

    @ColumnInfo(name = "rate_obsence")
    public String rateObsence;

    @ColumnInfo(name = "rate_porn")
    public String ratePorn;

    @ColumnInfo(name = "rate_horror")
    public String rateHorror;

    @ColumnInfo(name = "pass_protect")
    public int passProtect;

    public String vis;
    public String poster;

    @ColumnInfo(name = "genre_str")
    public String genreStr;

    public int type;

    /**
     * Private, unlike the other columns, so Room reads and writes it through
     * getNameOrigin/setNameOrigin.
     */
    @ColumnInfo(name = "name_orig")
    private String nameOrigin;

    /**
     * Ids of the cached genres whose names appear in genreStr.
     */
    @Ignore
    private List<Integer> genreIds;

    /**
     * Non-poster images of the movie; only filled by the details request, and not carried in the
     * Parcel.
     */
    @Ignore
    private List<Image> images;

    @Ignore
    private List<Video> videos;

    @Ignore
    private boolean favorite;

    public Movie() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them. Any change to one method must
     * be made to the other.
     */
    @Ignore
    protected Movie(Parcel in) {
        id = in.readInt();
        movieId = in.readInt();
        dateModify = in.readString();
        dateCreate = in.readString();
        name = in.readString();
        description = in.readString();
        viewed = in.readInt();
        year = in.readInt();
        rateImdb = in.readString();
        rateKinopoisk = in.readString();
        rateMpaa = in.readString();
        country = in.readString();
        director = in.readString();
        scenario = in.readString();
        actors = in.readString();
        studio = in.readString();
        holder = in.readString();
        awards = in.readString();
        budget = in.readString();
        rateBlood = in.readString();
        rateViolence = in.readString();
        rateObsence = in.readString();
        ratePorn = in.readString();
        rateHorror = in.readString();
        passProtect = in.readInt();
        vis = in.readString();
        poster = in.readString();
        genreStr = in.readString();
        type = in.readInt();
        nameOrigin = in.readString();
        // readList appends to an existing list, so one is created first; a null list written by
        // writeList reads back as this empty list, not as null.
        genreIds = new ArrayList<>();
        // Integer's class loader is enough because the list holds only boxed ints.
        in.readList(genreIds, Integer.class.getClassLoader());
        // Unlike genreIds, a null videos list comes back null.
        videos = in.createTypedArrayList(Video.CREATOR);
        // favorite travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        favorite = in.readByte() != 0;
    }

    /**
     * Android looks up this static field, named CREATOR, when rebuilding a Movie from a Parcel;
     * newArray serves typed arrays.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(movieId);
        dest.writeString(dateModify);
        dest.writeString(dateCreate);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(viewed);
        dest.writeInt(year);
        dest.writeString(rateImdb);
        dest.writeString(rateKinopoisk);
        dest.writeString(rateMpaa);
        dest.writeString(country);
        dest.writeString(director);
        dest.writeString(scenario);
        dest.writeString(actors);
        dest.writeString(studio);
        dest.writeString(holder);
        dest.writeString(awards);
        dest.writeString(budget);
        dest.writeString(rateBlood);
        dest.writeString(rateViolence);
        dest.writeString(rateObsence);
        dest.writeString(ratePorn);
        dest.writeString(rateHorror);
        dest.writeInt(passProtect);
        dest.writeString(vis);
        dest.writeString(poster);
        dest.writeString(genreStr);
        dest.writeInt(type);
        dest.writeString(nameOrigin);
        dest.writeList(genreIds);
        dest.writeTypedList(videos);
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    /**
     * A movie image other than the poster. Sizes are in pixels.
     */
    @Data
    @AllArgsConstructor
    public static class Image {

        /**
         * Image does not implement Parcelable, so Movie's Parcel methods skip the images list and
         * a Movie read back has images null. The generated constructor takes id, url, width and
         * height in that order.
         */
        private int id;

        private String url;

        private int width;

        private int height;
    }

    /**
     * One playable file of a movie. format is the quality ("tv", "hd", "dvd") that the details
     * screen groups the files by, and id is the file id asked for when playback starts.
     */
    @Data
    @AllArgsConstructor
    public static class Video implements Parcelable {

        private int id;

        private int contentId;

        private int num;

        private String title;

        private String url;

        private String format;

        private String codec;

        /**
         * Fields are read in the same order writeToParcel writes them. Any change to one method
         * must be made to the other.
         */
        protected Video(Parcel in) {
            id = in.readInt();
            contentId = in.readInt();
            num = in.readInt();
            title = in.readString();
            url = in.readString();
            format = in.readString();
            codec = in.readString();
        }

        /**
         * Used by createTypedArrayList in Movie's Parcel constructor to rebuild each file.
         */
        public static final Creator<Video> CREATOR = new Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel in) {
                return new Video(in);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Video Parcel constructor: three ints, then four strings.
            dest.writeInt(id);
            dest.writeInt(contentId);
            dest.writeInt(num);
            dest.writeString(title);
            dest.writeString(url);
            dest.writeString(format);
            dest.writeString(codec);
        }
    }
}
