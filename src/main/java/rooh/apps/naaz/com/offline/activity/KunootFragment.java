/*
 * Shows one fixed prayer text in a shared dua layout, in Arabic, transliteration, English and Urdu
 * translation, with a source reference, and plays its bundled recording. onCreateView builds the
 * views and ends by calling applyTextSize, which sets the sizes, the translation text and the
 * Arabic font. togglePlayback and resetPlayback share the stopped flag and the player.
 * getKunootModel reads the on-screen texts back out, so it relies on applyTextSize having run.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;

import com.adil.discretezoomframelayout.DiscreteZoomFrameLayout;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.KunootModel;
import rooh.apps.naaz.com.offline.QuranPrefs;

public class KunootFragment extends BaseFragment {
    /**
     * Created once per fragment and handed to every new MediaPlayer in playAudio, so each player
     * gets the same completion callback.
     */
    MediaPlayer.OnCompletionListener completionListener = new KunootCompletionListener(this);

    private DiscreteZoomFrameLayout zoomLayout;

    /**
     * True while nothing is playing. togglePlayback flips it and picks the icon from its old
     * value, and resetPlayback sets it back to true.
     */
    boolean stopped = true;
    /**
     * Null until the first play. playAudio replaces it on each start and releases the old one,
     * while the stop paths only stop it.
     */
    MediaPlayer player;
    private View rootView;
    private Typeface arabicTypeface;


    private TextView arabicView;

    static {
        // Runs once when the class loads, before any instance exists, and turns on AppCompat
        // vector drawables from resources for the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Throws if player is still null or cannot be stopped; togglePlayback wraps this call and
     * ignores the exception.
     */
    private void stopPlayer() {
        player.stop();
    }



    /**
     * resultCode and data are ignored, so any return for request 1 re-attaches, a cancelled one
     * included, and other codes do nothing. SettingsClickListener starts SettingsActivity with
     * this code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-attach the fragment so it is redrawn with the new settings
        if (requestCode == 1 && getFragmentManager() != null) {
            reattach();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inner layout id comes from QuranPrefs and is inflated without attaching, so that it
        // can be added to the outer layout's placeholder below.
        View view = inflater.inflate(QuranPrefs.getLayoutResId(), container, false);
        rootView = inflater.inflate(R.layout.fragment_dua_kunoot_ayat_kursi, container, false);

        ((FrameLayout) rootView.findViewById(R.id.viewPlaceHolder)).addView(view);

        // The header, number, favourite and divider parts of the shared layout are hidden on this
        // screen.
        rootView.findViewById(R.id.topHearderPos1).setVisibility(View.GONE);
        rootView.findViewById(R.id.txtNumber).setVisibility(View.GONE);
        rootView.findViewById(R.id.favorite).setVisibility(View.GONE);
        rootView.findViewById(R.id.divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.share).setOnClickListener(new KunootShareClickListener(this));
        rootView.findViewById(R.id.zikr).setOnClickListener(new KunootDhikrClickListener(this));
        // activity comes from BaseFragment; the toolbar and the dua name show the same string
        // resource.
        activity.setToolbarTitleRes(R.string.kunoot);

        ((TextView)rootView.findViewById(R.id.duaName)).setText(R.string.kunoot);

        // The text views are kept in fields because applyTextSize and getKunootModel read them
        // later, so they must be set before the applyTextSize call at the end.
        this.transliterationView =  (TextView) rootView.findViewById(R.id.transliteration);
        transliterationView.setText("Allah humma inna nasta-eenoka wa nastaghfiruka wa nu\'minu bika wa natawakkalu alaika wa nusni alaikal khair, wa nashkuruka wala nakfuruka wa nakhla-oo wa natruku mai yafjuruka, Allah humma iyyaka na\'budu wa laka nusalli wa nasjud wa ilaika nas aaa wa nahfizu wa narju rahma taka wa nakhshaa azaabaka inna azaabaka bil kuffari mulhik");

        // Left empty here; applyTextSize writes its English and Urdu text.
        this.translationView =  (TextView) rootView.findViewById(R.id.translation);

        this.referenceView =  (TextView) rootView.findViewById(R.id.reference);
        referenceView.setVisibility(View.VISIBLE);
        referenceView.setText("At-Tirmidhi: 464, Abu Dawud: 1425");
        referenceView.setPaintFlags(referenceView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.arabicView =  (TextView) rootView.findViewById(R.id.arabic);
        // The Arabic text is set only here, and applyTextSize picks its font later.
        arabicView.setText("\u0627\u064E\u0644\u0644\u0651\u064E\u0647\u064F\u0645\u0651\u064E \u0625\u0646\u0627 \u0646\u064E\u0633\u0652\u062A\u064E\u0639\u0650\u064A\u0646\u064F\u0643\u064E \u0648\u064E\u0646\u064E\u0633\u0652\u062A\u064E\u063A\u0652\u0641\u0650\u0631\u064F\u0643\u064E \u0648\u064E\u0646\u064F\u0624\u0652\u0645\u0650\u0646\u064F \u0628\u0650\u0643\u064E \u0648\u064E\u0646\u064E\u062A\u064E\u0648\u064E\u0643\u0651\u064E\u0644\u064F \u0639\u064E\u0644\u064E\u064A\u0652\u0643\u064E \u0648\u064E\u0646\u064F\u062B\u0652\u0646\u0650\u0626\u0652 \u0639\u064E\u0644\u064E\u064A\u0652\u0643\u064E \u0627\u0644\u062E\u064E\u064A\u0652\u0631\u064E \u0648\u064E\u0646\u064E\u0634\u0652\u0643\u064F\u0631\u064F\u0643\u064E \u0648\u064E\u0644\u064E\u0627 \u0646\u064E\u0643\u0652\u0641\u064F\u0631\u064F\u0643\u064E \u0648\u064E\u0646\u064E\u062E\u0652\u0644\u064E\u0639\u064F \u0648\u064E\u0646\u064E\u062A\u0652\u0631\u064F\u0643\u064F \u0645\u064E\u0646\u0652 \u0626\u0651\u064E\u0641\u0652\u062C\u064F\u0631\u064F\u0643\u064E \u0627\u064E\u0644\u0644\u0651\u064E\u0647\u064F\u0645\u0651\u064E \u0625\u0650\u064A\u0651\u064E\u0627\u0643\u064E \u0646\u064E\u0639\u0652\u0628\u064F\u062F\u064F \u0648\u064E\u0644\u064E\u0643\u064E \u0646\u064F\u0635\u064E\u0644\u0651\u0650\u0626 \u0648\u064E\u0646\u064E\u0633\u0652\u062C\u064F\u062F\u064F \u0648\u064E\u0625\u0650\u0644\u064E\u064A\u0652\u0643\u064E \u0646\u064E\u0633\u0652\u0639\u0623\u0626 \u0648\u064E\u0646\u064E\u062D\u0652\u0641\u0650\u062F\u064F \u0648\u064E\u0646\u064E\u0631\u0652\u062C\u064F\u0648 \u0631\u064E\u062D\u0652\u0645\u064E\u062A\u064E\u0643\u064E \u0648\u064E\u0646\u064E\u062E\u0652\u0634\u0622\u0626 \u0639\u064E\u0630\u064E\u0627\u0628\u064E\u0643\u064E \u0625\u0650\u0646\u0651\u064E \u0639\u064E\u0630\u064E\u0627\u0628\u064E\u0643\u064E \u0628\u0650\u0627\u0644\u0643\u064F\u0641\u0651\u064E\u0627\u0631\u0650 \u0645\u064F\u0644\u0652\u062D\u064E\u0642\u064C");

        // Both zoom callbacks are built with this fragment; the first sizing follows right after,
        // using the saved font size.
        this.zoomLayout = (DiscreteZoomFrameLayout) rootView.findViewById(R.id.zoom);
        zoomLayout.setReferenceValueProvider(new KunootZoomValueProvider(this));
        zoomLayout.setZoomListener(new KunootZoomListener(this));
        // This call also fills the translation view, so the English and Urdu text appear only once
        // it has run.
        applyTextSize(QuranPrefs.getFontSize());
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Leaving the tab stops its recitation, as back does.
        resetPlayback();
        super.onPause();
    }

    /**
     * A new MediaPlayer is created on each start, and the one before it is released. The
     * completion listener is attached before start so the end of the track is reported.
     */
    private void playAudio(MediaPlayer.OnCompletionListener completionListener) {
        if (player != null) {
            player.release();
        }
        // MediaPlayer.create returns a player that is already prepared for the raw resource, which
        // is why start can follow without a prepare call.
        player = MediaPlayer.create(activity, R.raw.kunoot);

        player.setOnCompletionListener(completionListener);

        player.start();
    }

    /**
     * Any exception from setPlayIcon is ignored, so an icon update never stops the toggle from
     * completing.
     */
    final void setToggleIcon(int iconRes) {
        try{
            activity.setPlayIcon(iconRes);
        }
        catch(Exception ignore){}
    }

    /**
     * Trace: with stopped true, the stop icon is shown, stopped becomes false and a new player
     * starts. With stopped false, the play icon is shown, stopped becomes true and the player is
     * stopped.
     */
    public void togglePlayback() {

        if(!stopped){

            setToggleIcon(R.drawable.ic_play_arrow_black_24dp);
        }
        else{
            setToggleIcon(R.drawable.ic_stop_black_24dp);
        }


        stopped = !stopped;
        if(!stopped)
            playAudio(completionListener);
        else
            try {
                stopPlayer();

            }catch(Exception ignore){}

    }

    /**
     * Always returns true, whether the stop worked or not. Before the first play, player is null,
     * so the stop throws and the exception is swallowed, leaving stopped and the icon as they
     * were.
     */
    public boolean resetPlayback() {
        try {
            // The player is stopped but not released; playAudio releases it on the next start.
            player.stop();
            stopped = true;
            setToggleIcon(R.drawable.ic_play_arrow_black_24dp);
        }catch(Exception ignore){}
        return true;
    }
    /**
     * The texts on screen for share and dhikr. The translation view holds the English, a blank
     * line, then the Urdu.
     */
    KunootModel getKunootModel() {
        // Example: for the text ab, then two newlines, then cd, urduStart is 2, so the English
        // part is ab and the Urdu part starts at index 4 with cd.
        String translations = translationView.getText().toString();
        // The first blank line is the separator, because the English text has none and the Urdu
        // uses only single line breaks. If applyTextSize has not run, indexOf returns -1 and
        // substring(0, -1) throws.
        int urduStart = translations.indexOf("\n\n");
        return new KunootModel(arabicView.getText().toString(), transliterationView.getText().toString(),
                translations.substring(0, urduStart), translations.substring(urduStart + 2),
                referenceView.getText().toString(), getString(R.string.kunoot));
    }

    /**
     * Assigned in onCreateView and read by applyTextSize and getKunootModel, so neither method may
     * run before onCreateView.
     */
    private TextView transliterationView;
    private TextView translationView;
    private TextView referenceView;
    /**
     * setArabicTextSize must run first, because the four sizes below are read from ApplicationMain
     * afterwards. Each view gets a different size.
     */
    void applyTextSize(int value) {

        ApplicationMain.setArabicTextSize(value);

        arabicView.setTextSize(ApplicationMain.arabicTextSize);
        transliterationView.setTextSize(ApplicationMain.transliterationTextSize);
        translationView.setTextSize(ApplicationMain.translationTextSize);
        referenceView.setTextSize(ApplicationMain.referenceTextSize);


            // setText replaces everything, including the Urdu block from an earlier call, so
            // repeated calls never stack the translations.
            this.translationView.setText("O Allah! We implore You for help and beg forgiveness of You and believe in You and rely on You and extol You and we are thankful to You and are not ungrateful to You and we alienate and forsake those who disobey You. O Allah! You alone do we worship and for You do we pray and prostrate and we betake to please You and present ourselves for the service in Your cause and we hope for Your mercy and fear Your chastisement. Undoubtedly, Your torment is going to overtake infidels O Allah!");

        // This blank line is the separator that getKunootModel splits on, and changing it breaks
        // that split.
        this.translationView.append("\n\n");
        SpannableString urduTranslation = new SpannableString(
                "\u0627\u0644\u06c1\u06cc ! \u06c1\u0645 \u062a\u062c\u06be \u0633\u06d2 \u0645\u062f\u062f \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u062c\u06be \u0633\u06d2 \u0645\u0639\u0627\u0641\u06cc \u0645\u0627\u0646\u06af\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u062c\u06be \u067e\u0631 \u0627\u06cc\u0645\u0627\u0646 \u0631\u06a9\u06be\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u062c\u06be \u067e\u0631 \u0628\u06be\u0631\u0648\u0633\u06c1 \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u06cc\u0631\u06cc \u0628\u06c1\u062a \u0627\u0686\u06be\u06cc \u062a\u0639\u0631\u06cc\u0641 \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u06cc\u0631\u0627 \u0634\u06a9\u0631 \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u06cc\u0631\u06cc \u0646\u0627 \u0634\u06a9\u0631\u06cc \u0646\u06c1\u06cc\u06ba \u06a9\u0631\u062a\u06d2\u0627\u0648\u0631 \u0627\u0644\u06af \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u0686\u06be\u0648\u0691\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0633 \u0633\u062e\u0635 \u06a9\u0648 \u062c\u0648 \u062a\u06cc\u0631\u06cc \u0646\u0627\u0641\u0631\u0645\u0627\u0646\u06cc \u06a9\u0631\u06d2\u06d4 \n" +
                        "\u0627\u0644\u06c1\u06cc! \u06c1\u0645 \u062a\u06cc\u0631\u06cc \u06c1\u06cc \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u06cc\u0631\u06d2 \u06c1\u06cc \u0644\u0626\u06d2 \u0646\u0645\u0627\u0632 \u067e\u0691\u06be\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u0633\u062c\u062f\u06c1 \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u06cc\u0631\u06cc \u06c1\u06cc \u0637\u0631\u0641 \u062f\u0648\u0691\u062a\u06d2 \u0627\u0648\u0631 \u062c\u06be\u067e\u0679\u062a\u06d2\u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u06cc\u0631\u06cc \u0631\u062d\u0645\u062a \u06a9\u06d2 \u0627\u0645\u06cc\u062f \u0648\u0627\u0631\u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u06cc\u0631\u06d2 \u0639\u0630\u0627\u0628 \u0633\u06d2 \u0688\u0631\u062a\u06d2 \u06c1\u06cc\u06ba\u060c \u0628\u06cc\u0634\u06a9 \u062a\u06cc\u0631\u0627 \u0639\u0630\u0627\u0628 \u06a9\u0627\u0641\u0631\u0648\u06ba \u06a9\u0648 \u067e\u06c1\u0646\u0686\u0646\u06d2 \u0648\u0627\u0644\u0627 \u06c1\u06d2\u06d4 ");

        // The span covers the whole second block. Its size is transliterationTextSize + 9 in dip; for example,
        // transliterationTextSize 14 gives 23dp.
        urduTranslation.setSpan(new AbsoluteSizeSpan(ApplicationMain.transliterationTextSize + 9, true), 0, urduTranslation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append keeps the span, so only the Urdu part gets the absolute size, while the English
        // part follows setTextSize.
        this.translationView.append(
                urduTranslation);


            try {
                // The font is read from QuranPrefs on each call. Any failure is ignored and the
                // field keeps its earlier value, which is null if no load has succeeded yet.
                arabicTypeface = ResourcesCompat.getFont(activity, QuranPrefs.getFontResId());

            } catch (Exception ignore) {
            }

            // When no font is loaded, the Arabic view keeps its current typeface.
            if (arabicTypeface != null) {
                arabicView.setTypeface(arabicTypeface);
            }




    }
}
