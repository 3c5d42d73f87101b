/*
 * Callback told the id of the view that should take focus next.
 */
package mivevan;

public interface OnNextFocusListener {
    void onNextFocus(int id);
}
