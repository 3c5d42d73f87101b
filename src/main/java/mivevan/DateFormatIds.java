package mivevan;

/**
 * String resource identifiers for date formats.
 */
public final class DateFormatIds {
    /**
     * Fixed string resource ids. They resolve only while they equal the built ids.
     */
    public static final int day_name_format = 2131755162;
    public static final int invalid_date = 2131755236;
    public static final int month_name_format = 2131755266;

}
