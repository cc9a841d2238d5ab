package rooh.apps.naaz.com.offline.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.TimeUnit;

import naaz.apps.quran.surah.islam.R;

/**
 * The rate-the-app dialog and the rule for when it shows. Each showIfNeeded call counts one launch;
 * the dialog shows once the launch count has reached launchTimes and installDelay has passed since
 * the app was installed. "Later" asks again remindTimes launches on; "rate" (which opens the store page)
 * and "never" stop it for good.
 */
public class RateDialogBuilder {

    static final String PREFS = "rate_dialog";
    static final String KEY_LAUNCHES = "launches";
    static final String KEY_NEXT_LAUNCH = "next_launch";
    static final String KEY_DONE = "done";

    public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=naaz.apps.quran.surah.islam";

    private final Context context;
    private final SharedPreferences prefs;
    private int launchTimes;
    private long installDelayMillis;
    private int remindTimes;
    private String feedbackEmail;
    private String rateText;
    private String neverText;
    private String laterText;
    private boolean cancelable = true;

    public RateDialogBuilder(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Opens the app's page in the store. */
    public static void openStorePage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)));
    }

    public void setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
    }

    /** The address named in the dialog for the user's feedback. */
    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public void setInstallDelay(TimeUnit unit, long delay) {
        this.installDelayMillis = unit.toMillis(delay);
    }

    public void setRemindTimes(int remindTimes) {
        this.remindTimes = remindTimes;
    }

    public void setRateButtonText(String text) {
        this.rateText = text;
    }

    public void setNeverButtonText(String text) {
        this.neverText = text;
    }

    public void setLaterButtonText(String text) {
        this.laterText = text;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** Counts this launch and shows the dialog when the rule allows; returns whether it showed. */
    public boolean showIfNeeded() {
        long now = System.currentTimeMillis();
        long installTime;
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            installTime = now;
        }
        int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
        prefs.edit().putInt(KEY_LAUNCHES, launches).apply();
        if (prefs.getBoolean(KEY_DONE, false)
                || launches < prefs.getInt(KEY_NEXT_LAUNCH, launchTimes)
                || now - installTime < installDelayMillis) {
            return false;
        }
        ButtonListener buttonListener = new ButtonListener(launches);
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(context.getString(R.string.rate_message, feedbackEmail))
                .setPositiveButton(rateText, buttonListener)
                .setNegativeButton(neverText, buttonListener)
                .setNeutralButton(laterText, buttonListener)
                .setCancelable(cancelable)
                .show();
        return true;
    }

    /** "Rate" opens the store page and "never" stops the dialog for good; "later" asks again remindTimes launches on. */
    private class ButtonListener implements DialogInterface.OnClickListener {
        private final int launches;

        ButtonListener(int launches) {
            this.launches = launches;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEUTRAL) {
                prefs.edit().putInt(KEY_NEXT_LAUNCH, launches + remindTimes).apply();
                return;
            }
            prefs.edit().putBoolean(KEY_DONE, true).apply();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                openStorePage(context);
            }
        }
    }
}
