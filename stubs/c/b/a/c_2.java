// Stand-in for the choice dialog library's callback holder (obfuscated name c_2), written from its callers.
package c.b.a;

import java.util.List;

/** Holds the choice dialog's callback. */
public final class c_2 {

    private c_2() {
    }

    /** Given, on confirm, the checked indices (ascending) and the items at them. */
    public interface b_2<T> {
        void a(List<Integer> checkedIndices, List<T> checkedItems);
    }
}
