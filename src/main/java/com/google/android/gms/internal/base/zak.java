package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import unnamed.BoundedCache;

/**
 * Drawable cache keyed by any object; 10 is the bound handed to BoundedCache.
 */
public final class zak extends BoundedCache<Object, Drawable> {
    public zak() {
        super(10);
    }
}
