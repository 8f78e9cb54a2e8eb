package com.amazon.dcp.kcpsdk.common;

/**
 * Various utilities for helping parse data into formats SDK needs for parameters
*/
public final class TPHParameterHelpers {
    private TPHParameterHelpers() { }
    
    /**
     * Parses the input string for a MAC address and converts it to a raw array of _tp_byte
     * for passing into TPH APIs
     * 
     * @param macAddress A mac address string
     * @return  On success, a filled array, on failure, a 0-length array
     */
    public static byte[] convertMacAddressStringToBytes(final String macAddress) {
        if (macAddress == null) {
            return new byte[0];
        }
        
        final String[] components = macAddress.split(":");
        if (components.length != 6) {
            return new byte[0];
        }
        
        byte[] macAddressBytes = new byte[components.length];
        
        for (int i = 0; i < components.length; i++) {
            
            try {
                String cur = components[i];
                Integer asInt = Integer.valueOf(cur, 16);
                if (asInt > 0xFF || asInt < 0) {
                    return new byte[0];
                }
                
                macAddressBytes[i] = asInt.byteValue();
                
            } catch (NumberFormatException ex) {
                return new byte[0];
            }
        }
        
        return macAddressBytes;
    }
    
    /**
     * Parses the input string for a IP address of pattern x.x.x.x and converts it to a raw array of _tp_byte
     * for passing into TPH APIs
     * 
     * @param ipAddress An IP address string
     * @return On success, a filled array, on failure, a 0-length array
     */
    public static byte[] convertIpAddressStringToBytes(final String ipAddress) {
        if (ipAddress == null) {
            return new byte[0];
        }
        
        final String[] components = ipAddress.split("\\.");
        if (components.length != 4) {
            return new byte[0];
        }
        
        byte[] ipAddressBytes = new byte[components.length];
        
        for (int i = 0; i < components.length; i++) {
            
            try {
                String cur = components[i];
                Integer asInt = Integer.valueOf(cur, 10);
                if (asInt > 0xFF || asInt < 0) {
                    return new byte[0];
                }
                
                ipAddressBytes[i] = asInt.byteValue();
                
            } catch (NumberFormatException ex) {
                return new byte[0];
            }
        }
        
        return ipAddressBytes;
    }
    
    /**
     * Formats a raw array of integers into an IP address string for human reading
     * @param ipAddress the array of _tp_byte to convert to a string
     * @return a formatted string for the human readable IP address
     */
    public static String convertIpAddressBytesToString(final byte[] ipAddress) {
        // Need this to be new because a byte is -128 to 127 but we want it to
        // be 0 to 255
        int[] newIpAddress = new int[4];
        
        String toReturn = "";
        
        if (ipAddress != null && ipAddress.length == 4) {
            for (int i = 0; i < 4; i++) {
                newIpAddress[i] = (0x000000FF & ipAddress[i]);
            }
            
            for (int i = 0; i < 3; i++) {
                toReturn += String.valueOf(newIpAddress[i]);
                toReturn += ".";
            }
            
            toReturn += String.valueOf(newIpAddress[3]);
        }
        
        return toReturn;
    }
}
