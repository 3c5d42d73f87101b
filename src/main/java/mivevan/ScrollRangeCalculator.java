package mivevan;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollRangeCalculator {
    /**
     * Returns the number of visible items, or, with a smooth scrollbar, the laid-out size
     * of the visible children capped at the total space.
     */
    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientationHelper, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        // No children laid out, an empty adapter or a missing start or end child each give 0, so
        // callers need not check these first.
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            // The absolute difference makes the count independent of which child comes first;
            // positions 3 and 7 give 5 visible items.
            return Math.abs(layoutManager.getPosition(startChild)
                    - layoutManager.getPosition(endChild)) + 1;
        }
        // Capped at the total space, so children that reach past the padded area cannot push the
        // value above the viewport size.
        return Math.min(orientationHelper.getTotalSpace(),
                orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild));
    }

    /**
     * Returns the number of items before the visible ones, or, with a smooth scrollbar,
     * an estimated offset derived from the average size of the visible children.
     */
    public static int computeScrollExtent(RecyclerView.State state, OrientationHelper orientationHelper, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        final int minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        final int maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
        // A reversed layout counts items after the last visible one: 20 items with a largest
        // visible position of 14 gives 5 before.
        final int itemsBefore = reverseLayout
                ? Math.max(0, state.getItemCount() - maxPosition - 1)
                : Math.max(0, minPosition);
        if (!smoothScrollbarEnabled) {
            return itemsBefore;
        }
        final int laidOutArea = Math.abs(orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild));
        final int itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
        // With 5 items over 500 px the average is 100 px, so 3 items before give 300 px, plus how
        // far the first child sits above the start padding.
        final float avgSizePerRow = (float) laidOutArea / itemRange;
        return Math.round(itemsBefore * avgSizePerRow + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(startChild)));
    }

    /**
     * Computes the scroll range, which corresponds to the total number of elements inside the adapter.
     */
    public static int computeScrollRange(RecyclerView.State state, OrientationHelper orientationHelper, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean isSmoothScrollbarEnabled) {
        if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!isSmoothScrollbarEnabled) {
            return state.getItemCount();
        }
        // smooth scrollbar enabled. try to estimate better.

        final int laidOutArea = orientationHelper.getDecoratedEnd(endChild)
                - orientationHelper.getDecoratedStart(startChild);
        final int laidOutRange = Math.abs(layoutManager.getPosition(startChild)
                - layoutManager.getPosition(endChild)) + 1;
        // estimate a size for full list.
        return (int) ((float) laidOutArea / laidOutRange * state.getItemCount());
    }
}
