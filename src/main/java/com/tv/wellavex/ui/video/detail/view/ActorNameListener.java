/*
 * Callback through which an actor tile reports the name of the actor the user confirmed.
 */
package com.tv.wellavex.ui.video.detail.view;

public interface ActorNameListener {
    void onNameSelected(String actorName);
}
