/*
 * Holds the shared DatabaseManager, created when this class is first initialized.
 */
package com.wellavex.provider.dal.db.database;

final class InstanceHolder {
    static DatabaseManager instance = new DatabaseManager((byte) 0);
}
