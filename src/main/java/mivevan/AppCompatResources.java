/*
 * Resolves color state lists and drawables for a Context, handing colors to the platform on API 23
 * (M) and later and otherwise inflating color-list XML itself. Inflated lists go into a
 * per-Context cache keyed by resource id and guarded by cacheLock. Each cache entry records the
 * Configuration it was made under, so a lookup under a different configuration drops it. A
 * per-thread TypedValue is reused to test whether a resource is a plain color before it is parsed
 * as XML. Plain colors and failed inflations fall through to ContextCompat.
 */
package mivevan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Helper for accessing resources in a backward-compatible fashion.
 */

@SuppressLint("RestrictedAPI")
public final class AppCompatResources {

    /**
     * One TypedValue per thread, handed out by getTypedValue; every use overwrites it, so a value
     * read from it holds only until the next use on the same thread.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Weak keys let a Context be collected together with its cached lists; all reads and writes go
     * through cacheLock because WeakHashMap is not synchronized.
     */
    public static final WeakHashMap<Context, SparseArray<CacheEntry>> colorStateListCache =
            new WeakHashMap<>(0);
    public static final Object cacheLock = new Object();

    /**
     * Attempts to retrieve a {@link ColorStateList} from the {@link Context}'s resources.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        // From API 23 the platform resolves color lists itself, so the cache is bypassed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList tint = getCachedColorStateList(context, resId);
            if (tint != null) {
                return tint;
            }

            // Cache miss: inflate; null here means a plain color or a failed inflation, and
            // neither is cached.
            tint = loadColorStateList(context, resId);
            if (tint != null) {
                addCachedColorStateList(context, resId, tint);
                return tint;
            }

            // If the resource is not a ColorStateList (eg is a simple color), use ContextCompat
            return androidx.core.content.ContextCompat.getColorStateList(context, resId);
        }
    }

    public static Drawable getDrawable(Context context, int id) {
        return androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(context, id);
    }

    /**
     * Created lazily on the first call in each thread and then reused on that thread.
     */
    public static TypedValue getTypedValue() {
        TypedValue tv = typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }
        return tv;
    }

    public static void addCachedColorStateList(Context context,
                                               int resId, ColorStateList tint) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            // SparseArray.append falls back to an ordered put when the id is not the largest key,
            // so adding the same id again replaces the earlier entry.
            entries.append(resId, new CacheEntry(tint, context.getResources().getConfiguration()));
        }
    }

    public static ColorStateList getCachedColorStateList(Context context,
                                                         int resId) {
        synchronized (cacheLock) {
            final SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                final CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // Configuration.equals compares every field, so a change such as orientation
                    // or night mode makes the entry stale.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        // If the current config is equal to the cached config, use it!
                        return entry.colorStateList;
                    } else {
                        // Configuration has changed, so remove this entry now
                        entries.remove(resId);
                    }
                }
            }
            return null;
        }
    }

    /**
     * Checks whether the resource is a {@code <color>} resource. In that case it can't be a {@link
     * ColorStateList}
     */
    public static boolean isColorResource(Context context, int id) {
        final Resources r = context.getResources();
        final TypedValue value = getTypedValue();

        // With resolveRefs true, a reference is followed to its target, so an alias to a color
        // still reports a color type.
        r.getValue(id, value, true);
        // Types from TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT are literal colors such as #RGB
        // or #AARRGGBB, which cannot be parsed as a color-list XML file.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    public static ColorStateList loadColorStateList(Context context, int resId) {
        if (isColorResource(context, resId)) {
            // If the resource is a color, return null so that we then try via
            // ContextCompat
            return null;
        }
        final Resources r = context.getResources();
        final XmlResourceParser parser = r.getXml(resId);
        try {
            // Inflated against the context's theme so that theme attribute references inside the
            // list resolve.
            return androidx.core.content.res.ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
        } finally {
            // Closed in finally so the parser is released on both success and failure.
            parser.close();
        }
        return null;
    }

    /**
     * Pairs an inflated list with the Configuration it was inflated under; getCachedColorStateList
     * compares the stored Configuration with the current one to decide whether the list is still
     * usable.
     */
    public static class CacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
