/*
 * Defines saving state into a Parcelable and restoring it from one.
 */
package mivevan;

import android.os.Parcelable;

public interface StateHolder {
    Parcelable saveState();

    void restoreState(Parcelable savedState);
}
