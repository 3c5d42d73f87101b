/*
 * Inspects the children of a LinearLayoutManager to decide whether a layout animation should be
 * skipped. isContiguous measures each child's span along the layout axis, margins included, and
 * checks that the spans meet end to start; isChangingLayout walks a view tree looking for an
 * active LayoutTransition. shouldSkipAnimation combines the two, reading the manager's current
 * children on every call.
 */
package mivevan;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

public final class LayoutTiling
{
    public LinearLayoutManager layoutManager;
    /**
     * Stands in with zero margins for children whose layout params carry none, so those children
     * are measured by their bare edges.
     */
    public static final ViewGroup.MarginLayoutParams defaultMargins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    static
    {
        defaultMargins.setMargins(0, 0, 0, 0);
    }


    public LayoutTiling(LinearLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
    }

    /**
     * Depth-first: returns true at the first ViewGroup in the subtree, itself included, whose
     * transition is changing layout; a view that is not a group gives false.
     */
    public static boolean isChangingLayout(final View view)
    {
        if (view instanceof ViewGroup)
        {
            final ViewGroup vg = ((ViewGroup) view);
            final LayoutTransition layoutTransition = vg.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout())
            {
                return true;
            }

            int count = vg.getChildCount();
            for (int n = 0; n < count; ++n)
            {
                if (isChangingLayout(vg.getChildAt(n)))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isContiguous()
    {
        int childCount = layoutManager.getChildCount();

        if (childCount == 0)
        {
            return true;
        }

        boolean isHorizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;

        // Each row holds one child's start and end on the axis, widened by its margins; a top of
        // 10 with a top margin of 5 gives a start of 5.
        final int[][] extent = new int[childCount][2];
        for (int i = 0; i < childCount; ++i)
        {
            final View v = layoutManager.getChildAt(i);
            if (v == null)
            {
                throw new IllegalStateException("null view contained in the view hierarchy");
            }
            final ViewGroup.MarginLayoutParams margins;
            final ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams)
            {
                margins = (ViewGroup.MarginLayoutParams) lp;
            }
            else
            {
                margins = defaultMargins;
            }
            extent[i][0] = (isHorizontal ? v.getLeft() - margins.leftMargin : v.getTop() - margins.topMargin);
            extent[i][1] = (isHorizontal ? v.getRight() + margins.rightMargin : v.getBottom() + margins.bottomMargin);
        }

        // Sorting by start makes the adjacency check below independent of the manager's child
        // order.
        Arrays.sort(extent, new Comparator<int[]>()
        {
            public int compare(int[] o1, int[] o2)
            {
                return (o1[0] - o2[0]);
            }
        });

        for (int i = 1; i < childCount; ++i)
        {
            if (extent[i - 1][1] != extent[i][0])
            { // end != start
                return false;
            }
        }

        // The first span must begin at or before 0 and the last must end at least one first-child
        // length out; spans 0 to 100 and 100 to 200 give 0 <= 0 and 200 >= 100, so true.
        return extent[0][0] <= 0 && extent[childCount - 1][1] >= (extent[0][1] - extent[0][0]);
    }

    public final boolean hasChildChangingLayout()
    {
        int count = layoutManager.getChildCount();
        for (int n = 0; n < count; ++n)
        {
            if (isChangingLayout(layoutManager.getChildAt(n)))
            {
                return true;
            }
        }
        return false;
    }

    public boolean shouldSkipAnimation()
    {
        // True only when some child is mid layout transition and the children either leave gaps or
        // number one or fewer; with no children it is false.
        return (!isContiguous() || layoutManager.getChildCount() <= 1)
                && hasChildChangingLayout();
    }
}
