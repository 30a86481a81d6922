// Replacement for the XRefreshView pull-to-refresh library, written from this app's calls; not the original library.

package com.andview.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds the list given as its child in the layout, a header hidden above it and a footer below
 * it. Pulling the list down while it is at its top moves it and shows the header; let go with the
 * header fully shown, it stays there and the listener's onRefresh(true) runs. startRefresh() does
 * the same from code with onRefresh(false). stopRefresh(..) hides the header again after the
 * pinned time. Loading more is left to the screens' own scroll listeners.
 */
public class XRefreshView extends ViewGroup {
    private final int touchSlop;
    private View header;
    private View footer;
    private SimpleXRefreshListener listener;
    private float dampingRatio = 1f;
    private long pinnedTime;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;
    private ValueAnimator animator;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            if (!refreshing && !dragging) {
                animateTo(0);
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * How much harder the pull gets once the header is fully shown: past that point the list
     * moves 1/ratio of the finger's way.
     */
    public void setDampingRatio(float ratio) {
        dampingRatio = ratio;
    }

    /**
     * Milliseconds the header stays shown after stopRefresh(..).
     */
    public void setPinnedTime(int time) {
        pinnedTime = time;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * Pulling up to load more is not offered here: the screens load more from their own scroll
     * listeners, so this and enableReleaseToLoadMore change nothing.
     */
    public void setPullLoadEnable(boolean enable) {
    }

    public void enableReleaseToLoadMore(boolean enable) {
    }

    public void setCustomHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The footer sits below the list, which gets the height left over while the footer is shown.
     */
    public void setCustomFooterView(View view) {
        if (footer != null) {
            removeView(footer);
        }
        footer = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the header and calls onRefresh(false), also while a refresh is already running.
     */
    public void startRefresh() {
        refresh(false);
    }

    /**
     * Ends the refresh; the header hides after the pinned time.
     *
     * @param success whether the refresh worked; the header shows no result here
     */
    public void stopRefresh(boolean success) {
        refreshing = false;
        removeCallbacks(hideHeader);
        postDelayed(hideHeader, pinnedTime);
    }

    private void refresh(boolean pulled) {
        refreshing = true;
        removeCallbacks(hideHeader);
        animateTo(headerHeight());
        if (listener != null) {
            listener.onRefresh(pulled);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null || footer.getVisibility() == GONE ? 0 : footer.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) {
            header.measure(childWidth, wrap);
        }
        if (footer != null && footer.getVisibility() != GONE) {
            footer.measure(childWidth, wrap);
        }
        View content = getContent();
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            if (content != null) {
                content.measure(childWidth, wrap);
            }
            height = (content == null ? 0 : content.getMeasuredHeight()) + footerHeight();
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (content != null) {
                content.measure(childWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - footerHeight()), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (header != null) {
            header.layout(0, -headerHeight(), width, 0);
        }
        View content = getContent();
        if (content != null) {
            content.layout(0, 0, width, height - footerHeight());
        }
        if (footer != null && footer.getVisibility() != GONE) {
            footer.layout(0, height - footerHeight(), width, height);
        }
        // A refresh started before the first layout shows the header once its height is known.
        if (refreshing && offset == 0 && (animator == null || !animator.isRunning())) {
            moveTo(headerHeight());
        } else {
            moveTo(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * A pull starts when the finger goes down past the touch slop while the list is at its top,
     * pulling is enabled and no refresh runs.
     */
    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    View content = getContent();
                    dragging = dy > touchSlop && pullRefreshEnable && !refreshing
                            && (content == null || !content.canScrollVertically(-1));
                    if (dragging && animator != null) {
                        animator.cancel();
                    }
                }
                if (dragging) {
                    moveTo(pullOffset(dy));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onRelease(offset);
                    }
                    if (offset >= headerHeight()) {
                        refresh(true);
                    } else {
                        animateTo(0);
                    }
                }
                break;
        }
    }

    /**
     * The list follows the finger until the header is fully shown, then moves damped.
     */
    private int pullOffset(float dy) {
        int height = headerHeight();
        if (dy <= height) {
            return (int) Math.max(0, dy);
        }
        return (int) (height + (dy - height) / dampingRatio);
    }

    /**
     * Moves header, list and footer down by y px and tells the listener how far the header shows.
     */
    private void moveTo(int y) {
        boolean moved = y != offset;
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
        if (moved && listener != null && headerHeight() > 0) {
            listener.onHeaderMove((double) y / headerHeight(), y);
        }
    }

    private void animateTo(int y) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, y);
        animator.setDuration(200);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideHeader);
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Listener with empty defaults; screens override what they need.
     */
    public static class SimpleXRefreshListener {

        /**
         * @param isPullDown true when started by pulling, false from startRefresh()
         */
        public void onRefresh(boolean isPullDown) {
        }

        /**
         * Not called: pulling up to load more is not offered.
         */
        public void onLoadMore(boolean isSilence) {
        }

        /**
         * @param direction how far (px) the list was pulled down when the finger let go
         */
        public void onRelease(float direction) {
        }

        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
