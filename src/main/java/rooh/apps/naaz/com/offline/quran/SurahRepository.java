/*
 * Loads surah metadata and serves it as a list and a map of SurahDetail objects. Construction runs
 * loadData, which uses loadJson to read the "jd.json" asset once into a static string, parses it,
 * and parses a built-in JSON of names; both parsed lists are static and shared by every instance.
 * getSuraList and getSuraMap then lazily merge the two lists position by position: the asset entry
 * supplies description, transliteration, id, position and English name, and the built-in entry
 * supplies the name. The device language from getLocale is stored, so a later construction under a
 * different language clears every cache and rebuilds it. A static table of per-surah durations is
 * also exposed.
 */
package rooh.apps.naaz.com.offline.quran;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.google.gson.GsonBuilder;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.surahs.Surah;
import rooh.apps.naaz.com.offline.surahs.SurahResponse;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

public class SurahRepository {
    /**
     * Full text of the jd.json asset, read by loadJson and kept across instances. It is null when
     * it has not been read, when the read failed, or after a language change cleared it.
     */
    private static String assetJson;
    /**
     * Parsed in loadData from the built-in JSON. It supplies only the name of each entry, which is
     * paired by index with suraInfos.
     */
    private static List<Surah> suraNames;
    /**
     * Parsed from assetJson. Its size drives the loops in getSuraList and getSuraMap, so suraNames
     * must hold at least as many entries, in the same order.
     */
    private static List<Surah> suraInfos;
    /**
     * Lazily built cache, null until the first getSuraList call after a load or a language reset.
     */
    private static ArrayList<SurahDetail> suraList;
    /**
     * Lazily built cache, null until the first getSuraMap call after a load or a language reset.
     */
    private static Map<String, SurahDetail> suraMap;
    /**
     * Per-instance context. It is replaced by ApplicationMain.appContext whenever it is null, so
     * getLocale and the asset read have one to use.
     */
    private Context context;
    /**
     * Language code that loadJson records when it reads the asset. loadData compares it with the
     * current language to decide whether to drop every cache.
     */
    private static String loadedLanguage;


    /**
     * Loading happens eagerly here, so the static lists are ready before any getter runs. A null
     * context is accepted and replaced by the application context.
     */
    public SurahRepository(Context context) {
        this.context = context;
        loadData();
    }


