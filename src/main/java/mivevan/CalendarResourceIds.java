/*
 * Holds two integer identifiers as compile-time constants, named week and month.
 */
package mivevan;

public final class CalendarResourceIds {
    public static final int week = 2131427544;
    public static final int month = 2131427461;
}
