/*
 * Takes all its behaviour unchanged from ViewUtilsApi23.
 */
package mivevan;

public class ViewUtilsApi29 extends ViewUtilsApi23 {
}
