/*
 * Reduces a paired-device selection to the device's address string for BluetoothMacPicker.
 */
package com.fenvolia.taskerm.profile;

import android.bluetooth.BluetoothDevice;

import com.fenvolia.taskerm.dialog.SelectionResult;
import com.fenvolia.taskerm.util.StringExtensions;

import io.reactivex.functions.Function;

final class BluetoothMacMapper implements Function<SelectionResult<BluetoothDevice>, String> {
    public static final BluetoothMacMapper INSTANCE = new BluetoothMacMapper();

    BluetoothMacMapper() {
    }

    @Override
    public final String apply(SelectionResult<BluetoothDevice> it) {
        BluetoothDevice device = it.getSelected();
        String address = StringExtensions.nullIfEmpty(device != null ? device.getAddress() : null);
        // A null selection, or an address that nullIfEmpty returns as null, falls through to the
        // throw. Because this runs inside map, the throw fails the Single instead of emitting a
        // value.
        if (address != null) {
            return address;
        }
        throw new RuntimeException("Blueooth Device doesn't have a name");
    }
}
