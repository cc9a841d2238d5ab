/*
 * Empty bus message; AudioPlayer pauses playback when it arrives.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class PauseEvent {


    public PauseEvent() {
    }
}
