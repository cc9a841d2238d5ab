/*
 * Shows one devotional text (a divine name, Quranic content, or a dua of one of several kinds,
 * taken from the launching intent) above a tap counter, and keeps the counter's progress per item
 * in SharedPreferences. onCreate fills the text views through exactly one show method, which also
 * fixes prefsKey; only after that is the "zikr" + prefsKey file opened, its string-set entries
 * parsed into dhikrMap, and the "default" entry created if absent and loaded into the
 * TallyCounter. While the screen is open, count, rounds and target live in the counter, and
 * saveCurrent copies them back into the current entry and the file, as onDestroy does. The
 * tap-sound MediaPlayer is created when the "sound12" preference is on, released in onPause and
 * made again in onResume. Text sizes go from QuranPrefs through applyTextSizes into the shared
 * size fields of ApplicationMain.
 */
package rooh.apps.naaz.com.offline.zikr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.adil.discretezoomframelayout.DiscreteZoomFrameLayout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.Content;
import rooh.apps.naaz.com.offline.KunootModel;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.Translation;
import rooh.apps.naaz.com.offline.activity.BaseAdActivity;
import rooh.apps.naaz.com.offline.dialog.SweetAlertDialog;
import rooh.apps.naaz.com.offline.duarabbana.QuranicSqliteHelper;
import rooh.apps.naaz.com.offline.duarabbana.RabbanaSqliteHelper;
import rooh.apps.naaz.com.offline.duare.DuaSqliteHelper;
import rooh.apps.naaz.com.offline.names.Name;