    /**
     * Order matters here. The language check and reset come first, so loadJson sees assetJson as
     * null and reads the asset again. suraInfos is parsed only after loadJson has filled
     * assetJson. Each step runs only when its cache is null, so building another instance under
     * the same language does no work.
     */
    private void loadData() {
        if (this.context == null) {
            this.context = ApplicationMain.appContext;
        }
        // getLanguage gives only the language part, for example "en" for both en-US and en-GB, so
        // a change of region alone does not reset the caches.
        String language = getLocale(this.context).getLanguage();
        // The caches are static and shared by every instance. When the device language differs
        // from the one last loaded (for example "en", then "ar"), the parsed lists and the list
        // and map built from them are dropped so they are rebuilt.
        if (loadedLanguage != null && !loadedLanguage.equals(language)) {
            assetJson = null;
            suraNames = null;
            suraInfos = null;
            suraList = null;
            suraMap = null;
        }
        loadJson(language);
        if (suraNames == null) {
            // Embedded JSON with a "Suras_Name" array of 114 entries, each holding an id from "1"
            // to "114" and a name, listed in id order. getSuraList and getSuraMap pair these
            // entries with the asset entries by position, not by id.
            String arabicNamesJson = "{\"Suras_Name\": [{\"id\": \"1\",\"name\": \"\u0627\u0644\u0641\u0627\u062a\u062d\u0629\"},{\"id\": \"2\",\"name\": \"\u0627\u0644\u0628\u0642\u0631\u0629\"},{\"id\": \"3\",\"name\":  \"\u0622\u0644 \u0639\u0645\u0631\u0627\u0646\"},{\"id\": \"4\",\"name\": \"\u0627\u0644\u0646\u0633\u0627\u0621\"},{\"id\": \"5\",\"name\": \"\u0627\u0644\u0645\u0627\u0626\u062f\u0629\"},{\"id\": \"6\",\"name\": \"\u0627\u0644\u0623\u0646\u0639\u0627\u0645\"},{\"id\": \"7\",\"name\": \"\u0627\u0644\u0623\u0639\u0631\u0627\u0641\"},{\"id\": \"8\",\"name\": \"\u0627\u0644\u0623\u0646\u0641\u0627\u0644\"},{\"id\": \"9\",\"name\": \"\u0627\u0644\u062a\u0648\u0628\u0629\"},{\"id\": \"10\",\"name\": \"\u064a\u0648\u0646\u0633\"},{\"id\": \"11\",\"name\": \"\u0647\u0648\u062f\"},{\"id\": \"12\",\"name\": \"\u064a\u0648\u0633\u0641\"},{\"id\": \"13\",\"name\": \"\u0627\u0644\u0631\u0639\u062f\"},{\"id\": \"14\",\"name\": \"\u0625\u0628\u0631\u0627\u0647\u064a\u0645\"},{\"id\": \"15\",\"name\": \"\u0627\u0644\u062d\u062c\u0631\"},{\"id\": \"16\",\"name\": \"\u0627\u0644\u0646\u062d\u0644\"},{\"id\": \"17\",\"name\": \"\u0627\u0644\u0625\u0633\u0631\u0627\u0621\"},{\"id\": \"18\",\"name\": \"\u0627\u0644\u0643\u0647\u0641\"},{\"id\": \"19\",\"name\": \"\u0645\u0631\u064a\u0645\"},{\"id\": \"20\",\"name\": \"\u0637\u0647\"},{\"id\": \"21\",\"name\": \"\u0627\u0644\u0623\u0646\u0628\u064a\u0627\u0621\"},{\"id\": \"22\",\"name\": \"\u0627\u0644\u062d\u062c\"},{\"id\": \"23\",\"name\": \"\u0627\u0644\u0645\u0624\u0645\u0646\u0648\u0646\"},{\"id\": \"24\",\"name\": \"\u0627\u0644\u0646\u0648\u0631\"},{\"id\": \"25\",\"name\": \"\u0627\u0644\u0641\u0631\u0642\u0627\u0646\"},{\"id\": \"26\",\"name\": \"\u0627\u0644\u0634\u0639\u0631\u0627\u0621\"},{\"id\": \"27\",\"name\": \"\u0627\u0644\u0646\u0645\u0644\"},{\"id\": \"28\",\"name\": \"\u0627\u0644\u0642\u0635\u0635\"},{\"id\": \"29\",\"name\": \"\u0627\u0644\u0639\u0646\u0643\u0628\u0648\u062a\"},{\"id\": \"30\",\"name\": \"\u0627\u0644\u0631\u0648\u0645\"},{\"id\": \"31\",\"name\": \"\u0644\u0642\u0645\u0627\u0646\"},{\"id\": \"32\",\"name\": \"\u0627\u0644\u0633\u062c\u062f\u0629\"},{\"id\": \"33\",\"name\": \"\u0627\u0644\u0623\u062d\u0632\u0627\u0628\"},{\"id\": \"34\",\"name\": \"\u0633\u0628\u0623\"},{\"id\": \"35\",\"name\": \"\u0641\u0627\u0637\u0631\"},{\"id\": \"36\",\"name\": \"\u064a\u0633\"},{\"id\": \"37\",\"name\": \"\u0627\u0644\u0635\u0627\u0641\u0627\u062a\"},{\"id\": \"38\",\"name\": \"\u0635\"},{\"id\": \"39\",\"name\": \"\u0627\u0644\u0632\u0645\u0631\"},{\"id\": \"40\",\"name\": \"\u063a\u0627\u0641\u0631\"},{\"id\": \"41\",\"name\": \"\u0641\u0635\u0644\u062a\"},{\"id\": \"42\",\"name\": \"\u0627\u0644\u0634\u0648\u0631\u0649\"},{\"id\": \"43\",\"name\": \"\u0627\u0644\u0632\u062e\u0631\u0641\"},{\"id\": \"44\",\"name\": \"\u0627\u0644\u062f\u062e\u0627\u0646\"},{\"id\": \"45\",\"name\": \"\u0627\u0644\u062c\u0627\u062b\u064a\u0629\"},{\"id\": \"46\",\"name\": \"\u0627\u0644\u0623\u062d\u0642\u0627\u0641\"},{\"id\": \"47\",\"name\": \"\u0645\u062d\u0645\u062f\"},{\"id\": \"48\",\"name\": \"\u0627\u0644\u0641\u062a\u062d\"},{\"id\": \"49\",\"name\": \"\u0627\u0644\u062d\u062c\u0631\u0627\u062a\"},{\"id\": \"50\",\"name\": \"\u0642\"},{\"id\": \"51\",\"name\": \"\u0627\u0644\u0630\u0627\u0631\u064a\u0627\u062a\"},{\"id\": \"52\",\"name\": \"\u0627\u0644\u0637\u0648\u0631\"},{\"id\": \"53\",\"name\": \"\u0627\u0644\u0646\u062c\u0645\"},{\"id\": \"54\",\"name\": \"\u0627\u0644\u0642\u0645\u0631\"},{\"id\": \"55\",\"name\": \"\u0627\u0644\u0631\u062d\u0645\u0646\"},{\"id\": \"56\",\"name\": \"\u0627\u0644\u0648\u0627\u0642\u0639\u0629\"},{\"id\": \"57\",\"name\": \"\u0627\u0644\u062d\u062f\u064a\u062f\"},{\"id\": \"58\",\"name\": \"\u0627\u0644\u0645\u062c\u0627\u062f\u0644\u0629\"},{\"id\": \"59\",\"name\": \"\u0627\u0644\u062d\u0634\u0631\"},{\"id\": \"60\",\"name\": \"\u0627\u0644\u0645\u0645\u062a\u062d\u0646\u0629\"},{\"id\": \"61\",\"name\": \"\u0627\u0644\u0635\u0641\"},{\"id\": \"62\",\"name\": \"\u0627\u0644\u062c\u0645\u0639\u0629\"},{\"id\": \"63\",\"name\": \"\u0627\u0644\u0645\u0646\u0627\u0641\u0642\u0648\u0646\"},{\"id\": \"64\",\"name\": \"\u0627\u0644\u062a\u063a\u0627\u0628\u0646\"},{\"id\": \"65\",\"name\": \"\u0627\u0644\u0637\u0644\u0627\u0642\"},{\"id\": \"66\",\"name\": \"\u0627\u0644\u062a\u062d\u0631\u064a\u0645\"},{\"id\": \"67\",\"name\": \"\u0627\u0644\u0645\u0644\u0643\"},{\"id\": \"68\",\"name\": \"\u0627\u0644\u0642\u0644\u0645\"},{\"id\": \"69\",\"name\": \"\u0627\u0644\u062d\u0642\u0629\"},{\"id\": \"70\",\"name\": \"\u0627\u0644\u0645\u0639\u0627\u0631\u062c\"},{\"id\": \"71\",\"name\": \"\u0646\u0648\u062d\"},{\"id\": \"72\",\"name\": \"\u0627\u0644\u062c\u0646\"},{\"id\": \"73\",\"name\": \"\u0627\u0644\u0645\u0632\u0645\u0646\u0644\"},{\"id\": \"74\",\"name\": \"\u0627\u0644\u0645\u062f\u062b\u0631\"},{\"id\": \"75\",\"name\": \"\u0627\u0644\u0642\u064a\u0627\u0645\u0629\"},{\"id\": \"76\",\"name\": \"\u0627\u0644\u0625\u0646\u0633\u0627\u0646\"},{\"id\": \"77\",\"name\": \"\u0627\u0644\u0645\u0631\u0633\u0644\u0627\u062a\"},{\"id\": \"78\",\"name\": \"\u0627\u0644\u0646\u0628\u0623\"},{\"id\": \"79\",\"name\": \"\u0627\u0644\u0646\u0627\u0632\u0639\u0627\u062a\"},{\"id\": \"80\",\"name\": \"\u0639\u0628\u0633\"},{\"id\": \"81\",\"name\": \"\u0627\u0644\u062a\u0643\u0648\u064a\u0631\"},{\"id\": \"82\",\"name\": \"\u0627\u0644\u0625\u0646\u0641\u0637\u0627\u0631\"},{\"id\": \"83\",\"name\": \"\u0627\u0644\u0645\u0637\u0641\u0641\u064a\u0646\"},{\"id\": \"84\",\"name\": \"\u0627\u0644\u0625\u0646\u0634\u0642\u0627\u0642\"},{\"id\": \"85\",\"name\": \"\u0627\u0644\u0628\u0631\u0648\u062c\"},{\"id\": \"86\",\"name\": \"\u0627\u0644\u0637\u0627\u0631\u0642\"},{\"id\": \"87\",\"name\": \"\u0627\u0644\u0623\u0639\u0644\u0649\"},{\"id\": \"88\",\"name\": \"\u0627\u0644\u063a\u0627\u0634\u064a\u0627\u062a\"},{\"id\": \"89\",\"name\": \"\u0627\u0644\u0641\u062c\u0631\"},{\"id\": \"90\",\"name\": \"\u0627\u0644\u0628\u0644\u062f\"},{\"id\": \"91\",\"name\": \"\u0627\u0644\u0634\u0645\u0633\"},{\"id\": \"92\",\"name\": \"\u0627\u0644\u0644\u064a\u0644\"},{\"id\": \"93\",\"name\": \"\u0627\u0644\u0636\u062d\u0649\"},{\"id\": \"94\",\"name\": \"\u0627\u0644\u0634\u0631\u062d\"},{\"id\": \"95\",\"name\": \"\u0627\u0644\u062a\u064a\u0646\"},{\"id\": \"96\",\"name\": \"\u0627\u0644\u0639\u0644\u0642\"},{\"id\": \"97\",\"name\": \"\u0627\u0644\u0642\u062f\u0631\"},{\"id\": \"98\",\"name\": \"\u0627\u0644\u0628\u064a\u0646\u0647\"},{\"id\": \"99\",\"name\": \"\u0627\u0644\u0632\u0644\u0632\u0644\u0629\"},{\"id\": \"100\",\"name\": \"\u0627\u0644\u0639\u0627\u062f\u064a\u0627\u062a\"},{\"id\": \"101\",\"name\": \"\u0627\u0644\u0642\u0627\u0631\u0639\u0629\"},{\"id\": \"102\",\"name\": \"\u0627\u0644\u062a\u0643\u0627\u062b\u0631\"},{\"id\": \"103\",\"name\": \"\u0627\u0644\u0639\u0635\u0631\"},{\"id\": \"104\",\"name\": \"\u0627\u0644\u0647\u0645\u0632\u0629\"},{\"id\": \"105\",\"name\": \"\u0627\u0644\u0641\u064a\u0644\"},{\"id\": \"106\",\"name\": \"\u0642\u0631\u064a\u0634\"},{\"id\": \"107\",\"name\": \"\u0627\u0644\u0645\u0627\u0639\u0648\u0646\"},{\"id\": \"108\",\"name\": \"\u0627\u0644\u0643\u0648\u062b\u0631\"},{\"id\": \"109\",\"name\": \"\u0627\u0644\u0643\u0627\u0641\u0631\u0648\u0646\"},{\"id\": \"110\",\"name\": \"\u0627\u0644\u0646\u0635\u0631\"},{\"id\": \"111\",\"name\": \"\u0627\u0644\u0645\u0633\u062f\"},{\"id\": \"112\",\"name\": \"\u0627\u0644\u0625\u062e\u0644\u0627\u0635\"},{\"id\": \"113\",\"name\": \"\u0627\u0644\u0641\u0644\u0642\"},{\"id\": \"114\",\"name\": \"\u0627\u0644\u0646\u0627\u0633\"}]}";
            // Parsed into the same SurahResponse shape as the asset. After a language reset it is
            // rebuilt from this same literal.
            suraNames = new GsonBuilder().serializeNulls().create().fromJson(arabicNamesJson, SurahResponse.class).getSurahs();
        }

        if (suraInfos == null) {
            // Uses the same SurahResponse shape as the built-in names. Entries here supply every
            // SurahDetail field except the name.
            suraInfos = new GsonBuilder().serializeNulls().create().fromJson(assetJson, SurahResponse.class).getSurahs();
        }
    }

