/*
 * Builds a two-pane go-to picker. onCreate loads the surah list and fills the ayah pane with the
 * numbers 1 through the starting surah's getPosition value. It then selects and scrolls both panes
 * to the starting surah and ayah. The two adapters report taps through onClickSurah and
 * onClickAyat, which turn 0-based row indexes into the 1-based selectedSurah and selectedAyat
 * fields. The confirm button passes the dialog to the listener given to setConfirmClickListener,
 * so that listener reads those two fields.
 */
package rooh.apps.naaz.com.offline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.adapter.AyatAdapter;
import rooh.apps.naaz.com.offline.adapter.SurahDialogAdapter;
import rooh.apps.naaz.com.offline.quran.SurahRepository;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

/**
 * The go-to dialog: a surah list beside the ayah list of the picked surah. selectedSurah and
 * selectedAyat are 1-based numbers; the confirm button hands the dialog to its listener. The only
 * type callers pass is 0, the plain style.
 */
public class NavigateAlertDialog extends Dialog implements OnSurahClickListener, OnAyatClickListener {

    public interface OnConfirmClickListener {
        void onClick(NavigateAlertDialog dialog);
    }

    public int selectedSurah;
    public int selectedAyat;
    private ArrayList<SurahDetail> surahs;
    private AyatAdapter ayatAdapter;
    private OnConfirmClickListener confirmListener;

    /**
     * The type argument is not stored. surah must lie between 1 and the surah list size, since
     * onCreate indexes the list with surah minus one.
     */
    public NavigateAlertDialog(Context context, int type, int surah, int ayat) {
        super(context);
        this.selectedSurah = surah;
        this.selectedAyat = ayat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navigate);
        surahs = new SurahRepository(getContext()).getSuraList();

        ArrayList<Integer> ayats = new ArrayList<>();
        // getPosition is used as the ayah count here, so a surah whose value is 7 gets the rows 1
        // to 7.
        for (int i = 1; i <= surahs.get(selectedSurah - 1).getPosition(); i++) {
            ayats.add(i);
        }
        AyatAdapter ayatAdapter = new AyatAdapter(ayats, getContext(), this);
        // Rows are 0-based, hence the minus one: ayah 3 selects row 2, and surah 1 selects row 0
        // below.
        ayatAdapter.setSelectedPosition(selectedAyat - 1);
        SurahDialogAdapter surahAdapter = new SurahDialogAdapter(surahs, getContext(), ayatAdapter, this);
        surahAdapter.setSelectedPosition(selectedSurah - 1);

        RecyclerView surahList = findViewById(R.id.navigate_surahs);
        surahList.setLayoutManager(new LinearLayoutManager(getContext()));
        surahList.setAdapter(surahAdapter);
        surahList.scrollToPosition(selectedSurah - 1);
        RecyclerView ayatList = findViewById(R.id.navigate_ayats);
        ayatList.setLayoutManager(new LinearLayoutManager(getContext()));
        ayatList.setAdapter(ayatAdapter);
        ayatList.scrollToPosition(selectedAyat - 1);

        findViewById(R.id.navigate_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick(NavigateAlertDialog.this);
            }
        });
        // Kept in a field so onClickSurah can reset the ayah selection later.
        this.ayatAdapter = ayatAdapter;
    }

    /** A new surah starts at its first ayah. */
    @Override
    public void onClickSurah(int position) {
        // Row 0 becomes surah 1. This uses the ayatAdapter field that is only assigned at the end
        // of onCreate, so it relies on onCreate having run.
        selectedSurah = position + 1;
        selectedAyat = 1;
        ayatAdapter.setSelectedPosition(0);
        ayatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickAyat(int position) {
        selectedAyat = position + 1;
    }

    /**
     * Returns the dialog for chaining after the constructor. The listener must be set before the
     * confirm button is tapped.
     */
    public NavigateAlertDialog setConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
        return this;
    }
}
