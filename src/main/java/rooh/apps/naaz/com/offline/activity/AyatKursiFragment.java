package rooh.apps.naaz.com.offline.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.adil.discretezoomframelayout.DiscreteZoomFrameLayout;

import java.util.List;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.Content;
import rooh.apps.naaz.com.offline.ContentLoader;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.Translation;
import ui.dialog.choice.AbstractDialogBuilder;
import ui.dialog.choice.ChoiceDialogBuilder;

/**
 * Shows Ayat al-Kursi in the chosen script with the chosen translations, loaded off the main
 * thread, with share, a translations dialog, audio playback and pinch zoom. It shares its layout
 * with KunootFragment.
 */
public class AyatKursiFragment extends BaseFragment {
    MediaPlayer.OnCompletionListener completionListener = new AyatKursiCompletionListener(this);

    /**
     * True while nothing is playing, so the first togglePlayback call starts the audio.
     */
    boolean isStopped = true;
    MediaPlayer player;
    private View rootView;
    private DiscreteZoomFrameLayout zoomLayout;
    private TextView arabicView;
    private TextView transliterationView;
    private TextView translationView;
    private Typeface arabicTypeface;
    private String[] translations;
    private Content content;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-attach the fragment so it is rebuilt and reloaded with the new settings
        if (requestCode == 1 && getFragmentManager() != null) {
            reattach();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(QuranPrefs.getLayoutResId(), container, false);
        rootView = inflater.inflate(R.layout.fragment_dua_kunoot_ayat_kursi, container, false);
        ((FrameLayout) rootView.findViewById(R.id.viewPlaceHolder)).addView(view);

        // Only share applies here; the other header parts and the reference row are hidden.
        rootView.findViewById(R.id.topHearderPos1).setVisibility(View.GONE);
        rootView.findViewById(R.id.txtNumber).setVisibility(View.GONE);
        rootView.findViewById(R.id.favorite).setVisibility(View.GONE);
        rootView.findViewById(R.id.divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.zikr).setVisibility(View.GONE);
        rootView.findViewById(R.id.reference).setVisibility(View.GONE);
        activity.setToolbarTitleRes(R.string.ayat_kursi);
        ((TextView) rootView.findViewById(R.id.duaName)).setText(R.string.ayat_kursi);

        arabicView = (TextView) rootView.findViewById(R.id.arabic);
        transliterationView = (TextView) rootView.findViewById(R.id.transliteration);
        translationView = (TextView) rootView.findViewById(R.id.translation);
        zoomLayout = (DiscreteZoomFrameLayout) rootView.findViewById(R.id.zoom);

        translations = getResources().getStringArray(R.array.translations);
        new LoadAyatKursiTask().execute();
        return rootView;
    }

    /**
     * Reads the verse in the chosen script and the checked translations from
     * assets/ayat_ul_kursi, then shows them and wires share and zoom.
     */
    class LoadAyatKursiTask extends AsyncTask<Void, Void, List<Content>> {
        final AyatKursiFragment ayatKursiFragment = AyatKursiFragment.this;

        @Override
        protected List<Content> doInBackground(Void... voids) {
            QuranPrefs.initTranslationDefaults(translations);
            ContentLoader loader = new ContentLoader(activity, false, "ayat_ul_kursi");
            loader.load(QuranPrefs.getAyatUlKursiPath());
            for (String translationPath : QuranPrefs.getTranslationPaths("ayat_ul_kursi", true)) {
                loader.loadTranslations(translationPath);
            }
            return loader.getContents();
        }

        @Override
        protected void onPostExecute(List<Content> contents) {
            content = contents.get(0);
            rootView.findViewById(R.id.share).setOnClickListener(new AyatKursiShareListener(this, contents));
            zoomLayout.setReferenceValueProvider(new AyatKursiSizeProvider(this));
            zoomLayout.setZoomListener(new AyatKursiZoomListener(this));
            applyTextSizes(QuranPrefs.getFontSize());
        }
    }

    /**
     * Sets the sizes and rebuilds the texts, since the Urdu span's size depends on the new offset.
     */
    void applyTextSizes(int value) {
        ApplicationMain.setArabicTextSize(value);
        arabicView.setTextSize(ApplicationMain.arabicTextSize);
        transliterationView.setTextSize(ApplicationMain.transliterationTextSize);
        translationView.setTextSize(ApplicationMain.translationTextSize);

        arabicView.setText(content.getTitle());
        if (content.getTransliteration() != null) {
            transliterationView.setVisibility(View.VISIBLE);
            transliterationView.setText(content.getTransliteration());
        } else {
            transliterationView.setVisibility(View.GONE);
        }

        translationView.setText("");
        List<Translation> contentTranslations = content.getTranslations();
        for (int i = 0; i < contentTranslations.size(); i++) {
            Translation translation = contentTranslations.get(i);
            String translationText = translation.getText();
            if (translation.getLanguage().contains("ur.")) {
                SpannableString urdu = new SpannableString(translationText);
                urdu.setSpan(new AbsoluteSizeSpan(ApplicationMain.transliterationTextSize + 9, true), 0, translationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                translationView.append(urdu);
            } else {
                translationView.append(translationText);
            }
            if (i < contentTranslations.size() - 1) {
                translationView.append("\n\n");
            }
        }
        translationView.setVisibility(translationView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        try {
            arabicTypeface = ResourcesCompat.getFont(activity, QuranPrefs.getFontResId());
        } catch (Exception ignore) {
        }
        if (arabicTypeface != null) {
            arabicView.setTypeface(arabicTypeface);
        }
    }

    /**
     * The multi-choice list of translations; confirming stores the checks and reloads the text.
     */
    public void showTranslationDialog() {
        boolean[] translationSelected = QuranPrefs.getCheckedTranslations();
        AbstractDialogBuilder<ChoiceDialogBuilder> builder = new ChoiceDialogBuilder(activity, R.style.alert_dialog_checkbox);
        builder.setTitle(getString(R.string.translations));
        ChoiceDialogBuilder choiceBuilder = (ChoiceDialogBuilder) builder;
        choiceBuilder.setMultiChoiceItems(translations, translationSelected, new AyatKursiTranslationCallback(this));
        choiceBuilder.setConfirmButtonText(getString(R.string.dialog_ok));
        Dialog alertDialog = choiceBuilder.show();
        try {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ignore) {
        }
    }

    final void setPlayIcon(int res) {
        activity.setPlayIcon(res);
    }

    /**
     * The icon shows what the next tap does; then the flag flips and playback starts or stops.
     */
    public void togglePlayback() {
        if (!isStopped) {
            setPlayIcon(R.drawable.ic_play_arrow_black_24dp);
        } else {
            setPlayIcon(R.drawable.ic_stop_black_24dp);
        }
        isStopped = !isStopped;
        if (!isStopped) {
            // The player of the previous start is released before a new one is made.
            if (player != null) {
                player.release();
            }
            player = MediaPlayer.create(activity, R.raw.ayat_kursi);
            player.setOnCompletionListener(completionListener);
            player.start();
        } else {
            try {
                player.stop();
            } catch (Exception ignore) {
            }
        }
    }

    /** Leaving the tab stops its recitation, as back does. */
    @Override
    public void onPause() {
        stopAudio();
        super.onPause();
    }

    /**
     * Stops the audio on back. Before anything has played there is no player and nothing changes.
     * Always returns true.
     */
    public boolean stopAudio() {
        try {
            player.stop();
            isStopped = true;
            setPlayIcon(R.drawable.ic_play_arrow_black_24dp);
        } catch (Exception ignore) {
        }
        return true;
    }
}
