package mivevan;

import android.media.MediaMetadata;
import android.os.Parcel;

/**
 * Any argument that is not a MediaMetadata throws ClassCastException. A null argument throws
 * NullPointerException.
 */
public class ParcelWriter {
    // Writes an object that must be a MediaMetadata to the parcel.
    public static void writeMetadataToParcel(Object metadata, Parcel dest, int flags) {
        ((MediaMetadata) metadata).writeToParcel(dest, flags);
    }
}