public class DhikrActivity extends BaseAdActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private TextView titleView;
    TextView totalCountView;
    private TextView totalMultiView;
    View bigCounterView;
    TallyCounter counter;
    Vibrator vibrator;
    MediaPlayer player;
    /**
     * Read from the default preferences key "zikrvibrate2", falling back to 0 when it was never
     * stored.
     */
    int vibrateSetting;

    int primaryColor;

    /**
     * Kept in a field so applyTextSizes can rebuild it at a new size and append it again after
     * resetting the Arabic text; it stays null when the content has no text.
     */
    SpannableString suffixText = null;

    /**
     * Entries from the per-item counter file, keyed by their preference key; after onCreate it
     * always holds a "default" entry.
     */
    private ArrayMap<String, DhikrEntry> dhikrMap = new ArrayMap<>();

    /**
     * The entry that saveCurrent writes back; it is null until defaultDhikr creates the default
     * entry or showDhikr picks one.
     */
    private DhikrEntry currentDhikr;
    DuaSqliteHelper.Dua hisnulDua;
    RabbanaSqliteHelper.Dua rabbanaDua;
    Content content;

    private Typeface typeface;

    /**
     * When the default entry already exists it is returned without changing currentDhikr. When it
     * is created, it becomes currentDhikr and is saved at once, so saveCurrent replaces its fields
     * with what titleView and the counter hold; both must already be set up.
     */
    private DhikrEntry defaultDhikr() {
        if (!dhikrMap.containsKey("default")) {
            currentDhikr = new DhikrEntry();
            currentDhikr.target = 33;
            currentDhikr.key = "default";
            dhikrMap.put(currentDhikr.key, currentDhikr);
            saveCurrent();
        } else {
            return dhikrMap.get("default");
        }

        return currentDhikr;
    }

    final void stopSound() {
        if (player != null) {
            try {
                player.stop();
                player.release();
                // Nulling the player turns later startSound calls into no-ops until onResume or the
                // sound toggle creates it again.
                player = null;
            } catch (Exception e) {
            }
        }
    }

    final void startSound() {
        if (player != null) {
            try {
                player.start();
            } catch (Exception e) {
            }
        }
    }

    final void showResetDialog() {
        // The dialog's buttons are handled by separate listener classes that receive both the
        // activity and the dialog.
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 3);

        sweetAlertDialog.setTitleText(getResources().getString(R.string.dhikr));
        sweetAlertDialog.setContentText(getString(R.string.resetConfirmDhikr));
        sweetAlertDialog.setCancelText(getResources().getString(R.string.dialog_cancel));

        // With cancelling turned off, the back key and outside taps do not close the dialog, so
        // the user has to pick one of the two buttons.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setConfirmText(getString(R.string.cancel_yes));

        sweetAlertDialog.setCancelClickListener(new DismissClickListener(this, sweetAlertDialog));
        sweetAlertDialog.setConfirmClickListener(new ResetConfirmListener(this, sweetAlertDialog));

        sweetAlertDialog.show();
    }

    /**
     * Does nothing while no entry is current, which guards calls made before onCreate has loaded
     * one.
     */
    final void saveCurrent() {
        if (currentDhikr == null) {
            return;
        }

        currentDhikr.title = titleView.getText().toString();
        currentDhikr.count = counter.getCount();
        currentDhikr.target = counter.getTarget();
        currentDhikr.multiplier = counter.getRounds();

        // A string set has no order, so each value gets a one-digit prefix that onCreate sorts on
        // and then strips. For example, title "Subhan", units 0, count 12, rounds 0 and target 33
        // are stored as {"0Subhan", "10", "212", "30", "433"}. The distinct prefixes also keep two
        // equal values from merging in the set.
        prefs.edit().putStringSet(currentDhikr.key,
                new HashSet<>(Arrays.asList("0" + currentDhikr.title,
                        "1" + currentDhikr.units,
                        "2" + counter.getCount(),
                        "3" + counter.getRounds(),
                        "4" + counter.getTarget()))).apply();
    }

    /**
     * A null argument falls back to the default entry, creating it if needed. The chosen entry
     * becomes current and its fields are pushed into the title view and the counter.
     */
    private void showDhikr(final DhikrEntry dhikr) {
        final DhikrEntry effective;

        if (dhikr == null) {
            effective = defaultDhikr();
        } else {
            effective = dhikr;
        }

        if (currentDhikr != effective) {
            currentDhikr = effective;
        }

        titleView.setText(effective.title);
        counter.setCount(effective.count);
        counter.setRounds(effective.multiplier);
        counter.setTarget(effective.target);
    }

    final void updateMultiText() {
        // Target 33 with 2 rounds shows "33 × 2"; with 0 rounds only "33" is shown. Both numbers
        // use the locale's NumberFormat.
        String totalMulti = numberFormat.format(counter.getTarget()) + " × " + numberFormat.format(counter.getRounds());

        if (counter.getRounds() == 0) {
            totalMulti = numberFormat.format(counter.getTarget());
        }

        totalMultiView.setText(totalMulti);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        QuranPrefs.clearDhikrFirstLaunch();
    }

    private TextView translationView;
    private TextView arabicView;
    private TextView surahView;
    private TextView currentAyatView;
    private TextView referenceView;
    private TextView translationUrView;

    DiscreteZoomFrameLayout zoomView;
    private TextView transliterationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zikr_main);

        typeface = ResourcesCompat.getFont(this, QuranPrefs.getFontResId());

        // The zoom layout takes its reference size from DhikrReferenceProvider, and zoom events go
        // to DhikrZoomListener.
        zoomView = (DiscreteZoomFrameLayout) findViewById(R.id.zoom);
        transliterationView = (TextView) findViewById(R.id.transliteration);
        translationView = (TextView) findViewById(R.id.translation);
        arabicView = (TextView) findViewById(R.id.arabic);
        surahView = (TextView) findViewById(R.id.surah);
        currentAyatView = (TextView) findViewById(R.id.currentAyat);
        referenceView = (TextView) findViewById(R.id.reference);
        // The underline flag is OR-ed in, so the paint flags already set on the view are kept.
        referenceView.setPaintFlags(referenceView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        translationUrView = (TextView) findViewById(R.id.translation_ur);
        bigCounterView = findViewById(R.id.big_counter);

        zoomView.setReferenceValueProvider(new DhikrReferenceProvider(this));
        zoomView.setZoomListener(new DhikrZoomListener(this));

        // content is still null here, so this call only sets the view sizes; the text is filled in
        // by the show methods further down.
        applyTextSizes(QuranPrefs.getFontSize());

        scrollView = (NestedScrollView) findViewById(R.id.scroll);

        loadAds(findViewById(R.id.fragmentContainer));

        // A name extra takes precedence, and the "PARCEL" extra is then not read at all.
        Name nameDhikr = getIntent().getParcelableExtra("NAME_DHIKR_KEY");
        if (nameDhikr != null) {
            prefsKey = "name-" + nameDhikr.getNameId();
            View view = getLayoutInflater().inflate(R.layout.row_name, null);

            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);

            // Whatever the layout put in the scroll view is removed, so the scroll view shows only
            // the inflated name row.
            scrollView.removeAllViews();
            scrollView.addView(view);

            // The row's id, share, dhikr and divider parts are hidden, leaving only the
            // transliteration, the Arabic name and the meaning.
            view.findViewById(R.id.verse_id_textView).setVisibility(View.GONE);
            view.findViewById(R.id.button_share).setVisibility(View.GONE);
            view.findViewById(R.id.zikr).setVisibility(View.GONE);
            view.findViewById(R.id.divider).setVisibility(View.GONE);

            TextView transliterationNameView = (TextView) view.findViewById(R.id.transliteration);
            transliterationNameView.setTextSize(getResources().getDimension(R.dimen._6));

            TextView arabicNameView = (TextView) view.findViewById(R.id.arabic_textView);

            arabicNameView.setTypeface(ResourcesCompat.getFont(this, QuranPrefs.getFontResId()));
            arabicNameView.setTextSize(getResources().getDimension(R.dimen._18));

            TextView meaningNameView = (TextView) view.findViewById(R.id.meaning);
            meaningNameView.setTextSize(getResources().getDimension(R.dimen._8));

            transliterationNameView.setText(nameDhikr.getTransliteration());
            arabicNameView.setText(nameDhikr.getArabicName());
            meaningNameView.setText(nameDhikr.getMeaning());
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Parcelable parcelable = bundle.getParcelable("PARCEL");

                if (parcelable != null) {
                    // Each show method sets prefsKey, so the parcel type chosen here decides which
                    // counter file is opened below.
                    if (parcelable instanceof Content) {
                        showContent((Content) parcelable, bundle);
                    } else if (parcelable instanceof RabbanaSqliteHelper.Dua) {
                        showRabbanaDua((RabbanaSqliteHelper.Dua)parcelable);
                    } else if (parcelable instanceof KunootModel) {
                        showKunoot((KunootModel) parcelable);
                    } else if (parcelable instanceof QuranicSqliteHelper.Dua) {
                        showQuranicDua((QuranicSqliteHelper.Dua)parcelable, bundle);
                    } else {
                        showHisnulDua((DuaSqliteHelper.Dua) parcelable);
                    }
                }
            }
        }

        findViewById(R.id.close).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.refresh).setOnClickListener(new ResetClickListener(this));

        primaryColor = ContextCompat.getColor(this, R.color.colorPrimaryIslamicLight);
        numberFormat = NumberFormat.getInstance(getResources().getConfiguration().locale);
        // This must come after the show methods, because it reads prefsKey. When no extra sets the
        // key, Java string concatenation turns the null into the file name "zikrnull", which all
        // such launches share.
        prefs = getSharedPreferences("zikr" + prefsKey, Context.MODE_PRIVATE);

        TextView countView = (TextView) findViewById(R.id.text1);
        TextView targetView = (TextView) findViewById(R.id.text2);

        // The counter writes its count and target into the two text views and formats them with
        // the same locale format.
        counter = new TallyCounter(countView, targetView, numberFormat);
        titleView = (TextView) findViewById(R.id.title);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        vibrateSetting = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("zikrvibrate2", 0);

        totalCountView = (TextView) findViewById(R.id.totalCount);
        totalMultiView = (TextView) findViewById(R.id.totalMulti);

        findViewById(R.id.big_counter).setOnClickListener(new CounterClickListener(this));
        ((PrefsView) findViewById(R.id.vibration)).setPrefFunctions(new VibratePrefBinding(this));

        final AppCompatImageView soundLabel = (AppCompatImageView) findViewById(R.id.sound);

        // Sound defaults to on. The icon is tinted with the primary colour when sound is on and
        // gray when it is off.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound12", true)) {
            player = MediaPlayer.create(getBaseContext(), R.raw.dhikr);
            soundLabel.setColorFilter(primaryColor);
        } else {
            stopSound();
            soundLabel.setColorFilter(ContextCompat.getColor(this, android.R.color.darker_gray));
        }

        soundLabel.setOnClickListener(new SoundToggleListener(this, soundLabel));

        // Each preference in the file is one saved entry: its key is the entry key and its value
        // is the prefixed string set that saveCurrent writes.
        Map<String, ?> dhikrs = prefs.getAll();
        Set<String> keys = dhikrs.keySet();

        dhikrMap.clear();

        for (String key : keys) {
            if (key == null) {
                continue;
            }
            Set<String> dhikr = (Set<String>) dhikrs.get(key);

            if (dhikr == null) {
                continue;
            }

            List<String> list;

            try {
                list = new ArrayList<>(dhikr);
                // Sorting puts the strings in prefix order 0 to 4, which is title, units, count,
                // rounds and target. Each substring(1) then drops the digit.
                Collections.sort(list);

                DhikrEntry dhikrE = new DhikrEntry();
                dhikrE.title = list.get(0).substring(1);
                dhikrE.units = Integer.parseInt(list.get(1).substring(1));
                dhikrE.count = Integer.parseInt(list.get(2).substring(1));
                dhikrE.multiplier = Integer.parseInt(list.get(3).substring(1));
                dhikrE.target = Integer.parseInt(list.get(4).substring(1));
                dhikrE.key = key;

                dhikrMap.put(key, dhikrE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // defaultDhikr sets currentDhikr only when it creates the entry. If it already existed,
        // currentDhikr is still null here, and showDhikr then falls back to the default entry.
        defaultDhikr();

        showDhikr(currentDhikr);

        int total = 0;

        // The total is the completed rounds times the target plus the current count. For example,
        // target 33, 2 rounds and count 5 give 33 × 2 + 5 = 71.
        if (counter.getRounds() != 0) {
            total += counter.getTarget() * counter.getRounds();
        }

        total += counter.getCount();

        totalCountView.setText(numberFormat.format(total));

        updateMultiText();
    }

    @Override
    public void onDestroy() {
        // Saving happens before the last item's key is stored; onCreate has already made
        // currentDhikr non-null.
        saveCurrent();

        SharedPreferences prefs = getSharedPreferences("last_item", Context.MODE_PRIVATE);

        prefs.edit().putString("last", currentDhikr.key).apply();

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an ArrayMap index, so the adapter has to list entries in
        // the map's own index order.
        showDhikr(dhikrMap.valueAt(position));

        int total = 0;

        if (counter.getRounds() != 0) {
            total += counter.getTarget() * counter.getRounds();
        }

        total += counter.getCount();

        totalCountView.setText(numberFormat.format(total));

        updateMultiText();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released rather than paused, so onResume has to create a new one.
        stopSound();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause released the player, so it is made again while sound is on, as onCreate does.
        if (player == null && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound12", true)) {
            player = MediaPlayer.create(getBaseContext(), R.raw.dhikr);
        }
    }

    /**
     * The two parameter objects have identical sizes but are separate instances; the show methods
     * give translationView one or the other depending on whether a transliteration is shown above
     * it.
     */
    private final LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private final LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private void showContent(final Content content, final Bundle bundle) {
        this.content = content;

        // The counter file is keyed by the Arabic text plus suffix, so identical content shares
        // one counter. Its UUID stands for it in the file name, which takes no slash and no
        // length past the file system's.
        prefsKey = "content-" + UUID.nameUUIDFromBytes((content.getTitle() + "-" + content.getText()).getBytes());

        // A "TOTAL" of "-1" hides the current-ayat line. Any other value, including null, is shown
        // as "TOTAL : CURRENT_AYAT".
        final String total = bundle.getString("TOTAL");
        final String currentAyat = bundle.getString("CURRENT_AYAT");
        final String surah = bundle.getString("SURAH");

        surahView.setText(surah);

        if (total != null && total.equals("-1")) {
            currentAyatView.setVisibility(View.GONE);
        } else {
            currentAyatView.setText(total + " : " + currentAyat);
        }

        if (content.getText() != null) {
            suffixText = new SpannableString(content.getText());
            // The span's size is in dip because its second argument is true. With an
            // arabicTextSize of 30, the suffix is drawn at 30 - 9 = 21.
            suffixText.setSpan(new AbsoluteSizeSpan(ApplicationMain.arabicTextSize - 9, true), 0, content.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The title is parsed as HTML, and the sized suffix follows it after a single space.
        arabicView.setText(Html.fromHtml(content.getTitle()));
        if (suffixText != null) {
            arabicView.append(" ");
            arabicView.append(suffixText);
        }

        if (typeface != null) {
            arabicView.setTypeface(typeface);
        }

        if (content.getTransliteration() != null) {
            transliterationView.setVisibility(View.VISIBLE);
            transliterationView.setText(Html.fromHtml(content.getTransliteration()));
        } else {
            transliterationView.setVisibility(View.GONE);
        }

        translationView.setText("");

        final List<Translation> translations = content.getTranslations();
        // Translations appear in list order in one view, with a blank line between them and none
        // after the last.
        for (int i = 0, translationsSize = translations.size(); i < translationsSize; i++) {
            Translation translation = translations.get(i);
            final String text = translation.getText();

            // Urdu translations, identified by "ur." in the identifier, get a span 9 sp larger
            // than transliterationTextSize.
            if (translation.getLanguage().contains("ur.")) {
                SpannableString suffixTextTrans = new SpannableString(text);
                suffixTextTrans.setSpan(new AbsoluteSizeSpan(ApplicationMain.transliterationTextSize + 9, true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                translationView.append(suffixTextTrans);
            } else {
                translationView.append(text);
            }

            if (i < translationsSize - 1) {
                translationView.append("\n\n");
            }
        }

        // The view is hidden when no translation produced any text. Otherwise titleParams is used
        // when no transliteration is shown and bodyParams when one is.
        if (translationView.getText().length() > 0) {
            translationView.setVisibility(View.VISIBLE);
            if (content.getTransliteration() == null) {
                translationView.setLayoutParams(titleParams);
            } else {
                translationView.setLayoutParams(bodyParams);
            }
        } else {
            translationView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the base size first, because every derived size below is read from ApplicationMain
     * after that call. The suffix span is rebuilt since its size depends on arabicTextSize. Resetting
     * the Arabic text drops the earlier append, so the suffix is appended again.
     */
    final void applyTextSizes(final int originalTextSize) {
        ApplicationMain.setArabicTextSize(originalTextSize);

        // content is set only by showContent, so for names, duas and kunoot, and for the early
        // call in onCreate, only the view sizes below change.
        if (content != null) {
            try {
                if (content.getText() != null) {
                    suffixText = new SpannableString(content.getText());
                    suffixText.setSpan(new AbsoluteSizeSpan(ApplicationMain.arabicTextSize - 9, true), 0, content.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }

            arabicView.setText(Html.fromHtml(content.getTitle()));
            if (suffixText != null) {
                arabicView.append(" ");
                arabicView.append(suffixText);
            }
        }

        arabicView.setTextSize(ApplicationMain.arabicTextSize);
        transliterationView.setTextSize(ApplicationMain.transliterationTextSize);
        translationView.setTextSize(ApplicationMain.translationTextSize);
        currentAyatView.setTextSize(ApplicationMain.transliterationTextSize);
        referenceView.setTextSize(ApplicationMain.referenceTextSize);
        // Urdu translation is drawn 9 sp above transliterationTextSize, matching the spans in showContent.
        translationUrView.setTextSize(ApplicationMain.transliterationTextSize + 9);
    }

    NumberFormat numberFormat;
    private SharedPreferences prefs;
    private String prefsKey;
    NestedScrollView scrollView;

    private void showRabbanaDua(final RabbanaSqliteHelper.Dua rabbanaDua) {
        this.rabbanaDua = rabbanaDua;

        // The key includes the dua id, so each Rabbana dua has its own counter file.
        prefsKey = "rabbanaDua-" + rabbanaDua.id;

        arabicView.setText(Html.fromHtml(rabbanaDua.arabic));
        translationView.setText(rabbanaDua.translation);
        surahView.setText(getString(R.string.hisnul) + "\n" + rabbanaDua.title);

        referenceView.setVisibility(View.GONE);

        // titleParams is used because this dua kind never shows a transliteration.
        translationView.setLayoutParams(titleParams);

        transliterationView.setVisibility(View.GONE);
        currentAyatView.setVisibility(View.GONE);
    }

    private void showQuranicDua(final QuranicSqliteHelper.Dua quranicDua, final Bundle bundle) {
        // Unlike the other dua kinds, this one is not stored in a field; only its texts and its
        // counter key are used.
        arabicView.setText(quranicDua.arabic);
        transliterationView.setText(quranicDua.transliteration);
        translationView.setText(quranicDua.translation);

        prefsKey = "quranicShare-" + quranicDua.group + "-" + quranicDua.id;

        String suraq = getString(R.string.quranic) + "\n" + bundle.getString("SURAH");
        surahView.setText(suraq);

        // TextUtils.isEmpty is true for both null and "", so the reference line appears only when
        // there is text to show.
        if (! TextUtils.isEmpty(quranicDua.reference)) {
            referenceView.setText(quranicDua.reference);
            referenceView.setVisibility(View.VISIBLE);
        } else {
            referenceView.setVisibility(View.GONE);
        }

        translationUrView.setVisibility(View.GONE);
        currentAyatView.setVisibility(View.GONE);
    }

    private void showHisnulDua(final DuaSqliteHelper.Dua hisnulDua) {
        this.hisnulDua = hisnulDua;

        // The key includes the dua id, giving each Hisnul dua its own counter file.
        prefsKey = "hisnulDua-" + hisnulDua.id;

        arabicView.setText(Html.fromHtml(hisnulDua.arDua));
        translationView.setText(hisnulDua.enTranslation);
        surahView.setText(getString(R.string.hisnul) + "\n" + hisnulDua.bookEn);
        referenceView.setVisibility(View.VISIBLE);
        referenceView.setText(hisnulDua.enReference);

        translationView.setLayoutParams(titleParams);

        transliterationView.setVisibility(View.GONE);
        currentAyatView.setVisibility(View.GONE);
    }

    private void showKunoot(final KunootModel kunootModel) {
        arabicView.setText(kunootModel.getArabic());

        // The key is built from the reference, so kunoot items with the same reference share one
        // counter; a null reference gives "kunootModel-null".
        prefsKey = "kunootModel-" + kunootModel.getReference();

        transliterationView.setText(kunootModel.getTransliteration());
        translationView.setText(kunootModel.getTranslation());
        surahView.setText(kunootModel.getTitle());

        // Only null hides the reference; an empty string still leaves the view visible.
        if (null != kunootModel.getReference()) {
            referenceView.setText(kunootModel.getReference());
            referenceView.setVisibility(View.VISIBLE);
        } else {
            referenceView.setVisibility(View.GONE);
        }

        // Kunoot is the only item kind here that makes the Urdu translation view visible.
        translationUrView.setVisibility(View.VISIBLE);
        translationUrView.setText(kunootModel.getUrduTranslation());

        currentAyatView.setVisibility(View.GONE);
    }

    /**
     * One saved counter: key is the preference key inside the item's file, multiplier holds the
     * completed rounds, and count is the progress in the current round toward target.
     */
    private static class DhikrEntry {
        String title;
        String key;
        int units;
        int count;
        int multiplier;
        int target;
    }
}
