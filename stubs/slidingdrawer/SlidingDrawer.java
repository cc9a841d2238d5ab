// Stand-in for the sliding drawer library's drawer, written from MainActivity's callers.
package slidingdrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer: the menu lies behind the content; opening slides the content to the right by
 * {@link #OPEN_FRACTION} of the width. The toolbar button opens and closes it, a tap on the shown
 * content strip closes it.
 */
public class SlidingDrawer extends FrameLayout {
    static final String KEY_OPENED = "slidingdrawer.SlidingDrawer.opened";
    static final float OPEN_FRACTION = 0.7f;
    private static final long DURATION_MS = 250L;

    private final Activity activity;
    private final View menuView;
    private final View contentView;
    private final List<DrawerDragListener> listeners;
    private final boolean locked;
    private final Application.ActivityLifecycleCallbacks stateSaver;

    private boolean closed = true;
    private float progress;
    private ValueAnimator animator;
    private DrawerArrowDrawable arrow;

    SlidingDrawer(Activity activity, View menuView, View contentView, List<DrawerDragListener> listeners, boolean locked) {
        super(activity);
        this.activity = activity;
        this.menuView = menuView;
        this.contentView = contentView;
        this.listeners = new ArrayList<>(listeners);
        this.locked = locked;
        if (menuView != null) {
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            menuView.setVisibility(INVISIBLE);
        }
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateSaver = new StateSaver();
        activity.getApplication().registerActivityLifecycleCallbacks(stateSaver);
    }

    /** Closes the drawer with its animation. */
    public void closeMenu() {
        closed = true;
        moveTo(0f, true);
    }

    /** True when the drawer is open (or opening). */
    public boolean isMenuOpened() {
        return !closed;
    }

    /** Opens the drawer, animated or at once. */
    public void openMenu(boolean animated) {
        if (closed && progress == 0f) {
            for (DrawerDragListener listener : listeners) {
                listener.onDragStart();
            }
        }
        closed = false;
        moveTo(1f, animated);
    }

    void attachToolbar(Toolbar toolbar) {
        arrow = new DrawerArrowDrawable(toolbar.getContext());
        arrow.setProgress(progress);
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locked) {
                    return;
                }
                if (closed) {
                    openMenu(true);
                } else {
                    closeMenu();
                }
            }
        });
    }

    private void moveTo(float target, boolean animated) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (progress == target) {
            return;
        }
        if (!animated) {
            setProgress(target);
            settled();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animator = null;
                    settled();
                }
            }
        });
        animator.start();
    }

    private void settled() {
        if (progress == 0f) {
            for (DrawerDragListener listener : listeners) {
                listener.onHide();
            }
        }
    }

    private void setProgress(float value) {
        progress = value;
        contentView.setTranslationX(value * OPEN_FRACTION * getWidth());
        if (menuView != null) {
            menuView.setVisibility(value > 0f ? VISIBLE : INVISIBLE);
        }
        if (arrow != null) {
            arrow.setProgress(value);
        }
        for (DrawerDragListener listener : listeners) {
            listener.onDrag(value);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentView.setTranslationX(progress * OPEN_FRACTION * w);
    }

    /** A tap on the shown content strip closes the open drawer. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!closed && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= contentView.getTranslationX()) {
            closeMenu();
            return true;
        }
        return false;
    }

    private final class StateSaver implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            if (saved == activity) {
                outState.putBoolean(KEY_OPENED, !closed);
            }
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle b) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }
    }
}
