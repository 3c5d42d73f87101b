/*
 * Holds four integer style identifiers as compile-time constants for card view variants.
 */
package mivevan;

public final class CardViewStyles {
    public static final int Base_CardView = 2131820567;
    public static final int CardView_Dark = 2131820801;
    public static final int CardView_Light = 2131820802;
    public static final int CardView = 2131820800;
}
