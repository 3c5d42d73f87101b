/*
 * Answers action bar layout questions by reading the wrapped Context's display metrics,
 * configuration, theme attributes and AppCompat resources on each call, caching nothing.
 * getActionBarHeight consults shouldEmbedTabs to decide whether to cap the themed height.
 */
package mivevan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ViewConfiguration;

import androidx.appcompat.R;

/**
 * Resolves action bar dimensions and behaviour from the resources of a {@link Context}.
 */
public class DisplayHelper {

    public Context context;

    public DisplayHelper(Context context) {
        this.context = context;
    }

    public static DisplayHelper fromContext(Context context) {
        return new DisplayHelper(context);
    }

    public boolean isLegacyTargetSdk() {
        ApplicationInfo info = context.getApplicationInfo();
        // An app targeting API level 13 or lower reports true.
        return info.targetSdkVersion < 14;
    }

    public int getHalfScreenWidth() {
        // Integer division truncates odd widths: 1081 pixels gives 540.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /**
     * Returns a size class from 2 (smallest) to 5 (largest) for the current screen dimensions.
     */
    public int getScreenSizeClass() {
        final Configuration config = context.getResources().getConfiguration();

        final int widthDp = config.screenWidthDp;
        final int heightDp = config.screenHeightDp;

        // Traced cases: a 411x731 dp phone with smallest width 411 passes both tests and, being at
        // least 360 wide, gets 3; 320 dp wide gets 2; 540 dp wide fails the inner test and gets 4;
        // a smallest width or width above 600 dp gets 5.
        if (config.smallestScreenWidthDp <= 600
                && widthDp <= 600
                && (widthDp <= 960 || heightDp <= 720)
                && (widthDp <= 720 || heightDp <= 960)) {
            if (widthDp < 500
                    && (widthDp <= 640 || heightDp <= 480)
                    && (widthDp <= 480 || heightDp <= 640)) {
                if (widthDp >= 360) {
                    return 3;
                }
                return 2;
            }
            return 4;
        }
        return 5;
    }

    public int getStackedTabMaxWidth() {
        return context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_stacked_tab_max_width);
    }

    public int getActionBarHeight() {
        TypedArray actionBarAttrs = context.obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        // Falls back to 0 when the action bar style sets no height.
        int actionBarHeight = actionBarAttrs.getLayoutDimension(R.styleable.ActionBar_height, 0);
        Resources res = context.getResources();
        // Stacked tabs cap the height at the stacked maximum dimension.
        if (!shouldEmbedTabs()) {
            int maxActionBarHeight = res.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height);
            actionBarHeight = Math.min(actionBarHeight, maxActionBarHeight);
        }

        // Recycled only after the height is read; the array must not be touched afterwards.
        actionBarAttrs.recycle();

        return actionBarHeight;
    }

    public boolean shouldEmbedTabs() {
        return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
    }

    public boolean needsOverflowButton() {
        // From KitKat on, the button is always needed; earlier releases need it only without a
        // permanent menu key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        } else {
            final ViewConfiguration config = ViewConfiguration.get(context);
            return !config.hasPermanentMenuKey();
        }
    }
}
