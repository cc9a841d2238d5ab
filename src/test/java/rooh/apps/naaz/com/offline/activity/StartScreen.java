package rooh.apps.naaz.com.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import naaz.apps.quran.surah.islam.R;

/**
 * The start command (README): starts MainActivity from the built classes, resources and assets,
 * selects the tab given as -Dtab=0..7 (default 0) through the drawer's tab list and prints the
 * texts on screen. Run with: mvn -o -q test -Dtest=StartScreen -Dtab=3
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    /** Starts MainActivity as the launcher does; background loads run at once, on the main thread. */
    static MainActivity start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return activity;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the drawer with the toolbar's navigation button. */
    static void openDrawer(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle(500);
    }

    /** Opens the drawer and taps the tab's row in the drawer's list. */
    static void selectTab(MainActivity activity, int tab) {
        openDrawer(activity);
        RecyclerView list = activity.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(tab).itemView.performClick();
        idle(1000);
    }

    /**
     * Taps the toolbar's up arrow: it is taken, towards MainActivity, whose single-top launch keeps
     * its instance and so its tab (the host does not move between activities on navigateUpTo).
     */
    static void assertUpReturnsToMain(AppCompatActivity activity) throws Exception {
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        ComponentName main = new ComponentName(activity, MainActivity.class);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.getPackageManager().getActivityInfo(main, 0).launchMode);
    }

    /** The texts of the shown text views, in layout order. */
    static List<String> screenTexts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void printScreen() {
        int tab = Integer.parseInt(System.getProperty("tab", "0"));
        MainActivity activity = start();
        if (tab != 0) {
            selectTab(activity, tab);
        }
        List<String> texts = screenTexts(activity);
        System.out.println("== tab " + tab);
        for (String text : texts) {
            System.out.println(text);
        }
        assertFalse(texts.isEmpty());
    }
}
