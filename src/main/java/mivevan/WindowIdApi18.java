/*
 * Takes the view's platform window id once, at construction; a later change of the view's window
 * is not reflected.
 */
package mivevan;

import android.view.View;

public class WindowIdApi18 implements WindowId {
    public final android.view.WindowId windowId;

    public WindowIdApi18(View view) {
        windowId = view.getWindowId();
    }
}
