package rooh.apps.naaz.com.offline.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import naaz.apps.quran.surah.islam.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.QuranPrefs;

/**
 * Settings screen with an Arabic and translation preview. Each choice is written to QuranPrefs and
 * applied to the preview.
 */
public class SettingsActivity extends BaseAdActivity {


    TextView arabicText;
    private TextView translationText;


    /**
     * Style 0 to 3: 0 and 2 use a white background, 1 and 3 use bg_style; 0 and 1 center both
     * texts; 2 and 3 put the translation left and the Arabic right. This mapping must match
     * applyLayoutStyle. Any other value checks no button and leaves the preview as it is.
     */
    private void setupLayoutChoices(View menu) {

        final int styleSp = QuranPrefs.getStyle();

        final RadioButton s1d = menu.findViewById(R.id.a1b1);
        final RadioButton s2d = menu.findViewById(R.id.a2b1);
        final RadioButton s1l = menu.findViewById(R.id.a1b2);
        final RadioButton s2l = menu.findViewById(R.id.a2b2);
        RelativeLayout backStyle = (RelativeLayout) findViewById(R.id.arabicCont);
        TextView arabic = (TextView) findViewById(R.id.arabic);
        TextView trans = (TextView) findViewById(R.id.translation);
        arabic.setPadding(0, 0, 0, 0);
        switch (styleSp) {

            case 0:
                backStyle.setBackgroundColor(Color.WHITE);
                trans.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);
                s1d.setChecked(true);
                break;
            case 1:
                backStyle.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                trans.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);
                s2d.setChecked(true);

