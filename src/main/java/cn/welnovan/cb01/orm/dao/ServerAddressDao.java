/*
 * Maps ServerAddress objects to rows of the SERVER_ADDRESS table for greenDAO: the four String
 * fields become four TEXT columns in a fixed order, with NAME as the primary key. bindValues
 * writes an entity into an insert or update statement by position, readEntity and readKey read a
 * cursor row back from a given offset, and the key methods use the name itself, so the SQLite row
 * id is never used as the key. Column order in Properties, the CREATE statement, the bind indexes
 * and the cursor offsets must all agree.
 */
package cn.welnovan.cb01.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welnovan.cb01.orm.entity.ServerAddress;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <p>DAO for table "SERVER_ADDRESS".</p> 
*/
public class ServerAddressDao extends AbstractDao<ServerAddress, String> {

    public static final String TABLENAME = "SERVER_ADDRESS";

    /**
     * Properties of entity ServerAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag must match the NAME column, bind index 1 and cursor
         * offset + 0 used below.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Lat = new Property(2, String.class, "lat", false, "LAT");
        public final static Property Lng = new Property(3, String.class, "lng", false, "LNG");
    }


    public ServerAddressDao(DaoConfig config) {
        super(config);
    }
    
    public ServerAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor positions offset + 0 to offset + 3 that both
        // readEntity methods read.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_ADDRESS\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"ADDRESS\" TEXT," + // 1: address
                "\"LAT\" TEXT," + // 2: lat
                "\"LNG\" TEXT);"); // 3: lng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerAddress entity) {
        // A null field skips its bind, so without clearing, a reused statement would keep the
        // previous entity's value there; once cleared, the skipped parameter binds as SQL NULL.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            // Bind indexes are 1-based while Property ordinals are 0-based, so ordinal 0 (name)
            // binds at 1 and ordinal 3 (lng) at 4.
            stmt.bindString(1, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(3, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(4, lng);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerAddress entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(3, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(4, lng);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the NAME column alone; the offset lets this entity's columns start further
        // along a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ServerAddress readEntity(Cursor cursor, int offset) {
        ServerAddress entity = new ServerAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lat
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // lng
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServerAddress entity, int offset) {
        // Refills an existing object in place, reading the same column positions as the
        // constructor version above.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLat(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLng(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ServerAddress entity, long rowId) {
        // The key is the name that was set before insert, so rowId plays no part; an entity
        // inserted with a null name gets a null key.
        return entity.getName();
    }
    
    @Override
    public String getKey(ServerAddress entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServerAddress entity) {
        // Expects a non-null entity; a null name counts as having no key.
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO to update rows of this table and to refresh an existing object
        // through the three-argument readEntity.
        return true;
    }
    
}
