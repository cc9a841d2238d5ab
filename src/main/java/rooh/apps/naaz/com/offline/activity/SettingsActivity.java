/*
 * Settings screen that shows a preview of Arabic and translation text and lets the user choose
 * layout style, font, script, text size and two on/off options. onCreate reads each stored value
 * from QuranPrefs, applies it to the preview and the controls, then attaches listener objects that
 * receive this activity. applyLayoutStyle, applyFontFace and setFontSize are the package-visible
 * methods that store a new choice in QuranPrefs and update the preview at once. The preview views
 * must be found in onCreate before the setup methods run, because these methods use arabicText and
 * translationText.
 */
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

public class SettingsActivity extends BaseAdActivity {


    TextView arabicText;
    private TextView translationText;


    /**
     * Styles map as 0 white centred, 1 drawable centred, 2 white with translation left and Arabic
     * right, 3 drawable with sides. A stored value outside 0 to 3 checks no button and leaves the
     * preview as the layout defines it. Each listener gets the clicked button first, then the
     * other three.
     */
    private void setupLayoutChoices(View menu) {

        final int styleSp = QuranPrefs.getStyle();

        final RadioButton whiteCentred = menu.findViewById(R.id.a1b1);
        final RadioButton colouredCentred = menu.findViewById(R.id.a2b1);
        final RadioButton whiteSides = menu.findViewById(R.id.a1b2);
        final RadioButton colouredSides = menu.findViewById(R.id.a2b2);
        // The radio buttons come from the passed menu, but the preview views are looked up in the
        // whole activity.
        RelativeLayout backStyle = (RelativeLayout) findViewById(R.id.arabicCont);
        TextView arabic = (TextView) findViewById(R.id.arabic);
        TextView trans = (TextView) findViewById(R.id.translation);
        // Only the initial setup clears the Arabic padding; applyLayoutStyle does not.
        arabic.setPadding(0, 0, 0, 0);
        switch (styleSp) {

            case 0:
                backStyle.setBackgroundColor(Color.WHITE);
                trans.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);
                whiteCentred.setChecked(true);
                break;
            case 1:
                backStyle.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                trans.setGravity(Gravity.CENTER_HORIZONTAL);
                arabic.setGravity(Gravity.CENTER_HORIZONTAL);
                colouredCentred.setChecked(true);

                break;
            case 2:
                backStyle.setBackgroundColor(Color.WHITE);
                trans.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);
                whiteSides.setChecked(true);

