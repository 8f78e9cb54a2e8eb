/*
 * Defines a result type with no fields, so every instance equals every other. hashCode is the
 * constant 1, compareTo returns 0 for any non-null argument and -1 for null, and equals delegates
 * to compareTo after a type check.
 */
package com.amazon.devicemessaging.protocol;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

@Documentation("Contains the result of posting a set of device messages to the server.\n  \n  Note that for now, we don't return any information in this output.  It's defined in our model\n  to ensure that every operation has an input and output.")
@Shape
@Wrapper
@XmlName("PostDeviceMessagesOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class PostDeviceMessagesOutput implements Comparable<PostDeviceMessagesOutput> {

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return result;
        }
        if (obj instanceof PostDeviceMessagesOutput) {
            PostDeviceMessagesOutput other = (PostDeviceMessagesOutput) obj;
            result = compareTo(other) == 0;
        } else {
            result = false;
        }
        return result;
    }

    @SuppressWarnings({"all", "unchecked", "rawtypes"})
    @Override
    public int compareTo(PostDeviceMessagesOutput that) {
        // -1 applies only to a null argument; with no fields to compare, both branches below give
        // 0.
        int result = -1;
        if (that != null) {
            if (that == this) {
                result = 0;
            } else {
                result = 0;
            }
        }
        return result;
    }
}
