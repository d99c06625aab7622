/*
 * Drives the riddle viewer through Robolectric, starting it with the intent the main menu fires
 * when its categories button is clicked. Each test builds viewers from that captured intent and
 * works the Next and Previous buttons, the two pagers and the go-to-page dialog. It then uses
 * position to check that the counter, the joke pager and the proverb pager all agree with the
 * JokesManager list. The assertions fix the data at eight entries, with one-based page numbers
 * against zero-based pager items, and show that favourites and bookmarks outlast one viewer
 * instance.
 */
package ua.a5.riddles.it.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ua.a5.funny.clever.it.free.R;
import ua.a5.funny_and_clever.it.free.dao.Jokes;
import ua.a5.riddles.it.AppRun;
import ua.a5.riddles.it.model.db.JokesManager;

@RunWith(RobolectricTestRunner.class)
public class AcViewRiddleTest {

    /**
     * Captured once per test in openMenu and reused by every openViewer call, so a second viewer
     * in the same test is built from the same intent as the first.
     */
    private Intent viewerIntent;

    @Before
    public void openMenu() throws Exception {
        AcMainMenu menu = Robolectric.buildActivity(AcMainMenu.class).setup().get();
        AppRun.settle();
        menu.findViewById(R.id.btnCategories).performClick();
        // getNextStartedActivity returns the intent the click queued without starting the
        // activity, so the click must come first.
        viewerIntent = shadowOf(menu).getNextStartedActivity();
    }

    @After
    public void forgetSingletons() throws Exception {
        // Runs after every test, because the favourite and bookmark tests change what later
        // viewers show, while other tests expect a viewer that opens on item 0.
        AppRun.reset();
    }

    private AcViewRiddle openViewer() {
        // setup drives the activity through create, start and resume, so the returned viewer
        // already has its pagers filled.
        return Robolectric.buildActivity(AcViewRiddle.class, viewerIntent).setup().get();
    }

    private static void click(AcViewRiddle viewer, int id) {
        viewer.findViewById(id).performClick();
    }

    /**
     * Looks at the pager's child views rather than its adapter, so only pages the pager currently
     * holds as children can match; each child must contain a tvPuzz TextView.
     */
    private static boolean shows(ViewPager pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text.equals(((TextView) pager.getChildAt(i).findViewById(R.id.tvPuzz)).getText().toString())) return true;
        }
        return false;
    }

    /** Where both pagers stand, as the counter, the joke pager and the proverb pager show it. */
    private static String position(AcViewRiddle viewer) throws Exception {
        AppRun.settle();
        ViewPager jokes = (ViewPager) viewer.findViewById(R.id.view_pager);
        ViewPager proverbs = (ViewPager) viewer.findViewById(R.id.view_pager_answer);
        // Both pagers must sit on the same item; everything after this reads the joke pager alone.
        assertEquals(jokes.getCurrentItem(), proverbs.getCurrentItem());
        Jokes shown = JokesManager.instance().findAll().get(jokes.getCurrentItem());
        assertTrue(shows(jokes, shown.getJoke()));
        assertTrue(shows(proverbs, shown.getProverb()));
        // Joins the counter text with the zero-based item, for example "2 of 8 @1" after one Next
        // click, so one assertEquals checks both.
        return ((TextView) viewer.findViewById(R.id.tvRiddleNumber)).getText() + " @" + jokes.getCurrentItem();
    }

    private static void goToPage(AcViewRiddle viewer, String page) throws Exception {
        click(viewer, R.id.tvRiddleNumber);
        // Relies on the counter click having opened a dialog; the page number goes into its tvPage
        // field before the positive button is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.tvPage)).setText(page);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    @Test
    public void arrowsAndSwipesMoveBothPagersInStep() throws Exception {
        AcViewRiddle viewer = openViewer();
        assertEquals("1 of 8 @0", position(viewer));
        assertFalse(viewer.findViewById(R.id.btnPrevious).isEnabled());
        assertTrue(viewer.findViewById(R.id.btnNext).isEnabled());

        click(viewer, R.id.btnNext);
        assertEquals("2 of 8 @1", position(viewer));
        assertTrue(viewer.findViewById(R.id.btnPrevious).isEnabled());

        ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(3);
        assertEquals("4 of 8 @3", position(viewer));
        ((ViewPager) viewer.findViewById(R.id.view_pager_answer)).setCurrentItem(7);
        assertEquals("8 of 8 @7", position(viewer));
        // On the last of the eight items Next is disabled, as Previous was on the first.
        assertFalse(viewer.findViewById(R.id.btnNext).isEnabled());

        click(viewer, R.id.btnPrevious);
        assertEquals("7 of 8 @6", position(viewer));
    }

    @Test
    public void goToPageMovesBothPagersWithinTheBounds() throws Exception {
        AcViewRiddle viewer = openViewer();
        goToPage(viewer, "5");
        assertEquals("5 of 8 @4", position(viewer));

        // An empty entry shows the illegal_input toast and leaves both pagers at item 4.
        goToPage(viewer, "");
        assertEquals(viewer.getString(R.string.illegal_input), ShadowToast.getTextOfLatestToast());
        assertEquals("5 of 8 @4", position(viewer));

        // Out-of-range numbers are clamped: 99 lands on the last item (8 of 8 @7), and 0 lands on
        // the first.
        goToPage(viewer, "99");
        assertEquals("8 of 8 @7", position(viewer));
        goToPage(viewer, "0");
        assertEquals("1 of 8 @0", position(viewer));
    }

    @Test
    public void favouriteIsStoredAndShownAgain() throws Exception {
        AcViewRiddle viewer = openViewer();
        click(viewer, R.id.btnNext);
        // Checks the box for item 1; the store must then hold exactly that entry, matched by id
        // against findAll index 1.
        click(viewer, R.id.cbFavourite);

        List<Jokes> favourites = JokesManager.instance().findAllFavourites();
        assertEquals(1, favourites.size());
        assertEquals(JokesManager.instance().findAll().get(1).getId(), favourites.get(0).getId());

        AcViewRiddle again = openViewer();
        // A new viewer opens on item 0, which is not a favourite, so the box follows the current
        // item and not the last click.
        assertFalse(((CheckBox) again.findViewById(R.id.cbFavourite)).isChecked());
        click(again, R.id.btnNext);
        assertTrue(((CheckBox) again.findViewById(R.id.cbFavourite)).isChecked());
    }

    @Test
    public void bookmarkMakesTheNextOpeningStartThereUntilCleared() throws Exception {
        AcViewRiddle viewer = openViewer();
        click(viewer, R.id.btnNext);
        click(viewer, R.id.btnNext);
        // Bookmarks item 2, reached by the two Next clicks above.
        click(viewer, R.id.bookmark);

        AcViewRiddle again = openViewer();
        assertEquals("3 of 8 @2", position(again));
        // Clicking the bookmark again on the same item clears it, so the third viewer starts back
        // at item 0.
        click(again, R.id.bookmark);

        assertEquals("1 of 8 @0", position(openViewer()));
    }
}
