/*
 * Draws a centred text label with a horizontal line on each side of it. The lines sit at
 * mid-height, use the text's colour and stop a fixed padding short of the text. Every constructor
 * calls init, which reads the line thickness and the gap from dimension resources. onDraw lets the
 * text draw first, then measures the text to place the two lines.
 */
package com.np.shreeairlines.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.np.shreeairlines.R;

public class CenterLineTextView extends AppCompatTextView {


        public final Rect textBounds = new Rect();
        public final Paint linePaint = new Paint();

        public int dividerHeight;
        public int sidePadding;

        public CenterLineTextView(Context context) {
            super(context);
            init();
        }

        public CenterLineTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public CenterLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        /**
         * In the layout editor the resources are not read, so dividerHeight and sidePadding keep
         * their default of 0.
         */
        public final void init() {
            if(isInEditMode()) return;

            setGravity(Gravity.CENTER);

            dividerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.divider);

            sidePadding = getContext().getResources().getDimensionPixelSize(R.dimen.login_or_padding);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            linePaint.setStrokeWidth(dividerHeight);
            // The colour is copied on every draw, so the lines follow any later change to the text
            // colour.
            linePaint.setColor(getPaint().getColor());
            getPaint().getTextBounds(getText().toString(), 0, getText().length(), textBounds);
            // textBounds.right stands in for the text width, and integer division truncates. For a
            // 300px-wide view whose text bounds end at 100, the left line ends at (300-100)/2 -
            // sidePadding = 100 - sidePadding. The right line starts at (300+100)/2 + sidePadding
            // = 200 + sidePadding.
            canvas.drawLine(0, getHeight() / 2, (getWidth() - textBounds.right) / 2 - sidePadding, getHeight() / 2, linePaint);
            canvas.drawLine((getWidth() + textBounds.right) / 2 + sidePadding, getHeight() /2, getWidth(), getHeight() / 2, linePaint);
        }

}
