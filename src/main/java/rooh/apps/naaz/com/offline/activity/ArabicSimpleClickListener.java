/*
 * Handles a tap on the simple Arabic script option. It checks the simple radio and unchecks the
 * Uthmani one, stores script type 0 in QuranPrefs and sets the settings screen's Arabic label to
 * the simple-script string.
 */
package rooh.apps.naaz.com.offline.activity;

import android.view.View;
import android.widget.RadioButton;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.QuranPrefs;

class ArabicSimpleClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;
    final RadioButton simpleRadio;
    final RadioButton uthmaniRadio;

    ArabicSimpleClickListener(SettingsActivity settingsActivity, RadioButton simpleRadio, RadioButton uthmaniRadio) {
        this.settingsActivity = settingsActivity;
        this.simpleRadio = simpleRadio;
        this.uthmaniRadio = uthmaniRadio;
    }

    @Override
    public void onClick(View view) {
        // Setting both buttons leaves exactly one of the pair checked after this tap.
        simpleRadio.setChecked(true);
        uthmaniRadio.setChecked(false);
        QuranPrefs.setArabicType(0);
        settingsActivity.arabicText.setText(R.string.arabic_simple);
    }
}
