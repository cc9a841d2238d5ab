/*
 * Keeps one screen's playback widgets (play icon, seek bar, elapsed and total time, a clickable
 * circle) in step with ForegroundService through EventBus events. Every subscriber first stores
 * the event's surah in playingKey and returns unless it matches surahKey, so only the controller
 * for the surah being played changes its widgets. Starting, switching and stopping tracks is done
 * by sending intents to ForegroundService, and the seeking flag, set by SeekBarProgressListener,
 * stops progress events from moving the bar during a drag. Registration happens in the constructor
 * and release undoes it.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import naaz.apps.quran.surah.islam.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.UiUtils;
import rooh.apps.naaz.com.offline.activity.QuranActivity;
import rooh.apps.naaz.com.offline.quran.SurahRepository;
import rooh.apps.naaz.com.offline.surahs.detail.SurahDetail;

public class PlaybackController {
    /**
     * A full turn around the view's own centre; the static block makes it repeat forever at one
     * turn per second.
     */
    static final Animation spinAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Fades from invisible to visible over 500 ms and back, forever; started on the elapsed-time
     * label to mark the paused state.
     */
    private static final Animation blinkAnimation = new AlphaAnimation(0,1);
    /**
     * Applied with MULTIPLY, opaque white multiplies each colour channel by 1, so the circle keeps
     * its own colours and any earlier tint is cleared.
     */
    public static final int activeColor = Color.parseColor("#ffffff");
    public static final int accentColor = Color.parseColor("#EE6630");
    private final Activity activity;
    final TextView startTimeView;
    private final TextView endTimeView;
    private final ImageView playButton;
    /**
     * True while the user drags the bar; set and cleared by SeekBarProgressListener and read by
     * the progress handler.
     */
    boolean seeking;
    final SeekBar seekBar;
    /**
     * The surah this screen shows; each event is compared against it.
     */
    private String surahKey;
    private final int playbackType;
    private String displayName;
    final ImageView downloadCircle;
    /**
     * Set to true only by a sticky state event with state 2 while the service runs; setTrack reads
     * it to decide whether to restart playback.
     */
    private boolean playing;
    /**
     * Surah key from the most recent event of any kind, so startForegroundService can tell whether
     * the service is busy with another surah.
     */
    private String playingKey;

    static {
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setDuration(1000);
        blinkAnimation.setDuration(500);
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * The view must contain the seekbar, start_time, end_time, download_circle and play ids.
     * Registering last means sticky state, duration and progress events are delivered as soon as
     * the widgets exist, so a newly built screen restores the current playback.
     */
    public PlaybackController(Activity activity, View view, String surahKey, int playbackType, String displayName) {
        // SeekBar
        this.seekBar = view.findViewById(R.id.seekbar);
        this.startTimeView = view.findViewById(R.id.start_time);
        this.startTimeView.setText(UiUtils.formatDuration(0));
        this.endTimeView = view.findViewById(R.id.end_time);

        this.downloadCircle = view.findViewById(R.id.download_circle);
        this.playButton = view.findViewById(R.id.play);

        this.surahKey = surahKey;
        this.activity = activity;
        this.playbackType = playbackType;
        this.displayName = displayName;
        this.playing = false;

        this.bindListeners();
        EventBus.getDefault().register(this);
    }

    private void bindListeners() {
        this.downloadCircle.setOnClickListener(new ControlClickListener(this));
        this.seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
    }

    /**
     * Sticky, so it also runs at registration with the last posted state. State 2 with the service
     * running marks playing, shows the pause icon and pulls the latest sticky duration and
     * progress to fill the bar; state 0 schedules SeekResetRunnable 200 ms later; any other state
     * just clears playing. Exceptions while filling the bar are swallowed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getIsPlayingResponse(PlaybackStateEvent stateEvent) {
        playingKey = stateEvent.surah;
        if(!playingKey.equals(surahKey))
            return;
        if (isServiceRunning() && stateEvent.state == 2) {
            playing = true;
            playButton.setImageResource(R.drawable.pause);
            try {
                DurationEvent durationEvent = EventBus.getDefault().getStickyEvent(DurationEvent.class);
                if(durationEvent!=null) {
                    seekBar.setMax(durationEvent.duration);
                    endTimeView.setText(UiUtils.formatDuration(durationEvent.duration));
                }
                ProgressEvent progressEvent = EventBus.getDefault().getStickyEvent(ProgressEvent.class);
                if(progressEvent!=null) {
                    // The animated setProgress overload exists only from API 24 (N), so older
                    // devices jump straight to the position.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        seekBar.setProgress(progressEvent.position, true);
                    else
                        seekBar.setProgress(progressEvent.position);
                    startTimeView.setText(UiUtils.formatDuration(progressEvent.position));
                    QuranPrefs.setLastStartTime(progressEvent.position);
                }
            }catch(Exception e){
            }
        } else if(stateEvent.state==0) {
            // Posted to the main looper, so it runs on the UI thread after 200 ms even though
            // playing is cleared at once.
            new Handler(Looper.getMainLooper()).postDelayed(new SeekResetRunnable(this), 200);
            playing = false;
        }else{
            playing = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateChangedEvent stateChangedEvent) {
        playingKey = stateChangedEvent.surah;
        if(!playingKey.equals(surahKey))
            return;
        this.downloadCircle.clearAnimation();
        this.downloadCircle.setColorFilter(activeColor, PorterDuff.Mode.MULTIPLY);

        switch (stateChangedEvent.state) {
            case PLAYING:
                playButton.setImageResource(R.drawable.pause);
                startTimeView.clearAnimation();
                break;
            case PAUSED:
                playButton.setImageResource(R.drawable.play);
                startTimeView.startAnimation(blinkAnimation);
                break;
            case COMPLETED:
                playButton.setImageResource(R.drawable.play);
                startTimeView.clearAnimation();
                // Zero minutes and zero seconds give "00:00".
                startTimeView.setText(String.format(Locale.getDefault(), "%02d:%02d", 0, 0));
                seekBar.setProgress(0);
                break;
            default:
                startTimeView.clearAnimation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayContinueEvent(SurahSelectedEvent surahSelectedEvent) {
        SurahRepository surahRepository;
        int surahIndex=Integer.parseInt(surahSelectedEvent.surah)-1;
        QuranPrefs.setLastSurahName(surahIndex);
        Intent intent = new Intent(activity, QuranActivity.class);
        surahRepository = new SurahRepository(activity);
        SurahDetail surahDetail = surahRepository.getSuraList().get(surahIndex);
        intent.putExtra("SURAH_KEY", String.valueOf(surahDetail
                .getId()));
        intent.putExtra("DISPLAY_KEY", surahDetail.getEnglishName());
        intent.putExtra("START_PLAYBACK", true);

        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * Scans the running services for ForegroundService's class name; Integer.MAX_VALUE asks for no
     * limit on the list size.
     */
    private boolean isServiceRunning() {
        ActivityManager manager =
                (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service
                    : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (ForegroundService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    final void startForegroundService() {
        // When the service is busy with a different surah it is stopped first, so the following
        // start begins the new track rather than continuing the old one.
        if(isServiceRunning() && !surahKey.equals(playingKey)){
            Intent startIntent = new Intent(activity, ForegroundService.class);
            activity.stopService(startIntent);
        }
        Intent startIntent = new Intent(activity, ForegroundService.class);
        startIntent.setAction("naaz.mediaplayer.foregroundservice.action.startforeground");
        startIntent.putExtra("SURAH_KEY", surahKey);
        startIntent.putExtra("DISPLAY_KEY", displayName);
        startIntent.putExtra("PLAYBACK_KEY", playbackType);
        activity.startService(startIntent);
    }

    public void setSurahKey(String surahKey) {
        this.surahKey = surahKey;
    }

    public void release(){
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new PlayerCheckEvent());
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * If the service runs and playing is true, the service is stopped and restarted with the new
     * surah so playback carries on with it; otherwise the service is stopped and
     * SeekResetAnimRunnable is queued on the UI thread.
     */
    public void setTrack(String surahKey, String displayName){
        this.surahKey = surahKey;
        this.displayName = displayName;
        Intent startIntent = new Intent(activity, ForegroundService.class);
        startIntent.setAction("naaz.mediaplayer.foregroundservice.action.startforeground");
        startIntent.putExtra("SURAH_KEY", surahKey);
        startIntent.putExtra("DISPLAY_KEY", displayName);
        startIntent.putExtra("PLAYBACK_KEY", playbackType);
        if(isServiceRunning() && playing){
            activity.stopService(startIntent);
            activity.startService(startIntent);
        }else {
            activity.stopService(startIntent);
            new Handler(Looper.getMainLooper()).post(new SeekResetAnimRunnable(this));
        }
    }

    /**
     * Sets the bar's maximum to the track duration so positions from ProgressEvent map onto the
     * same scale.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DurationEvent durationEvent) {
        playingKey = durationEvent.surah;
        if(!playingKey.equals(surahKey))
            return;
        seekBar.setMax(durationEvent.duration);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread instead of running it inside the poster's
     * call. A null surah throws inside the try and is swallowed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(ProgressEvent progressEvent) {
        try {
            playingKey = progressEvent.surah;
            if (!progressEvent.surah.equals(surahKey))
                return;
            // While the user drags the seek bar, progress updates are ignored
            if (!seeking) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    seekBar.setProgress(progressEvent.position, true);
                else
                    seekBar.setProgress(progressEvent.position);
                startTimeView.setText(UiUtils.formatDuration(progressEvent.position));
                QuranPrefs.setLastStartTime(progressEvent.position);
            }
        }catch (Exception e){

        }
    }
}
