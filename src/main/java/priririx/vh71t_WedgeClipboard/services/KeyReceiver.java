/*
 * Turns hardware key broadcasts into scan requests. onReceive maps the broadcast's key code to a
 * FunctionKeys value and asks the shared VH71Settings whether that key is the configured trigger.
 * For a barcode trigger, it calls scan on the IHWScan held by this receiver's ServiceConnector. A
 * static processing flag, reset after a one-second delay, drops repeated presses in between.
 */
package priririx.vh71t_WedgeClipboard.services;

import priririx.vh71t_WedgeClipboard.classes.FunctionKeysClass;
import priririx.vh71t_WedgeClipboard.classes.VH71Settings;
import priririx.vh71t_WedgeClipboard.enums.FunctionKeys;
import priririx.vh71t_WedgeClipboard.enums.Scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.pda.scan.IHWScan;

public class KeyReceiver extends BroadcastReceiver {
    /**
     * Set only after RestartService binds the scan service with this connector; until then
     * getIHWScan returns null.
     */
    private ServiceConnector serviceConnector;
    private Context context;


    public ServiceConnector getServiceConnector() {
        return serviceConnector;
    }

    public KeyReceiver(Context context) {
        try {
            this.context = context;
            serviceConnector = new ServiceConnector();
        } catch (Exception e) {
            Log.println(Log.ERROR, "ScanInit", e.getMessage());
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The code may arrive under either spelling of the extra. 0 means absent; getFunctionKey
        // turns 0 into null, and getScanner maps null to no scanner.
        int keyCode = intent.getIntExtra("keyCode", 0);
        if (keyCode == 0) {
            keyCode = intent.getIntExtra("keycode", 0);
        }
        selectScanner(VH71Settings.getInstance(context)
                .getScanner(FunctionKeysClass.getFunctionKey(keyCode)));
    }

    private void selectScanner(Scanner scanner) {
        if (scanner == Scanner.Barcode) {
            if (!VH71Settings.processing) {
                VH71Settings.processing = true;
                Log.d ("Scanning","Starting...");
                // The Handler uses the calling thread's looper, so the flag is reset there after
                // 1000 ms. Barcode presses inside that window are ignored.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        VH71Settings.processing = false;
                    }
                }, 1000);
                barcodeScan();
            }
        } else if (scanner == Scanner.UHF) {
            UHFScan();
        }
    }

    private void barcodeScan() {
        try {
            IHWScan iScan = serviceConnector.getIHWScan();
            // Skips the scan while the service connection has not yet delivered the interface.
            if (iScan != null) {
                iScan.scan();
            }
        } catch (RemoteException e) {
            Log.println(Log.ERROR, "ScanResult", e.getMessage());
        }
    }

    private void UHFScan() {
        try {
            serviceConnector.getIHWScan().scan();
        } catch (RemoteException e) {
            Log.println(Log.ERROR, "ScanResult", e.getMessage());
        }
    }

    public void keyChanged() {

        VH71Settings.getInstance(context).keyChanged();
    }

    public FunctionKeys getActiveKey() {
        return VH71Settings.getInstance(context).getActiveKey();
    }
}
