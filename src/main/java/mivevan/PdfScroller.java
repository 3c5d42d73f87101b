/*
 * Drives PDFView motion from two sources: an OverScroller for flings and a ValueAnimator for zoom.
 * fling and animateTo each stop whatever motion is running first, so only one is active at a time.
 * The owner must call computeScroll every frame for a fling to move the view. Both paths reload
 * pages and hide the scroll handle when they finish.
 */
package mivevan;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

/**
 * Moves the PDFView by flinging and animates its zoom.
 */
public class PdfScroller {
    public ValueAnimator animator;

    /**
     * Set while a fling runs, so computeScroll does its finishing work once after the scroller
     * stops.
     */
    public boolean flinging = false;

    public PDFView pdfView;
    public OverScroller scroller;
    /**
     * Left null unless assigned, in which case hiding is skipped.
     */
    public ScrollHandle scrollHandle;

    public PdfScroller(PDFView pdfView) {
        this.pdfView = pdfView;
        scroller = new OverScroller(pdfView.getContext());
    }

    public void computeScroll() {
        // Each step moves the view to the scroller's current position and loads pages for it.
        if (scroller.computeScrollOffset()) {
            pdfView.moveTo(scroller.getCurrX(),
                    scroller.getCurrY());
            pdfView.loadPages();
        } else if (flinging) {
            flinging = false;
            pdfView.loadPages();
            hideScrollHandle();
        }
    }

    public final void hideScrollHandle() {
        if (scrollHandle != null) {
            scrollHandle.hideDelayed();
        }
    }

    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY) {
        stopAnimation();
        flinging = true;
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public void animateTo(float x, float y, float start, float end) {
        stopAnimation();

        animator = ValueAnimator.ofFloat(start, end);
        animator.setInterpolator(new DecelerateInterpolator());
        AnimationListener animationListener = new AnimationListener(x, y);
        animator.addUpdateListener(animationListener);
        animator.addListener(animationListener);
        // The zoom runs for 400 ms and slows towards its end.
        animator.setDuration(400);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        stopFling();
    }

    public void stopFling() {
        flinging = false;
        scroller.forceFinished(true);
    }

    /**
     * Listens to one zoom animation and keeps the point the zoom centres on; each frame applies
     * the animated scale around that point.
     */
    public class AnimationListener
              implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        public final float pointX;
        public final float pointY;

        public AnimationListener(float pointX, float pointY) {
            this.pointX = pointX;
            this.pointY = pointY;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float scale = (Float) animation.getAnimatedValue();
            pdfView.zoomCenteredTo(scale, new PointF(pointX, pointY));
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        /**
         * Loads pages for the final scale and hides the handle.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.loadPages();
            hideScrollHandle();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
