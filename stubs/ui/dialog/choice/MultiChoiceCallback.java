// Stand-in for the choice dialog library's callback, written from its callers.
package ui.dialog.choice;

import java.util.List;

/** Given, on confirm, the checked indices (ascending) and the items at them. */
public interface MultiChoiceCallback<T> {
    void onChoicesConfirmed(List<Integer> checkedIndices, List<T> checkedItems);
}
