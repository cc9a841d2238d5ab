// Stand-in for the sliding drawer library's builder, written from MainActivity's callers.
package slidingdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the drawer: the menu view goes behind the activity's content, which slides aside to show
 * it. Must be built after setContentView.
 */
public class SlidingDrawerBuilder {
    private final Activity activity;
    private Toolbar toolbar;
    private boolean locked;
    private boolean opened;
    private Bundle savedState;
    private View menuView;
    private final List<DrawerDragListener> listeners = new ArrayList<>();

    public SlidingDrawerBuilder(Activity activity) {
        this.activity = activity;
    }

    /** The toolbar whose navigation button opens and closes the drawer. */
    public SlidingDrawerBuilder withToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** Locked: the toolbar button does not move the drawer. */
    public SlidingDrawerBuilder withMenuLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    /** Whether the drawer starts open (a saved state wins). */
    public SlidingDrawerBuilder withMenuOpened(boolean opened) {
        this.opened = opened;
        return this;
    }

    /** The activity's saved state, to reopen the drawer as it was left. */
    public SlidingDrawerBuilder withSavedState(Bundle savedState) {
        this.savedState = savedState;
        return this;
    }

    public SlidingDrawerBuilder withMenuView(View menuView) {
        this.menuView = menuView;
        return this;
    }

    public SlidingDrawerBuilder addDragListener(DrawerDragListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Puts the menu under the content and returns the drawer. */
    public SlidingDrawer build() {
        ViewGroup contentRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentRoot.getChildAt(0);
        contentRoot.removeView(content);
        boolean open = opened;
        if (savedState != null) {
            open = savedState.getBoolean(SlidingDrawer.KEY_OPENED, open);
        }
        SlidingDrawer drawer = new SlidingDrawer(activity, menuView, content, listeners, locked);
        contentRoot.addView(drawer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (toolbar != null) {
            drawer.attachToolbar(toolbar);
        }
        if (open) {
            drawer.openMenu(false);
        }
        return drawer;
    }
}