    /**
     * Built lazily on the first call and returned as the same mutable list afterwards, until the
     * device language changes, so changes made by a caller are seen by all later callers.
     */
    public ArrayList<SurahDetail> getSuraList() {

        // The capacity of 114 is only a size hint. The loop runs suraInfos.size() times, and entry
        // i takes its name from suraNames.get(i) even when the ids of the two entries differ.
        if (suraList == null) {
            suraList = new ArrayList<>(114);
            for (int i = 0; i < suraInfos.size(); i++) {
                Surah name = suraNames.get(i);
                Surah info = suraInfos.get(i);

                SurahDetail sura = new SurahDetail();
                sura.setTransliteration(info.getTransliteration());
                sura.setDescription(info.getDescription());
                // getId is a String, so Long.valueOf parses it, for example "2" becomes 2L. A
                // non-numeric id throws NumberFormatException.
                sura.setId(Long.valueOf(info.getId()));
                sura.setPosition(Long.valueOf(info.getPosition()));
                // The asset entry's own name becomes the English name, while the name set below
                // comes from the built-in list.
                sura.setEnglishName(info.getName());
                sura.setName(name.getName());
                suraList.add(sura);
            }
        }


        return suraList;
    }

    /**
     * Builds SurahDetail objects of its own, separate from those in getSuraList, so a change to an
     * entry in one is not seen in the other. Keys are the asset ids as strings, such as "1".
     * LinkedHashMap keeps asset order, and a duplicate id replaces the earlier value while keeping
     * its original slot.
     */
    public Map<String, SurahDetail> getSuraMap() {

        if (suraMap == null) {
            suraMap = new LinkedHashMap<>(114);
            for (int i = 0; i < suraInfos.size(); i++) {
                Surah name = suraNames.get(i);
                Surah info = suraInfos.get(i);

                SurahDetail sura = new SurahDetail();
                sura.setDescription(info.getDescription());
                sura.setTransliteration(info.getTransliteration());
                sura.setId(Long.valueOf(info.getId()));
                sura.setPosition(Long.valueOf(info.getPosition()));
                sura.setEnglishName(info.getName());
                sura.setName(name.getName());
                suraMap.put(info.getId(), sura);
            }
        }

        return suraMap;
    }

