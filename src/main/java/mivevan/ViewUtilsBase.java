/*
 * Takes all its behaviour unchanged from AlphaViewUtils.
 */
package mivevan;

public class ViewUtilsBase extends AlphaViewUtils {
}
