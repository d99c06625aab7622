/*
 * Checks JokesManager's queries and writes against the database the app fills on start. The
 * @Before waits for that import, after which the table holds eight rows, three of them in category
 * 1 and none favourite. The tests depend on these counts. The @After clears the singletons, so the
 * next test imports afresh.
 */
package ua.a5.riddles.it.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.a5.funny_and_clever.it.free.dao.Jokes;
import ua.a5.riddles.it.AppRun;

@RunWith(RobolectricTestRunner.class)
public class JokesManagerTest {

    private JokesManager jokesManager;

    @Before
    public void importData() throws Exception {
        AppRun.settle();
        jokesManager = JokesManager.instance();
    }

    @After
    public void forgetSingletons() throws Exception {
        AppRun.reset();
    }

    @Test
    public void queriesFollowTheStoredRows() {
        List<Jokes> all = jokesManager.findAll();
        assertEquals(8, all.size());
        // findById on an id taken from findAll must return a row with the same joke.
        assertEquals(all.get(4).getJoke(), jokesManager.findById(all.get(4).getId()).getJoke());

        List<Jokes> firstCategory = jokesManager.findByCategory(1L);
        assertEquals(3, firstCategory.size());
        assertEquals(3, jokesManager.countAllByCategory(1L));
        for (Jokes joke : firstCategory) assertEquals(Long.valueOf(1), joke.getCategory_id());
        // A category with no rows counts zero instead of failing.
        assertEquals(0, jokesManager.countAllByCategory(9L));

        List<Jokes> ordered = jokesManager.findAllOrderedByCategory();
        assertEquals(8, ordered.size());
        for (int i = 1; i < ordered.size(); i++) {
            // Unboxing getCategory_id would throw on a null category, so this also requires every
            // imported row to have one.
            assertTrue(ordered.get(i - 1).getCategory_id() <= ordered.get(i).getCategory_id());
        }
    }

    @Test
    public void writesReachTheDatabase() {
        assertEquals(0, jokesManager.findAllFavourites().size());
        Jokes joke = jokesManager.findAll().get(2);
        joke.setIs_favorite(true);
        // The row already has an id, so saveOrUpdate updates it rather than inserting a new one,
        // and the count stays 8.
        jokesManager.saveOrUpdate(joke);
        assertEquals(8, jokesManager.countAll());
        List<Jokes> favourites = jokesManager.findAllFavourites();
        assertEquals(1, favourites.size());
        assertEquals(joke.getId(), favourites.get(0).getId());

        // Null ids let the database assign keys, giving 8 + 2 = 10 rows.
        jokesManager.saveCollection(Arrays.asList(
                new Jokes(null, 5L, "A joke", "A proverb", false),
                new Jokes(null, 5L, "Another joke", "Another proverb", false)));
        assertEquals(2, jokesManager.countAllByCategory(5L));

        jokesManager.delete(joke);
        assertNull(jokesManager.findById(joke.getId()));
        // 10 rows minus the deleted one leaves 9.
        assertEquals(9, jokesManager.countAll());
        jokesManager.deleteAll();
        assertEquals(0, jokesManager.countAll());
    }
}
