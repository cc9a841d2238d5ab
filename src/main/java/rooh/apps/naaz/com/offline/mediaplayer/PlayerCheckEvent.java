/*
 * Empty bus message that makes ForegroundService stop itself when nothing is playing.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class PlayerCheckEvent {
    public PlayerCheckEvent() {

    }
}
