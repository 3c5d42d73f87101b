/*
 * Keeps CachedBitmap objects in two height-ordered priority queues, pending and cached, plus a
 * list of attached bitmaps. moveToCache promotes every pending entry into the cached queue.
 * snapshot copies both queues under one lock. recycleAll recycles and empties all three
 * collections.
 */
package mivevan;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class BitmapPool {
	/**
	 * Guards both priority queues; the attached list is guarded by its own monitor instead.
	 */
	public final Object lock = new Object();
	public final BitmapComparator comparator = new BitmapComparator();
	/**
	 * The initial capacity comes from the pdfviewer cache size constant, but a PriorityQueue grows
	 * past it, so this is not a limit.
	 */
	public final PriorityQueue<CachedBitmap> pendingBitmaps = new PriorityQueue<>(com.github.barteksc.pdfviewer.util.Constants.Cache.CACHE_SIZE, this.comparator);
	public final PriorityQueue<CachedBitmap> cachedBitmaps = new PriorityQueue<>(com.github.barteksc.pdfviewer.util.Constants.Cache.CACHE_SIZE, this.comparator);
	public final List<CachedBitmap> attachedBitmaps = new ArrayList<>();

	/**
	 * Cached entries come first in the copy, then pending ones, and neither part is in height
	 * order because a priority queue's iteration order is unspecified.
	 */
	public List<CachedBitmap> snapshot() {
		final List<CachedBitmap> snapshot;
		synchronized (this.lock) {
			snapshot = new ArrayList<>(this.cachedBitmaps);
			snapshot.addAll(this.pendingBitmaps);
		}
		return snapshot;
	}

	/**
	 * Returns the live list, not a copy, and the monitor is held only for the return, so callers
	 * iterating it must synchronize on the list themselves.
	 */
	public List<CachedBitmap> getAttachedBitmaps() {
		synchronized (this.attachedBitmaps) {
			return this.attachedBitmaps;
		}
	}


	public void moveToCache() {
		synchronized (this.lock) {
			this.cachedBitmaps.addAll(this.pendingBitmaps);
			this.pendingBitmaps.clear();
		}
	}

	/**
	 * Takes the queue lock and then the list monitor one after the other, never nested.
	 */
	public void recycleAll() {
		synchronized (this.lock) {
			for (CachedBitmap bitmap : this.cachedBitmaps) {
				bitmap.getBitmap().recycle();
			}
			this.cachedBitmaps.clear();
			for (CachedBitmap bitmap : this.pendingBitmaps) {
				bitmap.getBitmap().recycle();
			}
			this.pendingBitmaps.clear();
		}
		synchronized (this.attachedBitmaps) {
			for (CachedBitmap bitmap : this.attachedBitmaps) {
				bitmap.getBitmap().recycle();
			}
			this.attachedBitmaps.clear();
		}
	}

	public class BitmapComparator implements Comparator<CachedBitmap> {
		@Override
		public int compare(CachedBitmap bitmap1, CachedBitmap bitmap2) {
			// Orders by height alone, so the queue head is the shortest bitmap; heights 100 and
			// 200 give -1, and equal heights give 0 whatever the width.
			if (bitmap1.getHeight() == bitmap2.getHeight()) return 0;
			if (bitmap1.getHeight() > bitmap2.getHeight()) {
				return 1;
			}
			return -1;
		}
	}
}
