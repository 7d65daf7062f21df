/*
 * Replacement for the channel-SDK layer, which can't be had here (see README: stubs/).
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Account events that a channel reports outside a call of the game: switches and logouts made in
 * the channel's own windows.
 */
public interface IAccountActionListener {
    void preAccountSwitch();

    void afterAccountSwitch(int code, JSONObject json);

    void onAccountLogout();

    void onGuestBind(JSONObject json);
}
