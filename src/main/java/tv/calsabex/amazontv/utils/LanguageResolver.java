/*
 * Maps a language name to a Locale: "polish" in any case gives pl_PL, and anything else, including
 * null, gives en_US.
 */
package tv.calsabex.amazontv.utils;

import android.util.Log;

import java.util.Locale;

public class LanguageResolver {

    private static final String TAG = LanguageResolver.class.getSimpleName();
    /**
     * Always true, so both resolution steps are always logged.
     */
    private static final boolean D = true;

    public Locale resolve(String lang) {
        String currentCountry;
        if (lang != null && lang.toLowerCase().equals("polish")) {
            currentCountry = "PL";
        } else {
            currentCountry = "US";
        }
        if (D) Log.d(TAG, "current country = " + currentCountry);

        String currentLanguage;
        if (currentCountry.equals("PL")) {
            currentLanguage = "pl";
        } else {
            currentLanguage = "en";
        }
        if (D) Log.d(TAG, "current language = " + currentLanguage);

        return new Locale(currentLanguage, currentCountry);
    }
}
