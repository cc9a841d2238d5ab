/*
 * Runs as a started, unbound Android service that owns one AudioPlayer and shows a foreground
 * notification built from a small and an expanded custom view. Each startforeground intent, from
 * the notification's play button or from startPlayback, toggles playback by the player's state:
 * paused plays, playing pauses, and a fresh player loads "mp3/<surah>.mp3" and plays. The outcome
 * is published as a sticky PlaybackStateEvent. The service stops itself on the exit action, when
 * the player reports COMPLETED, or on PlayerCheckEvent, in the last two cases only if nothing is
 * playing.
 */
package rooh.apps.naaz.com.offline.mediaplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.text.NumberFormat;
import java.util.Locale;

import naaz.apps.quran.surah.islam.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rooh.apps.naaz.com.offline.activity.QuranActivity;

public class ForegroundService extends Service {

    /**
     * Both views are created in onCreate, so buildNotification only works after onCreate has run.
     */
    private RemoteViews smallView;
    private RemoteViews expandedView;
    private AudioPlayer player;
    /**
     * Formats the "N / 114" counter in the default locale.
     */
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private String displayName;
    private String surah;
    /**
     * Only copied from intent extras and passed on into new intents and the notification.
     */
    private int playbackMode;

    /**
     * Goes through startService rather than calling the player directly, so the state switch in
     * onStartCommand picks the action.
     */
    public void startPlayback(String surahNum, String displayName) {

        this.surah = surahNum;
        this.displayName = displayName;


        Intent intent = new Intent(this, ForegroundService.class);
        intent.setAction("naaz.mediaplayer.foregroundservice.action.startforeground");
        intent.putExtra("SURAH_KEY", surahNum);
        intent.putExtra("DISPLAY_KEY", displayName);
        intent.putExtra("PLAYBACK_KEY", playbackMode);

        startService(intent);

    }


