/*
 * Maps Jokes objects to rows of the JOKES table for greenDAO, with five columns in a fixed order
 * and _id as the primary key. bindValues writes an entity into a prepared statement, and
 * readEntity reads one back from a cursor. Both work by column position, so the order in
 * Properties, createTable and these two methods must stay in step. After an insert, the row id
 * that SQLite returns becomes the entity's id.
 */
package ua.a5.funny_and_clever.it.free.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table JOKES.
 */
public class JokesDao extends AbstractDao<Jokes, Long> {

    public static final String TABLENAME = "JOKES";

    /**
     * Properties of entity Jokes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the column order: bindValues uses ordinal plus 1 as the bind
         * index, and readEntity uses offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category_id = new Property(1, Long.class, "category_id", false, "CATEGORY_ID");
        public final static Property Joke = new Property(2, String.class, "joke", false, "JOKE");
        public final static Property Proverb = new Property(3, String.class, "proverb", false, "PROVERB");
        public final static Property Is_favorite = new Property(4, Boolean.class, "is_favorite", false, "IS_FAVORITE");
    };

    public JokesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without IF NOT EXISTS the CREATE fails on an existing table. '_id' INTEGER PRIMARY KEY
        // makes the column SQLite's rowid, so a row inserted with a null id gets a new number.
        db.execSQL("CREATE TABLE " + constraint + "'JOKES' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CATEGORY_ID' INTEGER," + // 1: category_id
                "'JOKE' TEXT," + // 2: joke
                "'PROVERB' TEXT," + // 3: proverb
                "'IS_FAVORITE' INTEGER);"); // 4: is_favorite
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'JOKES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Jokes entity) {
        // The statement is reused, so old bindings are cleared first. A null field is then skipped
        // and binds SQL NULL, which for _id lets SQLite pick the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindLong(2, category_id);
        }

        String joke = entity.getJoke();
        if (joke != null) {
            stmt.bindString(3, joke);
        }

        String proverb = entity.getProverb();
        if (proverb != null) {
            stmt.bindString(4, proverb);
        }

        Boolean is_favorite = entity.getIs_favorite();
        if (is_favorite != null) {
            // Booleans are stored as 1 or 0 in an INTEGER column.
            stmt.bindLong(5, is_favorite ? 1l : 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query with other columns
        // before them can still read it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Jokes readEntity(Cursor cursor, int offset) {
        Jokes entity = new Jokes();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Jokes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategory_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setJoke(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProverb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero stored value reads as true, for example 1 gives true and 0 gives false.
        // NULL stays null rather than becoming false.
        entity.setIs_favorite(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Jokes entity, long rowId) {
        // The id is set on the caller's own object, so after inserting a row with id null the
        // entity carries the new row id, for example 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Jokes entity) {
        if (entity != null) {
            // A null entity yields a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
