package rooh.apps.naaz.com.offline.zikr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import naaz.apps.quran.surah.islam.R;

/**
 * Shows one stored setting and steps it to the next choice on each tap. The value is read and
 * written through the ValueAccessor given to setPrefFunctions. The choices are the vibration
 * modes: 0 on every tap, 1 at the end of a round only, -1 off.
 */
public class PrefsView extends AppCompatTextView implements View.OnClickListener {

    /** Reads and stores the value this view shows. */
    public interface ValueAccessor {
        Object getValue();

        void setValue(Object value);
    }

    private static final int[] VALUES = {0, 1, -1};

    private ValueAccessor accessor;

    public PrefsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setPrefFunctions(ValueAccessor accessor) {
        this.accessor = accessor;
        showValue();
    }

    @Override
    public void onClick(View view) {
        accessor.setValue(VALUES[(indexOf(accessor.getValue()) + 1) % VALUES.length]);
        showValue();
    }

    private int indexOf(Object value) {
        for (int i = 0; i < VALUES.length; i++) {
            if (value.equals(VALUES[i])) {
                return i;
            }
        }
        return 0;
    }

    private void showValue() {
        setText(getResources().getStringArray(R.array.dhikr_vibrate_modes)[indexOf(accessor.getValue())]);
    }
}
