/*
 * Maps Cars objects to rows of the CARS table for greenDAO, keyed by the text VIN column rather
 * than an integer row id. createTable and dropTable manage the schema, the two bindValues
 * overloads copy an entity into a prepared statement's parameters, and readKey and the readEntity
 * methods copy a cursor row back. All of them use one fixed column order, from VIN at position 0
 * to SQ_TIME at position 5. That order must match across Properties, the CREATE statement, binding
 * and reading, because each works by position rather than by name.
 */
package cn.welnovan.cb01.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welnovan.cb01.orm.entity.Cars;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <p>DAO for table "CARS".</p> 
*/
public class CarsDao extends AbstractDao<Cars, String> {

    public static final String TABLENAME = "CARS";

    /**
     * Properties of entity Cars.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the cursor position used in readEntity, and Vin is the only key
         * property.
         */
        public final static Property Vin = new Property(0, String.class, "vin", true, "VIN");
        public final static Property CarBrandNum = new Property(1, String.class, "carBrandNum", false, "CAR_BRAND_NUM");
        public final static Property CarType = new Property(2, String.class, "carType", false, "CAR_TYPE");
        /**
         * Held as a primitive int and declared NOT NULL in the table, so it never reads back as
         * null.
         */
        public final static Property IfCarOwner = new Property(3, int.class, "ifCarOwner", false, "IF_CAR_OWNER");
        public final static Property DeadLine = new Property(4, String.class, "deadLine", false, "DEAD_LINE");
        public final static Property SqTime = new Property(5, String.class, "sqTime", false, "SQ_TIME");
    }


    public CarsDao(DaoConfig config) {
        super(config);
    }
    
    public CarsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating over an existing table does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CARS\" (" + //
                "\"VIN\" TEXT PRIMARY KEY NOT NULL ," + // 0: vin
                "\"CAR_BRAND_NUM\" TEXT," + // 1: carBrandNum
                "\"CAR_TYPE\" TEXT," + // 2: carType
                "\"IF_CAR_OWNER\" INTEGER NOT NULL ," + // 3: ifCarOwner
                "\"DEAD_LINE\" TEXT," + // 4: deadLine
                "\"SQ_TIME\" TEXT);"); // 5: sqTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cars entity) {
        // Bind indexes are 1-based, one above the Property ordinal; clearing first means each null
        // field below stays unbound and is stored as SQL NULL instead of a previous entity's
        // value.
        stmt.clearBindings();
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(1, vin);
        }
 
        String carBrandNum = entity.getCarBrandNum();
        if (carBrandNum != null) {
            stmt.bindString(2, carBrandNum);
        }
 
        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(3, carType);
        }
        // Always bound, because the int field has no null state, matching the NOT NULL column.
        stmt.bindLong(4, entity.getIfCarOwner());
 
        String deadLine = entity.getDeadLine();
        if (deadLine != null) {
            stmt.bindString(5, deadLine);
        }
 
        String sqTime = entity.getSqTime();
        if (sqTime != null) {
            stmt.bindString(6, sqTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cars entity) {
        // Binds the same way as the DatabaseStatement overload, but for the platform statement
        // type; the two must be changed together.
        stmt.clearBindings();
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(1, vin);
        }
 
        String carBrandNum = entity.getCarBrandNum();
        if (carBrandNum != null) {
            stmt.bindString(2, carBrandNum);
        }
 
        String carType = entity.getCarType();
        if (carType != null) {
            stmt.bindString(3, carType);
        }
        stmt.bindLong(4, entity.getIfCarOwner());
 
        String deadLine = entity.getDeadLine();
        if (deadLine != null) {
            stmt.bindString(5, deadLine);
        }
 
        String sqTime = entity.getSqTime();
        if (sqTime != null) {
            stmt.bindString(6, sqTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the VIN at the row's first entity column; offset shifts every position, so with
        // offset 3 the key comes from column 3 and sqTime from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Cars readEntity(Cursor cursor, int offset) {
        Cars entity = new Cars( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // vin
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // carBrandNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // carType
            cursor.getInt(offset + 3), // ifCarOwner
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deadLine
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // sqTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Cars entity, int offset) {
        entity.setVin(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCarBrandNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCarType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIfCarOwner(cursor.getInt(offset + 3));
        entity.setDeadLine(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSqTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Cars entity, long rowId) {
        // Ignores the rowId that SQLite returns, because the key is the VIN the entity already
        // holds.
        return entity.getVin();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Cars entity) {
        if(entity != null) {
            return entity.getVin();
        } else {
            return null;
        }
    }
    
    @Override
    public boolean hasKey(Cars entity) {
        // Unlike getKey, this has no null check on the entity; a null VIN means the entity has no
        // key yet.
        return entity.getVin() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