    /**
     * Any missing link among context, resources and configuration falls back to
     * Locale.getDefault() instead of throwing.
     */
    private Locale getLocale(Context context) {
        if (context == null || context.getResources() == null || context.getResources().getConfiguration() == null) {
            return Locale.getDefault();
        }

        // getLocales exists only from API 24 (Android N), hence the version check. Older versions
        // use the single configuration.locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // a list of locales is available; use the first one
            return context.getResources().getConfiguration()
                    .getLocales().get(0);
        } else {
            // single locale is set only
            return context.getResources().getConfiguration().locale;
        }
    }

    /**
     * The asset is read only when assetJson is null. Otherwise nothing happens here, and
     * loadedLanguage keeps the value from the last read. The asset name is fixed, so the language
     * affects only when a reread happens, not which file is read.
     */
    private void loadJson(String language) {
        if (assetJson == null) {
            if (this.context == null) {
                this.context = ApplicationMain.appContext;

            }

            // Set before the read, so the language is recorded even when the read below throws.
            loadedLanguage = getLocale(this.context).getLanguage();

            InputStream is = null;
            try {
                if (this.context == null) {
                    this.context = ApplicationMain.appContext;
                }
                AssetManager am = this.context.getAssets();
                is = am.open("jd.json");
                // available() sizes the buffer. readFully then fills exactly that many bytes and
                // throws EOFException, an IOException, if the stream ends sooner.
                int size = is.available();
                byte[] buffer = new byte[size];
                new DataInputStream(is).readFully(buffer);
                // Passing the charset by name can throw UnsupportedEncodingException, which is
                // also an IOException and is caught below.
                assetJson = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                // Returning leaves assetJson null, so the next construction tries the read again.
                // The finally block still closes the stream.
                return;
            } finally {
                // is stays null when open throws, so there is nothing to close. An exception from
                // close is ignored, because the text has already been read or the read has already
                // failed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {

                    }
                }
            }
        }

    }

    /**
     * Recitation length of each surah in ms, 114 in total, read by zero-based index. Arrays.asList
     * gives a fixed-size list, so add or remove throws UnsupportedOperationException, although set
     * is allowed.
     */
    public static final List<Integer> surahDurations = Arrays.asList(new Integer[]
            {46900, 7054200, 3935300, 4387600, 3017700, 3334800,
                    3854700, 1354700, 2933100, 2120200, 2157400,
                    1935600, 897700, 1073900, 836600, 2050900,
                    1740500, 1756600, 1056100, 1361700, 1511400,
                    1494300, 1318700, 1588200, 998000, 1419600,
                    1417700, 1483300, 1198800, 888100, 567200,
                    428900, 1535400, 1017200, 862600, 789000,
                    1068600, 881800, 1413700, 1335600, 921900,
                    926800, 1001500, 412300, 540000, 716400,
                    591000, 621400, 389200, 437300, 415300,
                    363700, 430300, 396200, 511200, 503100,
                    675900, 528200, 502400, 418600, 250500,
                    190600, 199800, 270200, 320200, 291100,
                    384100, 357500, 330900, 279200, 262000,
                    304700, 234600, 299900, 180400, 285400,
                    242100, 239100, 219600, 185000, 123500,
                    101200, 226300, 126700, 137700, 75600,
                    80100, 112600, 171600, 95000, 70900,
                    91700, 52700, 31200, 47800, 81100,
                    36200, 110700, 47000, 55800, 49400,
                    43000, 20700, 43500, 31500, 30100,
                    39300, 17000, 38500, 26600, 30800,
                    16000, 27300, 34500});

}
