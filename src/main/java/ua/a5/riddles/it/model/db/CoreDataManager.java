/*
 * Lazily builds one shared DAO stack: a DevOpenHelper on DB_NAME, its writable SQLiteDatabase, a
 * DaoMaster and a session, from which jokesDao is taken. The constructor opens the database at
 * once, with AppManager.instance() as the context.
 */
package ua.a5.riddles.it.model.db;

import android.database.sqlite.SQLiteDatabase;

import ua.a5.funny_and_clever.it.free.dao.DaoMaster;
import ua.a5.funny_and_clever.it.free.dao.DaoSession;
import ua.a5.funny_and_clever.it.free.dao.JokesDao;
import ua.a5.riddles.it.AppManager;
import ua.a5.riddles.it.constants.AppConst;

public class CoreDataManager {

    public DaoMaster.DevOpenHelper helper;
    public SQLiteDatabase db;
    public DaoMaster daoMaster;
    public DaoSession daoSession;

    public JokesDao jokesDao;

    private static CoreDataManager _instance;

    public static CoreDataManager instance() {
        if(_instance == null) _instance = new CoreDataManager();
        return _instance;
    }

    public CoreDataManager() {
        helper = new DaoMaster.DevOpenHelper(AppManager.instance(), AppConst.DB.DB_NAME, null);
        // Opens or creates the database file on whatever thread first calls instance().
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        jokesDao = daoSession.getJokesDao();
    }

}
