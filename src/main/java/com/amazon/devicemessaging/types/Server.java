/*
 * Extends Endpoint with a server name and takes part in Endpoint's ordering. compareTo puts
 * non-Server endpoints before any Server, orders Servers by name, and then lets Endpoint's own
 * compareTo decide. equals delegates to that comparison for Server arguments only. hashCode mixes
 * the name hash with Endpoint's hash, so both layers affect equality and hashing.
 */
package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

/**
 *  A server represents a logical service that may receive messages from a device, 
 *  device account, or other endpoint. A server is typically represented by a name 
 *  such as DeviceMessagingService.
 */
@XmlName("Server")
@Shape
@XmlNamespace(value = "http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
@Wrapper
@Documentation(value = "A server represents a logical service that may receive messages from a device, \n  device account, or other endpoint. A server is typically represented by a name \n  such as DeviceMessagingService.")
public class Server
    extends Endpoint
{

    /**
     * May be null; a null name sorts before any non-null name.
     */
    private String name;

    @Documentation(value = "The name of a server endpoint.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return
     *     Hash code value for this object.
     */
    @Override
    public int hashCode() {
        // A null name adds 0, giving 1*31 + super.hashCode(). A name with hash h gives (1+h)*31 +
        // super.hashCode(), with overflow wrapping.
        int hashCode = 1;
        hashCode += ((getName() == null) ? 0 : getName().hashCode());
        hashCode = (hashCode* 31 + super.hashCode());
        return hashCode;
    }

    /**
     * @param obj
     *     Object to compare this object with.
     */
    @Override
    public boolean equals(final Object obj) {
        // The same reference is equal. Objects that aren't Servers, including other Endpoint
        // subtypes and null, give false. Otherwise equality means the name and the Endpoint
        // comparison both returned 0.
        boolean result = true;
        if (obj != this) {
            if (obj instanceof Server) {
                result = (compareTo(((Server) obj)) == 0);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * @param other
     *     Object to compare this object with.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(final Endpoint other) {
        // Starting at -1 does double duty: it is returned for a null argument and for every "this
        // sorts first" case below.
        int result = -1;
        if (other != null) {
            if (other == this) {
                result = 0;
            } else {
                // A non-Server endpoint gives 1, so every Server sorts after other Endpoint kinds.
                if (!(other instanceof Server)) {
                    result = 1;
                } else {
                    final Server that = ((Server) other);
                    final Object thisName;
                    final Object thatName;
                    thisName = getName();
                    thatName = that.getName();
                    // Identical name references, including both null, skip straight to the
                    // Endpoint comparison.
                    if (thisName!= thatName) {
                        if (thisName == null) {
                            // result is still -1 here, so a null name sorts first.
                            return result;
                        }
                        if (thatName == null) {
                            return 1;
                        }
                        // name is a String, so this is lexicographic order and the hash fallback
                        // is never taken for it.
                        if (thisName instanceof Comparable) {
                            result = ((Comparable) thisName).compareTo(thatName);
                        } else {
                            if (!thisName.equals(thatName)) {
                                int thisHash = thisName.hashCode();
                                int thatHash = thatName.hashCode();
                                if (thisHash < thatHash) {
                                    return result;
                                } else {
                                    if (thisHash > thatHash) {
                                        return 1;
                                    }
                                }
                            }
                        }
                        if (result != 0) {
                            return result;
                        }
                    }
                    // Reached only on a name tie; Endpoint's comparison then decides, and its
                    // result replaces the 0 from the names.
                    result = super.compareTo(other);
                }
            }
        }
        return result;
    }

}
