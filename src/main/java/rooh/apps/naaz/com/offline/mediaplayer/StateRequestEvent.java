/*
 * Empty bus message; AudioPlayer answers it with a PlaybackStateEvent.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class StateRequestEvent {
    public StateRequestEvent() {
    }
}
