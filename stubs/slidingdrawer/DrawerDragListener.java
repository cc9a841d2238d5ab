// Stand-in for the sliding drawer library's drag listener, written from MainActivity's callers.
package slidingdrawer;

/** Told how far the drawer is open while it moves, when it starts opening and when it has closed. */
public interface DrawerDragListener {

    /** Each step of the slide: 0 is closed, 1 is fully open. */
    void onDrag(float progress);

    /** The drawer starts to open from closed. */
    void onDragStart();

    /** The drawer has come to rest closed. */
    void onHide();
}
