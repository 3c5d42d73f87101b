package mivevan;

import android.widget.AbsListView;

/**
 * Asks for the next page when the list is scrolled near its end. The caller loads page 0 itself;
 * once rows have been added, reaching the last visibleThreshold rows calls onLoadMore with the next
 * page number (1, 2, ...). No further page is asked for until the list has grown again.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    public boolean loading = true;

    /**
     * Loads the given page. Returns true while that page is loading.
     */
    public abstract boolean onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A list that shrank (e.g. its footer removed) is taken as the new base.
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount;
        }
        // The list grew: the page asked for has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            currentPage++;
            loading = onLoadMore(currentPage, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Called when a page brings no rows: the listener waits again for the list to grow, so paging
     * stops here.
     */
    public void resetState() {
        loading = true;
    }
}
