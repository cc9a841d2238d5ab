/*
 * Runs the app's main screen: a navigation drawer with eight tabs whose clicks swap one fragment
 * into a shared container, and toolbar menu actions that go to whichever fragment is current.
 * onCreate builds the drawer, the tab list and the home fragment, and schedules the rate dialog
 * and the first-launch drawer opening on the main looper. The currentTab index, set by the show
 * methods, decides where menu clicks, back presses, settings results and drawer slide offsets are
 * sent. Menu items are cached once onCreateOptionsMenu runs, and each tab switch changes their
 * visibility. A back press lets the fragment undo a step, opens the drawer, or applies a two-press
 * exit window.
 */
package rooh.apps.naaz.com.offline.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

import naaz.apps.quran.surah.islam.R;

import rooh.apps.naaz.com.offline.ApplicationMain;
import rooh.apps.naaz.com.offline.InterstitialManager;
import rooh.apps.naaz.com.offline.QuranPrefs;
import rooh.apps.naaz.com.offline.tabs.TabAdapter;
import rooh.apps.naaz.com.offline.tabs.TabItem;
import rooh.apps.naaz.com.offline.tabs.TabItemData;

import slidingdrawer.SlidingDrawer;
import slidingdrawer.SlidingDrawerBuilder;

/**
 * Hosts eight tabs in one fragment container. currentTab holds the tab index: 0 home (surahs),
 * 1 kalimas, 2 Ayat al-Kursi, 3 Quranic duas, 4 Rabbana duas, 5 Hisnul Muslim, 6 Qunoot, 7 names.
 * That index must match the order of the tabs list built in onCreate.
 */
public class MainActivity extends BaseAdActivity implements TabAdapter.TabSelectListener {

    /**
     * Filled in onCreate from resource arrays and read by createTab with the tab index, so both
     * arrays need at least eight entries in tab order.
     */
    private Drawable[] icons;
    private String[] titles;

    /**
     * Each fragment is created on the first switch to its tab and reused after that. Until then
     * the field is null, and only the routing by currentTab keeps calls away from tabs that were
     * never opened.
     */
    private SurahFragment homeFragment;
    private KunootFragment kunootFragment;
    private KalmaListFragment kalmaListFragment;
    private AyatKursiFragment ayatKursiFragment;
    private DuaGroupFragment duaGroupFragment;
    private DuaListFragment duaListFragment;
    private NamesFragment namesFragment;
    private RabbanaListFragment rabbanaListFragment;

    public Toolbar toolbar;
    TextView toolbarTitleView;
    View proStarView;

    /**
     * Starts at 0 to match the home tab that onCreate shows and checks. Only the show methods
     * change it, and each sets it before building its fragment.
     */
    private int currentTab;
    protected InterstitialManager interstitialManager;

    SlidingDrawer drawer;
    private TabAdapter drawerAdapter;
    private final NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * These stay null until onCreateOptionsMenu runs. The show methods test searchItem alone and
     * then use all four, which works because all four are assigned together.
     */
    MenuItem searchItem;
    MenuItem playItem;
    MenuItem translationItem;
    MenuItem settingsItem;

    /**
     * Set true by the first back press that is allowed to exit. BackPressResetRunnable clears it
     * 2000 ms later, so only a second press inside that window exits.
     */
    boolean exitArmed = false;

    // Forwards a scroll offset to the fragment shown in the current tab.
    static void dispatchDrawerSlide(MainActivity activity, float offset) {
        activity.applyDrawerSlide(offset);
    }

    /**
     * Turns a color resource id into an ARGB int, using ContextCompat so it also works on older
     * API levels.
     */
    private int getThemeColor(int i) {
        return ContextCompat.getColor(this, i);
    }

    /**
     * Builds one drawer entry from icons[i] and titles[i], with a gray tint when idle and a green
     * tint when selected. Tab 1 gets a count in front, formatted in the default locale: with a
     * title of "Kalimas" this gives "6 Kalimas".
     */
    private TabItem<TabItemData.ViewHolder> createTab(int i) {
        int normalColor = getThemeColor(R.color.gray_active_icon);
        int selectedColor = getThemeColor(R.color.new_green);
        String title = titles[i];
        if (i == 1) {
            title = numberFormat.format(6L) + " " + title;
        }
        TabItemData tabItemData = new TabItemData(icons[i], title);
        tabItemData.setIconTint(normalColor);
        tabItemData.setTextTint(normalColor);
        tabItemData.setSelectedIconTint(selectedColor);
        tabItemData.setSelectedTextTint(selectedColor);
        return tabItemData;
    }

