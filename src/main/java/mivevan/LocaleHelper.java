/*
 * Switches the app language at run time: builds a Locale from a tag, makes it the JVM default and
 * writes it into the context's resource configuration.
 */
package mivevan;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {
    /** Sets the locale of the context's configuration; the tag is "language" or "language_COUNTRY". */
    public static void setLocale(Context context, String localeTag) {
        String[] parts = localeTag.split("_");
        // For example, "en_US" splits into two parts and gives Locale("en", "US"), while "ne"
        // gives Locale("ne"); any parts after the second are ignored.
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
