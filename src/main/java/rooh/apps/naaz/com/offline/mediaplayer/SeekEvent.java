/*
 * Carries a seek target in milliseconds for AudioPlayer.seekTo.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class SeekEvent {
    public final int position;

    public SeekEvent(int pos) {
        position = pos;
    }
}
