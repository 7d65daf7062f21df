/*
 * Checks payments, the quit dialog and the activity lifecycle against the Baidu channel.
 * BDGameSDK.pay logs each order and answers unpaid (-31) unless answerNextPay set another code.
 * The game's result listeners log the channel code they turned that answer into. Quitting ends the
 * JVM, so that case runs QuitGame in a child process and reads its log file.
 */
package com.welterex.sword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;
import com.welterex.sword.sdk.SdkManager;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Payments, quitting and the lifecycle through the Baidu channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private SwordActivity game;

    @Before
    public void start() throws Exception {
        game = Lua.startGame();
    }

    /**
     * Idles the main looper after buying so queued answers reach the listeners before the test
     * reads the log.
     */
    private static void buy(String price) {
        SdkManager.buy("order-1", "r7", "Hero", "s1", "Gems", "gems-60", "60 gems", 1, price, "http://127.0.0.1/notify");
        Lua.idle();
    }

    @Test
    public void buyPaysCentsAndIsUnpaid() {
        // Decimal price strings are turned into whole cents: 6.5 gives 650, 2.10 gives 210.
        buy("6.5");
        assertTrue(Lua.logged("BDGameSDK", "order order-1: Gems, 650 cents"));
        assertTrue(Lua.logged("JNI_BuyResuleListener", "buy FAIL"));
        buy("2.10");
        assertTrue(Lua.logged("BDGameSDK", "order order-1: Gems, 210 cents"));
    }

    @Test
    public void payAnswersMapToChannelCodes() {
        // Each row is an SDK pay answer and the channel code it should become: paid and submitted
        // give 0, cancelled gives 12, failed or an unknown code such as -99 gives 11.
        int[][] answers = {{0, 0}, {-32, 0}, {-31, 11}, {-30, 12}, {-99, 11}};
        for (int[] answer : answers) {
            BDGameSDK.answerNextPay(answer[0]);
            buy("1");
            assertTrue(answer[0] + " -> " + answer[1], Lua.logged("JNI_BuyResuleListener", "buy return Code: " + answer[1]));
            // Clears the log so the next row cannot match a line from this one.
            ShadowLog.clear();
        }
    }

    @Test
    public void chargePaysRatioAndCents() {
        SdkManager.charge("order-2", "r7", "Hero", "s1", "Gold", "600 gold", 10, 600, true, "http://127.0.0.1/notify");
        Lua.idle();

        assertTrue(Lua.logged("BDGameSDK", "order order-2: Gold, 600 cents, ratio 10"));
        assertTrue(Lua.logged("JNI_ChargeResuleListener", "charge return Code: 11"));
    }

    @Test
    public void backThenContinueKeepsPlaying() {
        game.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Lua.idle();

        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
        assertFalse(Lua.logged("SwordActivity", "destroyGame"));
    }

    /** Quit ends the process (System.exit), so it runs in a child JVM: QuitGame. */
    @Test
    public void backThenQuitDestroysGameAndEndsProcess() throws Exception {
        File out = File.createTempFile("quit", ".log");
        // The child reuses this JVM's classpath and logs Robolectric output to stdout, so Log
        // lines land in the file as "D/SwordActivity: ..."; HTTP and HTTPS proxies point at local
        // port 9.
        Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Drobolectric.usePreinstrumentedJars=false",
                "-Drobolectric.logging=stdout", "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=9",
                "-Dhttps.proxyHost=127.0.0.1", "-Dhttps.proxyPort=9",
                "org.junit.runner.JUnitCore", QuitGame.class.getName())
                .redirectErrorStream(true).redirectOutput(out).start();
        assertTrue(child.waitFor(5, TimeUnit.MINUTES));
        String log = new String(Files.readAllBytes(out.toPath()));

        // Status 0 with the quit and destroy lines means the process ended through quit; a failing
        // QuitGame makes JUnitCore exit non-zero.
        assertEquals(log, 0, child.exitValue());
        assertTrue(log, log.contains("quit game"));
        assertTrue(log, log.contains("D/SwordActivity: destroyGame"));
        assertTrue(log, log.contains("I/BDActivityAdPage: close ad page"));
    }

    @Test
    public void lifecycleReachesChannel() {
        Lua.controller.pause().stop();
        assertTrue(Lua.logged("BDActivityAnalytics", "count pause"));
        assertTrue(Lua.logged("BDActivityAdPage", "hide ad page"));
        assertTrue(Lua.logged("BDActivityAdPage", "stop ad page"));

        Lua.controller.restart().resume().newIntent(new Intent()).windowFocusChanged(true);
        game.onActivityResult(1, 0, null);
        // Two of each: one from the resume in startGame's setup, one from this resume.
        assertEquals(2, Lua.count("BDActivityAnalytics", "count resume"));
        assertEquals(2, Lua.count("BDActivityAdPage", "show ad page"));
    }
}
