/*
 * Describes one film as decoded by Gson, along with its genre, image and video entries. Credit
 * fields such as actors, writers, directors and studios arrive as single comma-separated strings,
 * and the array getters split them on ", ". Many numeric and flag values are kept as strings and
 * converted on each call, so a null or malformed value throws from the getter rather than during
 * decoding. Nested Genre, Image and Video classes describe the list entries, and the has...
 * methods guard against absent or empty lists.
 */
package tv.calsabex.amazontv.data.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.calsabex.amazontv.data.api.CalsaBexOnlineResponseModel;

public class Movie extends CalsaBexOnlineResponseModel {
    /**
     * Declared as int, so unlike the string ids of the nested classes it needs no parsing.
     */
    private int id;
    private String name;
    @SerializedName("name_orig")
    private String nameOrig;
    private int year;
    private String description;
    private String poster;
    /**
     * The same genres appear twice: as this flat string, and as the structured list in the next
     * field.
     */
    @SerializedName("genre_str")
    private String genresString;
    private List<Genre> genres;
    @SerializedName("actors")
    private String actorsString;
    @SerializedName("scenario")
    private String writersString;
    @SerializedName("awards")
    private String awardsString;
    private String budget;
    private String country;
    @SuppressWarnings("unused")
    @SerializedName("rate_mpaa")
    private String rateMpaa;
    @SerializedName("rate_imdb")
    private String rateImdb;
    @SerializedName("rate_kinopoisk")
    private String rateKinopoisk;
    /**
     * Nested Movie.Image entries; isPoster() on each picks out the poster images.
     */
    private List<Image> images;
    private List<Video> videos;
    /**
     * Written fully qualified because the nested Movie.Video class shadows the top-level entity
     * Video inside this file; this list holds the top-level type, with its format and count
     * fields.
     */
    @SerializedName("video_data")
    private List<tv.calsabex.amazontv.data.api.entity.Video> videoData;
    @SerializedName("director")
    private String directorsString;
    @SerializedName("studio")
    private String studiosString;
    private String holder;
    @SerializedName("pass_protect")
    private String passProtect;
    private String vis;
    private String viewed;
    @SerializedName("dt_modify")
    private String dateModify;
    @SerializedName("dt_create")
    private String dateCreate;
    @SerializedName("rate_violence")
    private String rateViolence;
    @SerializedName("rate_porn")
    private String ratePorn;
    @SerializedName("rate_blood")
    private String rateBlood;
    @SerializedName("rate_horror")
    private String rateHorror;
    @SerializedName("rate_obsence")
    private String rateObsence;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getYear() {
        return year;
    }

    public List<tv.calsabex.amazontv.data.api.entity.Video> getVideoData() {
        return videoData;
    }

    public String getPoster() {
        return poster;
    }

    public String getGenresString() {
        return genresString;
    }

    public String getActorsString() {
        return actorsString;
    }

    /**
     * Splits on comma plus space, so "A, B" gives ["A", "B"] but "A,B" stays one element; a null
     * actors string throws NullPointerException, unlike getAwards() which checks for null.
     */
    public String[] getActors() {
        return actorsString.split(", ");
    }

    public String getWritersString() {
        return writersString;
    }

    public String[] getWriters() {
        return writersString.split(", ");
    }

    /**
     * Splits the flat genre string the same way; getGenres() gives the structured list instead.
     */
    public String[] getParsedGenres() {
        return genresString.split(", ");
    }


    public int getRateHorror() {
        return Integer.parseInt(rateHorror);
    }

    public int getRatePorn() {
        return Integer.parseInt(ratePorn);
    }

    /**
     * Exact, case-sensitive match: only "true" gives true, "TRUE" gives false, and a null value
     * throws.
     */
    public boolean isPassProtect() {
        return passProtect.equals("true");
    }

    /**
     * True only for the exact string "on"; any other value is false, and null throws.
     */
    public boolean isVis() {
        return vis.equals("on");
    }

    public int getViewed() {
        return Integer.parseInt(viewed);
    }

    public String getDateModify() {
        return dateModify;
    }

    public String getDateCreate() {
        return dateCreate;
    }

