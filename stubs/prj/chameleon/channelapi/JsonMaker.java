/*
 * Replacement for the channel-SDK layer, which can't be had here (see README: stubs/).
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {

    /**
     * The login answer handed to the game's login callback, which reads uid, user_name and
     * session_id as Strings.
     */
    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channel,
                                               boolean guest, String others) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("user_name", name);
            json.put("session_id", sessionID);
            json.put("channel", channel);
            json.put("guest", guest);
            json.put("others", others);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
