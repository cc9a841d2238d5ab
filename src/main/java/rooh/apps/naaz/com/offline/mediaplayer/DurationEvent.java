/*
 * Carries a loaded track's duration in milliseconds with its surah number; AudioPlayer posts it
 * sticky.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class DurationEvent {
    public final int duration;
    public final String surah;

    public DurationEvent(int duration, String surahNumber) {
        this.duration = duration;
        this.surah = surahNumber;
    }
}
