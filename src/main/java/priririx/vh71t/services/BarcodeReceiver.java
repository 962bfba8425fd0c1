/*
 * Receives scan-result broadcasts, copies the "barcode" extra to the system clipboard and, when
 * the showToast preference is set, shows the barcode as a toast.
 */
package priririx.vh71t.services;

import priririx.vh71t.classes.VH71Settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class BarcodeReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        String barcode = intent.getStringExtra("barcode");
        // A broadcast without the extra is ignored.
        if (barcode != null) {
            copyToClipboard(context, barcode);
        }
    }

    /**
     * Returns true only when the copy and any toast both finish; any exception is swallowed and
     * false is returned.
     */
    public boolean copyToClipboard(Context context, String barcode) {
        boolean result = false;

        try{
            // Below Honeycomb (API 11) only the text-based ClipboardManager exists; later versions
            // set a ClipData labelled "Barcode".
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(barcode);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Barcode", barcode);
                clipboard.setPrimaryClip(clip);
            }
            if(isToastEnabled(context)){
                Toast.makeText(context, barcode, Toast.LENGTH_SHORT).show();
            }
            result = true;
        }catch (Exception e){

        }

        return result;
    }


    private boolean isToastEnabled(Context context){
        return VH71Settings.getInstance(context).isToastEnabled();
    }




}
