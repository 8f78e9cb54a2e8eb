package com.amazon.dcp.kcpsdk.common;

public class DynamicConfigParser {

    /**
     * @param body The string that should be parsed into a DynamicConfigKeyValueStore. The structure should be key=value.
     *             If the given string is null, an empty DynamicConfigKeyValueStore will be returned.
     * @return DynamicConfigKeyValueStore with the parsed entries.
     */
    public DynamicConfigKeyValueStore parse(String body) {
        if (body == null) {
            return new DynamicConfigKeyValueStore();
        }
        // Only \n separates entries. With \r\n line endings the \r stays at the end of each value.
        String[] entries = body.split("\n");
        return parse(entries);
    }

    /**
     * @param entries String array containing the entires.
     *                These should be already separated with the
     *                '\n' char.
     * @return DynamicConfigKeyValueStore with parsed entries.
     */
    public DynamicConfigKeyValueStore parse(String[] entries) {
        DynamicConfigKeyValueStore dynamicConfigKeyValueStore = new DynamicConfigKeyValueStore();

        if (entries == null || entries.length == 0) {
            //return empty store
            return dynamicConfigKeyValueStore;
        }

        //The structure we will be parsing should look like:
        //key1=value1
        //key2=value2
        //key3=value3

        for(String entry : entries) {
            if(entry.isEmpty()) {
                continue;
            }

            // Splits at the first '=', so a value may contain '=': "a=b=c" gives key "a" and value
            // "b=c".
            int seperationIndex = entry.indexOf("=");

            //If no separation was found, log warning and continue
            if(seperationIndex == -1) {
                Log.warn("parse: Cannot add '%s'. Does not have a clear key/value seperation.", entry);
                continue;
            }

            String key = entry.substring(0, seperationIndex);
            String value = entry.substring(seperationIndex + 1); //+1 to skip the = char

            // Empty keys ("=x") and repeated keys are rejected here and skipped. An empty value
            // ("k=") is accepted.
            if(!dynamicConfigKeyValueStore.addDynamicConfigKeyValue(key, value)) {
                Log.warn("parse: key:'%s' and value:'%s' could not be added.", key, value);
            }
        }

        return dynamicConfigKeyValueStore;
    }
}
