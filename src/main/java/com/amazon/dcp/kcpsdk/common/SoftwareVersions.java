package com.amazon.dcp.kcpsdk.common;

import java.util.ArrayList;
import java.util.List;

public class SoftwareVersions {

    /**
     * These are parallel lists: index i of mNames and mValues form one pair, so they must always
     * be appended together.
     */
    public final List<String> mNames = new ArrayList<String>();
    public final List<String> mValues = new ArrayList<String>();

    /** Constructs an empty SoftwareVersions object */
    public SoftwareVersions() {
    }

    /** Constructs a SoftwareVersions from another SoftwareVersions object */
    public SoftwareVersions(SoftwareVersions softwareVersions) {
        this();

        // Copies the list contents, so later adds on either object do not affect the other.
        mNames.addAll(softwareVersions.mNames);
        mValues.addAll(softwareVersions.mValues);
    }

    /** Get the number of software versions */
    public long getNumVersions() {
        return mNames.size();
    }

    /**
     *
     * @param index zero-based index
     * @return version name
     */
    public String getVersionName(long index) {
        if(index >= getNumVersions()) {
            Log.error("SoftwareVersions: getVersionName: index is out of range");
        }

        return mNames.get((int)index);
    }

    /**
     *
     * @param index zero-based index
     * @return version value
     */
    public String getVersionValue(long index) {
        if(index >= getNumVersions()) {
            Log.error("SoftwareVersions: getVersionValue: index is out of range");
        }

        return mValues.get((int)index);
    }

    /** Add software version. Returns false if the name/value pair is not valid. */
    public boolean addVersion(String versionName, String versionValue)
    {
        // isValidVersion accepts everything, so addVersion always returns true and duplicate names
        // are kept.
        if(isValidVersion(versionName, versionValue))
        {
            mNames.add(versionName);
            mValues.add(versionValue);
            return true;
        }

        Log.warn("SoftwareVersions: addVersion: could not add version because it is invalid.");
        return false;
    }

    /**
     * Validates the name/value
     * @param versionName to be validated
     * @param versionValue to be validated
     *
     * @return true if the name/value pair is valid
     */
    public static boolean isValidVersion(String versionName, String versionValue) {
        //Every name/value pair is currently accepted
        return true;
    }


}
