package rooh.apps.naaz.com.offline.tabs;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the drawer's tab list: it makes and binds its own view holder and keeps its checked state. */
public abstract class TabItem<VH extends RecyclerView.ViewHolder> {

    private boolean checked;

    public abstract VH createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(VH holder);

    public TabItem<VH> setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }
}
