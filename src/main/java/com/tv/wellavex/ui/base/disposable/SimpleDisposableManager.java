package com.tv.wellavex.ui.base.disposable;

/**
 * Adds nothing, and inherits DisposableManager's tracking and release unchanged.
 */
public class SimpleDisposableManager extends DisposableManager {
}
