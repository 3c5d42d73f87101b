/*
 * Turns a Date into English text, either with a pattern read from string resources or with a fixed
 * day-month-year pattern.
 */
package mivevan;

import android.content.Context;

import com.np.shreeairlines.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static boolean enabled = true;

    /**
     * If reading the pattern or formatting throws, this returns the dd_mmm_eee_default resource
     * text itself, not a date formatted with it.
     */
    public static String formatDateLocalized(Date date, Context context){
        String result = null;
        try {
            String format = context.getString(R.string.dd_mmm_eee);
            result = new SimpleDateFormat(format, Locale.ENGLISH).format(date);
        }catch (Exception e){
            result = context.getString(R.string.dd_mmm_eee_default);
        }
        return result;
    }

    public static String formatDateShort(Date date){
        // Locale.ENGLISH keeps month abbreviations in English whatever the device locale is.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(date);
    }
}
