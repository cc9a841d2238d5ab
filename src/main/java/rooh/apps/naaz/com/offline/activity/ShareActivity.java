/*
 * Shows one item passed in the "PARCEL" extra, either a Quran content entry or one of several dua
 * kinds, as Arabic, transliteration, translation and reference text, and shares it as an image.
 * onCreate finds the views, applies the saved font size, wires up the zoom layout and the share
 * button, then picks a bind method by the item's runtime type. Sharing goes through
 * ShareImageTask: onPreExecute measures the scroll view's child, doInBackground draws the view
 * into a bitmap and writes a PNG to the cache directory, and onPostExecute offers that file in a
 * chooser through a FileProvider URI.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.adil.discretezoomframelayout.DiscreteZoomFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.Content;
import rooh.apps.naaz.com.offline.KunootModel;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.Translation;
import rooh.apps.naaz.com.offline.dialog.SweetAlertDialog;
import rooh.apps.naaz.com.offline.duarabbana.QuranicSqliteHelper;
import rooh.apps.naaz.com.offline.duarabbana.RabbanaSqliteHelper;
import rooh.apps.naaz.com.offline.duare.DuaSqliteHelper;

public class ShareActivity extends BaseAdActivity {
    /**
     * Zoom container whose discrete steps change the text sizes through the value provider and
     * listener set in onCreate.
     */
    DiscreteZoomFrameLayout zoomLayout;
    /**
     * Its first child is measured and the scroll view is drawn at that size to make the shared
     * image.
     */
    NestedScrollView scrollView;
    /**
     * Set only when a Content item is bound. applyTextSizes checks it to decide whether the Arabic
     * text must be rebuilt.
     */
    Content content;
    Toolbar toolbar;
    /**
     * duaItem and rabbanaItem are set only by bindDua and bindRabbanaDua, and both stay null for
     * the other item kinds.
     */
    DuaSqliteHelper.Dua duaItem;
    RabbanaSqliteHelper.Dua rabbanaItem;
    private TextView transliterationView;
    private TextView translationView;
    private TextView arabicView;
    private TextView surahView;
    private TextView ayatView;
    private TextView referenceView;
    private TextView translationUrView;
    private Typeface typeface;
    /**
     * Given its top margin in onCreate, and used for translationView when no transliteration is
     * shown above it.
     */
    private final LinearLayout.LayoutParams topMarginParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Same size with no margin, used when a transliteration sits above the translation.
     */
    private final LinearLayout.LayoutParams translationParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Written in onPreExecute on the UI thread and read in doInBackground, so the capture uses the
     * size measured just before the task ran.
     */
    int imageHeight;
    int imageWidth;
    /**
     * Arabic suffix span for Content items. Once built it stays set, and applyTextSizes appends
     * the existing span again whenever it cannot rebuild it.
     */
    SpannableString subtitleSpan = null;
    /**
     * Absolute path of the most recently written share image, held statically.
     */
    public static String sharedImagePath;

    static {
        // Lets AppCompat load vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Reapplies text sizes after a zoom step. Only Content items get their Arabic text rebuilt,
     * because the subtitle span holds an absolute size taken from arabicTextSize. With arabicTextSize 30
     * the subtitle is 21dp. Other item kinds keep the text their bind method set and are only
     * resized.
     */
    final void applyTextSizes(int fontSize) {
        // Saves the new size globally, and every size applied below is read back from
        // ApplicationMain after this call.
        ApplicationMain.setArabicTextSize(fontSize);
        if (content != null) {
            try {
                // Uses the same condition as bindContent, so the suffix is resized only when an
                // ayah line is shown.
                if (content.getText() != null && ayatView.getVisibility() == View.VISIBLE) {
                    subtitleSpan = new SpannableString(content.getText());
                    subtitleSpan.setSpan(new AbsoluteSizeSpan(ApplicationMain.arabicTextSize - 9, true), 0, content.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception ignored) {

            }
            // Resetting the text from the title before appending keeps repeated zoom steps from
            // stacking copies of the suffix.
            arabicView.setText(Html.fromHtml(content.getTitle()));
            if (subtitleSpan != null) {
                arabicView.append(" ");
                arabicView.append(subtitleSpan);
            }
        }
        arabicView.setTextSize(ApplicationMain.arabicTextSize);
        transliterationView.setTextSize(ApplicationMain.transliterationTextSize);
        translationView.setTextSize(ApplicationMain.translationTextSize);
        ayatView.setTextSize(ApplicationMain.transliterationTextSize);
        referenceView.setTextSize(ApplicationMain.referenceTextSize);
        // The Urdu view is sized 9 above the transliteration size, so a transliteration size of 16
        // gives 25.
        translationUrView.setTextSize(ApplicationMain.transliterationTextSize + 9);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The margin is set before any bind method can apply these params to translationView.
        topMarginParams.topMargin = (int) getResources().getDimension(R.dimen._10);
        setContentView(R.layout.activity_share);

        loadAds(findViewById(R.id.share));

        // Replaces this thread's StrictMode policy with one that permits every operation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        transliterationView = (TextView) findViewById(R.id.transliteration);
        translationView = (TextView) findViewById(R.id.translation);
        arabicView = (TextView) findViewById(R.id.arabic);
        surahView = (TextView) findViewById(R.id.surah);
        ayatView = (TextView) findViewById(R.id.currentAyat);
        referenceView = (TextView) findViewById(R.id.reference);
        // Adds the underline flag while keeping the view's existing paint flags.
        referenceView.setPaintFlags(referenceView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        translationUrView = (TextView) findViewById(R.id.translation_ur);
        findViewById(R.id.share).setOnClickListener(new ShareTaskClickListener(this));

        // The font may come back null, and bindContent applies it only when it is non-null.
        typeface = ResourcesCompat.getFont(this, QuranPrefs.getFontResId());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView title = (TextView) findViewById(R.id.surahName);
        title.setText(getString(R.string.share));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run after every text view above is found, because it sizes each of them. content is
        // still null here, so only sizes change and the text is left to the bind methods.
        applyTextSizes(QuranPrefs.getFontSize());

        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        zoomLayout = (DiscreteZoomFrameLayout) findViewById(R.id.zoom);
        zoomLayout.setReferenceValueProvider(new ShareZoomValueProvider(ShareActivity.this));
        zoomLayout.setZoomListener(new ShareZoomListener(this));

        Bundle bundle = getIntent().getExtras();
        // With no extras or no parcel, nothing is bound.
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable("PARCEL");
            if (parcelable != null) {
                // The checks run in order, and any Parcelable that matches none of the first four
                // types is cast to DuaSqliteHelper.Dua.
                if (parcelable instanceof Content) {
                    bindContent((Content) parcelable, bundle);
                } else if (parcelable instanceof RabbanaSqliteHelper.Dua) {
                    bindRabbanaDua((RabbanaSqliteHelper.Dua) parcelable);
                } else if (parcelable instanceof KunootModel) {
                    bindKunootModel((KunootModel) parcelable);
                } else if (parcelable instanceof QuranicSqliteHelper.Dua) {
                    bindQuranicDua((QuranicSqliteHelper.Dua) parcelable, bundle);
                } else {
                    bindDua((DuaSqliteHelper.Dua) parcelable);
                }
            }
        }
    }

    private void bindQuranicDua(QuranicSqliteHelper.Dua item, Bundle bundle) {
        arabicView.setText(item.arabic);
        transliterationView.setText(item.transliteration);
        translationView.setText(item.translation);
        // The fixed heading and the bundle's surah name are put on separate lines.
        surahView.setText(getString(R.string.quranic) + "\n" + bundle.getString("SURAH"));
        if (!TextUtils.isEmpty(item.reference)) {
            referenceView.setText(item.reference);
            referenceView.setVisibility(View.VISIBLE);
        } else {
            referenceView.setVisibility(View.GONE);
        }
        translationUrView.setVisibility(View.GONE);
        ayatView.setVisibility(View.GONE);
    }

    private void bindKunootModel(KunootModel item) {
        arabicView.setText(item.getArabic());
        transliterationView.setText(item.getTransliteration());
        translationView.setText(item.getTranslation());
        surahView.setText(item.getTitle());
        // Only a null reference hides the view, so an empty string still shows an empty reference.
        if (item.getReference() != null) {
            referenceView.setText(item.getReference());
            referenceView.setVisibility(View.VISIBLE);
        } else {
            referenceView.setVisibility(View.GONE);
        }
        translationUrView.setVisibility(View.VISIBLE);
        translationUrView.setText(item.getUrduTranslation());
        ayatView.setVisibility(View.GONE);
    }

    private void bindRabbanaDua(RabbanaSqliteHelper.Dua item) {
        rabbanaItem = item;
        arabicView.setText(Html.fromHtml(item.arabic));
        translationView.setText(item.english);
        surahView.setText(getString(R.string.hisnul) + "\n" + item.categoryEng);
        referenceView.setVisibility(View.GONE);
        // Rabbana duas show no transliteration, so the translation takes the top-margin params to
        // keep space below the Arabic text.
        translationView.setLayoutParams(topMarginParams);

        transliterationView.setVisibility(View.GONE);
        ayatView.setVisibility(View.GONE);
    }

    private void bindDua(DuaSqliteHelper.Dua item) {
        duaItem = item;
        arabicView.setText(Html.fromHtml(item.arDua));
        translationView.setText(item.enTranslation);
        surahView.setText(getString(R.string.hisnul) + "\n" + item.bookEn);
        // Unlike bindQuranicDua, the reference is shown without checking whether it is empty.
        referenceView.setVisibility(View.VISIBLE);
        referenceView.setText(item.enReference);
        translationView.setLayoutParams(topMarginParams);
        transliterationView.setVisibility(View.GONE);
        ayatView.setVisibility(View.GONE);
    }

    /**
     * TOTAL "-1" marks an item without ayah numbering: no ayah line and no number after the
     * Arabic. Otherwise SURAH "Al-Baqarah", TOTAL "286"
     * and CURRENT_AYAT "255" give "Al-Baqarah 286 : 255".
     */
    private void bindContent(Content content, Bundle bundle) {
        this.content = content;
        String ayatNum = bundle.getString("TOTAL");
        String currentAyatNum = bundle.getString("CURRENT_AYAT");
        String suraNum = bundle.getString("SURAH");

        surahView.setText(suraNum);
        // Only the exact string "-1" hides the ayah line. Any other value, including a missing
        // TOTAL, builds the line.
        if (ayatNum != null && ayatNum.equals("-1")) {
            ayatView.setVisibility(View.GONE);
        } else {
            String suraAyat = suraNum + " " + ayatNum + " : " + currentAyatNum;
            ayatView.setText(suraAyat);
        }

        // This relies on arabicTextSize already being set by the earlier applyTextSizes call.
        if (content.getText() != null && ayatView.getVisibility() == View.VISIBLE) {
            subtitleSpan = new SpannableString(content.getText());
            subtitleSpan.setSpan(new AbsoluteSizeSpan(ApplicationMain.arabicTextSize - 9, true), 0, content.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The title is parsed as HTML and then followed by a space and the smaller suffix span.
        arabicView.setText(Html.fromHtml(content.getTitle()));
        if (subtitleSpan != null) {
            arabicView.append(" ");
            arabicView.append(subtitleSpan);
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

        // Cleared first because the translations are appended one at a time below.
        translationView.setText("");
        List<Translation> translations = content.getTranslations();
        for (int i = 0; i < translations.size(); i++) {
            Translation translation = translations.get(i);
            String translationText = translation.getText();
            // Urdu entries, found by "ur." in the language code, get a fixed transliterationTextSize + 9 dp
            // size set at bind time. Later zoom steps change only the view's base size, not this
            // span.
            if (translation.getLanguage().contains("ur.")) {
                SpannableString subtitleSpan = new SpannableString(translationText);
                subtitleSpan.setSpan(new AbsoluteSizeSpan(ApplicationMain.transliterationTextSize + 9, true), 0, translationText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                translationView.append(subtitleSpan);
            } else {
                translationView.append(translationText);
            }
            // Separators go only between entries, so two translations get one blank line between
            // them and nothing follows the last.
            if (i < translations.size() - 1) {
                translationView.append("\n\n");
            }
        }

        // An empty list, or entries with only empty text, leaves the view empty and hides it.
        if (translationView.getText().length() > 0) {
            translationView.setVisibility(View.VISIBLE);
            if (content.getTransliteration() == null) {
                translationView.setLayoutParams(topMarginParams);
            } else {
                translationView.setLayoutParams(translationParams);
            }
        } else {
            translationView.setVisibility(View.GONE);
        }
    }

    /**
     * Draws view into a new bitmap of the given size. It uses RGBA_F16 from Android O onward and
     * ARGB_8888 before that, and draws the view's background first, or white when the view has
     * none, then the view itself.
     */
    public Bitmap captureView(View view, int height, int width) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGBA_F16);
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the share image off the UI thread. A progress dialog that cannot be cancelled is
     * shown before the work and a share chooser after it, and the task returns null if writing
     * fails.
     */
    class ShareImageTask extends AsyncTask<Void, Integer, File> {
        SweetAlertDialog progressDialog;

        @Override
        protected File doInBackground(Void... params) {
            Date now = new Date();
            CharSequence stamp = DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
            try {
                // The name is the current local time in the pattern above plus ".png", so captures
                // in different seconds get separate cache files.
                String fileName = stamp + ".png";

                Bitmap bitmap = captureView(scrollView, imageHeight, imageWidth);
                File imageFile = new File(getCacheDir(), fileName);

                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    bitmap.setHasAlpha(true);
                    fileOutputStream.flush();
                }

                // Recorded only after the file has been written without an exception.
                sharedImagePath = imageFile.getAbsolutePath();
                return imageFile;
            } catch (Exception ignored) {
            }
            // Any failure above ends here, and onPostExecute receives null.
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new SweetAlertDialog(ShareActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            progressDialog.setCancelable(false);
            progressDialog.setTitleText(getString(R.string.please_wait));
            progressDialog.show();

            // Measured here on the UI thread before doInBackground starts, since that method reads
            // these sizes.
            imageHeight = scrollView.getChildAt(0).getHeight();
            imageWidth = scrollView.getChildAt(0).getWidth();
        }

        @Override
        protected void onPostExecute(File file) {
            // Any exception while sharing is swallowed, so the user then sees no chooser.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The authority must match the FileProvider declared for the app, otherwise this
                // call throws.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, "naaz.apps.quran.surah.islam", file);
                if (uri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Lets the receiving app read the file through the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(uri, getContentResolver().getType(uri));

                    String share = getString(R.string.app_name) + " - https://play.google.com/store/apps/details?id=naaz.apps.quran.surah.islam";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, share);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.choose)), 2003);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
