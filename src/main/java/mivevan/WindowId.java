package mivevan;

/**
 * Identifies the window a view is attached to.
 */
public interface WindowId {
}
