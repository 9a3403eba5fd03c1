/*
 * Maps each animation kind to the view property name that ObjectAnimator animates.
 */
package com.tv.wellavex.ui.main;

enum AnimType {

    ALPHA("alpha"),
    TRANS_X("translationX"),;

    public String type;

    private AnimType(String type) {
        this.type = type;
    }
}
