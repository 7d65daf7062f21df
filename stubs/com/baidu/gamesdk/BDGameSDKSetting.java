/*
 * Stand-in for Baidu's game SDK (sign-in, billing, ads), which is not rebuilt here (see README: stubs/).
 */
package com.baidu.gamesdk;

/**
 * The settings BDGameSDK.init is started with.
 */
public class BDGameSDKSetting {

    public enum Domain { RELEASE }

    public enum Orientation { LANDSCAPE, PORTRAIT }

    int appID;
    String appKey;
    Domain domain;
    Orientation orientation;

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
