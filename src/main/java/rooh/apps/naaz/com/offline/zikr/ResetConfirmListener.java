/*
 * On confirming the reset dialog, closes it, zeroes the current count while keeping the round
 * tally, saves, and redraws the total and multiplier text.
 */
package rooh.apps.naaz.com.offline.zikr;

import rooh.apps.naaz.com.offline.dialog.SweetAlertDialog;

class ResetConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final DhikrActivity activity;
    final SweetAlertDialog dialog;
    ResetConfirmListener(DhikrActivity dhikrActivity, SweetAlertDialog sweetAlertDialog) {
        this.activity = dhikrActivity;
        this.dialog = sweetAlertDialog;
    }
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        this.dialog.dismiss();
        activity.counter.setCount(0);
        activity.saveCurrent();
        // With the count now zero the total is target times rounds, e.g. target 33 and 3 rounds
        // show 99.
        activity.totalCountView.setText(activity.numberFormat.format(((activity.counter.getRounds() != 0) ?
                activity.counter.getTarget() * activity.counter.getRounds() : 0) + activity.counter.getCount()
        ));
        activity.updateMultiText();
    }
}
