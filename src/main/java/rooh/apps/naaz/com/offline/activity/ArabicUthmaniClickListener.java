/*
 * Handles a tap on the Uthmani Arabic script option. It checks the Uthmani radio and unchecks the
 * simple one, stores script type 1 in QuranPrefs and sets the settings screen's Arabic label to
 * the Uthmani string.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;
import android.widget.RadioButton;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;

class ArabicUthmaniClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;
    final RadioButton uthmaniRadio;
    final RadioButton simpleRadio;

    ArabicUthmaniClickListener(SettingsActivity settingsActivity, RadioButton uthmaniRadio, RadioButton simpleRadio) {
        this.settingsActivity = settingsActivity;
        this.uthmaniRadio = uthmaniRadio;
        this.simpleRadio = simpleRadio;
    }

    @Override
    public void onClick(View view) {
        // Setting both buttons leaves exactly one of the pair checked after this tap.
        uthmaniRadio.setChecked(true);
        simpleRadio.setChecked(false);
        QuranPrefs.setArabicType(1);
        settingsActivity.arabicText.setText(R.string.arabic_uthmani);
    }
}
