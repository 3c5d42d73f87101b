/*
 * Keeps a tint list and tint mode for a compound button's check drawable and applies them to a
 * mutated copy of that drawable. loadFromAttributes reads the drawable and tint from XML styling.
 * Each setter stores its value, raises its has-flag and reapplies, and onCheckedChanged reapplies
 * when the checked state changes. The has-flags, not null checks, decide whether a tint is
 * applied, so a tint explicitly set to null still replaces the drawable's own.
 */
package mivevan;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

/**
 * Applies the button drawable and its tint to a {@link android.widget.CompoundButton}.
 */
public class CompoundButtonTintHelper {
    public final CompoundButton compoundButton;

    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;

    public boolean skipNextRefresh;

    public CompoundButtonTintHelper(CompoundButton view) {
        compoundButton = view;
    }

    /**
     * Does nothing when there is no drawable or neither tint was ever set. Otherwise it wraps and
     * mutates the drawable so the tint does not spread to other users of the same resource, copies
     * the view's current state onto it if it is stateful, and installs the result as the button
     * drawable.
     */
    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(compoundButton);
        if (buttonDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();
            if (hasButtonTint) {
                DrawableCompat.setTintList(buttonDrawable, buttonTintList);
            }
            if (hasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
            }
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(compoundButton.getDrawableState());
            }
            compoundButton.setButtonDrawable(buttonDrawable);
        }
    }

    /**
     * Below API 17 this adds the check drawable's intrinsic width; for example, a width of 100
     * with a 32-pixel drawable gives 132. On newer releases, or with no drawable, the width comes
     * back unchanged.
     */
    public int compensateWidth(int width) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(compoundButton);
            if (buttonDrawable != null) {
                width += buttonDrawable.getIntrinsicWidth();
            }
        }
        return width;
    }

    public ColorStateList getSupportButtonTintList() {
        return buttonTintList;
    }

    public void setSupportButtonTintList(ColorStateList tint) {
        buttonTintList = tint;
        hasButtonTint = true;

        applyButtonTint();
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        return buttonTintMode;
    }

    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        buttonTintMode = tintMode;
        hasButtonTintMode = true;

        applyButtonTint();
    }

    /**
     * Reads the CompoundButton styleable with the given default style attribute and no default
     * style resource. It also records the attribute data on the view for inspection tools.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(compoundButton.getContext(), attrs,
                R.styleable.CompoundButton, defStyleAttr, 0);
        androidx.core.view.ViewCompat.saveAttributeDataForStyleable(compoundButton, compoundButton.getContext(),
                R.styleable.CompoundButton, attrs, attributes.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            boolean useDefaultDrawable = false;
            // The buttonCompat drawable wins when it resolves. The flag stays false if the
            // attribute is absent, resolves to zero, or names a missing resource, and then
            // android:button is tried next.
            if (attributes.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                int resId = attributes.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                if (resId != 0) {
                    try {
                        compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), resId));
                        useDefaultDrawable = true;
                    } catch (Resources.NotFoundException nfe) {
                        // fall back to android:button below
                    }
                }
            }
            // Unlike the branch above, a missing resource here throws out of the method, though
            // the finally block still recycles the attributes.
            if (!useDefaultDrawable && attributes.hasValue(R.styleable.CompoundButton_android_button)) {
                int resId = attributes.getResourceId(R.styleable.CompoundButton_android_button, 0);
                if (resId != 0) {
                    compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), resId));
                }
            }
            if (attributes.hasValue(R.styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(compoundButton, attributes.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }
            if (attributes.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                // Both tint values go through CompoundButtonCompat rather than the setters here.
                // null is the fallback passed to parseTintMode.
                CompoundButtonCompat.setButtonTintMode(compoundButton, androidx.appcompat.widget.DrawableUtils.parseTintMode(attributes.getInt(R.styleable.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Alternates between two outcomes. A call with the flag clear sets it and reapplies the tint,
     * and the next call only clears it, so of two back-to-back calls the second does no work.
     */
    public void onCheckedChanged() {
        if (skipNextRefresh) {
            skipNextRefresh = false;
            return;
        }
        skipNextRefresh = true;
        applyButtonTint();
    }
}
