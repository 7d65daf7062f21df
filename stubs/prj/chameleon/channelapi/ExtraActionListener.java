/*
 * Replacement for the channel-SDK layer, which can't be had here (see README: stubs/).
 */
package prj.chameleon.channelapi;

import android.app.Activity;

/**
 * Actions a channel may ask of the game through its own UI.
 */
public interface ExtraActionListener {
    void onOpenShop(Activity activity);
}
