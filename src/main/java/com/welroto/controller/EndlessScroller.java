/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that calls onLoadMore when the
 * user nears the end of the list. The loading flag blocks further requests until the adapter's
 * item count grows past the count recorded at the last load, so one page is asked for at a time.
 */
package com.welroto.controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScroller extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;
    PageScrollCallback pageCallback;

    int totalItems;
    int visibleCount;
    int firstVisibleItem;

    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * A request fires once the items from the first visible position to the end number 18 or
     * fewer.
     */
    private int visibleThreshold = 18;

    private int currentPage = 1;

    /**
     * Constructor.
     *
     * @param layoutManager the layoutManager associated w/ the RecyclerView.
     */
    public EndlessScroller(LinearLayoutManager layoutManager, PageScrollCallback callback) {
        this.layoutManager = layoutManager;
        pageCallback = callback;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        // A page value of -1 stops all further checks.
        if (currentPage == -1) {
            return;
        }

        visibleCount = view.getChildCount();
        totalItems = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // loading starts true, so nothing is requested until items first arrive. Example:
        // previousTotal 0 and 20 items loaded clears loading and records 20; with the first
        // visible item at 3, 20 - 3 = 17 <= 18, so page 2 is requested and loading stays true
        // until the count exceeds 20.
        if (loading) {
            if (currentPage > 0 && totalItems > previousTotal) {
                loading = false;
                previousTotal = totalItems;
            }
        }

        if (!loading && (totalItems - firstVisibleItem) <=
                visibleThreshold) {
            loading = true;
            currentPage++;

            pageCallback.onLoadMore();
        }
    }

    public interface PageScrollCallback {
        void onLoadMore();
    }
}
