/*
 * Runs the reader's player bar, the foreground service and its audio player end to end under
 * Robolectric, with the test acting as the system for service starts and stops. Each test opens
 * the reader through MainActivity's surah list and taps play. deliver then hands the started
 * service intent to a ServiceController, creating the service on first use and listing it as
 * running through the ActivityManager shadow. ShadowMediaPlayer simulates playback with a 5000 ms
 * length per asset, and every created player is recorded so the newest can be inspected. Playback
 * moves forward by advancing the paused main looper's clock, and waitFor polls with real sleeps
 * between looper idles.
 */
package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import naaz.apps.quran.surah.islam.R;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.TestPrefs;
import rooh.apps.naaz.com.offline.mediaplayer.ForegroundService;

/**
 * Issue 5: the reader's player bar (reader opened from tab 0 of MainActivity), ForegroundService
 * and AudioPlayer over EventBus. The test plays the host: it hands the intents the app starts to
 * the service, lists the service as running while it runs, and gives Robolectric's MediaPlayer a
 * length for each shipped mp3 asset.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    /**
     * Simulated length in milliseconds of every asset; playToTheEnd advances the clock by exactly
     * this, and 5000 ms is why the bar's end time reads "00:00:05".
     */
    private static final int LENGTH = 5000;
    /**
     * Static, so the asset offsets are read once per JVM and reused by every later test in this
     * class.
     */
    private static final List<Long> OFFSETS = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because the create listener appends from whichever thread builds a MediaPlayer
     * while the test thread reads the list.
     */
    private final List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
    /**
     * Null while no service runs; deliver creates it, stopService clears it, and tearDown destroys
     * any that is left.
     */
    private ServiceController<ForegroundService> service;
    /**
     * Grows by one per delivered intent, so startCommand receives ids 1, 2, 3 and so on within a
     * test, as the system numbers repeated starts.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        TestPrefs.reset();
        TestPrefs.resetDatabase();
        // AsyncTask work runs inline on the calling thread instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clearing EventBus's static default instance makes getDefault build a fresh bus, so
        // subscribers registered in an earlier test receive nothing here.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Records players in creation order; player() relies on this order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // An asset's data source is told apart by its offset in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        if (OFFSETS.isEmpty()) {
            // Opened once: under this JVM's module rules the test cannot close the descriptor.
            for (String surah : new String[]{"1", "36", "111", "112", "113", "114"}) {
                // The start offset is what the descriptor transform above turns into the
                // "asset@offset" key that setUp registers below.
                OFFSETS.add(app.getAssets().openFd("mp3/" + surah + ".mp3").getStartOffset());
            }
        }
        // Each asset's data source gets LENGTH ms of duration and a preparation delay of 0.
        for (long offset : OFFSETS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("asset@" + offset),
                    new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        }
    }

    @After
    public void tearDown() {
        if (service != null) {
            // Destroys a service still running at the end so it does not carry into the next test.
            service.destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 400 rounds of 10 ms of real time, about 4 seconds, each followed by a main-looper
     * idle; the final assertTrue fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Events that background threads posted to the main thread before the condition held arrive now.
        idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the app, taps the surah in tab 0's list and opens the reader with the intent the tap starts. */
    private ActivityController<QuranActivity> open(int surah) {
        // setup() runs the activity through create, start and resume; idle lets tab 0's list fill
        // before a row is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Rows are zero-based, so surah 36 is tapped at position 35.
        QuranJobsTest.row(main.findViewById(R.id.recycler_surah_view), surah - 1).performClick();
        // The tap only records the intent with the shadow; start builds the reader from that
        // intent.
        return start(shadowOf(main).getNextStartedActivity());
    }

    private static ActivityController<QuranActivity> start(Intent intent) {
        ActivityController<QuranActivity> controller = Robolectric.buildActivity(QuranActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** What the system does with the service intents the app stopped and started. */
    private void deliver() {
        // A pending stop is played out before the pending start, so a stop followed by a start
        // destroys the old service and builds a new one instead of reusing it.
        if (shadowOf(app).getNextStoppedService() != null && service != null) {
            stopService();
        }
        Intent intent = shadowOf(app).getNextStartedService();
        // Consumes the next started-service intent and checks that it targets ForegroundService.
        assertEquals(ForegroundService.class.getName(), intent.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(ForegroundService.class, intent).create();
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, ForegroundService.class);
            // Lists the service as running, so a query of ActivityManager's running services finds
            // it for as long as the test keeps it alive.
            listRunning(Collections.singletonList(info));
        }
        // Every intent, including the first, reaches onStartCommand; creation above happens only
        // once per service lifetime.
        service.withIntent(intent).startCommand(0, ++startId);
    }

    private void stopService() {
        service.destroy();
        service = null;
        // Clears the running list, matching the destroyed service.
        listRunning(Collections.emptyList());
    }

    private void listRunning(List<ActivityManager.RunningServiceInfo> services) {
        shadowOf((ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(services);
    }

    private MediaPlayer player() {
        // The most recently created player, which the tests treat as the current one after a
        // restart or surah change.
        return players.get(players.size() - 1);
    }

    /** The player sounds and the service's AudioPlayer has taken the playing state, as a tap then finds it. */
    private boolean playing() {
        try {
            // Reads the service's private "player" field and calls its getState reflectively. Both
            // sides must agree: a sounding MediaPlayer whose AudioPlayer has not yet reached
            // PLAYING still yields false.
            Object audioPlayer = field(service.get(), "player");
            return player().isPlaying()
                    && "PLAYING".equals(String.valueOf(audioPlayer.getClass().getMethod("getState").invoke(audioPlayer)));
        } catch (ReflectiveOperationException e) {
            // A missing field or method fails the test instead of reading as "not playing".
            throw new AssertionError(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static View screen(QuranActivity reader) {
        return reader.getWindow().getDecorView();
    }

    private static int icon(View root, int id) {
        // An ImageView holds only a Drawable, so the shadow's source resource id is what is
        // compared against R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View notification(boolean expanded) {
        // The latest notification passed to startForeground; applying its RemoteViews into a
        // FrameLayout inflates real views that can be read and clicked.
        android.app.Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        RemoteViews views = expanded ? notification.bigContentView : notification.contentView;
        return views.apply(app, new FrameLayout(app));
    }

    private void tapPlay(QuranActivity reader) {
        // The same view toggles play and pause; the click starts a service intent, which deliver
        // then hands to the service.
        reader.findViewById(R.id.download_circle).performClick();
        deliver();
        idle();
    }

    private void playToTheEnd() {
        // Moves the paused main looper's clock forward by the full length, so the simulated player
        // reaches its end and completion handling runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LENGTH));
    }

    @Test
    public void playStartsTheServiceForTheSurahAndTheBarAndNotificationFollow() throws Exception {
        QuranActivity reader = open(36).get();
        tapPlay(reader);
        waitFor(this::playing);
        waitFor(() -> icon(screen(reader), R.id.play) == R.drawable.pause);
        // 5000 ms formatted as hours, minutes and seconds.
        assertEquals("00:00:05", text(screen(reader), R.id.end_time));
        // The seek bar's maximum is the duration in milliseconds, not seconds.
        assertEquals(LENGTH, ((SeekBar) reader.findViewById(R.id.seekbar)).getMax());

        // Advancing 3000 ms of simulated playback should move the bar's elapsed time to
        // "00:00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        waitFor(() -> "00:00:03".equals(text(screen(reader), R.id.start_time)));

        View small = notification(false);
        assertEquals("Ya Sin", text(small, R.id.status_bar_surah_name1));
        // Surah number over the total of 114.
        assertEquals("36 / 114", text(small, R.id.status_bar_reciter_name1));
        assertEquals(R.drawable.pause, icon(small, R.id.play));
        assertTrue(notification(true).findViewById(R.id.status_bar_collapse).hasOnClickListeners());
    }

    @Test
    public void pauseAndResumeFromBarAndNotificationAndSeekFromTheBar() throws Exception {
        QuranActivity reader = open(36).get();
        tapPlay(reader);
        waitFor(this::playing);
        waitFor(() -> icon(screen(reader), R.id.play) == R.drawable.pause);

        // A second tap on the same button pauses.
        tapPlay(reader);
        // The MediaPlayer stops at once, while the icons below change only after their updates
        // have gone round.
        assertFalse(player().isPlaying());
        waitFor(() -> icon(screen(reader), R.id.play) == R.drawable.play);
        waitFor(() -> icon(notification(false), R.id.play) == R.drawable.play);

        // The expanded notification's play button starts a service intent, which deliver hands on
        // to resume.
        notification(true).findViewById(R.id.play).performClick();
        deliver();
        waitFor(this::playing);
        waitFor(() -> icon(screen(reader), R.id.play) == R.drawable.pause);

        SeekBar bar = reader.findViewById(R.id.seekbar);
        // A drag is replayed as the listener sees it from a user: start tracking, a user-made
        // progress change to 4000, then stop tracking.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 4000, true);
        drag.onStopTrackingTouch(bar);
        // At least 4000 rather than exactly 4000, since playback keeps moving after the seek.
        waitFor(() -> player().getCurrentPosition() >= 4000);
    }

    @Test
    public void repeatAndGoToNextButtonsToggleAndTakeThePlayerOnAtTheEnd() throws Exception {
        ActivityController<QuranActivity> first = open(111);
        QuranActivity reader = first.get();
        ImageView repeat = reader.findViewById(R.id.repeat);
        ImageView gotoNext = reader.findViewById(R.id.gotoNext);
        // PorterDuffColorFilter compares by color and mode, so freshly built filters can be
        // checked against the buttons' filters.
        PorterDuffColorFilter white = new PorterDuffColorFilter(QuranActivity.WHITE_COLOR, PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter grey = new PorterDuffColorFilter(QuranActivity.GREY_COLOR, PorterDuff.Mode.SRC_ATOP);
        tapPlay(reader);
        waitFor(this::playing);

        repeat.performClick();
        assertTrue(QuranPrefs.isOnRepeat());
        assertEquals(app.getString(R.string.repeat_on), ShadowToast.getTextOfLatestToast());
        assertEquals(white, repeat.getColorFilter());
        MediaPlayer played = player();
        // With repeat on, the end restarts the same player; no new player and no new service
        // intent follow.
        playToTheEnd();
        waitFor(() -> played.isPlaying());
        assertSame(played, player());
        assertNull(shadowOf(app).getNextStartedService());

        repeat.performClick();
        assertEquals(app.getString(R.string.repeat_off), ShadowToast.getTextOfLatestToast());
        assertEquals(grey, repeat.getColorFilter());
        gotoNext.performClick();
        assertTrue(QuranPrefs.isGotoNext());
        assertEquals(app.getString(R.string.moveto), ShadowToast.getTextOfLatestToast());
        assertEquals(white, gotoNext.getColorFilter());
        // With repeat off and go-to-next on, the end closes this reader and starts the next
        // surah's reader and a new service intent.
        playToTheEnd();
        idle();

        assertTrue(reader.isFinishing());
        Intent next = shadowOf(reader).getNextStartedActivity();
        // Go-to-next moves from 111 to 112.
        assertEquals("112", next.getStringExtra("SURAH_KEY"));
        deliver();
        // Surah 112 gets a player of its own, distinct from the one for 111.
        waitFor(() -> player() != played && player().isPlaying());
        assertEquals("112 / 114", text(notification(false), R.id.status_bar_reciter_name1));
        // The old reader is destroyed before the new one opens, as the system would order it.
        first.pause().stop().destroy();
        QuranActivity opened = start(next).get();
        assertEquals("112", text(screen(opened), R.id.surahNum));
        waitFor(() -> icon(screen(opened), R.id.play) == R.drawable.pause);
        // After notifications for two surahs there is still a single notification channel.
        assertEquals(1, ((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getNotificationChannels().size());
    }

    @Test
    public void permanentFocusLossStopsTheServiceAndItsPlayerLetsGoOfTheBusAndTheTicks() throws Exception {
        QuranActivity reader = open(1).get();
        tapPlay(reader);
        waitFor(this::playing);
        // Both the audio player and its tick executor are captured before the service is
        // destroyed, so they can still be checked afterwards.
        Object audioPlayer = field(service.get(), "player");
        java.util.concurrent.ExecutorService ticks = (java.util.concurrent.ExecutorService) field(audioPlayer, "progressExecutor");
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        // A permanent focus loss is delivered straight to the listener of the last focus request.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The service stopped itself, so the test plays the system and destroys it.
        stopService();
        assertFalse(EventBus.getDefault().isRegistered(audioPlayer));
        assertTrue(ticks.isShutdown());
    }

    @Test
    public void repeatComesBeforeGoToNextAndWithBothOffPlaybackCompletes() throws Exception {
        // Both preferences are set before the reader opens, so the first completion sees both on.
        QuranPrefs.setOnRepeat(true);
        QuranPrefs.setGotoNext(true);
        QuranActivity reader = open(36).get();
        tapPlay(reader);
        waitFor(this::playing);
        playToTheEnd();
        // Repeat takes precedence: playback starts again, no service intent is started and the
        // reader stays open.
        waitFor(this::playing);
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(reader.isFinishing());

        // Changed while the surah plays, so the next completion sees both off.
        QuranPrefs.setOnRepeat(false);
        QuranPrefs.setGotoNext(false);
        playToTheEnd();
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        // 300 ms of simulated time for the bar's reset to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(player().isPlaying());
        waitFor(() -> icon(screen(reader), R.id.play) == R.drawable.play);
        // After the reset the elapsed time shows "00:00" and the seek bar sits at 0.
        assertEquals("00:00", text(screen(reader), R.id.start_time));
        assertEquals(0, ((SeekBar) reader.findViewById(R.id.seekbar)).getProgress());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(reader.isFinishing());
    }

    @Test
    public void closeFromNotificationStopsAndLeavingTheReaderReleasesTheController() throws Exception {
        ActivityController<QuranActivity> controller = open(1);
        QuranActivity reader = controller.get();
        tapPlay(reader);
        waitFor(this::playing);
        MediaPlayer closed = player();

        // The collapsed notification's close button starts a service intent, which deliver hands
        // to the service.
        notification(false).findViewById(R.id.status_bar_collapse).performClick();
        deliver();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        stopService();
        // END is the shadow state of a released MediaPlayer.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(closed).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("00:00", text(screen(reader), R.id.start_time));

        // Play after a close goes through deliver to a newly created service, which builds a new
        // player.
        tapPlay(reader);
        waitFor(() -> player() != closed && playing());
        waitFor(() -> icon(screen(reader), R.id.play) == R.drawable.pause);
        tapPlay(reader);
        assertFalse(player().isPlaying());
        // Leaving the reader while paused unregisters its playback controller from the bus, and
        // the service then stops itself.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(reader.playbackController));
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
    }
}
