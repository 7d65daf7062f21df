package com.welterex.sword;

import static org.junit.Assert.fail;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Run in a child JVM by ChannelTest (its name keeps Surefire from running it): quitting ends the
 * process with status 0, so reaching the end of the test is a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class QuitGame {

    @Test
    public void backThenQuit() throws Exception {
        Lua.startGame().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Lua.idle();
        // If the click run by idle did not exit, this failure makes JUnitCore exit with 1, and the
        // parent test sees it.
        fail("the process goes on after quit");
    }
}
