/*
 * Supplies theme-based tinting for the appcompat widget drawables by installing one anonymous
 * Hooks object on a DrawableResourceManager. create() builds the single instance once, fetches the
 * manager through its getInstance() and hands it the hooks; getInstance() here calls create()
 * lazily, and the instance methods only forward to that delegate. The hooks map a drawable
 * resource id to a tint list, a color-filter tint, a tint mode, a rebuilt LayerDrawable or
 * per-layer filters, each reading colors from the given Context's theme at call time. The static
 * helpers reach the filter, the default mode and the tint routine without an instance.
 */
package mivevan;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.ThemeUtils;

public final class DrawableTintManager {

    /**
     * Single shared instance, null until create() runs; create() and getInstance() both check and
     * set it under the class lock.
     */
    public static DrawableTintManager instance;
    /**
     * SRC_IN keeps the drawable's alpha and takes the filter's color, so the shape is recolored
     * while its transparent areas stay transparent.
     */
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Manager that every instance method forwards to; assigned in create() right after the
     * instance is made.
     */
    public DrawableResourceManager delegate;

    /**
     * Stub method for returning a tint filter. This allows you to get the image tint without a DrawableTintManager instance
     */
    public static synchronized PorterDuffColorFilter getTintFilter(int color, PorterDuff.Mode mode) {
        // Forwards to the manager's static factory, so it works whether or not instance has been
        // created yet.
        return DrawableResourceManager.getPorterDuffColorFilter(color, mode);
    }

    /**
     * Stub method for returning the default tint mode
     */
    public static PorterDuff.Mode getDefaultTintMode() {
        return DEFAULT_MODE;
    }

    /**
     * Stub method for applying color tints
     */
    public static void applyTintToDrawable(Drawable d, androidx.appcompat.widget.TintInfo tintInfo, int[] state) {
        //noinspection RestrictedApi
        DrawableResourceManager.tintDrawable(d, tintInfo, state);
    }

