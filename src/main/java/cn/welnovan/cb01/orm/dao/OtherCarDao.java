/*
 * Maps OtherCar objects to rows of the OTHER_CAR table, keyed by the text VIN column. Properties,
 * the CREATE statement, both bindValues overloads and both readEntity methods all use the same
 * three-position order: VIN, ENGINE_NO, LICENSE. greenDAO calls bindValues when inserting or
 * updating and calls readEntity or readKey when loading. A column added in one place must
 * therefore be added at the same position in all of them.
 */
package cn.welnovan.cb01.orm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.welnovan.cb01.orm.entity.OtherCar;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* <p>DAO for table "OTHER_CAR".</p> 
*/
public class OtherCarDao extends AbstractDao<OtherCar, String> {

    public static final String TABLENAME = "OTHER_CAR";

    /**
     * Properties of entity OtherCar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Vin is the only primary-key property; ordinals 0 to 2 are the cursor positions read in
         * readEntity.
         */
        public final static Property Vin = new Property(0, String.class, "vin", true, "VIN");
        public final static Property EngineNo = new Property(1, String.class, "engineNo", false, "ENGINE_NO");
        public final static Property License = new Property(2, String.class, "license", false, "LICENSE");
    }


    public OtherCarDao(DaoConfig config) {
        super(config);
    }
    
    public OtherCarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VIN is the only NOT NULL column, so rows may hold a null engine number or licence.
        db.execSQL("CREATE TABLE " + constraint + "\"OTHER_CAR\" (" + //
                "\"VIN\" TEXT PRIMARY KEY NOT NULL ," + // 0: vin
                "\"ENGINE_NO\" TEXT," + // 1: engineNo
                "\"LICENSE\" TEXT);"); // 2: license
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OTHER_CAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OtherCar entity) {
        // Clearing first leaves each null field unbound, which stores SQL NULL; bind index n
        // matches Property ordinal n minus 1, so license, with ordinal 2, binds at index 3.
        stmt.clearBindings();
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(1, vin);
        }
 
        String engineNo = entity.getEngineNo();
        if (engineNo != null) {
            stmt.bindString(2, engineNo);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(3, license);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OtherCar entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type, so both need the
        // same edits.
        stmt.clearBindings();
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(1, vin);
        }
 
        String engineNo = entity.getEngineNo();
        if (engineNo != null) {
            stmt.bindString(2, engineNo);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(3, license);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OtherCar readEntity(Cursor cursor, int offset) {
        // Reads columns from offset onward, so with offset 0 vin, engineNo and license come from
        // columns 0, 1 and 2; a NULL column becomes a null field.
        OtherCar entity = new OtherCar( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // vin
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // engineNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // license
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OtherCar entity, int offset) {
        // Fills an existing entity in place rather than creating one, using the same positions as
        // the constructor form.
        entity.setVin(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEngineNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLicense(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(OtherCar entity, long rowId) {
        // Returns the VIN rather than rowId, because the key is the entity's own text column.
        return entity.getVin();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OtherCar entity) {
        if(entity != null) {
            return entity.getVin();
        } else {
            return null;
        }
    }
    
    @Override
    public boolean hasKey(OtherCar entity) {
        // A null VIN counts as no key; unlike in getKey, the entity itself must not be null here.
        return entity.getVin() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
