/*
 * Replacement for the channel-SDK layer, which can't be had here (see README: stubs/).
 */
package prj.chameleon.channelapi;

/**
 * The account a channel has signed in.
 */
public class UserInfo {
    public String uid;
    public String sessionID;
    public String name;
}
