/*
 * Adds no members to ViewUtilsBase and inherits all its behavior.
 */
package mivevan;

public class CompatViewUtils extends ViewUtilsBase {
}