    /**
     * The stored value "0" is turned into null, so callers test for null instead of comparing
     * strings; a null field throws before that check.
     */
    public String getHolder() {
        return holder.equals("0") ? null : holder;
    }

    public String getStudiosString() {
        return studiosString.equals("0") ? null : studiosString;
    }

    /**
     * Same "0" rule as getStudiosString(), returning null for "0" and otherwise splitting on ", ".
     */
    public String[] getStudios() {
        return studiosString.equals("0") ? null : studiosString.split(", ");
    }

    public String getAwardsString() {
        return awardsString;
    }

    /**
     * The only split getter here that checks for null, returning null instead of throwing when no
     * awards value was decoded.
     */
    public String[] getAwards() {
        if (awardsString != null) {
            return awardsString.split(", ");
        } else {
            return null;
        }

    }

    public int getRateBlood() {
        return Integer.parseInt(rateBlood);
    }

    /**
     * Parses the budget as a whole number, so "1000" works but "1,000" or a value with a currency
     * sign throws NumberFormatException.
     */
    public int getBudget() {
        return Integer.parseInt(budget);
    }

    public int getRateViolence() {
        return Integer.parseInt(rateViolence);
    }

    public int getRateObsence() {
        return Integer.parseInt(rateObsence);
    }

    public String getDirectorsString() {
        return directorsString;
    }

    public String[] getDirectors() {
        return directorsString.split(", ");
    }

    public String getRateImdb() {
        return rateImdb;
    }

    public String getRateKinopoisk() {
        return rateKinopoisk;
    }

    @SuppressWarnings("unused")
    public String getRateMpaa() {
        return rateMpaa;
    }

    public String getCountry() {
        return country;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * False both when Gson left the list null and when it decoded an empty array, so callers can
     * iterate only after this returns true.
     */
    public boolean hasImages() {
        return images != null && images.size() != 0;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public boolean hasGenres() {
        return genres != null && genres.size() != 0;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public boolean hasVideos() {
        return videos != null && videos.size() != 0;
    }

    public String getNameOrig() {
        return nameOrig;
    }

    public void setNameOrig(String nameOrig) {
        this.nameOrig = nameOrig;
    }

    /**
     * Genre entry of a movie
     */
    public static class Genre {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One image of the film; every attribute, including width and height, stays a string.
     */
    public static class Image {
        public static final String TYPE_POSTER = "poster";

        private String id;
        private String size;
        private String width;
        private String height;
        private String format;
        private String url;
        private String type;

        public String getId() {
            return id;
        }

        public String getSize() {
            return size;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        /**
         * Case-sensitive comparison with TYPE_POSTER; a null type throws NullPointerException.
         */
        public boolean isPoster() {
            return type.equals(TYPE_POSTER);
        }

        public String getFormat() {
            return format;
        }
    }

    /**
     * One video file of the film. The three track language fields are the only members with
     * setters here.
     */
    public static class Video {
        private String id;
        @SerializedName("id_content")
        private int contentId;
        private String num;
        private String title;
        private String size;
        private String width;
        private String height;
        private String codec;
        private String length;
        private String url;
        private String format;
        @SerializedName("track1_lang")
        private String track1Lang;
        @SerializedName("track2_lang")
        private String track2Lang;
        @SerializedName("track3_lang")
        private String track3Lang;

        /**
         * Parses the string id on each call, while contentId is decoded directly as an int.
         */
        public int getId() {
            return Integer.parseInt(id);
        }

        public int getContentId() {
            return contentId;
        }

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public String getSize() {
            return size;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getTrack1Lang() {
            return track1Lang;
        }

        public void setTrack1Lang(String track1Lang) {
            this.track1Lang = track1Lang;
        }

        public String getTrack2Lang() {
            return track2Lang;
        }

        public void setTrack2Lang(String track2Lang) {
            this.track2Lang = track2Lang;
        }

        public String getTrack3Lang() {
            return track3Lang;
        }

        public void setTrack3Lang(String track3Lang) {
            this.track3Lang = track3Lang;
        }

        public String getLength() {
            return length;
        }

        public String getUrl() {
            return url;
        }

        public String getFormat() {
            return format;
        }

        public String getCodec() {
            return codec;
        }
    }
}
