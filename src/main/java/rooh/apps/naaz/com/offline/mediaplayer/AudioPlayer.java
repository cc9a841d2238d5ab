/*
 * Plays one surah MP3 from the app's assets at a time for ForegroundService and reports each
 * change over the EventBus. The service calls setSurahNumber and loadAsset, while play, pause,
 * rewind and seek arrive as direct calls or as bus events. Each load releases the previous
 * MediaPlayer and builds a new one, and mediaPlayer can be null after a permanent focus loss or
 * the last surah. While progress updates are on, a single-thread scheduler runs ProgressRunnable
 * each second. On completion CompletionListener calls back here to repeat, move to the next surah
 * or stop, according to QuranPrefs.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.quran.SurahRepository;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

public class AudioPlayer implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Package-private so ProgressRunnable can read position and duration; set to null by playNext
     * and on permanent focus loss, and by loadAsset before a new player is built.
     */
    MediaPlayer mediaPlayer;
    private ForegroundService service;
    /**
     * ForegroundService reads this to decide what its play button does; only PLAYING, PAUSED and
     * INITIALIZED are ever stored, and COMPLETED appears only in posted events.
     */
    private PlayerState state;
    private Runnable progressTask;
    private ScheduledExecutorService progressExecutor;
    /**
     * Set true on a transient loss or duck only if audio was playing at that moment, so regaining
     * focus resumes just what the loss interrupted.
     */
    private boolean resumeOnFocus;
    /**
     * Last path passed to loadAsset, reused by rewind and by regaining focus after the player was
     * released.
     */
    private String assetPath;
    /**
     * Surah number as decimal text, such as "36"; every posted event carries it and playNext
     * parses it.
     */
    String surahNumber;


    /**
     * Each call creates a fresh MediaPlayer; playNext and loadAsset release the previous one
     * first.
     */
    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));

    }

    /**
     * Repeat takes priority over go-to-next; with neither preference set, progress stops with a
     * position-0 update and COMPLETED makes the service stop when idle.
     */
    final void onPlaybackComplete() {
        try {
            if (QuranPrefs.isOnRepeat()) {
                // A MediaPlayer that has completed starts again from position 0 when started.
                play();
            } else if (QuranPrefs.isGotoNext()) {
                playNext();
            } else {
                stopProgressUpdates(true);
                EventBus.getDefault().post(new StateChangedEvent(AudioPlayer.PlayerState.COMPLETED, surahNumber));

            }
        }catch (Exception e){

        }
    }

    public AudioPlayer(ForegroundService service) {
        this.service = service;
        // The new QuranPrefs is not kept; QuranPrefs is used afterwards only through the static
        // checks in onPlaybackComplete.
        new QuranPrefs(service);


        // Without this registration none of the subscriber methods below receive events; release
        // undoes it.
        EventBus.getDefault().register(this);

        initPlayer();

        state = PlayerState.INITIALIZED;
        requestFocus();
    }

    private void abandonFocus() {
        try {
            AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.abandonAudioFocus(this);
            }
        }catch (Exception e){}
    }

    // ---------------------------------------------------------
    //  AUDIO FOCUS
    // ---------------------------------------------------------
    private void requestFocus() {
        try {
            AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {

                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            }
        }catch (Exception e){}
    }

    // ---------------------------------------------------------
    //  PROGRESS TRACKING
    // ---------------------------------------------------------
    private void startProgressUpdates() {
        // Executor and task are created lazily; the task runs at once and then every 1000 ms until
        // stopProgressUpdates shuts the executor down.
        try {
            if (progressExecutor == null) {
                progressExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            if (progressTask == null) {
                progressTask = new ProgressRunnable(this);
            }
            progressExecutor.scheduleAtFixedRate(progressTask, 0L, 1000L, TimeUnit.MILLISECONDS);
        }catch (Exception e){}
    }

    public boolean isPlaying() {
        try {
            // A null mediaPlayer throws NullPointerException here, which the catch turns into
            // false.
            return mediaPlayer.isPlaying();
        }catch (Exception e){
            return false;
        }
    }

    // ---------------------------------------------------------
    //  PLAYBACK COMMANDS
    // ---------------------------------------------------------
    public void pause() {
        // Acts only while playing; progress ticks keep running, but ProgressRunnable posts nothing
        // while the player is paused.
        try {
            if (mediaPlayer == null) return;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                EventBus.getDefault().post(new StateChangedEvent(AudioPlayer.PlayerState.PAUSED, surahNumber));
                state = PlayerState.PAUSED;
            }
        }catch (Exception e){

        }
    }

    public void play() {
        try {

            if (mediaPlayer == null) return;
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                startProgressUpdates();
                EventBus.getDefault().post(new StateChangedEvent(AudioPlayer.PlayerState.PLAYING, surahNumber));
                state = PlayerState.PLAYING;
            }
        }catch (Exception e){

        }
    }

    /**
     * Replaces the player first; below surah 114 it raises the number, looks up its English name
     * and restarts the service, which loads the new file because state is INITIALIZED again.
     */
    public void playNext() {
        try {
            mediaPlayer.release();
            mediaPlayer = null;
        }catch (Exception e){}

        initPlayer();

        state = PlayerState.INITIALIZED;


        // A null or non-numeric surahNumber throws NumberFormatException, which is not caught in
        // this method.
        int surah = Integer.parseInt(surahNumber);
        if (surah == 114) {
            // last surah: release the player instead of moving on
            try {
                if (mediaPlayer == null) return;
                mediaPlayer.release();
                mediaPlayer = null;
            }catch (Exception e){
            }
            EventBus.getDefault().post(new StateChangedEvent(AudioPlayer.PlayerState.COMPLETED,  surahNumber));


        } else {

            surah++;
            surahNumber = String.valueOf(surah);
            SurahRepository repository = new SurahRepository(service);
            List<SurahDetail> surahs = repository.getSuraList();
            // The list is read from index 0, so surah 37 comes from index 36; the lookup relies on
            // the list being in surah order.
            String displayName = surahs.get(surah-1).getEnglishName();
            // startPlayback sends a startforeground intent, and with state INITIALIZED
            // onStartCommand loads "mp3/37.mp3" and posts PlayEvent.
            service.startPlayback(surahNumber, displayName);
            EventBus.getDefault().post(new SurahSelectedEvent(surahNumber));

        }
    }

    /**
     * ForegroundService.onDestroy unregisters itself before calling this, so the COMPLETED posted
     * here does not reach the service's own handler.
     */
    public void release() {
        // The progress ticks stop with the player, and the executor field is cleared.
        stopProgressUpdates(false);
        try {
            // After a permanent focus loss or the last surah there is no player left to release,
            // but focus and the bus are still let go below.
            if (mediaPlayer != null) mediaPlayer.release();
        }catch (Exception e){

        }

        abandonFocus();
        EventBus.getDefault().post(new StateChangedEvent(AudioPlayer.PlayerState.COMPLETED, surahNumber));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getPlayerState(StateRequestEvent event) {
        try {
            mediaPlayer.isPlaying();
        }catch (Exception e){}
        EventBus.getDefault().post(new PlaybackStateEvent(2, surahNumber));
    }

    /**
     * Goes back to the start without playing: loadAsset rebuilds and prepares from assetPath, and
     * stopProgressUpdates runs after it so its position-0 event uses the new player's duration.
     */
    public void rewind() {
        try {
            if (mediaPlayer == null) return;
            mediaPlayer.reset();
            loadAsset(assetPath);
            stopProgressUpdates(true);
            EventBus.getDefault().post(new StateChangedEvent(AudioPlayer.PlayerState.INITIALIZED, surahNumber));
            state = PlayerState.INITIALIZED;
        }catch (Exception e){

        }
    }

    // ---------------------------------------------------------
    //  AUDIO FOCUS HANDLING
    // ---------------------------------------------------------
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Resumes only what a transient loss paused or ducked; a released player is reloaded
            // first, and volume returns to full after ducking.
            case AudioManager.AUDIOFOCUS_GAIN:
                try {
                    if (resumeOnFocus) {
                        if (mediaPlayer == null) loadAsset(assetPath);
                        play();
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    }
                }catch (Exception e){}
                break;
            // Permanent loss releases the player and stops the service; onDestroy then calls
            // release, which gives up focus and the bus.
            case AudioManager.AUDIOFOCUS_LOSS:
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }catch (Exception e){}
                service.stopForeground(true);
                service.stopSelf();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                try {
                    if (mediaPlayer.isPlaying()) {
                        pause();
                        resumeOnFocus = true;
                    } else {
                        resumeOnFocus = false;
                    }
                }catch (Exception e){

                }
                break;
            // Ducking lowers the volume to a tenth instead of pausing; the GAIN case restores 1.0.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.setVolume(0.1f, 0.1f);
                        resumeOnFocus = true;
                    } else {
                        resumeOnFocus = false;
                    }
                }catch (Exception e){}
                break;
            default:
                resumeOnFocus = false;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SeekEvent message) {
        seekTo(message.position);
    }

    // ---------------------------------------------------------
    //  MISC
    // ---------------------------------------------------------
    public AudioPlayer.PlayerState getState() {
        return state;
    }

    /**
     * ForegroundService calls this before each command so the events that follow name that surah.
     */
    public void setSurahNumber(String surahNumber) {
        this.surahNumber = surahNumber;
    }

    // ---------------------------------------------------------
    //  EVENT HANDLING (BACKGROUND THREAD)
    // ---------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProgressStopEvent message) {
        // Stops ticks without posting the position-0 reset.
        stopProgressUpdates(false);
    }

    // ---------------------------------------------------------
    //  PLAYBACK API
    // ---------------------------------------------------------
    public void loadAsset(String assetPath) {
        // Stored before anything can fail, so rewind and focus regain reuse this path even if
        // opening it throws.
        this.assetPath = assetPath;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch (Exception e){
            mediaPlayer = null;

        }

        initPlayer();
        try {

            // openFd only works for assets stored uncompressed in the APK; any failure is caught
            // and leaves the new player unprepared.
            AssetFileDescriptor afd = service.getAssets().openFd(assetPath);
            long offset = afd.getStartOffset();
            long length = afd.getLength();

            // The descriptor points into the whole APK file, so offset and length select just this
            // asset's bytes.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), offset, length);
            // MediaPlayer does not need the descriptor once setDataSource returns, so it is closed
            // before prepare.
            afd.close();
            // prepare blocks until the file is ready, so notifyDuration right after reads a valid
            // duration.
            mediaPlayer.prepare();
        }catch (Exception e){}
        notifyDuration();
    }

    /**
     * Posted sticky, so a screen that subscribes later still gets the loaded surah's duration in
     * milliseconds.
     */
    public void notifyDuration() {
        try {
            if (mediaPlayer == null) {
                return;
            }
            int duration = mediaPlayer.getDuration();
            EventBus.getDefault().postSticky(new DurationEvent(duration, surahNumber));
        }catch (Exception e){}
    }

    /**
     * A BACKGROUND subscriber runs on a bus background thread when the event comes from the main
     * thread, otherwise on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ProgressStartEvent message) {
        startProgressUpdates();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PauseEvent message) {
        pause();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PlayEvent message) {
        play();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ResetEvent message) {
        rewind();
    }

    public void seekTo(int pos) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(pos);
            }
        }catch (Exception e){}
    }

    /**
     * With stopped true it also posts a sticky position-0 ProgressEvent. When no executor exists
     * the first call throws and is caught, so nothing is cleared or posted.
     */
    private void stopProgressUpdates(boolean stopped) {
        try {
            progressExecutor.shutdownNow();
            progressExecutor = null;
            progressTask = null;
            if (stopped) {
                EventBus.getDefault().postSticky(new ProgressEvent(mediaPlayer.getDuration(), 0, surahNumber));
            }
        }catch (Exception e){}
    }

    // ---------------------------------------------------------
    //  ENUMS
    // ---------------------------------------------------------
    enum PlayerState {
        PLAYING,
        PAUSED,
        COMPLETED,
        INITIALIZED
    }


}
