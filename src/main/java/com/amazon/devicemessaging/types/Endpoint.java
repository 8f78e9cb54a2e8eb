package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

/**
 *  Messages are always sent from one endpoint to another endpoint. The endpoint 
 *   concept provides a flexible way to address different recipients of messages.
 *   There are two types of endpoints.
 *   
 *   * source: This is the endpoint that a message is sent from. The source of a 
 *             message is always provided to the consumer.
 *   * destination: This is the endpoint that a message is sent to. The destination 
 *             of a message is specified by the producer.
 */
@Documentation("Messages are always sent from one endpoint to another endpoint. The endpoint \n  concept provides a flexible way to address different recipients of messages.\n  There are two types of endpoints.\n  \n  * source: This is the endpoint that a message is sent from. The source of a \n            message is always provided to the consumer.\n  * destination: This is the endpoint that a message is sent to. The destination \n            of a message is specified by the producer.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Interface#Endpoint")
@Shape
@Wrapper
@XmlName("Endpoint")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
public abstract class Endpoint implements Comparable<Endpoint> {
    public int hashCode() {
        return 1;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Endpoint)) {
            return false;
        }
        return 0 == compareTo((Endpoint) obj);
    }

    public int compareTo(Endpoint obj) {
        if (obj == null) {
            return -1;
        }
        return 0;
    }
}
