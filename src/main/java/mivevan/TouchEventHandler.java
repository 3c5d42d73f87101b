/*
 * Single-method contract taking a MotionEvent and returning a boolean.
 */
package mivevan;

import android.view.MotionEvent;

public interface TouchEventHandler
{
    public abstract boolean handleTouchEvent(MotionEvent ev);
}
