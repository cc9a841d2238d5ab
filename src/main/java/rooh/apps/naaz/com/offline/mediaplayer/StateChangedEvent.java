/*
 * AudioPlayer posts it on play, pause, rewind and completion, with the surah number current at
 * that moment.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

public class StateChangedEvent {
    public final AudioPlayer.PlayerState state;
    public final String surah;

    public StateChangedEvent(AudioPlayer.PlayerState state, String surahNumber) {
        this.state = state;
        this.surah = surahNumber;
    }
}
