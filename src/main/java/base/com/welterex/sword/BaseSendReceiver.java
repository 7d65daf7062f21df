/*
 * Turns the reminder broadcasts scheduled by BaseLJavaBridge into status-bar notifications. The
 * intent's action picks a title, a text and a fixed notification id from six known actions, and
 * any other action produces nothing. Tapping the notification opens the game activity, which is
 * looked up by class name at runtime.
 */
package base.com.welterex.sword;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

public class BaseSendReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        CharSequence contentTitle;
        CharSequence contentText;
        Boolean is_action;
        int action_id;

        String action = intent.getAction();
        is_action = false;
        // Lunch and dinner reminders set only the text and keep this title; the other actions
        // replace both.
        contentTitle = "蜀山剑道";
        contentText = "这时候游戏内有惊喜";
        action_id = 0;
        // Each action has its own id from 1 to 6, so a repeat of the same reminder replaces its
        // earlier notification instead of stacking.
        if (BaseLJavaBridge.LUNCH_TIPS.equals(action)) {
            Log.e("com.hygame.hyhero.SendReceiver:", action);
            is_action = true;
            contentText = "主人，豪华午餐已经准备好了，快回來吃吧。";
            action_id = 1;
        } else if (BaseLJavaBridge.DINNER_TIPS.equals(action)) {
            is_action = true;
            contentText = "主人，豪华晚餐已经准备好了，快回來吃吧。";
            action_id = 2;
        } else if (BaseLJavaBridge.ONE_DAY_TIPS.equals(action)) {
            is_action = true;
            contentTitle = "把萌妹子都装到口袋里";
            contentText = "主人，今天也要疼爱我哟";
            action_id = 3;
        } else if (BaseLJavaBridge.ONE_WEEK_TIPS.equals(action)) {
            is_action = true;
            contentTitle = "今天稍微任性了一下";
            contentText = "妳想要什么我都能给妳哦！";
            action_id = 4;
        } else if (BaseLJavaBridge.LOTTERY_48H_TIPS.equals(action)) {
            is_action = true;
            contentTitle = "召唤法阵充能完毕！";
            contentText = "这次又能召唤出什么好宝贝呢？";
            action_id = 5;
        } else if (BaseLJavaBridge.FULL_PHYS_TIPS.equals(action)) {
            is_action = true;
            contentTitle = "主人，我们已经休息好啦";
            contentText = "体力已回满，随时准备战斗！";
            action_id = 6;
        }

        if (is_action) {

            Notification notification = new Notification(android.R.drawable.ic_dialog_alert, "蜀山剑道",
                    System.currentTimeMillis());
            // Auto-cancel removes the notification once it is tapped; DEFAULT_ALL adds the default
            // sound, vibration and lights.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_ALL;
            notification.ledARGB = Color.BLUE;
            notification.ledOnMS = 5000;

            String class_full_name = "com.welterex.sword.SwordActivity";
            Intent notificationIntent;
            try {
                // Loaded by name so this package needs no compile-time reference to the game
                // activity; if the class is absent, no notification is posted.
                notificationIntent = new Intent(context, Class.forName(class_full_name));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // SINGLE_TOP reuses the activity when it is already on top instead of starting a
            // second copy.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentItent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

            notification.setLatestEventInfo(context, contentTitle, contentText, contentItent);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(action_id, notification);

        }


    }
}
