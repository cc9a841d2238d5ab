package rooh.apps.naaz.com.offline.tabs;

import android.view.View;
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
        holder.itemView.setOnClickListener(new RowClickListener(holder));
        return holder;
    }

    /** Selects the tab of the row clicked. */
    private class RowClickListener implements View.OnClickListener {
        private final RecyclerView.ViewHolder holder;

        RowClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            setSelected(holder.getAdapterPosition());
        }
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
        listener.onTabSelected(position);
    }
}
