/*
 * Acts as a ViewPager whose swiping can be switched off. Both touch entry points check
 * pagingEnabled, which starts true, before passing the event to ViewPager.
 */
package com.np.shreeairlines.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
    
    public boolean pagingEnabled;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    public NonSwipeableViewPager(Context context) {
        super(context);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off, this returns false without calling super, so the pager never claims
        // the gesture and child views still receive the touches.
        return this.pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off, this also skips ViewPager's drag handling, so a swipe cannot move
        // between pages.
        return this.pagingEnabled && super.onTouchEvent(ev);
    }

    /**
     * Set the paging enabled flag
     * @param enabled the state of the paging flag
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