    /**
     * Opens the drawer once, only when QuranPrefs reports a first launch, 1200 ms after onCreate.
     */
    private void scheduleFirstLaunchDrawer() {
        if (QuranPrefs.isFirstLaunch()) {
            new Handler(Looper.getMainLooper()).postDelayed(new OpenDrawerRunnable(this), 1200L);
        }
    }

    /**
     * Fires 7000 ms after onCreate. DelayedRateRunnable then hands the work to RateDialogRunnable
     * on the UI thread.
     */
    private void scheduleRateDialog() {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedRateRunnable(this), 7000L);
    }

    /**
     * The array length follows the typed array resource. A slot whose resource id reads as 0 stays
     * null, and the TypedArray is recycled once every slot has been read.
     */
    private Drawable[] loadIcons() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] drawables = new Drawable[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                drawables[i] = ContextCompat.getDrawable(this, resourceId);
            }
        }
        typedArray.recycle();
        return drawables;
    }

    private String[] loadTitles() {
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so that the views inflated after it pick up
        // AppTheme.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        scheduleRateDialog();
        // The instance is discarded, so only what the constructor does counts, and it runs before
        // the static QuranPrefs check near the end of onCreate.
        new QuranPrefs(this);
        setContentView(R.layout.activity_main);
        View container = findViewById(R.id.fragmentContainer);
        // Ads are loaded into the host view before the toolbar and drawer are built.
        loadAds(container);
        // Switches off StrictMode thread checks, so disk and network calls on the main thread are
        // not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // The static context is set only if nothing has set it already, so an existing value is
        // kept.
        if (ApplicationMain.appContext == null) {
            ApplicationMain.appContext = getApplicationContext();
        }
        this.interstitialManager = new InterstitialManager(this);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // The action bar's own title is hidden, and titles are written to the toolbar_title
        // TextView through setToolbarTitle and setToolbarTitleRes.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("");
        setToolbarTitleRes(R.string.home_title);
        // The menu view is inflated with no parent, because SlidingDrawerBuilder attaches it to
        // the drawer through withMenuView.
        View drawerView = LayoutInflater.from(this).inflate(R.layout.menu_left_drawer, null, false);
        drawerView.findViewById(R.id.ic_settings).setOnClickListener(new SettingsClickListener(this));
        this.proStarView = drawerView.findViewById(R.id.proStar);
        View proView = drawerView.findViewById(R.id.pro);
        // The pro entry and the star are hidden, but the pro click listener is still attached
        // below.
        proView.setVisibility(View.GONE);
        this.proStarView.setVisibility(View.GONE);
        drawerView.findViewById(R.id.share_).setOnClickListener(new ShareAppClickListener(this));
        proView.setOnClickListener(new ProClickListener(this));
        View rootView = drawerView.findViewById(R.id.root);
        // The drawer content starts fully transparent, and this view is passed to
        // DrawerSlideListener below.
        rootView.setAlpha(0.0f);
        ((TextView) drawerView.findViewById(R.id.version)).setText("v1.1.15");
        SlidingDrawerBuilder drawerBuilder = new SlidingDrawerBuilder(this);
        drawerBuilder.withToolbar(this.toolbar);
        drawerBuilder.withMenuLocked(false);
        drawerBuilder.withMenuOpened(false);
        // The bundle is null on a fresh launch and holds the drawer state when the activity is
        // recreated.
        drawerBuilder.withSavedState(bundle);
        drawerBuilder.withMenuView(drawerView);
        drawerBuilder.addDragListener(new DrawerSlideListener(this, rootView));
        this.drawer = drawerBuilder.build();
        this.icons = loadIcons();
        this.titles = loadTitles();
        // Eight slots, one per tab index. Only position 0 is marked checked, to match currentTab's
        // starting value.
        TabItem[] tabs = new TabItem[8];
        TabItem<TabItemData.ViewHolder> tab = createTab(0);
        tab.setChecked(true);
        tabs[0] = tab;
        tabs[1] = createTab(1);
        tabs[2] = createTab(2);
        tabs[3] = createTab(3);
        tabs[4] = createTab(4);
        tabs[5] = createTab(5);
        tabs[6] = createTab(6);
        tabs[7] = createTab(7);
        List tabList = Arrays.asList(tabs);
        this.drawerAdapter = new TabAdapter(tabList);
        // Clicks on a drawer row come back to onTabSelected with the row position.
        this.drawerAdapter.setListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.drawerAdapter);
        // Marks row 0 as selected so the drawer agrees with the home tab that showHomeTab displays
        // next.
        this.drawerAdapter.setSelected(0);
        // The options menu does not exist yet, so searchItem is null here: master_menu itself
        // carries the home tab's menu visibility.
        showHomeTab();
        this.toolbarTitleView = (TextView) findViewById(R.id.toolbar_title);
        scheduleFirstLaunchDrawer();
        // This banner sits inside the drawer view. Any exception from building or loading the
        // request is dropped so onCreate can finish.
        AdView adView = (AdView) drawerView.findViewById(R.id.adViewDrawer);
        try {
            adView.loadAd(new AdRequest.Builder().addTestDevice("823DB0DA87C2E979ADA330DAD5A17755").build());
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.master_menu, menu);
        this.playItem = menu.findItem(R.id.action_play);
        this.translationItem = menu.findItem(R.id.translation);
        this.settingsItem = menu.findItem(R.id.settings);
        this.searchItem = menu.findItem(R.id.search);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Translation is handled only on tab 2, but the click counts as consumed on every tab.
        if(menuItem.getItemId()==R.id.translation){
            if (this.currentTab == 2) {
                this.ayatKursiFragment.showTranslationDialog();
            }
            return true;
        }
        if (menuItem.getItemId()==R.id.settings) {
            // Request code 1 is the only code that onActivityResult acts on.
            startActivityForResult(new Intent(this, SettingsActivity.class), 1);
            return true;
        }
        if (menuItem.getItemId()==R.id.search) {
            onSearchClicked();
            return true;
        }
        if (menuItem.getItemId()==R.id.action_play) {
            onPlayClicked();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only tabs 2, 6 and 7 react, which are the tabs whose show methods make the play item
     * visible. On any other tab the click does nothing.
     */
    private void onPlayClicked() {
        if (currentTab == 2) {
            ayatKursiFragment.togglePlayback();
        } else if (currentTab == 7) {
            namesFragment.togglePlayback();
        } else if (currentTab == 6) {
            kunootFragment.togglePlayback();
        }
    }

    /**
     * Tabs 0, 3, 4, 5 and 7 hand the cached searchItem to their fragment, matching the tabs where
     * search is made visible.
     */
    private void onSearchClicked() {
        if (this.currentTab == 0) {
            this.homeFragment.setupSearch(this.searchItem);
            return;
        }
        if (this.currentTab == 3) {
            this.duaGroupFragment.setupSearch(this.searchItem);
            return;
        }
        if (this.currentTab == 4) {
            this.rabbanaListFragment.setupSearch(this.searchItem);
            return;
        }
        if (this.currentTab == 5) {
            this.duaListFragment.setupSearch(this.searchItem);
        } else if (this.currentTab == 7) {
            this.namesFragment.setupSearch(this.searchItem);
        }
    }

    /**
     * Does nothing before the options menu exists.
     */
    public void setPlayIcon(int res) {
        if (this.playItem != null) {
            this.playItem.setIcon(res);
        }
    }

    /**
     * A failure while setting the text, for example while toolbarTitleView is still null, is
     * swallowed.
     */
    public void setToolbarTitle(String titleText) {
        try {
            this.toolbarTitleView.setText(titleText);
        } catch (Exception e) {
        }
    }

    public void setToolbarTitleRes(int res) {
        try {
            this.toolbarTitleView.setText(res);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from settings come back here. The home tab reloads its list, tab 1 ignores the
        // result, and tab 7 has no case, so nothing runs for it.
        if (requestCode == 1) {
            switch (this.currentTab) {
                case 0:
                    this.homeFragment.reloadList();
                    break;
                case 1:
                    break;
                case 2:
                    this.ayatKursiFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 3:
                    this.duaGroupFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 4:
                    this.rabbanaListFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 5:
                    this.duaListFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 6:
                    this.kunootFragment.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        boolean atRoot;
        // While the drawer is open, back follows the double-press exit rule without asking the
        // current fragment.
        if (this.drawer.isMenuOpened()) {
            if (this.exitArmed) {
                super.onBackPressed();
                return;
            }
            this.exitArmed = true;
            Toast.makeText(this, getString(R.string.double_back), Toast.LENGTH_SHORT).show();
            // new Handler() binds to the looper of the calling thread, which is the main thread
            // inside onBackPressed.
            new Handler().postDelayed(new BackPressResetRunnable(this), 2000L);
            return;
        }
        // Each fragment call returns true when it has nothing left to undo. Tabs 1 to 7 then call
        // drawer.openMenu(true) to open the drawer and stay in the app. Only tab 0 at its root
        // continues to the exit rule below.
        switch (this.currentTab) {
            case 0:
                // The home tab never opens the drawer. When restoreAdapter returns true, control
                // goes on to the exit rule.
                atRoot = this.homeFragment.restoreAdapter();
                break;
            case 1:
                atRoot = this.kalmaListFragment.handleBackPressed();
                if (atRoot) {
                    this.drawer.openMenu(true);
                    return;
                }
                break;
            case 2:
                atRoot = this.ayatKursiFragment.stopAudio();
                if (atRoot) {
                    this.drawer.openMenu(true);
                    return;
                }
                break;
            case 3:
                atRoot = this.duaGroupFragment.handleBack();
                if (atRoot) {
                    this.drawer.openMenu(true);
                    return;
                }
                break;
            case 4:
                atRoot = this.rabbanaListFragment.handleBackPressed();
                if (atRoot) {
                    this.drawer.openMenu(true);
                    return;
                }
                break;
            case 5:
                atRoot = this.duaListFragment.handleBackPressed();
                if (atRoot) {
                    this.drawer.openMenu(true);
                    return;
                }
                break;
            case 6:
                atRoot = this.kunootFragment.resetPlayback();
                if (atRoot) {
                    this.drawer.openMenu(true);
                    return;
                }
                break;
            case 7:
                atRoot = this.namesFragment.stopPlayback();
                if (atRoot) {
                    this.drawer.openMenu(true);
                    return;
                }
                break;
            default:
                // An unknown tab index is treated as being at its root and goes to the exit rule.
                atRoot = true;
                break;
        }
        // The fragment used up this press to undo something, so nothing else happens.
        if (!atRoot) {
            return;
        }
        // For example, a press at 0 ms arms the exit and shows the toast, and a press at 1500 ms
        // exits. A press at 2500 ms finds the flag already cleared and arms it again.
        if (this.exitArmed) {
            super.onBackPressed();
            return;
        }
        this.exitArmed = true;
        Toast.makeText(this, getString(R.string.double_back), Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new BackPressResetRunnable(this), 2000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors from release are ignored, including the case where interstitialManager was
            // never assigned.
            this.interstitialManager.release();
        } catch (Exception e) {
        }
    }

    /**
     * Each show method follows the same order: set currentTab, change the menu items if the menu
     * exists, create the fragment if needed, then replace the container contents. Kunoot shows
     * play and settings.
     */
    private void showKunootTab() {
        this.currentTab = 6;
        if (this.searchItem != null) {
            this.searchItem.setVisible(false);
            this.playItem.setVisible(true);
            this.translationItem.setVisible(false);
            this.settingsItem.setVisible(true);
        }
        if (this.kunootFragment == null) {
            this.kunootFragment = new KunootFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, this.kunootFragment);
        transaction.commit();
    }

    private void showNamesTab() {
        // Names shows search and play, but not translation or settings.
        this.currentTab = 7;
        if (this.searchItem != null) {
            this.searchItem.setVisible(true);
            this.playItem.setVisible(true);
            this.translationItem.setVisible(false);
            this.settingsItem.setVisible(false);
        }
        if (this.namesFragment == null) {
            this.namesFragment = new NamesFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, this.namesFragment);
        transaction.commit();
    }

    private void showDuaGroupTab() {
        // Dua groups show only search.
        this.currentTab = 3;
        if (this.searchItem != null) {
            this.searchItem.setVisible(true);
            this.playItem.setVisible(false);
            this.translationItem.setVisible(false);
            this.settingsItem.setVisible(false);
        }
        if (this.duaGroupFragment == null) {
            this.duaGroupFragment = new DuaGroupFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, this.duaGroupFragment);
        transaction.commit();
    }

    private void showHomeTab() {
        // This runs from onCreate before the menu exists, so the visibility block is skipped on
        // the first call.
        this.currentTab = 0;
        if (this.searchItem != null) {
            this.searchItem.setVisible(true);
            this.playItem.setVisible(false);
            this.translationItem.setVisible(false);
            this.settingsItem.setVisible(false);
        }
        if (this.homeFragment == null) {
            this.homeFragment = new SurahFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, this.homeFragment);
        transaction.commit();
    }

    private void showRabbanaListTab() {
        // The Rabbana list shows only search.
        this.currentTab = 4;
        if (this.searchItem != null) {
            this.searchItem.setVisible(true);
            this.playItem.setVisible(false);
            this.translationItem.setVisible(false);
            this.settingsItem.setVisible(false);
        }
        if (this.rabbanaListFragment == null) {
            this.rabbanaListFragment = new RabbanaListFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, this.rabbanaListFragment);
        transaction.commit();
    }

    private void showKalmaListTab() {
        // Kalimas hide all four items, so no menu action is available on this tab.
        this.currentTab = 1;
        if (this.searchItem != null) {
            this.searchItem.setVisible(false);
            this.playItem.setVisible(false);
            this.translationItem.setVisible(false);
            this.settingsItem.setVisible(false);
        }
        if (this.kalmaListFragment == null) {
            this.kalmaListFragment = new KalmaListFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, this.kalmaListFragment);
        transaction.commit();
    }

    private void showAyatKursiTab() {
        // Ayat al-Kursi is the only tab that shows translation, together with play and settings.
        this.currentTab = 2;
        if (this.searchItem != null) {
            this.searchItem.setVisible(false);
            this.playItem.setVisible(true);
            this.translationItem.setVisible(true);
            this.settingsItem.setVisible(true);
        }
        if (this.ayatKursiFragment == null) {
            this.ayatKursiFragment = new AyatKursiFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, this.ayatKursiFragment);
        transaction.commit();
    }

    private void showDuaListTab() {
        // Hisnul Muslim shows only search.
        this.currentTab = 5;
        if (this.searchItem != null) {
            this.searchItem.setVisible(true);
            this.playItem.setVisible(false);
            this.translationItem.setVisible(false);
            this.settingsItem.setVisible(false);
        }
        if (this.duaListFragment == null) {
            this.duaListFragment = new DuaListFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, this.duaListFragment);
        transaction.commit();
    }

    @Override
    public void onTabSelected(int position) {
        // Selecting the tab that is already shown only closes the drawer and does not rebuild the
        // fragment.
        if (this.currentTab == position) {
            this.drawer.closeMenu();
            return;
        }
        // An index outside 0 to 7 matches no case, so currentTab and the fragment stay as they
        // were.
        switch (position) {
            case 0:
                showHomeTab();
                break;
            case 1:
                showKalmaListTab();
                break;
            case 2:
                showAyatKursiTab();
                break;
            case 3:
                showDuaGroupTab();
                break;
            case 4:
                showRabbanaListTab();
                break;
            case 5:
                showDuaListTab();
                break;
            case 6:
                showKunootTab();
                break;
            case 7:
                showNamesTab();
                break;
        }
        // CloseDrawerRunnable is posted 300 ms after every tab switch, including positions outside
        // 0 to 7.
        new Handler(Looper.getMainLooper()).postDelayed(new CloseDrawerRunnable(this), 300L);
    }

    /**
     * Passes the drawer offset to the current fragment so it can shade its background. Tabs 2 and
     * 6, and any unknown index, ignore the offset.
     */
    private void applyDrawerSlide(float offset) {
        switch (this.currentTab) {
            case 0:
                this.homeFragment.setBackgroundShade(offset);
                return;
            case 1:
                this.kalmaListFragment.applyBackgroundColor(offset);
                return;
            case 2:
            case 6:
            default:
                return;
            case 3:
                this.duaGroupFragment.setBackgroundFade(offset);
                return;
            case 4:
                this.rabbanaListFragment.applyBackgroundColor(offset);
                return;
            case 5:
                this.duaListFragment.applyBackgroundColor(offset);
                return;
            case 7:
                this.namesFragment.setBackgroundFromFraction(offset);
                return;
        }
    }
}
