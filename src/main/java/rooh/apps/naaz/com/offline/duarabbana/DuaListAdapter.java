/*
 * Binds dua rows, each a localized number and English text, into a RecyclerView, tinting matches
 * of the current query and marking the last-opened row as selected. The rows come from displayed,
 * which begins as the very list given as all, and getFilter hands out a DuaListFilter bound to
 * this adapter for search. Which saved index marks the selected row depends on bookmarksMode. Each
 * bound row gets a DuaListItemClickListener that saves the tap and opens the detail.
 */
package rooh.apps.naaz.com.offline.duarabbana;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.List;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.activity.DuaGroupFragment;

public class DuaListAdapter extends RecyclerView.Adapter<DuaListAdapter.DuaViewHolder> implements Filterable, com.futuremind.recyclerviewfastscroll.SectionTitleProvider {
    /**
     * Rows now shown; getItemCount treats null as an empty list.
     */
    List<DuaItem> displayed;
    Context context;
    private LayoutInflater inflater;
    /**
     * Search text to highlight; null or empty turns highlighting off.
     */
    String query;
    /**
     * Chooses the saved index that marks selection, and makes every row show its number even when
     * it has no id.
     */
    boolean bookmarksMode;
    List<DuaItem> all;
    public int highlightColor;
    DuaGroupFragment listener;
    private NumberFormat numberFormat = NumberFormat.getInstance();


    public DuaListAdapter(boolean bookmarksMode, DuaGroupFragment listener, Context context, List<DuaItem> all, int viewInt) {
        this.context = context;

        this.listener = listener;
        this.bookmarksMode = bookmarksMode;
        inflater = LayoutInflater.from(this.context);

        displayed = all;
        query = null;
        this.all = all;
        // Resolved once here, so each bind reuses the same colour int.
        highlightColor = ContextCompat.getColor(context, R.color.colorPrimaryIslamicLight);
    }

    @Override
    public Filter getFilter() {
        // A new filter on each call, each holding this adapter.
        return new DuaListFilter(this);
    }

    @Override
    public int getItemCount() {
        List<DuaItem> list = displayed;
        return list == null ? 0 : list.size();
    }


    @Override
    public DuaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quranic_item, viewGroup, false);
        return new DuaViewHolder(view);
    }

    @Override
    public String getSectionTitle(int i) {
        // The fast-scroll bubble shows the 1-based position in the default locale, so position 0
        // shows 1 and position 1233 shows 1,234 where grouping uses commas.
        return numberFormat.format(i + 1);
    }


    @Override
    public void onBindViewHolder(DuaViewHolder holder, int i) {
        String number;
        DuaItem duaItem = displayed.get(i);
        if (duaItem != null) {

            if (query != null && !query.equals("")) {
                // A SpannableString copy of the English text lets highlightSpannableString mark
                // the query without changing the item.
                SpannableString spannableString = new SpannableString(duaItem.english);
                UiUtils.highlightSpannableString(query, spannableString, highlightColor);
                // A non-null id gates the number, and number must then parse as an int or parseInt
                // throws NumberFormatException. Without an id the cell is blanked so a recycled
                // view keeps no old number.
                if (duaItem.id != null) {
                    number = UiUtils.formatLocalizedNumber(Integer.parseInt(duaItem.number), context);

                    holder.idView.setText(number);

                } else {
                    holder.idView.setText("");
                }

                holder.nameView.setText(spannableString);

            } else {
                if (duaItem.id != null) {
                    number = UiUtils.formatLocalizedNumber(Integer.parseInt(duaItem.number), context);
                    holder.idView.setText(number);
                } else {
                    holder.idView.setText("");
                }

                holder.nameView.setText(duaItem.english);
            }


            // Runs after the branches above and overwrites idView, so every bookmarked item's
            // number must parse as an int.
            if (bookmarksMode) {
                number = UiUtils.formatLocalizedNumber(Integer.parseInt(duaItem.number), context);
                holder.idView.setText(number);
                // Both outcomes set selected to true or false, so a recycled row never keeps the
                // state of the item it showed before.
                if (i == QuranPrefs.getLastQuranicNameBookmark()) {
                    holder.root.setSelected(true);
                } else {
                    holder.root.setSelected(false);
                }
            } else if (i == QuranPrefs.getLastQuranicName()) {
                holder.root.setSelected(true);
            } else {
                holder.root.setSelected(false);
            }
            // A fresh listener per bind ties the click to this holder and item.
            holder.itemView.setOnClickListener(new DuaListItemClickListener(this, holder, duaItem));
        }
    }

    class DuaViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout root;
        TextView idView;
        TextView nameView;


        DuaViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.root);
            idView = view.findViewById(R.id.id);
            nameView =  view.findViewById(R.id.name);
        }
    }

    /**
     * Plain holder of one row; number is kept as text and parsed only when shown.
     */
    public static final class DuaItem {
        public String english;
        public String arabic;
        public String id;
        public String number;

        public DuaItem(String english, String arabic, String id, String number) {
            this.english = english;
            this.arabic = arabic;
            this.id = id;
            this.number = number;
        }


    }
}
