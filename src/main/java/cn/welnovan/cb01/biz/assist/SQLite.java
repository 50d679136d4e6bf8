/*
 * Holds one process-wide SQLiteDatabase handle and creates or empties the cars, serverAddress and
 * otherCar tables. createDB must run first, because until it does mDatabase is null and every
 * table method throws a NullPointerException.
 */
package cn.welnovan.cb01.biz.assist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SQLite {
    public static final String SERVER_ADDRESS = "serverAddress";
    public static final String OTHER_CAR = "otherCar";
    public static final String CARS_TABLE = "cars";

    private Context mContext;
    private SQLiteDatabase mDatabase;

    private static SQLite mInstance;

    private SQLite() {

    }

    /**
     * Lazily builds the single instance, which holds no database until createDB is called on it.
     */
    public static SQLite getInstance() {
        if (mInstance == null) {
            synchronized (SQLite.class) {
                if (mInstance == null) {
                    mInstance = new SQLite();
                }
            }
        }
        return mInstance;
    }

    /**
     * Opens the named database file in the app's private storage, creating it if absent; a second
     * call replaces the held handle.
     */
    public void createDB(String database, Context context) {
        mContext = context;
        mDatabase = context.openOrCreateDatabase(database, Context.MODE_PRIVATE, null);
    }

    public SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    /**
     * "if not exists" makes a repeat call a no-op. _vin is the primary key, so SQLite rejects a
     * second plain insert with the same vin.
     */
    public void createCarsTable() {
        mDatabase.execSQL("create table if not exists " + CARS_TABLE + " (" +
                "_vin text primary key, " +
                "carBrandNum text not null," +
                "carType text not null)");
    }

    public void clearData() throws Exception {
    }

    /**
     * Deletes every row but keeps the table. tableName is concatenated into the statement rather
     * than bound.
     */
    public void clearData(String tableName) {
        mDatabase.execSQL("DELETE FROM " + tableName);
    }

    /**
     * Rows are keyed by _name; address may be null, while lat and lng may not.
     */
    public void createServerAddressTable() {
        mDatabase.execSQL("create table if not exists " + SERVER_ADDRESS + " (" +
                "_name text primary key ," +
                "address text," +
                "lat text not null," +
                "lng text not null)");
    }

    /**
     * Keyed by _vin like the cars table, with engineNo and license both required.
     */
    public void createOtherCarTable() {
        mDatabase.execSQL("create table if not exists " + OTHER_CAR + " (" +
                "_vin text primary key ," +
                "engineNo text not null," +
                "license text not null)");
    }
}