    /**
     * Only the first call builds the instance and installs the hooks; later calls find instance
     * set and do nothing. Being static synchronized, two racing threads cannot both install hooks.
     */
    public static synchronized void create() {
        if (instance == null) {
            instance = new DrawableTintManager();

            instance.delegate = DrawableResourceManager.getInstance();
            // Each hook reads its colors from the Context passed on that call, so one hooks object
            // serves any theme; the id arrays below are its only state and are not changed after
            // construction.
            instance.delegate.setHooks(new DrawableResourceManager.Hooks() {

                /**
                 * Drawables in this group should be tinted with the color control normal color using a color filter
                 */
                public final int[] searchBackgroundIds = {
                        R.drawable.abc_textfield_search_default_mtrl_alpha,
                        R.drawable.abc_textfield_default_mtrl_alpha,
                        R.drawable.abc_ab_share_pack_mtrl_alpha,
                };

                /**
                 * Drawables in this group should be tinted with the color control activated color
                 */
                public final int[] textSelectIds = {
                        R.drawable.abc_textfield_activated_mtrl_alpha,
                        R.drawable.abc_textfield_search_activated_mtrl_alpha,

                        R.drawable.abc_cab_background_top_mtrl_alpha,
                        R.drawable.abc_text_cursor_material,

                        R.drawable.abc_text_select_handle_left_mtrl,
                        R.drawable.abc_text_select_handle_middle_mtrl,
                        R.drawable.abc_text_select_handle_right_mtrl,
                };

                /**
                 * Drawables in this group should be tinted with the background color in multiply mode
                 */
                public final int[] popupBackgroundIds = {
                        R.drawable.abc_popup_background_mtrl_mult,
                        R.drawable.abc_cab_background_internal_bg,
                        R.drawable.abc_menu_hardkey_panel_mtrl_mult,
                };

                // Drawables in this group take the default tint color list.
                public final int[] tabIndicatorIds = {
                        R.drawable.abc_tab_indicator_material,
                        R.drawable.abc_textfield_search_material,
                };

                /**
                 * Drawables in this group are tinted with the checkable button tint list
                 */
                public final int[] checkableIds = {
                        R.drawable.abc_btn_check_material,
                        R.drawable.abc_btn_radio_material,
                        R.drawable.abc_btn_check_material_anim,
                        R.drawable.abc_btn_radio_material_anim,
                };

                // Checks the single-id cases first, then the id groups, in that order; the first
                // match wins. Returns null when nothing matches, as for
                // abc_list_divider_mtrl_alpha, which only the color-filter hook handles.
                @Override
                public ColorStateList getTintListForDrawableRes(Context context, int resId) {
                    if (resId == R.drawable.abc_edit_text_material) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
                    } else if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
                    } else if (resId == R.drawable.abc_switch_thumb_material) {
                        return createSwitchThumbTint(context);
                    } else if (resId == R.drawable.abc_btn_default_mtrl_shape) {
                        // The three button shapes share createButtonTintList and differ only in
                        // base color: colorButtonNormal, transparent or colorAccent.
                        return createDefaultButtonTint(context);
                    } else if (resId == R.drawable.abc_btn_borderless_material) {
                        return createBorderlessButtonTint(context);
                    } else if (resId == R.drawable.abc_btn_colored_material) {
                        return createColoredButtonTint(context);
                    } else if ((resId == R.drawable.abc_spinner_mtrl_am_alpha) ||
                            (resId == R.drawable.abc_spinner_textfield_background_material)) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
                    } else if (containsResId(buttonIconIds, resId)) {
                        // Icons get the theme's colorControlNormal as a whole state list, not as a
                        // single color.
                        return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
                    } else if (containsResId(tabIndicatorIds, resId)) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
                    } else if (containsResId(checkableIds, resId)) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
                    } else if (resId == R.drawable.abc_seekbar_thumb_material) {
                        return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
                    }
                    return null;
                }

                // Linear scan over a small id array; returns false when the array is empty or
                // lacks the id.
                public final boolean containsResId(int[] ids, int resId) {
                    for (int id : ids) {
                        if (id == resId) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Drawables in this group should be tinted with the color control normal color
                 */
                public final int[] buttonIconIds = {
                        R.drawable.abc_ic_commit_search_api_mtrl_alpha,
                        R.drawable.abc_seekbar_tick_mark_material,
                        R.drawable.abc_ic_menu_share_mtrl_alpha,
                        R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                        R.drawable.abc_ic_menu_cut_mtrl_alpha,
                        R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                        R.drawable.abc_ic_menu_paste_mtrl_am_alpha,
                };

                // Handles drawables tinted once with a fixed color filter instead of a state list.
                // Each branch picks a theme color attribute, an optional mode override and an
                // alpha, where -1 means leave the drawable's alpha as it is. Returns false,
                // without touching the drawable, for any id outside these groups.
                @Override
                public boolean tintDrawableUsingColorFilter(Context context, int resId, Drawable drawable) {
                    PorterDuff.Mode tintMode = getDefaultTintMode();

                    int colorAttr = 0;
                    int alpha = -1;
                    boolean handled = true;

                    if (containsResId(searchBackgroundIds, resId)) {
                        colorAttr = R.attr.colorControlNormal;
                        alpha = -1;
                    } else if (containsResId(textSelectIds, resId)) {
                        colorAttr = R.attr.colorControlActivated;
                        alpha = -1;
                    } else if (containsResId(popupBackgroundIds, resId)) {
                        colorAttr = android.R.attr.colorBackground;
                        // MULTIPLY keeps the drawable's own shading and darkens it by the
                        // background color, where SRC_IN would flatten it to one color.
                        tintMode = PorterDuff.Mode.MULTIPLY;
                        alpha = -1;
                    } else if (resId == R.drawable.abc_list_divider_mtrl_alpha) {
                        colorAttr = android.R.attr.colorForeground;
                        // round(255 × 0.16) = round(40.8) = 41, so the divider is drawn at about
                        // 16% opacity in colorForeground.
                        alpha = Math.round(255f * 0.16f);
                    } else if (resId == R.drawable.abc_dialog_material_background) {
                        colorAttr = android.R.attr.colorBackground;
                        alpha = -1;
                    } else {
                        handled = false;
                    }

                    if (handled) {
                        // Mutating first gives the drawable its own state, so the filter and alpha
                        // set below do not spread to other drawables from the same resource; when
                        // mutation is judged unsafe, the filter goes onto the drawable as it is.
                        if (DrawableUtils.canSafelyMutateDrawable(drawable)) {
                            drawable = drawable.mutate();
                        }

                        // Looked up from the theme on every call, so contexts with different
                        // themes get different tints.
                        final int color = ThemeUtils.getThemeAttrColor(context, colorAttr);
                        final PorterDuffColorFilter filter = DrawableTintManager.getTintFilter(color, tintMode);
                        drawable.setColorFilter(filter);

                        if (alpha != -1) {
                            drawable.setAlpha(alpha);
                        }

                        return true;
                    }
                    return false;
                }

                /**
                 * Here we re-create the {@link android.graphics.drawable.LayerDrawable} for
                 * the background window of action mode.
                 */
                @Override
                public Drawable createDrawableFor(DrawableResourceManager delegate,
                                  Context context, int resId) {
                    // Both layers are loaded through the delegate passed in, background first with
                    // the top layer drawn over it. Any other id returns null.
                    if (resId == R.drawable.abc_cab_background_top_material) {
                        return new LayerDrawable(new Drawable[]{
                                delegate.getDrawable(context, R.drawable.abc_cab_background_internal_bg),
                                delegate.getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)
                        });
                    }
                    return null;
                }

                @Override
                public PorterDuff.Mode getTintModeForDrawableRes(int resId) {
                    PorterDuff.Mode mode = null;
                    // Only the switch thumb changes mode, to MULTIPLY; every other id gets null.
                    if (resId == R.drawable.abc_switch_thumb_material) {
                        mode = PorterDuff.Mode.MULTIPLY;
                    }
                    return mode;
                }

                @Override
                public boolean tintDrawable(Context context, int resId, Drawable d) {
                    // Both branches cast d to LayerDrawable and look up the platform background,
                    // secondaryProgress and progress layer ids; a drawable of another type makes
                    // the cast throw ClassCastException. Any other id returns false and leaves d
                    // unchanged.
                    if (resId == R.drawable.abc_seekbar_track_material) {
                        LayerDrawable ld = (LayerDrawable) d;

                        // Setup normal background tint
                        Drawable normalBackground = ld.findDrawableByLayerId(android.R.id.background);
                        applyColorFilter(normalBackground,
                                ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal),
                                getDefaultTintMode());

                        // Also setup normal secondaryProgress tint
                        Drawable secondaryProgress = ld.findDrawableByLayerId(android.R.id.secondaryProgress);
                        applyColorFilter(secondaryProgress,
                                ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal),
                                getDefaultTintMode());

                        // Setup progress tint
                        Drawable progressDrawable = ld.findDrawableByLayerId(android.R.id.progress);
                        applyColorFilter(progressDrawable,
                                ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated),
                                getDefaultTintMode());
                        return true;
                    } else if (resId == R.drawable.abc_ratingbar_material ||
                            resId == R.drawable.abc_ratingbar_indicator_material ||
                            resId == R.drawable.abc_ratingbar_small_material) {
                        LayerDrawable ld = (LayerDrawable) d;

                        // Setup disabled stars tint
                        Drawable normalBackground = ld.findDrawableByLayerId(android.R.id.background);
                        // Unfilled stars use the disabled variant of colorControlNormal, while
                        // partial and filled stars both use colorControlActivated.
                        applyColorFilter(normalBackground,
                                ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorControlNormal),
                                getDefaultTintMode());

                        // Setup secondaryProgress tint
                        Drawable secondaryProgress = ld.findDrawableByLayerId(android.R.id.secondaryProgress);
                        applyColorFilter(secondaryProgress,
                                ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated),
                                getDefaultTintMode());

                        // Setup progress tint
                        Drawable progressDrawable = ld.findDrawableByLayerId(android.R.id.progress);
                        applyColorFilter(progressDrawable,
                                ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated),
                                getDefaultTintMode());
                        return true;
                    }
                    return false;
                }

                // Mutates when allowed so the filter stays on this drawable alone; a null mode
                // falls back to SRC_IN.
                public final void applyColorFilter(Drawable d, int color, PorterDuff.Mode mode) {
                    if (DrawableUtils.canSafelyMutateDrawable(d)) {
                        d = d.mutate();
                    }

                    if (mode == null) {
                        mode = DrawableTintManager.getDefaultTintMode();
                    }

                    d.setColorFilter(DrawableTintManager.getTintFilter(color, mode));
                }

                public final ColorStateList createDefaultButtonTint(Context context) {
                    // We get a themed colorButtonNormal, as it may have been tinted
                    final int colorButtonNormal = ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal);
                    return createButtonTintList(context, colorButtonNormal);
                }

                public final ColorStateList createColoredButtonTint(Context context) {
                    // The default colorAccent
                    final int accentColor = ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent);
                    return createButtonTintList(context, accentColor);
                }

                public final ColorStateList createBorderlessButtonTint(Context context) {
                    // Borderless buttons use a transparent base color
                    return createButtonTintList(context, Color.TRANSPARENT);
                }

                // ColorStateList picks the first state set that matches, so order matters:
                // disabled wins over pressed or focused, and the empty set at the end catches
                // every remaining state. Pressed and focused both show colorControlHighlight
                // composited over the base color; over a transparent base, as for borderless
                // buttons, that is colorControlHighlight itself.
                public final ColorStateList createButtonTintList(Context context, int baseColor) {
                    final int[][] states = new int[4][];
                    final int[] colors = new int[4];
                    int i = 0;

                    final int colorControlHighlight = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);

                    // The disabled color comes from colorButtonNormal for every button kind,
                    // whatever the base color.
                    final int disabledColor = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal);

                    states[i] = ThemeColorUtils.DISABLED_STATE_SET;
                    colors[i] = disabledColor;
                    i++;
                    states[i] = ThemeColorUtils.PRESSED_STATE_SET;
                    colors[i] = androidx.core.graphics.ColorUtils.compositeColors(colorControlHighlight, baseColor);
                    i++;
                    states[i] = ThemeColorUtils.FOCUSED_STATE_SET;
                    colors[i] = androidx.core.graphics.ColorUtils.compositeColors(colorControlHighlight, baseColor);
                    i++;

                    // Default enabled state
                    states[i] = ThemeColorUtils.EMPTY_STATE_SET;
                    colors[i] = baseColor;
                    i++;

                    // i ends at 4 and fills both arrays exactly, so adding a state also means
                    // enlarging them.
                    return new ColorStateList(states, colors);
                }

                // Three entries in the same first-match order: disabled, checked, then default.
                public final ColorStateList createSwitchThumbTint(Context context) {
                    final int[][] states = new int[3][];
                    final int[] colors = new int[3];
                    int i = 0;

                    final ColorStateList themeColor = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);

                    // A stateful colorSwitchThumbNormal supplies its own disabled and default
                    // colors. A plain color, or null when the attribute gives no list, falls to
                    // the else branch, which derives the disabled color from the attribute.
                    if (themeColor != null && themeColor.isStateful()) {
                        // If we have a stateful theme colorSwitchThumbNormal,
                        // the first state is disabled

                        states[i] = ThemeColorUtils.DISABLED_STATE_SET;
                        // 0 is the fallback when the list has no entry for the disabled state,
                        // which gives a fully transparent thumb.
                        colors[i] = themeColor.getColorForState(states[i], 0);
                        i++;

                        // Second state is checked
                        states[i] = ThemeColorUtils.CHECKED_STATE_SET;
                        colors[i] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                        i++;

                        // Default state is using the default color
                        states[i] = ThemeColorUtils.EMPTY_STATE_SET;
                        colors[i] = themeColor.getDefaultColor();
                        i++;
                    } else {
                        // Else, we'll use the default value of colorSwitchThumbNormal

                        // Disabled state
                        states[i] = ThemeColorUtils.DISABLED_STATE_SET;
                        colors[i] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                        i++;

                        states[i] = ThemeColorUtils.CHECKED_STATE_SET;
                        colors[i] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                        i++;

                        // Default enabled state
                        states[i] = ThemeColorUtils.EMPTY_STATE_SET;
                        colors[i] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                        i++;
                    }

                    return new ColorStateList(states, colors);
                }
            });
        }
    }

    /**
     * Creates the instance on first use. It locks the class like create(), so the nested call
     * re-enters a lock it already holds and cannot deadlock.
     */
    public synchronized static DrawableTintManager getInstance() {
        if (instance == null) {
            create();
        }
        return instance;
    }

    /**
     * Instance methods lock on this object, a different monitor from the class lock the static
     * methods take.
     */
    public synchronized Drawable getDrawable(Context context, int resId) {
        return delegate.getDrawable(context, resId);
    }

    public synchronized Drawable loadDrawable(Context context, int resId,
                                              boolean failIfNotKnown) {
        return delegate.loadDrawable(context, resId, failIfNotKnown);
    }

    public synchronized ColorStateList getTintList(Context context, int resId) {
        return delegate.getTintList(context, resId);
    }

    public synchronized void clearCaches(Context context) {
        delegate.clearCaches(context);
    }
}
