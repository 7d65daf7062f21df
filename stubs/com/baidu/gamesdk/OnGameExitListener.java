/*
 * Stand-in for Baidu's game SDK (sign-in, billing, ads), which is not rebuilt here (see README: stubs/).
 */
package com.baidu.gamesdk;

/**
 * Called when the player chose to quit in the SDK's exit dialog.
 */
public interface OnGameExitListener {
    void onGameExit();
}