                break;
            case 2:
                backStyle.setBackgroundColor(Color.WHITE);
                trans.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);
                s1l.setChecked(true);

                break;
            case 3:
                backStyle.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                trans.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);
                s2l.setChecked(true);
                break;
        }

        // Each listener gets the clicked button first, then the other three.
        s1d.setOnClickListener(new WhiteCentredStyleListener(this, s1d, s1l, s2d, s2l));

        s2d.setOnClickListener(new ColouredCentredStyleListener(this, s2d, s1d, s1l, s2l));

        s1l.setOnClickListener(new WhiteSidesStyleListener(this, s1l, s1d, s2d, s2l));

        s2l.setOnClickListener(new ColouredSidesStyleListener(this, s2l, s1d, s1l, s2d));

    }


    /**
     * Stores the style before applying it. Radio states are left to the calling listener.
     */
    final void applyLayoutStyle(int styleSet) {

        QuranPrefs.setStyle(styleSet);

        RelativeLayout backStyle = (RelativeLayout) findViewById(R.id.arabicCont);
        TextView arabic = (TextView) findViewById(R.id.arabic);
        TextView trans = (TextView) findViewById(R.id.translation);

        switch (styleSet) {

            case 0:
                backStyle.setBackgroundColor(Color.WHITE);
                trans.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 1:
                backStyle.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                trans.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);

                break;
            case 2:
                backStyle.setBackgroundColor(Color.WHITE);
                trans.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);

                break;
            case 3:
                backStyle.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                trans.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);

                break;

        }

    }


    final void applyFontFace(int radioId) {

        QuranPrefs.setRadioId(radioId);
        Typeface typefaceArabic = ResourcesCompat.getFont(this, QuranPrefs.getFontResId());
        arabicText.setTypeface(typefaceArabic);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        loadAds(findViewById(R.id.scrollView));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) findViewById(R.id.toolbar_title);

        title.setText(getString(R.string._settings));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // Constructed before the QuranPrefs reads below.
        new QuranPrefs(this);
        arabicText = (TextView) findViewById(R.id.arabic);
        translationText = (TextView) findViewById(R.id.translation);

        int size = QuranPrefs.getFontSize();
        // Writes the stored size back to ApplicationMain and QuranPrefs as well as sizing the
        // preview.
        setFontSize(size);
        Typeface typefaceArabic = ResourcesCompat.getFont(this, QuranPrefs.getFontResId());
        arabicText.setTypeface(typefaceArabic);

        final View menu = findViewById(R.id.tableLayout3);

        setupLayoutChoices(menu);
        final View menu1 = findViewById(R.id.tableLayout1);

        setupFontChoices(menu1);
        final View menu2 = findViewById(R.id.tableLayout2);

        setupScriptChoices(menu2);
        Button shApp = (Button) findViewById(R.id.share);
        shApp.setOnClickListener(new SettingsShareAppListener(this));
        View adFree = (View) findViewById(R.id.adfree);
        adFree.setOnClickListener(new AdFreeListener(this));


        size = QuranPrefs.getFontSize();
        String f = getString(R.string.font_size) + " - ";

        TextView radius_tv = (TextView) findViewById(R.id.radius_tv);

        // Example: 40 is small, 48 is medium, 56 is large. All three occur within the seek bar
        // range of 24 to 65.
        if (size <= 40)
            radius_tv.setText(f + getString(R.string.small));
        else if (size > 40 && size <= 55)
            radius_tv.setText(f + getString(R.string.medium));
        else
            radius_tv.setText(f + getString(R.string.large));


        AppCompatCheckBox retainScroll = (AppCompatCheckBox) findViewById(R.id.retainScroll);
        retainScroll.setOnCheckedChangeListener(new PreserveListPositionListener(this));
        retainScroll.setChecked(QuranPrefs.isPreserveListPosition());

        AppCompatCheckBox hideOnScroll = (AppCompatCheckBox) findViewById(R.id.hideOnScroll);
        hideOnScroll.setOnCheckedChangeListener(new FullscreenOnScrollListener(this));
        hideOnScroll.setChecked(QuranPrefs.isFullscreenOnScroll());

        final DiscreteSeekBar horizontalSeekbar = (DiscreteSeekBar) findViewById(R.id.seek_bar);

        // With setFontSize, this range gives translation sizes from 10 (24/2-2) to 30 (65/2-2).
        horizontalSeekbar.setMin(24);
        horizontalSeekbar.setMax(65);
        horizontalSeekbar.setProgress(size);

        horizontalSeekbar.setIndicatorPopupEnabled(false);


        int color = ContextCompat.getColor(this, R.color.greee);

        int color2 = ContextCompat.getColor(this, R.color.soft_red);

        horizontalSeekbar.setTrackColor(color);
        horizontalSeekbar.setScrubberColor(color);
        horizontalSeekbar.setRippleColor(color);
        horizontalSeekbar.setThumbColor(color2, color2);


        horizontalSeekbar.setOnProgressChangeListener(new TextSizeSeekListener(this, f, radius_tv));
    }

    /**
     * The stored id maps to buttons in this order: 0 r1c1, 1 r2c1, 2 r1c2, 3 r1c3, 4 r3c1, 5 r3c2.
     * The variable numbers do not follow the ids. Each listener takes the clicked button first,
     * then the other five.
     */
    private void setupFontChoices(View menu) {

        final int fontId = QuranPrefs.getRadioId();

        final RadioButton rb = (RadioButton) menu.findViewById(R.id.r1c1);
        final RadioButton rb2 = (RadioButton) menu.findViewById(R.id.r1c2);
        final RadioButton rb3 = (RadioButton) menu.findViewById(R.id.r2c1);
        final RadioButton rb4 = (RadioButton) menu.findViewById(R.id.r1c3);
        final RadioButton rb5 = (RadioButton) menu.findViewById(R.id.r3c1);
        final RadioButton rb6 = (RadioButton) menu.findViewById(R.id.r3c2);
        switch (fontId) {

            case 0: {

                rb.setChecked(true);
                break;
            }
            case 1: {

                rb3.setChecked(true);
                break;
            }

            case 2: {

                rb2.setChecked(true);

                break;
            }
            case 3: {

                rb4.setChecked(true);
                break;
            }
            case 4: {

                rb5.setChecked(true);
                break;
            }
            case 5: {

                rb6.setChecked(true);
                break;
            }

        }
        rb.setOnClickListener(new FontOneListener(this, rb, rb3, rb2, rb4, rb5, rb6));

        rb3.setOnClickListener(new FontTwoListener(this, rb3, rb, rb2, rb4, rb5, rb6));

        rb2.setOnClickListener(new FontThreeListener(this, rb2, rb, rb3, rb4, rb5, rb6));

        rb4.setOnClickListener(new FontFourListener(this, rb4, rb, rb3, rb2, rb5, rb6));

        rb5.setOnClickListener(new FontFiveListener(this, rb5, rb4, rb6, rb, rb3, rb2));
        rb6.setOnClickListener(new FontSixListener(this, rb6, rb5, rb4, rb, rb3, rb2));

    }


    /**
     * Type 0 is simple and 1 is Uthmani, and it also sets the preview text. Any other value leaves
     * both unchecked and the text unchanged.
     */
    private void setupScriptChoices(View menu) {

        final int arabicType = QuranPrefs.getArabicType();

        final RadioButton rb = (RadioButton) menu.findViewById(R.id.p1c1);
        final RadioButton rb2 = (RadioButton) menu.findViewById(R.id.p1c2);

        switch (arabicType) {

            case 1:
                rb2.setChecked(true);
                arabicText.setText(R.string.arabic_uthmani);
                break;
            case 0:
                rb.setChecked(true);
                arabicText.setText(R.string.arabic_simple);
                break;
        }

        rb.setOnClickListener(new ArabicSimpleClickListener(this, rb, rb2));

        rb2.setOnClickListener(new ArabicUthmaniClickListener(this, rb2, rb));

    }

    /**
     * Integer division: size 45 gives a translation size of 45/2-2 = 20.
     */
    void setFontSize(int size) {
        ApplicationMain.setScreenSize(size);
        QuranPrefs.setFontSize(size);
        int translationSize = (size / 2) - 2;
        arabicText.setTextSize(size);
        translationText.setTextSize(translationSize);

    }


}
