/*
 * Builds its whole layout in code inside onCreate. The result is a padded vertical column with a
 * title, followed either by an indeterminate progress bar for PROGRESS_TYPE or by an optional
 * content text and a row of buttons. The setters only store values in fields that onCreate reads
 * once, so they must be called before the dialog is first shown. Each button wraps its
 * OnSweetClickListener in a ButtonClickListener that hands over this dialog. ProgressHelper writes
 * the same barColor field that the progress branch reads.
 */
package rooh.apps.naaz.com.offline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A message dialog: a title, an optional content text, and confirm / cancel buttons whose
 * OnSweetClickListener gets the dialog. The type PROGRESS_TYPE shows a spinning bar instead of
 * buttons.
 */
public class SweetAlertDialog extends Dialog {

    /**
     * Any other type value gives the text-and-buttons layout.
     */
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /** Colours the progress bar of a PROGRESS_TYPE dialog. */
    public class ProgressHelper {
        /**
         * An inner-class write to the dialog's field. onCreate reads it, so it only takes effect
         * when set before the dialog is created.
         */
        public void setBarColor(int color) {
            barColor = color;
        }
    }

    private final int type;
    private String titleText;
    private String contentText;
    private String confirmText;
    private String cancelText;
    private boolean showCancel;
    /**
     * Null keeps the progress bar's default tint. A boxed Integer lets "unset" be told apart from
     * a colour value of 0.
     */
    private Integer barColor;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        type = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // density turns 16 dp into pixels. At a density of 2.0 this gives 32, and the int cast
        // drops any fraction.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(getContext());
        titleView.setText(titleText);
        titleView.setTextSize(20);
        root.addView(titleView);
        if (type == PROGRESS_TYPE) {
            ProgressBar bar = new ProgressBar(getContext());
            if (barColor != null) {
                bar.setIndeterminateTintList(ColorStateList.valueOf(barColor));
            }
            root.addView(bar);
        } else {
            if (contentText != null) {
                TextView contentView = new TextView(getContext());
                contentView.setText(contentText);
                root.addView(contentView);
            }
            LinearLayout buttons = new LinearLayout(getContext());
            // The cancel button goes in first, so it comes before confirm in the horizontal row.
            // It appears only after showCancelButton(true).
            if (showCancel) {
                buttons.addView(button(cancelText, cancelListener, android.R.id.button2));
            }
            // In this branch the confirm button is always added, even when no confirm text was
            // set.
            buttons.addView(button(confirmText, confirmListener, android.R.id.button1));
            root.addView(buttons);
        }
        setContentView(root);
    }

    private Button button(String text, OnSweetClickListener listener, int id) {
        Button button = new Button(getContext());
        // The platform ids button1 and button2 let code holding the dialog find either button with
        // findViewById.
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new ButtonClickListener(listener));
        return button;
    }

    /** Hands the dialog to the button's OnSweetClickListener. */
    private class ButtonClickListener implements View.OnClickListener {
        private final OnSweetClickListener listener;

        ButtonClickListener(OnSweetClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(SweetAlertDialog.this);
        }
    }

    /**
     * A new helper is made on each call, and all of them write this dialog's single barColor
     * field.
     */
    public ProgressHelper getProgressHelper() {
        return new ProgressHelper();
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