    public Notification buildNotification(boolean isPlaying) {

        Intent notificationIntent = new Intent(this, QuranActivity.class);
        notificationIntent.putExtra("SURAH_KEY", surah);
        notificationIntent.putExtra("DISPLAY_KEY", displayName);
        notificationIntent.putExtra("PLAYBACK_KEY", playbackMode);
        notificationIntent.putExtra("START_PLAYBACK", false);

        notificationIntent.setAction("naaz.mediaplayer.foregroundservice.action.main");
        // These flags bring an existing activity forward rather than stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // activity opens on the current surah.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId;
        String channelName;

        // The button shows the action it will perform: pause while playing, play otherwise.
        int iconToUse = isPlaying ? R.drawable.pause : R.drawable.play;

        expandedView.setImageViewResource(R.id.play, iconToUse);
        smallView.setImageViewResource(R.id.play, iconToUse);

        if (surah != null) {

            String total = numberFormat.format(114L);
            // For surah "2" with an English locale this gives "2 / 114"; a null surah skips the
            // counter entirely.
            String numbers = numberFormat.format(Integer.parseInt(surah)) + " / " + total;

            smallView.setTextViewText(R.id.status_bar_reciter_name1, numbers);
            expandedView.setTextViewText(R.id.status_bar_reciter_name1, numbers);

        }

        // Resources.getSystem() gives the device locale, not any locale set for the app, and
        // Arabic hides the English-name line.
        Locale current = Resources.getSystem().getConfiguration().locale;
        if (current.getLanguage().equals("ar")) {
            smallView.setViewVisibility(R.id.status_bar_surah_name1, View.GONE);
            expandedView.setViewVisibility(R.id.status_bar_surah_name1, View.GONE);
        } else {
            smallView.setTextViewText(R.id.status_bar_surah_name1, displayName);
            expandedView.setTextViewText(R.id.status_bar_surah_name1, displayName);
            smallView.setViewVisibility(R.id.status_bar_surah_name1, View.VISIBLE);
            expandedView.setViewVisibility(R.id.status_bar_surah_name1, View.VISIBLE);

        }


        // One fixed channel on Android O and later: registering it again on each build leaves the
        // existing channel and the user's settings for it as they are.
        channelId = "PanjSurah";
        channelName = "PanjSurah";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // IMPORTANCE_LOW shows the notification without a sound.
            NotificationChannel chan = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW);
            chan.canShowBadge();
            chan.setShowBadge(true);
            notificationManager.createNotificationChannel(chan);

        }


        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        // Ongoing notifications cannot be swiped away; the collapse button's exit intent is the
        // way to close it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(displayName)
                .setTicker(displayName)
                .setContentText(displayName)
                .setCustomContentView(smallView)
                .setCustomBigContentView(expandedView)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(icon)
                .setContentIntent(pendingIntent)
                .setOngoing(true);

        return notificationBuilder.build();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        // The player is built first; its constructor requests audio focus and registers it on the
        // bus.
        player = new AudioPlayer(this);

        EventBus.getDefault().register(this);
        smallView = new RemoteViews(getPackageName(), R.layout.notif_small);
        expandedView = new RemoteViews(getPackageName(), R.layout.notif_expanded);

        Intent exitIntent = new Intent(this, ForegroundService.class);
        exitIntent.setAction("naaz.mediaplayer.foregroundservice.action.exit");
        // Play and exit intents both use request code 0 but have different actions, so they stay
        // separate PendingIntents.
        PendingIntent exitPendingIntent = PendingIntent.getService(this, 0, exitIntent, 0);
        smallView.setOnClickPendingIntent(R.id.status_bar_collapse, exitPendingIntent);
        expandedView.setOnClickPendingIntent(R.id.status_bar_collapse, exitPendingIntent);

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Unregistering before player.release keeps the COMPLETED event that release posts from
        // reaching stopIfIdle.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        player.release();
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PlayerCheckEvent message) {
        stopIfIdle();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // After a START_STICKY restart the intent is null, and nothing here runs.
        if (intent != null && intent.getAction() != null) {
            // A missing extra yields null, so an intent without extras clears surah and
            // displayName.
            surah = intent.getStringExtra("SURAH_KEY");
            displayName = intent.getStringExtra("DISPLAY_KEY");
            playbackMode = intent.getIntExtra("PLAYBACK_KEY", 0);

            Intent playIntent = new Intent(this, ForegroundService.class);
            playIntent.putExtra("SURAH_KEY", surah);
            playIntent.putExtra("DISPLAY_KEY", displayName);
            playIntent.putExtra("PLAYBACK_KEY", playbackMode);
            playIntent.putExtra("START_PLAYBACK", false);
            playIntent.setAction("naaz.mediaplayer.foregroundservice.action.startforeground");
            // The play button sends startforeground again, which toggles between play and pause.
            PendingIntent playPendingIntent = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            smallView.setOnClickPendingIntent(R.id.play, playPendingIntent);
            expandedView.setOnClickPendingIntent(R.id.play, playPendingIntent);

            Intent exitIntent = new Intent(this, ForegroundService.class);
            exitIntent.putExtra("SURAH_KEY", surah);
            exitIntent.putExtra("DISPLAY_KEY", displayName);
            exitIntent.putExtra("PLAYBACK_KEY", playbackMode);
            exitIntent.putExtra("START_PLAYBACK", false);
            exitIntent.setAction("naaz.mediaplayer.foregroundservice.action.exit");
            PendingIntent exitPendingIntent = PendingIntent.getService(this, 0, exitIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            smallView.setOnClickPendingIntent(R.id.status_bar_collapse, exitPendingIntent);
            expandedView.setOnClickPendingIntent(R.id.status_bar_collapse, exitPendingIntent);


            // Set before the switch so every event the player posts during this command names this
            // surah.
            player.setSurahNumber(surah);
            String action = intent.getAction();
            switch (action) {
                case "naaz.mediaplayer.foregroundservice.action.startforeground":
                    switch (player.getState()) {
                        case PAUSED:
                            player.play();
                            showForeground(true);
                            EventBus.getDefault().postSticky(new PlaybackStateEvent(2, surah));
                            break;
                        case PLAYING:
                            player.pause();
                            showForeground(false);
                            EventBus.getDefault().postSticky(new PlaybackStateEvent(1, surah));
                            break;
                        case INITIALIZED:
                            showForeground(true);
                            // For surah "18" this loads "mp3/18.mp3" synchronously before
                            // PlayEvent starts it.
                            player.loadAsset("mp3/" + surah + ".mp3");
                            EventBus.getDefault().post(new PlayEvent());
                            EventBus.getDefault().postSticky(new PlaybackStateEvent(2, surah));

                            break;
                    }
                    break;
                case "naaz.mediaplayer.foregroundservice.action.prev":

                    break;
                case "naaz.mediaplayer.foregroundservice.action.next":

                    break;
                case "naaz.mediaplayer.foregroundservice.action.exit":
                    // Sticky, so a screen that subscribes later still sees that playback stopped.
                    EventBus.getDefault().postSticky(new PlaybackStateEvent(0, surah));

                    stopForeground(true);
                    stopSelf();
                    break;
            }
        }

        // Lets the system recreate the service after it has been killed.
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(StateChangedEvent message) {
        if (message.state == AudioPlayer.PlayerState.COMPLETED) {
            stopIfIdle();
        }
    }

    public void showForeground(boolean isPlaying) {

        Notification notification = buildNotification(isPlaying);

        // Reusing id 101 makes each call replace the existing notification.
        startForeground(101,
                notification);
    }

    /**
     * Also stops when isPlaying throws; the stopped state is posted only on the normal path.
     */
    private void stopIfIdle() {
        try {
            if (player==null || !player.isPlaying()) {
                EventBus.getDefault().postSticky(new PlaybackStateEvent(0, surah));

                stopForeground(true);
                stopSelf();
            }
        }catch (Exception e){
            stopForeground(true);
            stopSelf();
        }
    }


}
