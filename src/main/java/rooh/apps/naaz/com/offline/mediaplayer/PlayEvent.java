/*
 * Empty bus message; AudioPlayer starts playback when it arrives.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class PlayEvent {

    public PlayEvent() {
    }
}
