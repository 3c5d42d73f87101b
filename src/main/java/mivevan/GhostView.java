/*
 * Keeps the source view, its parent and a matrix; onDraw adds the matrix to the canvas before the
 * source view draws, so the copy appears transformed wherever the ghost sits.
 */
package mivevan;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a hidden view, through the given matrix, in its parent's overlay.
 */
public class GhostView extends View {
    public final View view;
    public final ViewGroup parent;
    public final Matrix matrix;

    public GhostView(View view, ViewGroup parent, Matrix matrix) {
        super(view.getContext());
        this.view = view;
        this.parent = parent;
        this.matrix = matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.concat(matrix);
        view.draw(canvas);
    }
}
