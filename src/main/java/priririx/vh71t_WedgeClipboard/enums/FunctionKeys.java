/*
 * Selectable scan-trigger keys; their names are stored in preferences.
 */
package priririx.vh71t_WedgeClipboard.enums;

public enum FunctionKeys {
    F1,
    Handle,
    F2,
    LeftButton,
    RightButton
}
