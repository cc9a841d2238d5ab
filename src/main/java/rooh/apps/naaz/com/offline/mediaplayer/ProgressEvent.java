/*
 * Sticky message with position and duration in milliseconds for a surah; the constructor takes
 * duration first.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class ProgressEvent {
    public final int position;
    public final long duration;
    public final String surah;

    public ProgressEvent(long duration, int position, String surahNumber) {
        this.position = position;
        this.duration = duration;
        this.surah = surahNumber;
    }
}
