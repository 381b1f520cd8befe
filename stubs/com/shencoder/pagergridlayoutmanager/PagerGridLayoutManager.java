/*
 * Keeps one horizontal scroll offset in pixels and, on every layout or scroll, lays out just the
 * pages that offset shows, with cells a page width divided by columns wide and the inner height
 * divided by rows tall. While attached to a RecyclerView, it snaps the offset to the nearest page
 * when scrolling goes idle, or reports that page as selected if it already sits there. On a down
 * event it asks parents not to take the drag, but it never intercepts the touch itself. o jumps to
 * a page at once, s scrolls there smoothly in at most y ms, and onLayoutChildren recomputes the
 * page count and the selection.
 */
package com.shencoder.pagergridlayoutmanager;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stands in for the paged grid layout manager of com.shencoder.pagergridlayoutmanager, which no
 * registry here serves. Items are laid out in horizontal pages of rows x columns cells; a drag
 * snaps to the nearest page, and the listener hears the page count and the selected page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    /** Hears page changes of a {@link PagerGridLayoutManager}. */
    public interface PagerChangedListener {
        void onPageSelected(int position);

        void onPageCountChanged(int count);
    }

    public final int rows;
    public final int columns;
    /** When set, a grid of more than one page keeps its parents from taking its drags. */
    public boolean w;
    /** Longest time, in ms, that a scroll to another page takes. */
    public int y = 500;
    public PagerChangedListener t;
    /** The listener last told the page count (one set later is told at the next layout). */
    private PagerChangedListener told;
    /** Page count. */
    public int g;
    /** Selected page, -1 before the first layout. */
    public int h = -1;

    private int offset;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener snapper = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            int width = pageWidth();
            if (newState != RecyclerView.SCROLL_STATE_IDLE || width <= 0) {
                return;
            }
            int page = Math.round(offset / (float) width);
            if (offset != page * width) {
                s(page);
            } else {
                select(page);
            }
        }
    };

    private final RecyclerView.SimpleOnItemTouchListener touchGuard = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
            ViewParent parent = view.getParent();
            if (w && g > 1 && parent != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    };

    public PagerGridLayoutManager(int rows, int columns) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    /** Shows page {@code page} at once. */
    public void o(int page) {
        if (g == 0) {
            h = page;
            requestLayout();
            return;
        }
        int target = clampPage(page);
        offset = target * Math.max(pageWidth(), 0);
        select(target);
        requestLayout();
    }

    /** Scrolls to page {@code page}. */
    public void s(int page) {
        int target = clampPage(page);
        int width = pageWidth();
        if (recyclerView == null || width <= 0) {
            o(target);
            return;
        }
        int dx = target * width - offset;
        if (dx == 0) {
            select(target);
            return;
        }
        recyclerView.smoothScrollBy(dx, 0, null, Math.min(y, Math.max(1, Math.abs(dx))));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.addOnScrollListener(snapper);
        view.addOnItemTouchListener(touchGuard);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(snapper);
        view.removeOnItemTouchListener(touchGuard);
        recyclerView = null;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /** A height left open is that of {@link #rows} rows of the first item. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            int rowHeight = 0;
            if (state.getItemCount() > 0) {
                View first = recycler.getViewForPosition(0);
                first.measure(View.MeasureSpec.makeMeasureSpec(cellWidth(width), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rowHeight = first.getMeasuredHeight();
                recycler.recycleView(first);
            }
            int wanted = rowHeight * rows + getPaddingTop() + getPaddingBottom();
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        int perPage = rows * columns;
        int pages = (count + perPage - 1) / perPage;
        boolean countChanged = pages != g;
        if (countChanged || t != told) {
            g = pages;
            told = t;
            if (t != null) {
                t.onPageCountChanged(pages);
            }
        }
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            h = -1;
            return;
        }
        int page = clampPage(h);
        offset = page * pageWidth();
        if (countChanged) {
            // pages that came anew hear which one shows
            h = -1;
        }
        select(page);
        fill(recycler);
    }

    @Override
    public boolean canScrollHorizontally() {
        return g > 1;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (g - 1) * pageWidth());
        int target = Math.max(0, Math.min(max, offset + dx));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        if (width > 0) {
            int perPage = rows * columns;
            int cellWidth = cellWidth(getWidth());
            int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
            int firstPage = offset / width;
            int lastPage = Math.min(g - 1, (offset + width - 1) / width);
            for (int page = firstPage; page <= lastPage; page++) {
                int end = Math.min(getItemCount(), (page + 1) * perPage);
                for (int position = page * perPage; position < end; position++) {
                    int index = position - page * perPage;
                    int left = getPaddingLeft() + page * width - offset + (index % columns) * cellWidth;
                    int top = getPaddingTop() + (index / columns) * cellHeight;
                    View child = recycler.getViewForPosition(position);
                    addView(child);
                    child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
                    layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
                }
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void select(int page) {
        if (page != h) {
            h = page;
            if (t != null) {
                t.onPageSelected(page);
            }
        }
    }

    private int clampPage(int page) {
        return Math.max(0, Math.min(page, g - 1));
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int cellWidth(int width) {
        return (width - getPaddingLeft() - getPaddingRight()) / columns;
    }
}
