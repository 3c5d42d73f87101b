package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import mivevan.BoundedCache;

public final class zak extends BoundedCache<Object, Drawable> {
    public zak() {
        // The capacity handed to BoundedCache is 10 entries.
        super(10);
    }
}
