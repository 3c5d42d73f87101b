/*
 * Adds nothing and uses GhostViewApi14's overlay handling unchanged.
 */
package mivevan;

public class GhostViewApi28 extends GhostViewApi14 {
}
