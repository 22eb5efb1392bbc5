package tv.calsabex.amazontv.utils;

import java.util.Arrays;
import java.util.List;

public class GenreParser {
    /**
     * Split string by "," and trim whitespaces of each part
     */
    public static List<String> parse(String genre) {
        // Consecutive commas give empty strings. A leading comma does too, while trailing empty
        // parts are dropped by split. For example, "a, b" gives [a, b].
        String[] result = Arrays.asList(genre.split(",")).toArray(new String[0]);

        for (int i = 0; i < result.length; i++) {
            result[i] = result[i].trim();
        }

        // The returned list has a fixed size, so add and remove throw.
        return Arrays.asList(result);
    }
}
