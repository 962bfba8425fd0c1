// Replacement of the handheld's own scanner interface (service com.pda.hwscan), which is not to be had:
// only the methods that this app calls.
package com.pda.scan;

interface IHWScan {
    void init();
    void setInputMode(int mode);
    void disableSymbology(int symbology);
    void enableSymbology(int symbology);
    void scan();
}
