/*
 * Scanner kinds that KeyReceiver dispatches a key press to.
 */
package priririx.vh71t_WedgeClipboard.enums;

public enum Scanner {
    Barcode,
    UHF
}
