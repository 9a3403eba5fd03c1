/*
 * Holds the one package-wide SchedulerRegistry into which SchedulerPools registers the scheduler
 * suppliers.
 */
package com.wellavex.provider.support.bridge.scheduler;

final class SchedulerHolder {
    static SchedulerRegistry registry = new SchedulerRegistry();
}
