package com.wellavex.provider.dal.db.model;

import java.io.Serializable;

/**
 * A row of the user's database, mapped by UserDao.
 */
public class User implements Serializable {
}
