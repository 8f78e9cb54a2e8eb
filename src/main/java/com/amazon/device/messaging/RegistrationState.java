/*
 * Three registration states, each carrying a lowercase text form.
 */
package com.amazon.device.messaging;

enum RegistrationState {
    Registered("registered"), Unregistered("unregistered"), Sync("sync");

    private final String mValue;

    private RegistrationState(String value) {
        this.mValue = value;
    }

    /**
     * Returns the stored text rather than the constant name, so Sync prints as "sync".
     */
    @Override
    public String toString() {
        return mValue;
    }
}
