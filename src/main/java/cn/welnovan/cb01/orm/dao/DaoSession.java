/*
 * Builds, for one database connection, a DAO for each of the three entity tables and registers
 * each under its entity class, so generic session calls such as deleteAll(Class) reach the right
 * DAO. Each DAO gets its own copy of the shared configuration, so its identity scope, the cache of
 * loaded entities, belongs to this session alone.
 */
package cn.welnovan.cb01.orm.dao;

import cn.welnovan.cb01.orm.entity.Cars;
import cn.welnovan.cb01.orm.entity.OtherCar;
import cn.welnovan.cb01.orm.entity.ServerAddress;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig serverAddressDaoConfig;
    private final DaoConfig carsDaoConfig;
    private final DaoConfig otherCarDaoConfig;

    private final ServerAddressDao serverAddressDao;
    private final CarsDao carsDao;
    private final OtherCarDao otherCarDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope set up for this session's type from
        // being shared with other sessions built from the same map.
        serverAddressDaoConfig = daoConfigMap.get(ServerAddressDao.class).clone();
        serverAddressDaoConfig.initIdentityScope(type);

        carsDaoConfig = daoConfigMap.get(CarsDao.class).clone();
        carsDaoConfig.initIdentityScope(type);

        otherCarDaoConfig = daoConfigMap.get(OtherCarDao.class).clone();
        otherCarDaoConfig.initIdentityScope(type);

        serverAddressDao = new ServerAddressDao(serverAddressDaoConfig, this);
        carsDao = new CarsDao(carsDaoConfig, this);
        otherCarDao = new OtherCarDao(otherCarDaoConfig, this);

        registerDao(ServerAddress.class, serverAddressDao);
        registerDao(Cars.class, carsDao);
        registerDao(OtherCar.class, otherCarDao);
    }
    
    /**
     * Empties only the three entity caches; table rows are untouched.
     */
    public void clear() {
        serverAddressDaoConfig.clearIdentityScope();
        carsDaoConfig.clearIdentityScope();
        otherCarDaoConfig.clearIdentityScope();
    }

    public ServerAddressDao getServerAddressDao() {
        return serverAddressDao;
    }

    public CarsDao getCarsDao() {
        return carsDao;
    }

    public OtherCarDao getOtherCarDao() {
        return otherCarDao;
    }

}
