/*
 * Singleton that reads and writes Jokes rows through the JokesDao held by CoreDataManager. It
 * offers lookups by id, by category and by favourite flag, plus counts and single or batch
 * inserts. It also fills BaseEntityManager's JSON hooks. add builds an unsaved Jokes from one
 * object, and addAllEntities inserts the whole list in one transaction, so parseJson imports an
 * array of jokes in the background.
 */
package ua.a5.riddles.it.model.db;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import ua.a5.funny_and_clever.it.free.dao.Jokes;
import ua.a5.funny_and_clever.it.free.dao.JokesDao;

public class JokesManager extends BaseEntityManager {

    private static JokesManager _instance;
    private JokesDao jokesDao;

    public static JokesManager instance() {
        if(_instance == null) _instance = new JokesManager();
        return _instance;
    }

    private JokesManager() {
        super();
        jokesDao = CoreDataManager.instance().jokesDao;
    }

    public Jokes findById(Long id) {
        // Returns null when no row has this id.
        return jokesDao.load(id);
    }

    public List<Jokes> findByCategory(Long category_id) {
        return jokesDao.queryBuilder().where(JokesDao.Properties.Category_id.eq(category_id)).list();
    }

    public List<Jokes> findAll() {
        return jokesDao.loadAll();
    }

    public List<Jokes> findAllOrderedByCategory() {
        return jokesDao.queryBuilder().orderAsc(JokesDao.Properties.Category_id).list();
    }

    public long countAllByCategory(Long category_id) {
        return jokesDao.queryBuilder().where(JokesDao.Properties.Category_id.eq(category_id)).count();
    }

    public long saveOrUpdate(Jokes joke) {
        // Replaces any row with the same key instead of failing, and returns the row id.
        return jokesDao.insertOrReplace(joke);
    }

    public void saveCollection(List<Jokes> jokes) {
        // Inserts every joke in a single transaction.
        jokesDao.insertInTx(jokes);
    }

    public void delete(Jokes joke) {
        jokesDao.delete(joke);
    }

    public List<Jokes> findAllFavourites() {
        return jokesDao.queryBuilder().where(JokesDao.Properties.Is_favorite.eq(true)).list();
    }

    @Override
    public void deleteAll() {
        jokesDao.deleteAll();
    }

    @Override
    public long countAll() {
        return jokesDao.count();
    }

    @Override
    public Object add(JSONObject jsonObject) {
        // Every array element must be a JSON object; a null jsonObject makes the first opt call
        // throw.
        Jokes joke = new Jokes();
        // optLong yields 0 when the key is missing or not numeric, so such a joke lands in
        // category 0; missing text fields below become empty strings.
        joke.setCategory_id(jsonObject.optLong("category_id"));

        joke.setJoke(jsonObject.optString("joke"));
        joke.setProverb(jsonObject.optString("proverb"));
        // Imported jokes always start unfavourited, whatever the JSON holds.
        joke.setIs_favorite(false);

        return joke;
    }

    @Override
    public void addAllEntities(List<Object> entities) {
        List<Jokes> jokes = new ArrayList<Jokes>();

        Iterator<Object> iter = entities.iterator();
        while(iter.hasNext()) {
            // The cast holds because add here always returns a Jokes.
            Jokes item = (Jokes)iter.next();
            jokes.add(item);
        }

        jokesDao.insertInTx(jokes);
    }
}
