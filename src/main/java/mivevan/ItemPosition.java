package mivevan;

/**
 * Position of an item within a sequence.
 */
public enum ItemPosition {
    NONE,
    FIRST,
    MIDDLE,
    LAST,
}
