/*
 * Kinds of scanner that KeyReceiver.selectScanner can dispatch to.
 */
package priririx.vh71t.enums;

public enum Scanner {

    Barcode,
    UHF

}
