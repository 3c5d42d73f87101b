/*
 * Replaces the toolbar's built-in title with a single-line, centred TextView, which is added as a
 * child view. getTitle, both setTitle overloads and setTypeface all reach that view through
 * getCenteredTitleTextView. None of the constructors create it, so whichever of these calls runs
 * first builds and adds the view. Later calls reuse the same instance.
 */
package com.np.shreeairlines.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.np.shreeairlines.R;

public class CenteredToolbar extends Toolbar {

    public TextView titleView;

    public CenteredToolbar(Context context) {
        super(context);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the view at most once and keeps it in titleView. WRAP_CONTENT with CENTER gravity in
     * Toolbar.LayoutParams centres it across the toolbar, and long titles are cut off with an end
     * ellipsis.
     */
    private TextView getCenteredTitleTextView() {
        if(titleView == null) {
            titleView = new TextView(getContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.WHITE);
            // The style is applied after setTextColor, so a text colour defined in that style
            // overrides the white set above.
            titleView.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
            titleView.setBackgroundColor(Color.TRANSPARENT);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            titleView.setLayoutParams(params);
            addView(titleView);
        }
        return titleView;
    }

    @Override
    public CharSequence getTitle() {
        // Converts the view's text to a String, so any styling spans given through setTitle are
        // not returned.
        return getCenteredTitleTextView().getText().toString();
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the resource and routes through the CharSequence overload, so both setters
        // update the same centred view.
        setTitle(getResources().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        getCenteredTitleTextView().setText(title);
    }

    public void setTypeface(Typeface typeface) {
        getCenteredTitleTextView().setTypeface(typeface);
    }
}