                break;
            case 3:
                backStyle.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_style));
                trans.setGravity(Gravity.LEFT);
                arabic.setGravity(Gravity.RIGHT);
                colouredSides.setChecked(true);
                break;
        }

        whiteCentred.setOnClickListener(new WhiteCentredStyleListener(this, whiteCentred, whiteSides, colouredCentred, colouredSides));

        colouredCentred.setOnClickListener(new ColouredCentredStyleListener(this, colouredCentred, whiteCentred, whiteSides, colouredSides));

        whiteSides.setOnClickListener(new WhiteSidesStyleListener(this, whiteSides, whiteCentred, colouredCentred, colouredSides));

        colouredSides.setOnClickListener(new ColouredSidesStyleListener(this, colouredSides, whiteCentred, whiteSides, colouredCentred));

    }


    /**
     * Stores the style before changing the preview; its case mapping must match setupLayoutChoices
     * so that the saved style and the preview agree. Radio states are not touched here.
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


    /**
     * The font resource is looked up only after the new id has been stored.
     */
    final void applyFontFace(int radioId) {

        QuranPrefs.setRadioId(radioId);
        Typeface typefaceArabic = ResourcesCompat.getFont(this, QuranPrefs.getFontResId());
        arabicText.setTypeface(typefaceArabic);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Ads are loaded into the scroll view of the layout just set, so this must follow
        // setContentView.
        loadAds(findViewById(R.id.scrollView));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) findViewById(R.id.toolbar_title);

        title.setText(getString(R.string._settings));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // QuranPrefs is built with this activity before any of its static getters are used below.
        new QuranPrefs(this);
        arabicText = (TextView) findViewById(R.id.arabic);
        translationText = (TextView) findViewById(R.id.translation);

        int size = QuranPrefs.getFontSize();
        // Applies the stored size to the preview and writes it back to both ApplicationMain and
        // QuranPrefs.
        setFontSize(size);
        Typeface typefaceArabic = ResourcesCompat.getFont(this, QuranPrefs.getFontResId());
        arabicText.setTypeface(typefaceArabic);

        final View menu = findViewById(R.id.tableLayout3);

        setupLayoutChoices(menu);
        final View menu1 = findViewById(R.id.tableLayout1);

        setupFontChoices(menu1);
        final View menu2 = findViewById(R.id.tableLayout2);

        // Must run after arabicText is assigned, because it sets the preview text to the stored
        // script.
        setupScriptChoices(menu2);
        Button shApp = (Button) findViewById(R.id.share);
        shApp.setOnClickListener(new SettingsShareAppListener(this));
        View adFree = (View) findViewById(R.id.adfree);
        adFree.setOnClickListener(new AdFreeListener(this));


        size = QuranPrefs.getFontSize();
        String sizePrefix = getString(R.string.font_size) + " - ";

        TextView radius_tv = (TextView) findViewById(R.id.radius_tv);

        // Sizes up to 40 are small, 41 to 55 medium and above 55 large; for example 48 gives the
        // medium label.
        if (size <= 40)
            radius_tv.setText(sizePrefix + getString(R.string.small));
        else if (size > 40 && size <= 55)
            radius_tv.setText(sizePrefix + getString(R.string.medium));
        else
            radius_tv.setText(sizePrefix + getString(R.string.large));


        AppCompatCheckBox retainScroll = (AppCompatCheckBox) findViewById(R.id.retainScroll);
        // The listener is set before the stored value is applied, so when the stored value differs
        // from the box's current state, setChecked fires it once with that value.
        retainScroll.setOnCheckedChangeListener(new PreserveListPositionListener(this));
        retainScroll.setChecked(QuranPrefs.isPreserveListPosition());

        AppCompatCheckBox hideOnScroll = (AppCompatCheckBox) findViewById(R.id.hideOnScroll);
        hideOnScroll.setOnCheckedChangeListener(new FullscreenOnScrollListener(this));
        hideOnScroll.setChecked(QuranPrefs.isFullscreenOnScroll());

        final DiscreteSeekBar horizontalSeekbar = (DiscreteSeekBar) findViewById(R.id.seek_bar);

        // Range 24 to 65 matches the label bands above; setProgress comes after the bounds so the
        // stored size is not clamped against the default range.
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


        // The listener gets the label prefix and label view so it can update the size text as the
        // bar moves.
        horizontalSeekbar.setOnProgressChangeListener(new TextSizeSeekListener(this, sizePrefix, radius_tv));
    }

    /**
     * The stored id maps to buttons in this order: 0 r1c1, 1 r2c1, 2 r1c2, 3 r1c3, 4 r3c1, 5 r3c2,
     * labelled Font 1 to Font 6. Each listener takes the clicked button first, then the other five.
     */
    private void setupFontChoices(View menu) {

        // Ids 0 to 5 check one button; any other value checks none.
        final int fontId = QuranPrefs.getRadioId();

        final RadioButton fontOne = (RadioButton) menu.findViewById(R.id.r1c1);
        final RadioButton fontThree = (RadioButton) menu.findViewById(R.id.r1c2);
        final RadioButton fontTwo = (RadioButton) menu.findViewById(R.id.r2c1);
        final RadioButton fontFour = (RadioButton) menu.findViewById(R.id.r1c3);
        final RadioButton fontFive = (RadioButton) menu.findViewById(R.id.r3c1);
        final RadioButton fontSix = (RadioButton) menu.findViewById(R.id.r3c2);
        switch (fontId) {

            case 0: {

                fontOne.setChecked(true);
                break;
            }
            case 1: {

                fontTwo.setChecked(true);
                break;
            }

            case 2: {

                fontThree.setChecked(true);

                break;
            }
            case 3: {

                fontFour.setChecked(true);
                break;
            }
            case 4: {

                fontFive.setChecked(true);
                break;
            }
            case 5: {

                fontSix.setChecked(true);
                break;
            }

        }
        fontOne.setOnClickListener(new FontOneListener(this, fontOne, fontTwo, fontThree, fontFour, fontFive, fontSix));

        fontTwo.setOnClickListener(new FontTwoListener(this, fontTwo, fontOne, fontThree, fontFour, fontFive, fontSix));

        fontThree.setOnClickListener(new FontThreeListener(this, fontThree, fontOne, fontTwo, fontFour, fontFive, fontSix));

        fontFour.setOnClickListener(new FontFourListener(this, fontFour, fontOne, fontTwo, fontThree, fontFive, fontSix));

        fontFive.setOnClickListener(new FontFiveListener(this, fontFive, fontFour, fontSix, fontOne, fontTwo, fontThree));
        fontSix.setOnClickListener(new FontSixListener(this, fontSix, fontFive, fontFour, fontOne, fontTwo, fontThree));

    }


    private void setupScriptChoices(View menu) {

        // 0 is the simple script and 1 is Uthmani; any other value checks neither button and
        // leaves the preview text as in the layout.
        final int arabicType = QuranPrefs.getArabicType();

        final RadioButton simpleRadio = (RadioButton) menu.findViewById(R.id.p1c1);
        final RadioButton uthmaniRadio = (RadioButton) menu.findViewById(R.id.p1c2);

        switch (arabicType) {

            case 1:
                uthmaniRadio.setChecked(true);
                arabicText.setText(R.string.arabic_uthmani);
                break;
            case 0:
                simpleRadio.setChecked(true);
                arabicText.setText(R.string.arabic_simple);
                break;
        }

        simpleRadio.setOnClickListener(new ArabicSimpleClickListener(this, simpleRadio, uthmaniRadio));

        uthmaniRadio.setOnClickListener(new ArabicUthmaniClickListener(this, uthmaniRadio, simpleRadio));

    }

    /**
     * Stores the size globally and in preferences, then sizes the preview. The translation is
     * about half the Arabic size by integer division: 48 gives 22, 25 gives 10, and the bar's
     * range of 24 to 65 gives 10 to 30. The int values are taken as sp.
     */
    void setFontSize(int size) {
        ApplicationMain.setArabicTextSize(size);
        QuranPrefs.setFontSize(size);
        int translationSize = (size / 2) - 2;
        arabicText.setTextSize(size);
        translationText.setTextSize(translationSize);

    }


}
