/*
 * Switches the app language: a resolver turns a code into a Locale, and updateConfiguration makes
 * it the JVM default and pushes it into the context's Resources, so strings loaded afterwards use
 * it.
 */
package tv.calsabex.amazontv.services;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class Language {

    public interface ILocaleResolver {
        Locale resolve(String order);
    }

    public static class LocaleResolver implements ILocaleResolver {
        @Override
        public Locale resolve(String order) {
            // Case-insensitive: "PL" gives Locale("pl","PL"), while any other code, such as "de",
            // falls back to Locale("en","EN"); a null order throws.
            boolean isPL = order.equalsIgnoreCase("pl");
            String lang = isPL ? "pl" : "en";
            return new Locale(lang, lang.toUpperCase());
        }
    }

    private final Context context;
    private final LocaleResolver localeResolver;

    public Language(final Context context) {
        this.context = context;
        this.localeResolver = new LocaleResolver();
    }

    public static Language from(final Context context) {
        return new Language(context);
    }

    public Language(final Context context, final LocaleResolver localeResolver) {
        this.context = context;
        this.localeResolver = localeResolver;
    }

    public void updateConfiguration(final Locale locale) {
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        // Both the legacy locale field and setLocale are set, and the layout direction follows the
        // locale too.
        config.locale = locale;
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        final Resources res = context.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        res.updateConfiguration(config,dm);
    }

    public void update(final String order) {
        // Resolves order with the held resolver, then applies the result through
        // updateConfiguration.
        updateConfiguration(localeResolver.resolve(order));
    }

}
