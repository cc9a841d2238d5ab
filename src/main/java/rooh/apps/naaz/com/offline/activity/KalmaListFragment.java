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

/**
 * Six fixed kalima entries. Each label is numbered in locale digits, and each icon opens
 * KalmaActivity at positions 1 to 6.
 */
public class KalmaListFragment extends BaseFragment {
    private FrameLayout mainLayout;
    private final NumberFormat numberFormat = NumberFormat.getInstance();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_kalima, container, false);

        mainLayout = (FrameLayout) view.findViewById(R.id.layout_main);
        // Every label reuses this string followed by a space and its number.
        String kalima = getString(R.string.kalima1);
        TextView hisnText1 = (TextView) view.findViewById(R.id.one);
        hisnText1.setText(kalima + " " + numberFormat.format(1));
        View ivOne = view.findViewById(R.id.ivOne);
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(1);
            }
        });


        TextView hisnText2 = (TextView) view.findViewById(R.id.two);
        hisnText2.setText(kalima + " " + numberFormat.format(2));
        View view2 = view.findViewById(R.id.ivTwo);
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(2);
            }
        });


        TextView hisnText3 = (TextView) view.findViewById(R.id.three);
        hisnText3.setText(kalima + " " + numberFormat.format(3));
        View view3 = view.findViewById(R.id.ivThree);
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(3);
            }
        });

        TextView hisnText4 = (TextView) view.findViewById(R.id.four);
        hisnText4.setText(kalima + " " + numberFormat.format(4));
        View view4 = view.findViewById(R.id.ivFour);
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(4);
            }
        });


        TextView hisnText5 = (TextView) view.findViewById(R.id.five);
        hisnText5.setText(kalima + " " + numberFormat.format(5));
        View view5 = view.findViewById(R.id.ivFive);
        view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(5);
            }
        });

        TextView hisnText6 = (TextView) view.findViewById(R.id.six);
        hisnText6.setText(kalima + " " + numberFormat.format(6));
        View view6 = view.findViewById(R.id.ivSix);
        view6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKalma(6);
            }
        });


        // The title puts the count first, the reverse of each item's label order.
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
     * The position must stay within 1 to 6, the range that the increment and decrement listeners
     * keep.
     */
    private void openKalma(int position) {

        Intent intent = new Intent(activity, KalmaActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);

    }


    public void applyBackgroundColor(float progressPercent) {
        if (mainLayout != null) {
            int outPutColor = UiUtils.alphaToColor(progressPercent);
            mainLayout.setBackgroundColor(outPutColor);
        }

    }

    /**
     * This screen has no inner state to unwind, so back is always passed on.
     */
    public boolean handleBackPressed() {
        return true;
    }
}
