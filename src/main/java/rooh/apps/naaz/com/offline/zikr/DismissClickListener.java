/*
 * Closes the dialog it was built with when the dialog's button is pressed; the activity reference
 * is held but unused.
 */
package rooh.apps.naaz.com.offline.zikr;

import rooh.apps.naaz.com.offline.dialog.SweetAlertDialog;

class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {
    final DhikrActivity activity;
    final SweetAlertDialog dialog;
    DismissClickListener(DhikrActivity dhikrActivity, SweetAlertDialog sweetAlertDialog) {
        this.activity = dhikrActivity;
        this.dialog = sweetAlertDialog;
    }
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Dismisses the dialog stored at construction, not the argument.
        this.dialog.dismiss();
    }
}
