// Stand-in for the fast-scroll library's FastScroller widget, written from its callers.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A handle down the side of a RecyclerView: it follows the list's scrolling, and dragging it
 * scrolls the list to the same share of its items, showing the adapter's section title (when the
 * adapter is a {@link SectionTitleProvider}) in a bubble beside the handle.
 */
public class FastScroller extends FrameLayout {
    private final View handle;
    private final TextView bubble;
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            if (!handle.isSelected()) {
                followList();
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handle = new View(context);
        GradientDrawable handleShape = new GradientDrawable();
        // The handle and bubble colours are fixed in this stub, and the attribute set is not read
        // for them, whereas the library's FastScroller takes its handle colour, bubble colour and
        // bubble text appearance from XML attributes or setters.
        handleShape.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        handleShape.setCornerRadius(4 * density);
        handle.setBackground(handleShape);
        addView(handle, new LayoutParams((int) (8 * density), (int) (48 * density), Gravity.END | Gravity.TOP));
        bubble = new TextView(context);
        GradientDrawable bubbleShape = new GradientDrawable();
        bubbleShape.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        bubbleShape.setCornerRadius(16 * density);
        bubble.setBackground(bubbleShape);
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        int padding = (int) (8 * density);
        bubble.setPadding(padding * 2, padding, padding * 2, padding);
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        bubbleParams.rightMargin = (int) (16 * density);
        addView(bubble, bubbleParams);
        bubble.setVisibility(GONE);
    }

    /** Follows this list from now on (and stops following any earlier one). */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        post(new Runnable() {
            @Override
            public void run() {
                followList();
            }
        });
    }

    /** Places the handle at the list's scrolled share; hides it when the list needs no scrolling. */
    private void followList() {
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (range <= 0) {
            handle.setVisibility(INVISIBLE);
            return;
        }
        handle.setVisibility(VISIBLE);
        placeHandle(recyclerView.computeVerticalScrollOffset() / (float) range);
    }

    private void placeHandle(float share) {
        float y = share * (getHeight() - handle.getHeight());
        handle.setTranslationY(y);
        bubble.setTranslationY(Math.max(0f, y + handle.getHeight() / 2f - bubble.getHeight() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || handle.getVisibility() != VISIBLE) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < getWidth() - handle.getWidth() * 3) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                handle.setSelected(true);
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                bubble.setVisibility(GONE);
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /** Scrolls the list to the item at the touched share of the scroller's height. */
    private void scrollListTo(float y) {
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        float track = getHeight() - handle.getHeight();
        float share = track <= 0 ? 0f : Math.max(0f, Math.min(1f, (y - handle.getHeight() / 2f) / track));
        int position = Math.min(itemCount - 1, (int) (share * itemCount));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        placeHandle(share);
        if (recyclerView.getAdapter() instanceof SectionTitleProvider) {
            bubble.setText(((SectionTitleProvider) recyclerView.getAdapter()).getSectionTitle(position));
            bubble.setVisibility(VISIBLE);
        }
    }
}
