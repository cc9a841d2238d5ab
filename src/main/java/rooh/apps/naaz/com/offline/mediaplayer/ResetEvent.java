/*
 * Empty bus message; AudioPlayer rewinds to the start without playing.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class ResetEvent {
    public ResetEvent() {
    }
}
