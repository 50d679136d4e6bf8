/*
 * Keeps one process-wide object that opens the writable "welnovan_db" database through a DaoMaster
 * helper and holds the DaoSession built on it. Callers get the object from getInstance and must
 * call init with a Context first, because until then getDaoSession and getDb return null.
 */
package cn.welnovan.cb01.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.welnovan.cb01.biz.assist.SQLite;
import cn.welnovan.cb01.orm.dao.DaoMaster;
import cn.welnovan.cb01.orm.dao.DaoSession;
import cn.welnovan.cb01.orm.entity.Cars;
import cn.welnovan.cb01.orm.entity.OtherCar;
import cn.welnovan.cb01.orm.entity.ServerAddress;

/**
 * Single shared holder for the greenDAO session on the "welnovan_db" database; call init once before
 * using getDaoSession or getDb.
 */
public class GreenDao {


    private static GreenDao mInstance;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;

    private GreenDao() {

    }

    /**
     * Creates the instance lazily and repeats the null check inside the lock, so two threads that
     * both saw null build only one object.
     */
    public static GreenDao getInstance() {
        if (mInstance == null) {
            synchronized (SQLite.class) {
                if (mInstance == null)
                    mInstance = new GreenDao();
            }
        }
        return mInstance;
    }

    /**
     * Calling this again replaces the helper, connection, master and session, while references
     * obtained earlier keep pointing at the old ones.
     */
    public void init(Context mContext) {
        mHelper = new DaoMaster.DevOpenHelper(mContext, "welnovan_db", null);
        db = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * 清除所有表
     */
    public void clearAllDb() {
        // Deletes the three tables' rows in turn; an exception is printed and skips the remaining
        // deletes, whereas clearTable lets exceptions reach its caller.
        try {
            mDaoSession.deleteAll(Cars.class);
            mDaoSession.deleteAll(ServerAddress.class);
            mDaoSession.deleteAll(OtherCar.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除某一张表
     */
    public void clearTable(Class<? extends Object> entity) {
        mDaoSession.deleteAll(entity);
    }
}
