package rooh.apps.naaz.com.offline.dialog;

/** Told the row index of the ayah picked in NavigateAlertDialog's ayah list. */
public interface OnAyatClickListener {
    void onClickAyat(int position);
}
