// Stand-in for the toggle switch library's ToggleSwitch widget, written from its callers.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import naaz.apps.quran.surah.islam.R;

/**
 * A row of labelled positions of which exactly one is checked. The labels come from the layout's
 * android:entries (a string array), else from R.array.toggle_switch_labels. Position 0 starts
 * checked. A tap or setCheckedTogglePosition moves the check and tells the listener.
 */
public class ToggleSwitch extends LinearLayout {

    /** Told of a position that becomes unchecked, then of the one that becomes checked. */
    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChanged(int position, boolean checked);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int CHECKED_BG = Color.rgb(0x2E, 0x7D, 0x32);
    private static final int UNCHECKED_BG = Color.rgb(0xE0, 0xE0, 0xE0);

    private OnToggleSwitchChangeListener listener;
    private int checkedPosition = 0;

    public ToggleSwitch(Context context) {
        this(context, null);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int labelsRes = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
        if (labelsRes == 0) {
            labelsRes = R.array.toggle_switch_labels;
        }
        CharSequence[] labels = context.getResources().getTextArray(labelsRes);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int position = 0; position < labels.length; position++) {
            TextView button = new TextView(context);
            button.setText(labels[position]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            final int clicked = position;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedTogglePosition(clicked);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        paint();
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }

    /** Checks the position; when it changes, the listener hears the old one unchecked, then the new one checked. */
    public void setCheckedTogglePosition(int position) {
        if (position == checkedPosition || position < 0 || position >= getChildCount()) {
            return;
        }
        int previous = checkedPosition;
        checkedPosition = position;
        paint();
        if (listener != null) {
            listener.onToggleSwitchChanged(previous, false);
            listener.onToggleSwitchChanged(position, true);
        }
    }

    private void paint() {
        for (int position = 0; position < getChildCount(); position++) {
            TextView button = (TextView) getChildAt(position);
            boolean checked = position == checkedPosition;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            background.setColor(checked ? CHECKED_BG : UNCHECKED_BG);
            button.setBackground(background);
            button.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
            button.setSelected(checked);
        }
    }
}
