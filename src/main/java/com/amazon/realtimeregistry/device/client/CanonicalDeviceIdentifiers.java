package com.amazon.realtimeregistry.device.client;

import android.os.Bundle;

/**
 * This class contains helper methods to extract device identifiers into a consumable format
 */
public class CanonicalDeviceIdentifiers {
    private String mDsn;
    private String mDeviceType;
    private String mAsid;
    private String mCustomerId;

    /**
     * Initializes CanonicalDeviceIdentifiers with a specified ASID and/or DSN and DT. ASID or DSN/DT must be present.
     *
     * @param asid An Amazon generated device identifier
     * @param dsn An Amazon provisioned identifier
     * @param dt An Amazon provisioned identifier
     * @param cid A customer id
     * @throws IllegalArgumentException If ASID or [DSN, DT tuple] not provided (null or empty)
     */
    public CanonicalDeviceIdentifiers(
        String asid,
        String dsn,
        String dt,
        String cid) {
        // Require that asid or {dsn, dt} tuple exists
        if (asid == null || asid.isEmpty()){
            // Reached only when ASID is null or empty, and then both DSN and DT must be non-empty.
            // A non-empty ASID lets DSN and DT be null.
            if (dsn == null || dsn.isEmpty() || dt == null || dt.isEmpty()) {
                throw new IllegalArgumentException("Either ASID or DSN/DT needs to be specified");
            }
        }

        // Values are stored as given, so an empty ASID stays empty rather than null when DSN/DT
        // carry the identity. The customer id is never checked.
        mAsid = asid;
        mDsn = dsn;
        mDeviceType = dt;
        mCustomerId = cid;
    }

    /**
     * Initializes CanonicalDeviceIdentifiers with a specified DSN and DT
     *
     * @param dsn An Amazon provisioned identifier
     * @param dt An Amazon provisioned identifier
     * @throws IllegalArgumentException If DSN, DT are empty or null
     */
    public CanonicalDeviceIdentifiers(
        String dsn,
        String dt,
        String cid) {
        if (dt == null || dt.isEmpty() || dsn == null || dsn.isEmpty()) {
            throw new IllegalArgumentException("DSN, DT cannot be empty");
        }

        // mAsid stays null here, so getAsid() returns null and updateBundleWithIdentifiers writes
        // a null ASID.
        mDeviceType = dt;
        mDsn = dsn;
        mCustomerId = cid;
    }

    /**
     * Initializes CanonicalDeviceIdentifiers with a specified ASID
     *
     * @param asid An Amazon generated device identifier
     * @throws IllegalArgumentException If ASID is empty or null
     */
    public CanonicalDeviceIdentifiers(
            String asid,
            String cid) {
        if (asid == null || asid.isEmpty()){
            throw new IllegalArgumentException("ASID cannot be empty");
        }

        // DSN and DT stay null in this form.
        mAsid = asid;
        mCustomerId = cid;
    }

    /**
     * Initializes CanonicalDeviceIdentifiers with values found in an Android Bundle object
     *
     * @param bundle A custom Android bundle object
     * @return Populated instance of CanonicalDeviceIdenfiers
     * @throws IllegalArgumentException If the a required identifier is not present in the Bundle
     */
    static public CanonicalDeviceIdentifiers getDeviceIdentifiersFromBundle(Bundle bundle) throws IllegalArgumentException {
        // Missing keys read as null. The four-argument constructor then throws
        // IllegalArgumentException unless the bundle holds a non-empty ASID or both a non-empty
        // DSN and DT.
        return new CanonicalDeviceIdentifiers(
                bundle.getString(RealtimeRegistryClientConstants.KEY_ASID),
                bundle.getString(RealtimeRegistryClientConstants.KEY_DSN),
                bundle.getString(RealtimeRegistryClientConstants.KEY_DT),
                bundle.getString(RealtimeRegistryClientConstants.KEY_CID));
    }

    /**
     * Updates a bundle with ASID and/or DSN and DT values
     *
     * @param bundle A custom Android bundle object
     */
    public void updateBundleWithIdentifiers(Bundle bundle) {
        // Null fields are still written, so every key is present. Reading them back through
        // getDeviceIdentifiersFromBundle gives the same null values.
        bundle.putString(RealtimeRegistryClientConstants.KEY_ASID, mAsid);
        bundle.putString(RealtimeRegistryClientConstants.KEY_DSN, mDsn);
        bundle.putString(RealtimeRegistryClientConstants.KEY_DT, mDeviceType);
        bundle.putString(RealtimeRegistryClientConstants.KEY_CID, mCustomerId);
    }

    /**
     * @return The device ASID. Null if not set
     */
    public String getAsid() {
        return mAsid;
    }

    /**
     * @return The device DSN. Null if not set
     */
    public String getDsn() {
        return mDsn;
    }

    /**
     * @return The device DT. Null if not set
     */
    public String getDeviceType() {
        return mDeviceType;
    }

    /**
     * @return The customer id. Null if not set
     */
    public String getCustomerId() {
        return mCustomerId;
    }
}
