package rooh.apps.naaz.com.offline.dialog;

/** Told the row index of the surah picked in NavigateAlertDialog's surah list. */
public interface OnSurahClickListener {
    void onClickSurah(int position);
}
