package rooh.apps.naaz.com.offline;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a surah's text files from the assets, one ayah per line: load() the Arabic file, then
 * loadTranslations() for each chosen translation file. In bookmarks mode getContents() keeps only
 * the ayat bookmarked for the surah.
 */
public class ContentLoader {

    private final Context context;
    private final boolean bookmarksMode;
    private final String surahKey;
    private ArrayList<Content> contents = new ArrayList<>();

    public ContentLoader(Context context, boolean bookmarksMode, String surahKey) {
        this.context = context;
        this.bookmarksMode = bookmarksMode;
        this.surahKey = surahKey;
    }

    /** Replaces the contents with one Content per line of the Arabic file. */
    public void load(String path) {
        ArrayList<Content> loaded = new ArrayList<>();
        List<String> lines = readLines(path);
        for (int i = 0; i < lines.size(); i++) {
            loaded.add(new Content(i + 1, lines.get(i), suffix(i + 1)));
        }
        contents = loaded;
    }

    /**
     * The en.transliteration file fills each Content's transliteration; any other file adds a
     * Translation whose language is the file's name, e.g. "ur.maududi".
     */
    public void loadTranslations(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".txt")) {
            name = name.substring(0, name.length() - 4);
        }
        List<String> lines = readLines(path);
        for (int i = 0; i < lines.size() && i < contents.size(); i++) {
            if (name.equals("en.transliteration")) {
                contents.get(i).setTransliteration(lines.get(i));
            } else {
                contents.get(i).getTranslations().add(new Translation(name, lines.get(i)));
            }
        }
    }

    public ArrayList<Content> getContents() {
        if (!bookmarksMode) {
            return contents;
        }
        List<Integer> bookmarks = BookmarkStore.getBookmarks(surahKey, context);
        ArrayList<Content> bookmarked = new ArrayList<>();
        for (Content content : contents) {
            if (bookmarks.contains(content.index)) {
                bookmarked.add(content);
            }
        }
        return bookmarked;
    }

    /** The ayah number in Arabic-Indic digits between ornate parentheses, e.g. "﴿١٢﴾". */
    private static String suffix(int number) {
        StringBuilder digits = new StringBuilder();
        for (char c : String.valueOf(number).toCharArray()) {
            digits.append((char) ('\u0660' + (c - '0')));
        }
        return "\uFD3F" + digits + "\uFD3E";
    }

    /** A missing file gives no lines. */
    private List<String> readLines(String path) {
        List<String> lines = new ArrayList<>();
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    lines.add(line.trim());
                }
            }
        } catch (IOException ignored) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return lines;
    }
}
