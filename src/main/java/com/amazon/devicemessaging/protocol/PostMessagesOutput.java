/*
 * Wraps a list of responses, marked required on its getter, and bases hashCode, equals and
 * compareTo on that list alone. A null list sorts before a non-null one, equals means compareTo
 * returns 0, and hashCode is 1 plus the list's hash code.
 */
package com.amazon.devicemessaging.protocol;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;
import com.amazon.devicemessaging.types.Response;

import java.util.List;

@Documentation("Contains the result of posting a set of messages to the server.")
@Shape
@Wrapper
@XmlName("PostMessagesOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class PostMessagesOutput implements Comparable<PostMessagesOutput> {

    /**
     * Stored and returned by reference; the setter accepts null despite the required marking on
     * the getter.
     */
    private List<Response> responses;

    @Documentation("A list of Responses.")
    @Required
    public List<Response> getResponses() {
        return responses;
    }

    public void setResponses(List<Response> responses) {
        this.responses = responses;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Null adds 0 and an empty list hashes to 1, so the results are 1 and 2 respectively.
        result += (getResponses() == null) ? 0 : getResponses().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return result;
        }
        if (obj instanceof PostMessagesOutput) {
            PostMessagesOutput other = (PostMessagesOutput) obj;
            result = compareTo(other) == 0;
        } else {
            result = false;
        }
        return result;
    }

    @SuppressWarnings({"all", "unchecked", "rawtypes"})
    @Override
    public int compareTo(PostMessagesOutput that) {
        // The initial -1 is what compareTo(null) returns.
        int result = -1;
        if (that != null) {
            if (that == this) {
                result = 0;
            } else {
                {
                    List<Response> thisResponses = getResponses();
                    List<Response> thatResponses = that.getResponses();
                    if (thisResponses != thatResponses) {
                        if (thisResponses == null) {
                            return -1;
                        } else if (thatResponses == null) {
                            return 1;
                        } else if (thisResponses instanceof Comparable) {
                            // If the list's class implements Comparable, its own order decides.
                            result = ((Comparable) thisResponses).compareTo(thatResponses);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code.
                            boolean equal = thisResponses.equals(thatResponses);
                            if (!equal) {
                                // Otherwise unequal lists are ordered by List.hashCode, which
                                // follows each Response's hashCode in sequence.
                                int thisHash = thisResponses.hashCode();
                                int thatHash = thatResponses.hashCode();
                                if (thisHash < thatHash) {
                                    result = -1;
                                    return result;
                                } else if (thisHash > thatHash) {
                                    result = 1;
                                    return result;
                                }
                            }
                        }
                    }
                }
                // The lists tied, so the outputs compare equal.
                result = 0;
            }
        }
        return result;
    }
}
