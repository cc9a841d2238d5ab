package rooh.apps.naaz.com.offline.b;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The drawer's tab list: a click on a row checks only that tab and tells the listener. */
public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    private final List<TabItem> items;
    private TabSelectListener listener;

    public TabAdapter(List<TabItem> items) {
        this.items = items;
    }

    public void setListener(TabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = items.get(viewType).createViewHolder(parent);
        holder.itemView.setOnClickListener(v -> setSelected(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Checks the tab at position alone, redraws the list and calls the listener with position. */
    public void setSelected(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }
}
