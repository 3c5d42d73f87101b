package mivevan;

/**
 * Marks the screens that hand themselves to FileDownloader. It has no members.
 */
public interface MarkerInterface {
}
