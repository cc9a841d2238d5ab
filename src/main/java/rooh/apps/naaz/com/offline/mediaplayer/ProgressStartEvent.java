/*
 * Empty bus message; AudioPlayer starts progress ticks when it arrives.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class ProgressStartEvent {

    public ProgressStartEvent() {
    }
}
