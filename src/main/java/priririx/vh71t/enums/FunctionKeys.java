/*
 * Hardware function keys; each trailing number is the code FunctionKeysClass maps to that key.
 */
package priririx.vh71t.enums;

public enum FunctionKeys {

    F1, //131
    Handle,//134
    F2,//132
    LeftButton, //133
    RightButton//135

}
