/*
 * Handles function-key broadcasts. It reads the key code, maps it to a FunctionKeys value and asks
 * VH71Settings whether that key is the configured trigger, and on a match it starts a scan through
 * the IHWScan held by its ServiceConnector. The connector gets that interface only after
 * RestartService binds it to the scan service, and until then barcodeScan does nothing.
 */
package priririx.vh71t.services;

import priririx.vh71t.classes.FunctionKeysClass;
import priririx.vh71t.classes.VH71Settings;
import priririx.vh71t.enums.FunctionKeys;
import priririx.vh71t.enums.Scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.pda.scan.IHWScan;

public class KeyReceiver extends BroadcastReceiver {

    private Context context;
    private ServiceConnector serviceConnector;

    public ServiceConnector getServiceConnector(){ return  this.serviceConnector;}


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

        // Tries "keyCode" first, then "keycode", and treats 0 as absent; for example, an intent
        // carrying only keycode=132 resolves to F2.
        int key = intent.getIntExtra("keyCode", 0);

        if (key == 0) {
            key = intent.getIntExtra("keycode", 0);
        }

        // Uses the context the system passes in, not the one stored in the constructor.
        selectScanner(VH71Settings.getInstance(context).getScanner(FunctionKeysClass.getFunctionKey(key)));

    }


    private void selectScanner(Scanner scanner) {
        if (scanner == Scanner.Barcode) {
            barcodeScan();
        }else if(scanner == Scanner.UHF){
            UHFScan();
        }
    }


    private void barcodeScan() {
        try {
            IHWScan iScan = serviceConnector.getIHWScan();
            // Null until the scan service has connected.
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

    /**
     * Flags the shared settings singleton so that the next getScanner call rereads the saved key.
     */
    public void keyChanged(){
        VH71Settings.getInstance(context).keyChanged();
    }

    public FunctionKeys getActiveKey(){
        return VH71Settings.getInstance(context).getActiveKey();
    }
}
