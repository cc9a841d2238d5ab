/*
 * Binds the activity's vibration mode to a preferences view: reads the in-memory value and, on
 * change, stores it under the vibration key and updates the activity.
 */
package rooh.apps.naaz.com.offline.zikr;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class VibratePrefBinding implements PrefsView.ValueAccessor {
    final DhikrActivity activity;
    VibratePrefBinding(DhikrActivity dhikrActivity) {
        this.activity = dhikrActivity;
    }
    @Override
    public Object getValue() {
        return this.activity.vibrateSetting;
    }
    @Override
    public void setValue(Object obj) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // The value must be an Integer; another type fails the cast and null fails unboxing.
        editor.putInt("zikrvibrate2", (Integer) obj).apply();
        activity.vibrateSetting = (Integer) obj;
    }
}
