// Stand-in for the choice dialog library's AbstractDialogBuilder, written from QuranActivity's calls.
package ui.dialog.choice;

import android.app.Dialog;
import android.content.Context;

/** What every dialog builder has: a context with its theme, a title, and show(). */
public abstract class AbstractDialogBuilder<T extends AbstractDialogBuilder<T>> {
    protected final Context context;
    protected final int themeResId;
    protected CharSequence title;

    protected AbstractDialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    @SuppressWarnings("unchecked")
    public T setTitle(CharSequence title) {
        this.title = title;
        return (T) this;
    }

    /** Builds and shows the dialog. */
    public abstract Dialog show();
}
