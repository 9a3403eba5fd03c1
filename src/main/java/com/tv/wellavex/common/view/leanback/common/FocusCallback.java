/*
 * Empty interface; LeanbackRelativeLayout.getFocusCallback returns this type.
 */
package com.tv.wellavex.common.view.leanback.common;

public interface FocusCallback {
}
