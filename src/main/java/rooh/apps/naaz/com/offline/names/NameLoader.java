/*
 * Loads the names list from a JSON asset named after the device language code, so language "fr"
 * reads fr.json, and falls back to en.json when that asset cannot be opened. The result is cached
 * in a static field shared by every instance: getNames loads only on first use, while loadNames
 * always reloads. If both assets fail, names stays as it was, null on first use.
 */
package rooh.apps.naaz.com.offline.names;

import android.content.Context;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rooh.apps.naaz.com.offline.UiUtils;

public class NameLoader {
    public final Context context;
    /**
     * Static, so a list loaded under one language is still returned after the locale changes,
     * until loadNames is called again.
     */
    public static List<Name> names = null;
    private static String json;

    public NameLoader(Context context) {
        this.context = context;
    }

    public List<Name> getNames() {
        if (names == null) {
            loadNames();
        }
        return names;
    }

    public void loadNames(){
        String languageCode = UiUtils.getLocale(context).getLanguage();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(languageCode + ".json");
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String content = new String(buffer, "UTF-8");

            names = new GsonBuilder().serializeNulls().create().
                    fromJson(content, NamesResponse.class).getNames();
        } catch (IOException e1) {
            // Fall back to the English list when no asset exists for the current language
            try {
                inputStream = context.getAssets().open("en" + ".json");
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                json = new String(buffer, "UTF-8");
                names = new GsonBuilder().serializeNulls().create().
                        fromJson(json, NamesResponse.class).getNames();
            }catch (Exception e2){}
        }
    }
}
