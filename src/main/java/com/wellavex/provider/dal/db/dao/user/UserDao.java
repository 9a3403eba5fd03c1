/*
 * Data-access object for User rows that binds the generic base to the User class and adds no
 * queries of its own.
 */
package com.wellavex.provider.dal.db.dao.user;

import com.dalsaria.mvparchitecture.listener.Releasable;
import com.wellavex.provider.dal.db.dao.BaseDao;
import com.wellavex.provider.dal.db.model.User;

public final class UserDao extends BaseDao<User> implements Releasable {
    public UserDao() {
        super(User.class);
    }
}
