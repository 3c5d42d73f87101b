/*
 * Takes all its behaviour unchanged from CompatViewUtils.
 */
package mivevan;

public class ViewUtilsApi23 extends CompatViewUtils {
}
