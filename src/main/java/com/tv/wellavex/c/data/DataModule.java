/*
 * Empty module type; an instance is required by the data provider factories, and
 * AppComponentBuilder creates one by default.
 */
package com.tv.wellavex.c.data;

public final class DataModule {
}
