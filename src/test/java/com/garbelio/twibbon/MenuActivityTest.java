/*
 * Robolectric tests for MenuActivity, driven through its buttons and grid against the files
 * ApiServer serves. start builds the activity, with or without an intent, and waits for its
 * loading dialog. shown reads the Tags of the rows held by the grid's GarbelioAdapter through its
 * private dataList, so assertions see the data rather than only the laid-out cells. Together the
 * tests pin down the trending and full lists, search, reload, back navigation, the mail request
 * dialog, the ad on every third tap, and the offline and failed-response paths.
 */
package com.garbelio.twibbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garbelio.twibbon.statis.GarbelioAdapter;
import com.garbelio.twibbon.statis.ModelGarbelio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * The Tags of the trending rows in the order served. The grid shows these whenever no "judul"
     * extra is given.
     */
    private static final List<String> TRENDING = Arrays.asList("kemerdekaan 17 agustus", "wisuda sarjana");

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /**
     * A null intent is allowed. Robolectric then supplies a plain intent for the class, so
     * getIntent carries no extras.
     */
    private MenuActivity start(Intent intent) throws Exception {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        // Waits for the first load only. An action that loads again needs its own Host.waitLoaded,
        // as the reload test shows.
        Host.waitLoaded();
        return activity;
    }

    /** The Tags of the items that the grid's adapter holds. */
    private static List<String> shown(MenuActivity activity) throws Exception {
        // Reads GarbelioAdapter's private field by name, so renaming dataList breaks every test
        // that calls shown. getMenu_id yields each row's Tags, as the expected lists show.
        Field dataList = GarbelioAdapter.class.getDeclaredField("dataList");
        dataList.setAccessible(true);
        List<String> tags = new ArrayList<>();
        RecyclerView grid = activity.findViewById(R.id.recMenu);
        // The adapter must already be set: with none, Field.get(null) on this instance field
        // throws. That is why the no-adapter tests read getAdapter directly.
        for (Object item : (List<?>) dataList.get(grid.getAdapter())) {
            tags.add(((ModelGarbelio) item).getMenu_id());
        }
        return tags;
    }

    /**
     * Types into ed_cari and presses button3. Callers assert straight after, with no wait, so the
     * filtering must finish within the click.
     */
    private static void search(MenuActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.ed_cari)).setText(text);
        activity.findViewById(R.id.button3).performClick();
    }

    // Trending fills the grid; with a "judul" extra, the full list filtered by it replaces it.
    @Test
    public void showsTrendingThenCategory() throws Exception {
        // The second start, with "Wisuda", shows only full-list rows whose lowercase Tags hold it,
        // so the match ignores case: 2 of the 6 rows.
        assertEquals(TRENDING, shown(start(null)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("judul", "Wisuda");
        assertEquals(Arrays.asList("wisuda sarjana", "wisuda sekolah"), shown(start(intent)));
    }

    // The search shows the items of the full list whose Tags hold the text; no match empties the grid.
    @Test
    public void searchFiltersFullList() throws Exception {
        MenuActivity activity = start(null);
        search(activity, "ramadhan");
        // "natal" matches no row, so the adapter stays set but reports 0 items.
        assertEquals(Arrays.asList("ramadhan kareem", "ramadhan idul fitri"), shown(activity));
        search(activity, "natal");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recMenu)).getAdapter().getItemCount());
    }

    // The reload shows trending again and the full list holds no duplicates.
    @Test
    public void trendingReloadsWithoutDuplicates() throws Exception {
        MenuActivity activity = start(null);
        search(activity, "ramadhan");
        // button4 reloads trending, which shows a new loading dialog for waitLoaded to wait on.
        activity.findViewById(R.id.button4).performClick();
        Host.waitLoaded();
        assertEquals(TRENDING, shown(activity));
        // An empty text is contained in every Tags value, so the count checks that the full list
        // still has 6 rows after the reload, not 12.
        search(activity, "");
        assertEquals(6, shown(activity).size());
    }

    // Back opens the categories and closes this screen.
    @Test
    public void backOpensCategories() throws Exception {
        MenuActivity activity = start(null);
        // button8 starts KategoriActivity and finishes this screen.
        activity.findViewById(R.id.button8).performClick();
        assertEquals(KategoriActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * button6 opens the request AlertDialog. After the chosen button is clicked, the looper is
     * idled so the dismissal and any startActivity finish before the caller checks.
     */
    private static void answerRequest(MenuActivity activity, int button) {
        activity.findViewById(R.id.button6).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Yes sends the request by mail when a mail app is there; no closes the dialog.
    @Test
    public void requestByMail() throws Exception {
        MenuActivity activity = start(null);
        // Registering any component with a SENDTO mailto filter lets the package manager resolve
        // the request intent. Without one, yes starts nothing, as the last test shows.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        packageManager.addIntentFilterForActivity(mail, filter);

        answerRequest(activity, DialogInterface.BUTTON_POSITIVE);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto", sent.getData().getScheme());
        assertEquals("Request Garbelio", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Saya ingin request ", sent.getStringExtra(Intent.EXTRA_TEXT));

        // Opens a second dialog for no, so getLatestDialog below refers to that one.
        answerRequest(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The yes intent was already removed above, so null here means answering no started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // A tap opens the item; the third goes through the interstitial and opens it when no ad comes.
    @Test
    public void tapOpensItemEveryThirdThroughAd() throws Exception {
        MenuActivity activity = start(null);
        RecyclerView grid = activity.findViewById(R.id.recMenu);
        // The first two taps start MainActivity at once. The third asks for an interstitial and
        // starts nothing until waitLoaded idles the looper and delivers the failed load.
        for (int tap = 1; tap <= 3; tap++) {
            // Child 1 is the second cell. Its row gives "judul" "1" and the img/biru.png URL
            // asserted below.
            grid.getChildAt(1).performClick();
            if (tap == 3) {
                assertNull(shadowOf(activity).getNextStartedActivity());
                Host.waitLoaded();
            }
            Intent item = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), item.getComponent().getClassName());
            assertEquals("1", item.getStringExtra("judul"));
            assertEquals(ApiServer.URL + "img/biru.png", item.getStringExtra("image"));
        }
    }

    // A shown ad that is tapped, leaves the app and is closed opens the item once.
    @Test
    public void shownAdOpensItemOnce() throws Exception {
        MenuActivity activity = start(null);
        RecyclerView grid = activity.findViewById(R.id.recMenu);
        // Two taps start items at once. The third leaves the adapter waiting on the interstitial,
        // which clickAndCloseAd then plays as shown and closed.
        for (int tap = 1; tap <= 3; tap++) {
            grid.getChildAt(1).performClick();
        }
        Host.clickAndCloseAd(grid.getAdapter());
        // No idle runs in this test, so the posted failed-load never arrives. The three intents
        // are the two direct starts and the one after the ad closed, and the null afterwards shows
        // that the four callbacks started it only once.
        for (int item = 1; item <= 3; item++) {
            assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("judul"));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // With no active connection the interceptor refuses: the loading closes, a toast shows the
    // error and getAll is never asked.
    @Test
    public void noConnectionShowsError() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Robolectric's ConnectivityManager then reports no active network, so the interceptor
        // throws before any request leaves.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MenuActivity activity = start(null);
        assertEquals("java.io.IOException: No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Counts distinct dialogs, so the check holds however often the single loading dialog was
        // shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().distinct().count());
        // A failure never reaches the code that sets an adapter, so the grid has none.
        assertNull(((RecyclerView) activity.findViewById(R.id.recMenu)).getAdapter());
    }

    // A failed response leaves the grid as it was, with no toast, and the loading still closes.
    @Test
    public void failedResponseKeepsGrid() throws Exception {
        // Every request now gets ApiServer's 404. ApiServer.start returns at once while the
        // property is set, so this does not start a second server.
        System.setProperty("twibbon.api", ApiServer.URL + "missing/");
        try {
            MenuActivity activity = start(null);
            assertNull(((RecyclerView) activity.findViewById(R.id.recMenu)).getAdapter());
            assertNull(ShadowToast.getTextOfLatestToast());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
        } finally {
            // Restored in finally because the system property outlives the test in this JVM and
            // later tests read it.
            System.setProperty("twibbon.api", ApiServer.URL);
        }
    }

    // With no mail app, yes starts nothing.
    @Test
    public void requestWithoutMailAppStartsNothing() throws Exception {
        MenuActivity activity = start(null);
        // With no activity matching the mailto SENDTO intent, the click starts nothing and no
        // exception escapes it.
        answerRequest(activity, DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
