/*
 * Shows ayat numbers as a list of selectable rows, formatted with the default locale's
 * NumberFormat. The list is held by reference and refilled in place by setAyats, which
 * SurahSelectListener calls when a surah is picked. A tap goes through AyatClickListener, which
 * writes selectedPosition and reports the position to the OnAyatClickListener. It then refreshes
 * every row, so onBindViewHolder moves the highlight.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.dialog.OnAyatClickListener;

public class AyatAdapter
        extends RecyclerView.Adapter<AyatAdapter.AyatViewHolder>  {


    private Context context;
    private final Resources resources;
    private final String packageName;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * The constructor replaces this list with the caller's own instance, so setAyats clears and
     * refills the caller's list rather than a private copy.
     */
    private ArrayList<Integer> ayats = new ArrayList<>();
    OnAyatClickListener listener;
    /**
     * Row index that is drawn selected. It starts at 0, so the first row is marked until
     * setSelectedPosition or a tap changes it.
     */
    int selectedPosition;

    public AyatAdapter(ArrayList<Integer> ayats, Context context,
                       OnAyatClickListener listener) {
        this.context = context;
        this.ayats = ayats;
        this.listener = listener;
        packageName = context.getPackageName();
        resources = context.getResources();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return ayats.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the ayat number itself, for example 5 for the row showing ayat 5.
        return ayats.get(position);
    }


    @Override
    public AyatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_row_ayat, parent, false);
        return new AyatViewHolder(view);
    }


    public void setAyats(ArrayList<Integer> s) {
        ayats.clear();
        ayats.addAll(s);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(AyatViewHolder holder, int position) {
        final int ayat = ayats.get(position);
        holder.numberView.setText(numberFormat.format(ayat));
        if (position == selectedPosition) {
            holder.rowHead.setSelected(true);
        }
        else {
            holder.rowHead.setSelected(false);
        }
        holder.rowHead.setOnClickListener(new AyatClickListener(this, holder));
    }

    class AyatViewHolder
            extends RecyclerView.ViewHolder {
        final FrameLayout rowHead;
        final TextView numberView;

        AyatViewHolder(View view) {
            super(view);
            rowHead = view.findViewById(R.id.row_surah_head);
            numberView = view.findViewById(R.id.textView);
        }
    }

}
