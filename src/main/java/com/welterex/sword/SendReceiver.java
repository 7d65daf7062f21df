/*
 * A broadcast receiver that passes every intent straight to BaseSendReceiver and adds no handling
 * of its own.
 */
package com.welterex.sword;

import android.content.Context;
import android.content.Intent;

import base.com.welterex.sword.BaseSendReceiver;

public class SendReceiver extends BaseSendReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

}
