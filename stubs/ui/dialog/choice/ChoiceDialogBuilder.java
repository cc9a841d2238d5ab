// Stand-in for the choice dialog library's ChoiceDialogBuilder, written from QuranActivity's calls.
package ui.dialog.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog of items with check boxes. On the confirm button the callback gets the checked
 * indices and items; cancelling tells it nothing.
 */
public class ChoiceDialogBuilder extends AbstractDialogBuilder<ChoiceDialogBuilder> {
    private Object[] items = new Object[0];
    private boolean[] checked = new boolean[0];
    private MultiChoiceCallback<Object> callback;
    private CharSequence confirmText;

    public ChoiceDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The items, which of them start checked, and who hears the choice. */
    @SuppressWarnings("unchecked")
    public <T> ChoiceDialogBuilder setMultiChoiceItems(T[] items, boolean[] checkedItems, MultiChoiceCallback<T> callback) {
        this.items = items.clone();
        this.checked = checkedItems.clone();
        this.callback = (MultiChoiceCallback<Object>) (MultiChoiceCallback<?>) callback;
        return this;
    }

    public ChoiceDialogBuilder setConfirmButtonText(CharSequence text) {
        this.confirmText = text;
        return this;
    }

    @Override
    public Dialog show() {
        CharSequence[] labels = new CharSequence[items.length];
        for (int index = 0; index < items.length; index++) {
            labels[index] = String.valueOf(items[index]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);
        builder.setTitle(title);
        builder.setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                checked[which] = isChecked;
            }
        });
        builder.setPositiveButton(confirmText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<Integer> indices = new ArrayList<>();
                        List<Object> chosen = new ArrayList<>();
                        for (int index = 0; index < items.length; index++) {
                            if (checked[index]) {
                                indices.add(index);
                                chosen.add(items[index]);
                            }
                        }
                        callback.onChoicesConfirmed(indices, chosen);
                    }
                });
        return builder.show();
    }
}
