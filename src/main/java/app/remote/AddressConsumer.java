/*
 * Captures an address string and, when accepted, passes it to the given EventMessage through
 * setPhoneMode; any other argument type fails the cast.
 */
package app.remote;

import androidx.core.util.Consumer;

import message.EventMessage;

public final class AddressConsumer implements Consumer {
    public final String address;

    public AddressConsumer(String address) {
        this.address = address;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        String address = this.address;
        ((EventMessage) obj).setPhoneMode(address);
    }
}
