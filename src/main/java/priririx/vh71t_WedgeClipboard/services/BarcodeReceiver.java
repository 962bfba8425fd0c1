/*
 * Receives scan-result broadcasts, copies the barcode text extra to the system clipboard, and
 * shows it in a toast when the showToast preference is on.
 */
package priririx.vh71t_WedgeClipboard.services;

import priririx.vh71t_WedgeClipboard.classes.VH71Settings;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

public class BarcodeReceiver extends BroadcastReceiver {
    private ServiceConnector serviceConnector = new ServiceConnector();
    private Context context;


    @Override
    public void onReceive(Context context, Intent intent) {

        String barcode = intent.getStringExtra("barcode");
        // Intents without a barcode extra are ignored.
        if (barcode != null) {
            this.copyToClipboard(context, barcode);
        }
    }


    /**
     * Uses the older text clipboard API below Honeycomb and a labelled plain-text ClipData
     * otherwise. Any exception returns false instead of propagating.
     */
    public boolean copyToClipboard(Context context, String barcode) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(barcode);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Barcode", barcode);
                clipboard.setPrimaryClip(clip);
            }

            // Read from preferences on every scan, so toggling the checkbox takes effect without a
            // restart.
            if(isToastEnabled(context)) {
                Toast.makeText(context, barcode, Toast.LENGTH_SHORT).show();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isToastEnabled(Context context) {
     return VH71Settings.getInstance(context).isToastEnabled();
    }
}
