/*
 * Lists surahs by id and English name in a dialog and drives a linked AyatAdapter. A row tap goes
 * to SurahSelectListener, which records the selected position and refills the ayat adapter with
 * that surah's ayat numbers. It then reports the position to the OnSurahClickListener and rebinds
 * these rows so the highlight follows the tap.
 */
package rooh.apps.naaz.com.offline.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.dialog.OnSurahClickListener;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

public class SurahDialogAdapter
        extends RecyclerView.Adapter<SurahDialogAdapter.SurahDialogViewHolder> {

    private Context context;
    private final Resources resources;
    private final String packageName;
    private ArrayList<SurahDetail> surahs;
    OnSurahClickListener listener;
    /**
     * Row drawn as selected. It starts at 0, so the first surah is marked until
     * setSelectedPosition or a tap changes it.
     */
    int selectedPosition;
    /**
     * The ayat list that each surah tap refills.
     */
    AyatAdapter ayatAdapter;

    public SurahDialogAdapter(ArrayList<SurahDetail> surahs, Context context,
                              AyatAdapter ayatAdapter,
                              OnSurahClickListener listener) {
        this.surahs = surahs;
        this.context = context;
        this.listener = listener;
        this.ayatAdapter = ayatAdapter;
        packageName = context.getPackageName();
        resources = context.getResources();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return surahs.size();
    }


    @Override
    public long getItemId(int position) {
        // getItemId returns the surah's id for the row.
        return surahs.get(position).getId();
    }


    @Override
    public SurahDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_row, parent, false);
        return new SurahDialogViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SurahDialogViewHolder holder, int position) {
        final SurahDetail surah = surahs.get(position);
        // The id is shown with String.valueOf, so it keeps ASCII digits in every locale, unlike
        // the NumberFormat output of AyatAdapter.
        holder.numberView.setText(String.valueOf(surah.getId()));
        holder.nameView.setText(surah.getEnglishName());
        if (position == selectedPosition) {
            holder.rowHead.setSelected(true);
        }
        else {
            holder.rowHead.setSelected(false);
        }
        // A fresh listener per bind ties the click to the surah this holder now shows.
        holder.rowHead.setOnClickListener(new SurahSelectListener(this, holder, surah));
    }

    class SurahDialogViewHolder
            extends RecyclerView.ViewHolder {
        final TextView numberView;
        final RelativeLayout rowHead;
        final TextView nameView;

        SurahDialogViewHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.num);
            rowHead = view.findViewById(R.id.row_surah_head);
            nameView = view.findViewById(R.id.textView);
        }
    }
}
