/*
 * Lets the owner of ProtocolDialog decide what pressing close does; the dialog's click handler
 * only reports the press.
 */
package com.wellavo.expand.protocol;

/**
 * Told when the protocol dialog's close control is pressed.
 */
public interface ICloseDlgListener {
    void onCloseDlg();
}
