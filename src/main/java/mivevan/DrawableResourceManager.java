/*
 * Keeps one shared instance whose drawable loading depends entirely on a Hooks object.
 * getDrawable, loadDrawable and getTintList all dereference hooks, so setHooks must be called
 * first. loadDrawable asks the hooks for a custom drawable and falls back to ContextCompat. It
 * then applies a tint list when the hooks give one, and otherwise lets the hooks tint the
 * drawable.
 */
package mivevan;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.TintInfo;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Loads drawables and tints them as the installed hooks say. Nothing is cached.
 */
public class DrawableResourceManager {

    public static DrawableResourceManager instance;
    public Hooks hooks;

    /**
     * synchronized ensures that concurrent first calls share a single instance.
     */
    public static synchronized DrawableResourceManager getInstance() {
        if (instance == null) {
            instance = new DrawableResourceManager();
        }
        return instance;
    }

    public static PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        return ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
    }

    /**
     * A tint list or mode that is set becomes a color filter for the given state; none clears it.
     */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        if (tint.mHasTintList || tint.mHasTintMode) {
            ColorStateList list = tint.mHasTintList ? tint.mTintList : null;
            PorterDuff.Mode mode = tint.mHasTintMode ? tint.mTintMode : DrawableTintManager.DEFAULT_MODE;
            // Example: a tint list with no tint mode uses DrawableTintManager.DEFAULT_MODE and the
            // list's color for the given state, with 0 when no state matches. If the list or the
            // mode is null, the filter is set to null, which removes any existing filter.
            drawable.setColorFilter(list == null || mode == null ? null
                    : getPorterDuffColorFilter(list.getColorForState(state, 0), mode));
        } else {
            drawable.clearColorFilter();
        }
    }

    public void setHooks(Hooks hooks) {
        this.hooks = hooks;
    }

    public Drawable getDrawable(Context context, int resId) {
        return loadDrawable(context, resId, false);
    }

    /**
     * With failIfNotKnown, a drawable that no hook tints is returned as null.
     */
    public Drawable loadDrawable(Context context, int resId, boolean failIfNotKnown) {
        Drawable drawable = hooks.createDrawableFor(this, context, resId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resId);
        }
        ColorStateList tint = getTintList(context, resId);
        if (tint != null) {
            // mutate comes before wrapping so the tint does not spread to other drawables that
            // share the same constant state.
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTintList(drawable, tint);
            PorterDuff.Mode mode = hooks.getTintModeForDrawableRes(resId);
            // A null mode from the hooks leaves the wrapper's default tint mode in place.
            if (mode != null) {
                DrawableCompat.setTintMode(drawable, mode);
            }
        } else if (!hooks.tintDrawable(context, resId, drawable)
                && !hooks.tintDrawableUsingColorFilter(context, resId, drawable) && failIfNotKnown) {
            // Reached only when there is no tint list, neither hook tinted the drawable and the
            // caller passed failIfNotKnown. The color-filter hook runs only if the first hook
            // returned false.
            drawable = null;
        }
        return drawable;
    }

    public ColorStateList getTintList(Context context, int resId) {
        return hooks.getTintListForDrawableRes(context, resId);
    }

    public void clearCaches(Context context) {
    }

    public interface Hooks {
        Drawable createDrawableFor(DrawableResourceManager delegate, Context context, int resId);

        boolean tintDrawable(Context context, int resId, Drawable drawable);

        ColorStateList getTintListForDrawableRes(Context context, int resId);

        boolean tintDrawableUsingColorFilter(Context context, int resId, Drawable drawable);

        PorterDuff.Mode getTintModeForDrawableRes(int resId);
    }
}
