/*
 * Forwards function-key broadcasts to MainActivity. While the activity's key-choosing dialog is
 * open, the received code is converted by FunctionKeysClass.getFunctionKey and handed to
 * editFunctionKeyClick; at other times the broadcast is ignored.
 */
package priririx.vh71t_WedgeClipboard.ActivityPack;

import priririx.vh71t_WedgeClipboard.classes.FunctionKeysClass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeyListener extends BroadcastReceiver {
    private MainActivity activity;

    public KeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int keyCode = intent.getIntExtra("keyCode", 0);
        // getIntExtra returns 0 when "keyCode" is absent, so the lower-case spelling is tried
        // next; the tests send both.
        if (keyCode == 0) {
            keyCode = intent.getIntExtra("keycode", 0);
        }
        if (activity.dialogIsShown) {
            activity.editFunctionKeyClick(FunctionKeysClass.getFunctionKey(keyCode));
        }
    }
}
