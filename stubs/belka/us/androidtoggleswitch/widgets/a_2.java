// Stand-in for the toggle switch library's listener holder (obfuscated name a_2), written from its callers.
package belka.us.androidtoggleswitch.widgets;

/** Holds the toggle switch's change listener. */
public final class a_2 {

    private a_2() {
    }

    /** Told of a position that becomes unchecked, then of the one that becomes checked. */
    public interface b_2 {
        void a(int position, boolean checked);
    }
}
