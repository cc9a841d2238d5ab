// Stand-in for the sliding drawer library's listener holder (obfuscated name i), written from MainActivity's callers.
package c.b.b;

/** Holds the drawer's drag listener. */
public final class i {

    private i() {
    }

    /** Told how far the drawer is open while it moves, when it starts opening and when it has closed. */
    public interface a_2 {

        /** Each step of the slide: 0 is closed, 1 is fully open. */
        void a(float progress);

        /** The drawer starts to open from closed. */
        void a();

        /** The drawer has come to rest closed. */
        void onHide();
    }
}
