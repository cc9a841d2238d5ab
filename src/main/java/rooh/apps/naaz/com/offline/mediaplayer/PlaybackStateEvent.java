/*
 * Tells subscribers whether a surah is stopped, paused or playing; ForegroundService posts it
 * mostly as sticky.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class PlaybackStateEvent {
    // 0 = stopped, 1 = paused, 2 = playing
    public int state;
    public String surah;

    public PlaybackStateEvent(int state, String surahNumber) {
        this.state = state;
        this.surah = surahNumber;
    }
}
