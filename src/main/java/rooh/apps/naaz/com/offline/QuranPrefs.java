/*
 * Stores the app's reading settings, last-opened positions, bookmarks and translation choices in
 * one private SharedPreferences file, and turns some of them into resource IDs and asset paths.
 * Every accessor is static and reads the shared prefs field, which only the constructor fills. So
 * a QuranPrefs must be built once with a Context before any other call; until then the static
 * methods hit a null field. Translation choices are saved as a count plus one boolean per index.
 * initTranslationDefaults writes them first, and the other translation methods read or overwrite
 * them. The three bookmark collections are stored as JSON arrays and rebuilt with Gson on every
 * call.
 */
package rooh.apps.naaz.com.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import naaz.apps.quran.surah.islam.R;

public class QuranPrefs {
    
    /**
     * Shared by every static method; once set, it stays for the life of the process.
     */
    private static SharedPreferences prefs;
    
    /**
     * Only the first construction opens the file, and later Contexts are ignored. Building an
     * instance is what makes the static accessors usable.
     */
    public QuranPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("rooh.apps.naaz.com.yaseen", Context.MODE_PRIVATE);
        }
    }

    /**
     * commit writes to disk before returning. The setters that use apply return at once and write
     * in the background.
     */
    public static void setGotoNext(boolean gotoNext) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_GOTO_NEXT, gotoNext);
        editor.commit();
    }

    public static void setRadioId(int radioId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_RADIO_ID, radioId);
        editor.apply();
    }

    public static int getRadioId() {
        // Defaults to 2 when nothing is stored, which getFontResId maps to R.font._2.
        return prefs.getInt(KEY_RADIO_ID, 2);
    }
    
    public static void setStyle(int style) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("STYLE", style);
        editor.commit();
    }
    
    public static int getStyle() {
        // Defaults to 3, which getLayoutResId maps to the margin-and-colored card layout.
        return prefs.getInt("STYLE", 3);
    }
    
    public static void setFontSize(int fontSize) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key string must stay as written, or values already stored under it are no longer
        // found.
        editor.putInt("FONT_SIZE_DISCREEEEE", fontSize);
        editor.commit();
    }
    
    public static int getFontSize() {
        return prefs.getInt("FONT_SIZE_DISCREEEEE", 38);
    }
    
    public static void setOnRepeat(boolean onRepeat) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_ON_REPEAT, onRepeat);
        editor.commit();
    }
    
    public static boolean isOnRepeat() {
        return prefs.getBoolean(KEY_ON_REPEAT, false);
    }

    public static String KEY_GOTO_NEXT = "GOTO_NEXT";
    public static boolean isGotoNext(){
        return prefs.getBoolean(KEY_GOTO_NEXT, false);
    }
    public static void setLastStartTime(long lastStartTime){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_LAST_START_TIME, lastStartTime);
        editor.commit();
    }

    /**
     * Holds one saved scroll position, shared by all surahs; KEY_LIST_POSITION_SURAH records which
     * surah it belongs to.
     */
    public static String KEY_LIST_POSITION = "LIST_POSITION";
    public static String KEY_LIST_POSITION_SURAH = "LIST_POSITION_SURAH";
    public static String KEY_ARABIC_TYPE = "ARABIC_TYPE";
    public static String KEY_PRESERVE_LIST_POSITION = "PRESERVE_LIST_POSITION";
    public static void setArabicType(int arabicType){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_ARABIC_TYPE, arabicType);
        editor.apply();
    }

    public static int getArabicType(){
        // 0: simple, 1: uthmani
        return prefs.getInt(KEY_ARABIC_TYPE, 0);
    }
    public static String KEY_FULLSCREEN_ON_SCROLL = "FULLSCREEN_ON_SCROLL";
    public static boolean isFullscreenOnScroll(){
        return prefs.getBoolean(KEY_FULLSCREEN_ON_SCROLL, true);
    }
    public static void setFullscreenOnScroll(boolean fullscreenOnScroll){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_FULLSCREEN_ON_SCROLL, fullscreenOnScroll);
        editor.apply();
    }
    public static void setPreserveListPosition(boolean preserveListPosition){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_PRESERVE_LIST_POSITION, preserveListPosition);
        editor.apply();
    }

    public static boolean isPreserveListPosition(){
        return prefs.getBoolean(KEY_PRESERVE_LIST_POSITION, true);
    }
    /**
     * Both values go into one editor and one apply, so a position is never stored without the
     * surah it was taken in.
     */
    public static void setListPosition(int listPosition, String surahName){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LIST_POSITION, listPosition);
        editor.putString(KEY_LIST_POSITION_SURAH, surahName);
        editor.apply();
    }

    /**
     * Returns the saved position only if preservation is on and the stored surah name equals the
     * one asked for; otherwise it returns 0. Example: after setListPosition(15, "yaseen"), asking
     * for "yaseen" gives 15 and asking for any other name gives 0.
     */
    public static int getSurahListPosition(String surahName){
        if (isPreserveListPosition() == false){
            // don't preserve list position
            return 0;
        }
        // surah name
        String surahNameSharedPref = prefs.getString(KEY_LIST_POSITION_SURAH, null);
        // The null check covers a first run, when no surah name has been stored yet.
        if (surahNameSharedPref != null && surahNameSharedPref.equals(surahName)){
            return prefs.getInt(KEY_LIST_POSITION, 0);
        }
        // different surah, don't preserve
        return 0;
    }
    public static String KEY_RADIO_ID = "RADIO_ID";

    /**
     * Maps the stored radio ID to a font resource. IDs 0 to 5 each pick their own font, and any
     * other value falls back to R.font.noorehidayat, the same font as 0.
     */
    public static int getFontResId(){

        switch (getRadioId()){
            case 5:
                return R.font.nt;
            case 4:
                return R.font.muhammadi;
            case 3:
                return R.font._3;
            case 2:
                return R.font._2;
            case 1:
                return R.font._1;
            case 0:
            default:
                return R.font.noorehidayat;
        }
    }

    /**
     * Maps the stored style 0 to 3 to a card layout for list items. Any other value gets the plain
     * card layout used by style 0.
     */
    public static int getLayoutResId(){

        switch (getStyle()){
            case 3:
                return R.layout.quran_group_item_card_margin_colored;
            case 2:
                return R.layout.quran_group_item_card_margin;
            case 1:
                    return R.layout.quran_group_item_card_colored;
            case 0:
            default:
                return R.layout.quran_group_item_card;
        }
    }
    /**
     * Returns true until clearFirstLaunch stores false.
     */
    public static boolean isFirstLaunch(){
        return prefs.getBoolean(KEY_FIRST_LAUNCH ,true);
    }
    public static void clearFirstLaunch(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_FIRST_LAUNCH,false);
        editor.commit();
    }

    public static void clearDhikrFirstLaunch() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_DHIKR_FIRST_LAUNCH, false);
        editor.commit();
    }


    /**
     * Stores an int, even though the method is named for a name.
     */
    public static void setLastDuaName(int lastDuaNumber) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LAST_DUA_NAME, lastDuaNumber);
        editor.commit();
    }
    public static int getLastDuaName() {
        return prefs.getInt(KEY_LAST_DUA_NAME, 0);
    }



    public static void setLastDuaNameBookmark(int lastDuaNumberBookmark) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LAST_DUA_NAME_BOOKMARK, lastDuaNumberBookmark);
        editor.commit();
    }

    public static int getLastDuaNameBookmark() {
        return prefs.getInt(KEY_LAST_DUA_NAME_BOOKMARK, 0);
    }



    public static void setLastRabbanaNameBookmark(int lastRabbanaNumber) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LAST_RABBANA_DUA_NAME_BOOKMARK, lastRabbanaNumber);
        editor.commit();
    }

    public static int getLastRabbanaNameBookmark() {
        return prefs.getInt(KEY_LAST_RABBANA_DUA_NAME_BOOKMARK, 0);
    }


    public static void setLastQuranicNameBookmark(int lastQuranicNameBookmark) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LAST_QURANIC_NAME_BOOKMARK, lastQuranicNameBookmark);
        editor.commit();
    }
    public static int getLastQuranicNameBookmark() {
        return prefs.getInt(KEY_LAST_QURANIC_NAME_BOOKMARK, 0);
    }

    public static void setLastRabbanaDuaName(int lastRabbanaDuaNumber) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LAST_RABBANA_DUA_NAME, lastRabbanaDuaNumber);
        editor.commit();
    }
    public static int getLastRabbanaName() {
        return prefs.getInt(KEY_LAST_RABBANA_DUA_NAME, 0);
    }

    public static void setLastQuranicName(int lastQuranicNumber) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LAST_QURANIC_NAME, lastQuranicNumber);
        editor.commit();
    }
    public static int getLastQuranicName() {
        return prefs.getInt(KEY_LAST_QURANIC_NAME, 0);
    }

    public static void setLastSurahName(int lastSurahNumber) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_LAST_SURAH_NAME, lastSurahNumber);
        editor.commit();
    }
    public static int getLastSurahName() {
        return prefs.getInt(KEY_LAST_SURAH_NAME, 0);
    }

    public static void setLastSurahNameBookmark(int surahNameBookmark) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_BOOKMARK_LAST_SURAH_NAME, surahNameBookmark);
        editor.commit();
    }
    public static int getLastSurahNameBookmark() {
        return prefs.getInt(KEY_BOOKMARK_LAST_SURAH_NAME, 0);
    }

    public static String KEY_DHIKR_FIRST_LAUNCH = "DHIKR_FIRST_LAUNCH";
    public static String KEY_FIRST_LAUNCH = "FIRST_LAUNCH";
    public static String KEY_LAST_DUA_NAME = "LAST_DUA_NAME";
    public static String KEY_LAST_DUA_NAME_BOOKMARK = "LAST_DUA_NAME_BOOKMARK";
    public static String KEY_LAST_RABBANA_DUA_NAME_BOOKMARK = "LAST_RABBANA_DUA_NAME_BOOKMARK";
    public static String KEY_LAST_QURANIC_NAME_BOOKMARK = "LAST_QURANIC_NAME_BOOKMARK";
    public static String KEY_LAST_RABBANA_DUA_NAME = "LAST_RABBANA_DUA_NAME";
    public static String KEY_LAST_QURANIC_NAME= "LAST_QURANIC_NAME";
    public static String KEY_LAST_SURAH_NAME = "LAST_SURAH_NAME";
    public static String KEY_BOOKMARK_LAST_SURAH_NAME = "BOOKMARK_LAST_SURAH_NAME";
    /**
     * The key string differs from the constant's name, so older values stored under another key
     * are not read.
     */
    public static String KEY_LAST_START_TIME = "LAST_START_TIME_NEW";
    public static String KEY_ON_REPEAT = "ON_REPEAT";


    /**
     * Each path template holds a %SURAH% placeholder that getTranslationPaths replaces with the
     * surah folder name. The position of each template in that method's switch is its checkbox
     * index.
     */
    public static String PATH_EN_TRANSLITERATION = "pdf/%SURAH%/en.transliteration.txt";
    public static String PATH_EN_AHMEDRAZA = "pdf/%SURAH%/en.ahmedraza.txt";
    public static String PATH_EN_AHMEDALI = "pdf/%SURAH%/en.ahmedali.txt";
    public static String PATH_EN_DARYABADI = "pdf/%SURAH%/en.daryabadi.txt";
    public static String PATH_EN_PICKTHALL = "pdf/%SURAH%/en.pickthall.txt";
    public static String PATH_EN_SAHIH = "pdf/%SURAH%/en.sahih.txt";

    public static String PATH_BN_HOQUE = "pdf/%SURAH%/bn.hoque.txt";
    public static String PATH_BN_BENGALI = "pdf/%SURAH%/bn.bengali.txt";

    public static String PATH_HI_AHMED = "pdf/%SURAH%/hi.ahmed.txt";
    public static String PATH_HI_NADVI = "pdf/%SURAH%/hi.nadvi.txt";

    public static String PATH_ID_MINISTRY = "pdf/%SURAH%/id.ministry.txt";
    public static String PATH_ID_JALALAYN = "pdf/%SURAH%/id.jalalayn.txt";

    public static String PATH_RU_ABUADEL = "pdf/%SURAH%/ru.abuadel.txt";
    public static String PATH_RU_KULIEV = "pdf/%SURAH%/ru.kuliev.txt";

    public static String PATH_UR_MAUDUDI = "pdf/%SURAH%/ur.maududi.txt";
    public static String PATH_UR_KANZULIMAN = "pdf/%SURAH%/ur.kanzuliman.txt";
    public static String PATH_UR_QADRI = "pdf/%SURAH%/ur.qadri.txt";

    public static String PATH_FR_HAMIDULLAH = "pdf/%SURAH%/fr.hamidullah.txt";
    public static String PATH_TR_GOLPINARLI = "pdf/%SURAH%/tr.golpinarli.txt";
    public static String PATH_TR_BULAC = "pdf/%SURAH%/tr.bulac.txt";
    public static String PATH_IT_PICCARDO = "pdf/%SURAH%/it.piccardo.txt";
    public static String PATH_DE_ABURIDA = "pdf/%SURAH%/de.aburida.txt";
    public static String PATH_ES_BORNEZ = "pdf/%SURAH%/es.bornez.txt";

    /**
     * This one key holds the count of translation checkboxes. The same string with an index
     * appended, such as "CHECKBOXARRAY3", holds each checkbox's state.
     */
    public static String KEY_CHECKBOXARRAY = "CHECKBOXARRAY";

    // preselects translations by system language when no checkbox count is stored yet
    public static void initTranslationDefaults(String[] translations){
        // Runs only while no count is stored, so a choice the user made later is never
        // overwritten. It would run again if a count of 0 were ever stored.
        if (prefs.getInt(QuranPrefs.KEY_CHECKBOXARRAY, 0) == 0){
            List<Integer> selectedIndices = new ArrayList<>(2);
            // Reads the device's system locale, not any locale set for the app. The language code
            // picks an index, and each index's file is given in getTranslationPaths. Both "id" and
            // "in" are checked because Java has long reported Indonesian as "in".
            switch (Resources.getSystem().getConfiguration().locale.getLanguage()) {
                case "id":
                    selectedIndices.add(8);
                    break;
                case "in":
                    selectedIndices.add(8);
                    break;
                case "ur":
                    selectedIndices.add(14);
                    break;
                case "fr":
                    selectedIndices.add(17);
                    break;
                case "hi":
                    selectedIndices.add(6);
                    break;
                case "ru":
                    selectedIndices.add(12);
                    break;
                case "bn":
                    selectedIndices.add(10);
                    break;
                case "tr":
                    selectedIndices.add(18);
                    break;
                case "de":
                    selectedIndices.add(21);
                    break;
                case "it":
                    selectedIndices.add(20);
                    break;
                case "es":
                    selectedIndices.add(22);
                    break;
                case "en":
                // English and any unlisted language preselect indices 0 and 1.
                default:
                    selectedIndices.add(0);
                    selectedIndices.add(1);
                    break;
            }
            SharedPreferences.Editor editor = prefs.edit();
            // The stored count comes from the array passed in, not from the 23 paths this class
            // knows about. Every later read of the flags loops up to this count.
            editor.putInt(QuranPrefs.KEY_CHECKBOXARRAY,
                    translations.length);
            // Example: with 23 translations and language "ur", the count is 23 and only
            // CHECKBOXARRAY14 is true. If the array is shorter than a selected index, that
            // translation is not preselected.
            for (int i = 0; i < translations.length; i++){
                editor.putBoolean(KEY_CHECKBOXARRAY + i,
                        selectedIndices.contains(i));

            }
            editor.commit();
        }
    }

    /**
     * Returns an array as long as the stored count, so it is empty before initTranslationDefaults
     * has run.
     */
    public static boolean[] getCheckedTranslations(){
        int size = prefs.getInt(QuranPrefs.KEY_CHECKBOXARRAY, 0);
        boolean[] checked = new boolean[size];
        for (int i = 0; i < size; i++){
            checked[i] = prefs.getBoolean(KEY_CHECKBOXARRAY + i, false);
        }
        return checked;
    }

    // get paths for selected translations
    public static List<String> getTranslationPaths(String surah, boolean preventPdfDirUse){
        List<String> txtList = new ArrayList<>();
        int size = prefs.getInt(QuranPrefs.KEY_CHECKBOXARRAY, 0);
        for (int i = 0; i < size; i++){
            boolean checked = prefs.getBoolean(KEY_CHECKBOXARRAY + i, false);
            // Indices 0 to 22 each map to one path template. A higher index falls into the empty
            // default and adds nothing, even if it is checked.
            switch(i){
                case 0:
                    // Example: with surah "36" and index 0 checked, this adds
                    // "pdf/36/en.transliteration.txt".
                    if (checked){ txtList.add(PATH_EN_TRANSLITERATION.replace("%SURAH%", surah)); }
                    break;
                case 1:
                    if (checked){ txtList.add(PATH_EN_AHMEDRAZA.replace("%SURAH%", surah)); }
                    break;
                case 2:
                    if (checked){ txtList.add(PATH_EN_AHMEDALI.replace("%SURAH%", surah)); }
                    break;
                case 3:
                    if (checked){ txtList.add(PATH_EN_DARYABADI.replace("%SURAH%", surah)); }
                    break;
                case 4:
                    if (checked){ txtList.add(PATH_EN_PICKTHALL.replace("%SURAH%", surah)); }
                    break;
                case 5:
                    if (checked){ txtList.add(PATH_EN_SAHIH.replace("%SURAH%", surah)); }
                    break;
                case 6:
                    if (checked){ txtList.add(PATH_HI_AHMED.replace("%SURAH%", surah)); }
                    break;
                case 7:
                    if (checked){ txtList.add(PATH_HI_NADVI.replace("%SURAH%", surah)); }
                    break;
                case 8:
                    if (checked){ txtList.add(PATH_ID_MINISTRY.replace("%SURAH%", surah)); }
                    break;
                case 9:
                    if (checked){ txtList.add(PATH_ID_JALALAYN.replace("%SURAH%", surah)); }
                    break;
                case 10:
                    if (checked){ txtList.add(PATH_BN_HOQUE.replace("%SURAH%", surah)); }
                    break;
                case 11:
                    if (checked){ txtList.add(PATH_BN_BENGALI.replace("%SURAH%", surah)); }
                    break;
                case 12:
                    if (checked){ txtList.add(PATH_RU_ABUADEL.replace("%SURAH%", surah)); }
                    break;
                case 13:
                    if (checked){ txtList.add(PATH_RU_KULIEV.replace("%SURAH%", surah)); }
                    break;
                case 14:
                    if (checked){ txtList.add(PATH_UR_MAUDUDI.replace("%SURAH%", surah)); }
                    break;
                case 15:
                    if (checked){ txtList.add(PATH_UR_KANZULIMAN.replace("%SURAH%", surah)); }
                    break;
                case 16:
                    if (checked){ txtList.add(PATH_UR_QADRI.replace("%SURAH%", surah)); }
                    break;
                case 17:
                    if (checked){ txtList.add(PATH_FR_HAMIDULLAH.replace("%SURAH%", surah)); }
                    break;
                case 18:
                    if (checked){ txtList.add(PATH_TR_GOLPINARLI.replace("%SURAH%", surah)); }
                    break;
                case 19:
                    if (checked){ txtList.add(PATH_TR_BULAC.replace("%SURAH%", surah)); }
                    break;
                case 20:
                    if (checked){ txtList.add(PATH_IT_PICCARDO.replace("%SURAH%", surah)); }
                    break;
                case 21:
                    if (checked){ txtList.add(PATH_DE_ABURIDA.replace("%SURAH%", surah)); }
                    break;
                case 22:
                    if (checked){ txtList.add(PATH_ES_BORNEZ.replace("%SURAH%", surah)); }
                    break;
                default:
            }
        }
        // Removes every "pdf/" from each path. So "pdf/36/en.sahih.txt" becomes "36/en.sahih.txt",
        // and the paths point to the same files outside the pdf directory.
        if (preventPdfDirUse) {
            List<String> strippedList = new ArrayList<>(txtList.size());
            for (String s : txtList){
                strippedList.add(s.replace("pdf/", ""));
            }
            return strippedList;
        } else {
            return txtList;
        }
    }

    /**
     * Uthmani text is chosen only when the Arabic type is 1; every other value gives the simple
     * file.
     */
    public static String getAyatUlKursiPath(){
        switch (getArabicType()) {
            case 1:
                return "ayat_ul_kursi/ar_uthmani.txt";
            case 0:
            default:
                return "ayat_ul_kursi/ar_simple.txt";
        }
    }

    /**
     * Types 0 and 1 give a file inside the surah's folder. Any other value gives the top-level
     * "pdf/ar_simple.txt", which has no surah in its path.
     */
    public static String getArabicPath(String surah){
        switch (getArabicType()) {
            case 1:
                return "pdf/" + surah + "/ar_uthmani.txt";
            case 0:
                return "pdf/" + surah + "/ar_simple.txt";
            default:
                return "pdf/ar_simple.txt";
        }
    }

    /**
     * Sets each stored checkbox to true only if its index is in checkedIndices. All the others are
     * set to false in the same commit. The updateIntChecked flag is not read.
     */
    public static void setTranslationChecks(List<Integer> checkedIndices, boolean updateIntChecked){
        int size = prefs.getInt(QuranPrefs.KEY_CHECKBOXARRAY, 0);
        // Writes nothing while no count is stored, so initTranslationDefaults must have run first.
        if (size == 0){
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Indices at or above the stored count are ignored. Each listed Integer is unboxed for the
        // comparison, so a null in the list throws.
        for (int i = 0; i < size; i++){
            editor.putBoolean(KEY_CHECKBOXARRAY + i, false);
            for (Integer checkedIndex : checkedIndices){
                if (checkedIndex == i) {
                    editor.putBoolean(KEY_CHECKBOXARRAY + i, true);
                    break;
                }
            }
        }
        editor.commit();
    }

    public static void addQuranicDuaBookmark(String quranicDuaBookmark) {
        // Reads the JSON array, changes it and writes it back as a whole. A missing key parses as
        // an empty set, and adding a bookmark that is already there changes nothing.
        Set<String> duasSet = new Gson().fromJson(prefs.getString("Quranic_DUA_BOOKMARKS", "[]"), new StringSetTypeToken().getType());
        duasSet.add(quranicDuaBookmark);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Quranic_DUA_BOOKMARKS", new Gson().toJson(duasSet));
        editor.apply();
    }


    public static void removeQuranicDuaBookmark(String quranicDuaBookmark) {
        Set<String> duasSet = new Gson().fromJson(prefs.getString("Quranic_DUA_BOOKMARKS", "[]"), new StringSetTypeToken().getType());
        // Removing a bookmark that is not stored still rewrites the same set.
        duasSet.remove(quranicDuaBookmark);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Quranic_DUA_BOOKMARKS", new Gson().toJson(duasSet));
        editor.apply();
    }

    public static Set<String> getQuranicDuaBookmarks() {
        // Each call parses a new set, so changes to the returned set are not saved.
        return new Gson().fromJson(prefs.getString("Quranic_DUA_BOOKMARKS", "[]"), new StringSetTypeToken().getType());
    }


    /**
     * Works the same way as the Quranic dua bookmarks, but under its own key.
     */
    public static void addRabbanaDuaBookmark(String rabbanaDuaBookmark) {
        Set<String> duasSet = new Gson().fromJson(prefs.getString("Rabbana_DUA_BOOKMARKS", "[]"), new StringSetTypeToken().getType());
        duasSet.add(rabbanaDuaBookmark);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Rabbana_DUA_BOOKMARKS", new Gson().toJson(duasSet));
        editor.apply();
    }

    public static void removeRabbanaDuaBookmark(String rabbanaDuaBookmark) {
        Set<String> duasSet = new Gson().fromJson(prefs.getString("Rabbana_DUA_BOOKMARKS", "[]"), new StringSetTypeToken().getType());
        duasSet.remove(rabbanaDuaBookmark);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Rabbana_DUA_BOOKMARKS", new Gson().toJson(duasSet));
        editor.apply();
    }

    public static Set<String> getRabbanaDuaBookmarks() {
        return new Gson().fromJson(prefs.getString("Rabbana_DUA_BOOKMARKS", "[]"), new StringSetTypeToken().getType());
    }

    public static void addDuaBookmark(int duaNumber) {
        // Dua bookmarks are stored as a JSON array of ints, and an IntegerSetTypeToken turns them
        // back into Integers.
        Set<Integer> duasSet = new Gson().fromJson(prefs.getString("DUA_BOOKMARKS", "[]"), new IntegerSetTypeToken().getType());
        duasSet.add(duaNumber);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DUA_BOOKMARKS", new Gson().toJson(duasSet));
        editor.apply();
    }

    public static void removeDuaBookmark(int duaNumber) {
        Set<Integer> duasSet = new Gson().fromJson(prefs.getString("DUA_BOOKMARKS", "[]"), new IntegerSetTypeToken().getType());
        // duaNumber is boxed, so this calls remove(Object) and takes out the matching value.
        duasSet.remove(duaNumber);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DUA_BOOKMARKS", new Gson().toJson(duasSet));
        editor.apply();
    }

    public static Set<Integer> getDuaBookmarks() {
        return new Gson().fromJson(prefs.getString("DUA_BOOKMARKS", "[]"), new IntegerSetTypeToken().getType());
    }
}
