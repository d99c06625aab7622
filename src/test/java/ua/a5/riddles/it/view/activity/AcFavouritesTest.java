/*
 * Tests the favourites screen as the main menu opens it. After the import settles, chosen rows are
 * marked favourite, the menu's favourite button is clicked, and the intent it started opens
 * AcFavourites. Rows show the joke and proverb, and the edit toggle reveals a remove button on
 * each. Each removal clears the favourite in the database. An empty list switches to the empty
 * layout and disables and unchecks the toggle.
 */
package ua.a5.riddles.it.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ua.a5.funny.clever.it.free.R;
import ua.a5.funny_and_clever.it.free.dao.Jokes;
import ua.a5.riddles.it.AppRun;
import ua.a5.riddles.it.model.db.JokesManager;

@RunWith(RobolectricTestRunner.class)
public class AcFavouritesTest {

    @After
    public void forgetSingletons() throws Exception {
        AppRun.reset();
    }

    /** The favourites screen as the main menu opens it, once the given items are favourites. */
    private AcFavourites openFavourites(int... favourites) throws Exception {
        AcMainMenu menu = Robolectric.buildActivity(AcMainMenu.class).setup().get();
        AppRun.settle();
        List<Jokes> all = JokesManager.instance().findAll();
        // Indexes refer to findAll order, the same order the tests read back.
        for (int index : favourites) {
            all.get(index).setIs_favorite(true);
            JokesManager.instance().saveOrUpdate(all.get(index));
        }
        menu.findViewById(R.id.btnFavourite).performClick();
        // Building from the intent the click started means the screen opens with whatever the menu
        // puts into it.
        AcFavourites screen = Robolectric.buildActivity(AcFavourites.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        AppRun.settle();
        return screen;
    }

    /** A row as the list lays it out. */
    private static View row(AcFavourites screen, int position) throws Exception {
        // Settling first lets the list lay out its rows, since getChildAt returns only rows that
        // are laid out.
        AppRun.settle();
        return ((ListView) screen.findViewById(R.id.lvFavourites)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void editModeRemovesFavouritesUntilTheListIsEmpty() throws Exception {
        AcFavourites screen = openFavourites(0, 3);
        List<Jokes> all = JokesManager.instance().findAll();
        ListView list = (ListView) screen.findViewById(R.id.lvFavourites);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(all.get(0).getJoke(), text(row(screen, 0), R.id.tvRiddleBody));
        assertEquals(all.get(3).getProverb(), text(row(screen, 1), R.id.tvRiddleAnswer));
        // Remove buttons stay hidden outside edit mode.
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.btnRemoveRiddle).getVisibility());

        screen.findViewById(R.id.btnEdit).performClick();
        View remove = row(screen, 0).findViewById(R.id.btnRemoveRiddle);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // After removing row 0, the adapter holds one item and the second favourite moves up to
        // row 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(all.get(3).getJoke(), text(row(screen, 0), R.id.tvRiddleBody));
        // The removal is written to the database, not only dropped from the adapter.
        assertEquals(1, JokesManager.instance().findAllFavourites().size());

        row(screen, 0).findViewById(R.id.btnRemoveRiddle).performClick();
        assertEquals(0, JokesManager.instance().findAllFavourites().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.laFavouritesEmpty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        ToggleButton edit = (ToggleButton) screen.findViewById(R.id.btnEdit);
        assertFalse(edit.isEnabled());
        assertFalse(edit.isChecked());
    }

    @Test
    public void noFavouritesShowsTheEmptyLayout() throws Exception {
        // No indexes are given, so no row is a favourite.
        AcFavourites screen = openFavourites();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.laFavouritesEmpty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lvFavourites).getVisibility());
        assertFalse(screen.findViewById(R.id.btnEdit).isEnabled());
    }
}
