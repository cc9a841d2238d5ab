/*
 * Empty bus message; AudioPlayer stops progress ticks without a reset.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class ProgressStopEvent {
    public ProgressStopEvent() {
    }
}
