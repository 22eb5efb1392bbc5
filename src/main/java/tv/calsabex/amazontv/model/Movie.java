/*
 * Holds one movie record that Gson fills from JSON, with SerializedName mapping the snake_case
 * keys onto fields and Lombok generating the remaining accessors, plus equals and hashCode that
 * also cover the superclass. Most numbers, flags and name lists arrive as strings. For those
 * fields, hand-written getters take the place of Lombok's and convert the value again on every
 * call. Name lists are split into arrays, numeric strings go through Integer.parseInt, and flags
 * are compared against fixed strings. The nested Video, Image and Genre types describe the items
 * of the videos, images and genres lists.
 */
package tv.calsabex.amazontv.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Calling getters can add load time due to use of parsing.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Movie extends OnlineCalsaBexResponse {

    private int id;
    private String name;
    @SerializedName("name_orig")
    private String nameOrig;
    private String description;
    private int year;

    @SerializedName("video_data")
    private List<tv.calsabex.amazontv.model.Video> videoData;

    private String poster;
    @SerializedName("genre_str")
    private String genresString;

    @SerializedName("dt_modify")
    private String dateModify;
    @SerializedName("dt_create")
    private String dateCreate;

    private String viewed;

    @SerializedName("rate_imdb")
    private String rateImdb;
    @SerializedName("rate_kinopoisk")
    private String rateKinopoisk;
    @SerializedName("rate_mpaa")
    private String rateMpaa;

    private String country;

    @SerializedName("director")
    private String directorsString;

    @SerializedName("scenario")
    private String writersString;

    @SerializedName("actors")
    private String actorsString;

    @SerializedName("studio")
    private String studiosString;
    /** "0" means no holder */
    private String holder;

    @SerializedName("awards")
    private String awardsString;

    @SerializedName("rate_blood")
    private String rateBlood;
    @SerializedName("rate_violence")
    private String rateViolence;
    @SerializedName("rate_obsence")
    private String rateObsence;
    @SerializedName("rate_porn")
    private String ratePorn;
    @SerializedName("rate_horror")
    private String rateHorror;

    @SerializedName("pass_protect")
    private String passProtect;

    private String vis;
    private String budget;
    private List<Image> images;
    private List<Genre> genres;
    private List<Video> videos;

    /**
     * "false" when the movie is not marked as favorite
     */
    private String favorite;

    /**
     * One entry of the videos list. Its id is stored as a string, and getId replaces the Lombok
     * getter to parse it on every call, so a non-numeric id throws NumberFormatException.
     */
    @Data
    public static class Video {

        private String id;

        @SerializedName("id_content")
        private int contentId;

        private String num;
        private String title;
        private String size;
        private String width;
        private String height;

        @SerializedName("track1_lang")
        private String track1Lang;
        @SerializedName("track2_lang")
        private String track2Lang;
        @SerializedName("track3_lang")
        private String track3Lang;

        private String length;
        private String url;
        private String format;
        private String codec;

        public int getId() {
            return Integer.parseInt(id);
        }

    }

    @Data
    public static class Image {

        public static final String TYPE_POSTER = "poster";

        private String id;
        @SerializedName("size")
        private String size;
        @SerializedName("width")
        private String width;
        @SerializedName("height")
        private String height;
        @SerializedName("url")
        private String url;
        @SerializedName("type")
        private String type;
        @SerializedName("format")
        private String format;

        /**
         * The match is exact and case-sensitive, and a null type throws NullPointerException.
         */
        public boolean isPoster(){
            return type.equals(TYPE_POSTER);
        }

    }

    @Data
    public static class Genre {

        private String id;
        private String name;

    }

    // Getters

    public String[] getActors() {
        // Splits only on a comma followed by a single space, so "A, B" gives ["A", "B"] while
        // "A,B" stays one element. A null field throws. The writers, genres and directors getters
        // below follow the same rule.
        return actorsString.split(", ");
    }

    public String[] getWriters() {
        return writersString.split(", ");
    }

    public String[] getParsedGenres() {
        return genresString.split(", ");
    }

    public int getRateHorror() {
        // Parses on every call, so "3" gives 3, while null or "" throws NumberFormatException. The
        // other int getters behave the same way.
        return Integer.parseInt(rateHorror);
    }

    public int getRatePorn() {
        return Integer.parseInt(ratePorn);
    }

    public boolean isPassProtect() {
        // Only the exact string "true" gives true.
        return passProtect.equals("true");
    }

    public boolean isVis() {
        // Only the exact string "on" gives true.
        return vis.equals("on");
    }

    public int getViewed() {
        return Integer.parseInt(viewed);
    }

    public String getHolder(){
        // Maps the "0" sentinel to null, so callers see null when there is no holder.
        return holder.equals("0") ? null : holder;
    }

    public String getStudiosString(){
        return studiosString.equals("0") ? null : studiosString;
    }

    public String[] getStudios() {
        // Returns null, not an empty array, when the field is "0", so callers must null-check
        // before iterating.
        return studiosString.equals("0") ? null : studiosString.split(", ");
    }

    public String[] getAwards() {
        // A missing awards value yields null, whereas the other list getters throw on null.
        return awardsString != null ? awardsString.split(", ") : null;
    }

    public int getRateBlood() {
        return Integer.parseInt(rateBlood);
    }

    public int getBudget() {
        return Integer.parseInt(budget);
    }

    public int getRateViolence() {
        return Integer.parseInt(rateViolence);
    }

    public int getRateObsence() {
        return Integer.parseInt(rateObsence);
    }

    public String[] getDirectors() {
        return directorsString.split(", ");
    }

    public boolean hasImages(){
        // Treats null and an empty list alike as false, so callers can test this before iterating.
        return images != null && images.size() != 0;
    }

    public boolean hasGenres() {
        return genres != null && genres.size() != 0;
    }

    public boolean hasVideos() {
        return videos != null && videos.size() != 0;
    }

    public boolean isFavorite() {
        // Any value other than "false", including "" or "0", counts as favorite, and null throws.
        return !favorite.equals("false");
    }

}
