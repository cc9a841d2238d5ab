/*
 * Keeps a settings label and the applied font size in step with a discrete seek bar; only progress
 * changes matter, and the touch start and stop callbacks do nothing.
 */
package rooh.apps.naaz.com.offline.activity;

import android.widget.TextView;

import naaz.apps.quran.surah.islam.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class TextSizeSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final SettingsActivity settingsActivity;
    final String prefix;
    final TextView sizeLabel;

    TextSizeSeekListener(SettingsActivity settingsActivity, String prefix, TextView sizeLabel) {
        this.settingsActivity = settingsActivity;
        this.prefix = prefix;
        this.sizeLabel = sizeLabel;
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Each band includes its upper limit: 36 or less is small, 37 to 50 is medium and above 50
        // is large, so 42 shows the prefix followed by the medium string.
        if (value <= 36) {
            sizeLabel.setText(prefix + settingsActivity.getString(R.string.small));
        } else if (value <= 50) {
            sizeLabel.setText(prefix + settingsActivity.getString(R.string.medium));
        } else {
            sizeLabel.setText(prefix + settingsActivity.getString(R.string.large));
        }
        // The size is applied on every change, whatever fromUser says.
        settingsActivity.setFontSize(value);
    }
}
