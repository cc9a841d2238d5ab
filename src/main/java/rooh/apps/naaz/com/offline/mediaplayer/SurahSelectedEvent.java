/*
 * Names the surah AudioPlayer moved to when advancing to the next one.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class SurahSelectedEvent {
    public final String surah;

    public SurahSelectedEvent(String num) {
        surah = num;
    }
}
