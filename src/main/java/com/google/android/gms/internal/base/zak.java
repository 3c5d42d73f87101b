package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class zak extends LruCache<Object, Drawable> {
    public zak() {
        // The capacity handed to LruCache is 10 entries.
        super(10);
    }
}
