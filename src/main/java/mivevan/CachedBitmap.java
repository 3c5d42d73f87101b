/*
 * Wraps one Bitmap and reports its height; bitmap must be set before getHeight is called.
 */
package mivevan;

import android.graphics.Bitmap;

public class CachedBitmap {
	public Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
