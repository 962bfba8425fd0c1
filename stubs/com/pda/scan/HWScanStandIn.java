// Stand-in of the handheld's scanner service (com.pda.hwscan), which is not to be had: it reads the barcode
// placed in front of it and, once initialised and in input mode 0, broadcasts it as com.scan.RESULT.
package com.pda.scan;

import android.content.Context;
import android.content.Intent;

public class HWScanStandIn extends IHWScan.Stub {

    private final Context context;
    private boolean ready = false;
    private int inputMode = -1;
    private String barcode;

    public HWScanStandIn(Context context) {
        this.context = context;
    }

    public void placeBarcode(String barcode) {
        this.barcode = barcode;
    }

    public boolean isReady() {
        return ready;
    }

    public int getInputMode() {
        return inputMode;
    }

    @Override
    public void init() {
        ready = true;
    }

    @Override
    public void setInputMode(int mode) {
        inputMode = mode;
    }

    @Override
    public void disableSymbology(int symbology) {
    }

    @Override
    public void enableSymbology(int symbology) {
    }

    @Override
    public void scan() {
        if (ready && inputMode == 0 && barcode != null) {
            context.sendBroadcast(new Intent("com.scan.RESULT").putExtra("barcode", barcode));
        }
    }
}
