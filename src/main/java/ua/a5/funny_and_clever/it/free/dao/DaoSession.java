/*
 * Builds a greenDAO session around one SQLite database, wiring up the single JokesDao from its
 * config and offering a way to empty that DAO's entity cache.
 */
package ua.a5.funny_and_clever.it.free.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig jokesDaoConfig;

    private final JokesDao jokesDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope rather than one stored in the shared
        // config map.
        jokesDaoConfig = daoConfigMap.get(JokesDao.class).clone();
        jokesDaoConfig.initIdentityScope(type);

        jokesDao = new JokesDao(jokesDaoConfig, this);

        registerDao(Jokes.class, jokesDao);
    }
    
    public void clear() {
        jokesDaoConfig.getIdentityScope().clear();
    }

    public JokesDao getJokesDao() {
        return jokesDao;
    }

}
