/*
 * On each reported scroll step, applies a ViewPager2 page transformer to every page view the
 * LinearLayoutManager currently has attached. Selection and scroll-state events are ignored, and
 * with no transformer set, scrolling does nothing.
 */
package mivevan;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class PageChangeTransformer extends ViewPager2.OnPageChangeCallback {
    public final LinearLayoutManager layoutManager;
    public ViewPager2.PageTransformer pageTransformer;

    public PageChangeTransformer(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public ViewPager2.PageTransformer getPageTransformer() {
        return pageTransformer;
    }

    public void setPageTransformer(ViewPager2.PageTransformer transformer) {
        pageTransformer = transformer;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageTransformer == null) {
            return;
        }
        // Each page gets its distance from the scroll point in pages: its adapter position minus
        // position minus positionOffset. Example: position 2 and positionOffset 0.25 give 0.75 for
        // the child at 3 and -0.25 for the child at 2.
        float transformOffset = -positionOffset;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);

            if (view == null) {
                throw new IllegalStateException(String.format(Locale.US,
                        "LayoutManager returned a null child at pos %d/%d while transforming pages",
                        i, layoutManager.getChildCount()));
            }

            int currPos = layoutManager.getPosition(view);
            int viewOffset = currPos - position;
            float viewOffsetFromScroll = viewOffset + transformOffset;

            pageTransformer.transformPage(view, viewOffsetFromScroll);
        }
    }
}
