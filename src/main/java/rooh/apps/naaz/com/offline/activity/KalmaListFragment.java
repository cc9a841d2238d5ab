/*
 * Shows six fixed entries, one per kalima, each labelled with the kalima string and a
 * locale-formatted number, and opens KalmaActivity at the tapped position. It reads no database or
 * preferences. Its only state is the background layout, which applyBackgroundColor tints, and a
 * shared NumberFormat.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.text.NumberFormat;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.UiUtils;

public class KalmaListFragment extends BaseFragment {
    private FrameLayout mainLayout;
    /**
     * Uses the default locale, so the numbers in the labels and the toolbar title follow the
     * device's digit style.
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_kalima, container, false);

        mainLayout = (FrameLayout) view.findViewById(R.id.layout_main);
        String kalima = getString(R.string.kalima1);
        // Each entry pairs a label TextView with a separate tappable view; the click listener is
        // set on that view, not on the label.
        TextView labelOne = (TextView) view.findViewById(R.id.one);
        labelOne.setText(kalima + " " + numberFormat.format(1));
        View ivOne = view.findViewById(R.id.ivOne);
        // Each anonymous listener hard-codes its own position instead of reading it from the view.
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(1);
            }
        });


        TextView labelTwo = (TextView) view.findViewById(R.id.two);
        labelTwo.setText(kalima + " " + numberFormat.format(2));
        View ivTwo = view.findViewById(R.id.ivTwo);
        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(2);
            }
        });


        TextView labelThree = (TextView) view.findViewById(R.id.three);
        labelThree.setText(kalima + " " + numberFormat.format(3));
        View ivThree = view.findViewById(R.id.ivThree);
        ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(3);
            }
        });

        TextView labelFour = (TextView) view.findViewById(R.id.four);
        labelFour.setText(kalima + " " + numberFormat.format(4));
        View ivFour = view.findViewById(R.id.ivFour);
        ivFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(4);
            }
        });


        TextView labelFive = (TextView) view.findViewById(R.id.five);
        labelFive.setText(kalima + " " + numberFormat.format(5));
        View ivFive = view.findViewById(R.id.ivFive);
        ivFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(5);
            }
        });

        TextView labelSix = (TextView) view.findViewById(R.id.six);
        labelSix.setText(kalima + " " + numberFormat.format(6));
        View ivSix = view.findViewById(R.id.ivSix);
        ivSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(6);
            }
        });


        // The count comes first in the title, e.g. the formatted 6, a space, then the kalima
        // string.
        activity.setToolbarTitle(numberFormat.format(6) + " " + getString(R.string.kalima1));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Positions passed here run from 1 to 6, the same range KalmaActivity's increment and
     * decrement listeners keep.
     */
    private void openKalma(int position) {

        Intent intent = new Intent(activity, KalmaActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);

    }


    public void applyBackgroundColor(float progressPercent) {
        // Tints only after onCreateView has found the layout; earlier calls are ignored.
        if (mainLayout != null) {
            int outPutColor = UiUtils.alphaToColor(progressPercent);
            mainLayout.setBackgroundColor(outPutColor);
        }

    }

    /**
     * Always lets the host carry on with back, because this screen has no inner tab or list state
     * to unwind.
     */
    public boolean handleBackPressed() {
        return true;
    }
}
