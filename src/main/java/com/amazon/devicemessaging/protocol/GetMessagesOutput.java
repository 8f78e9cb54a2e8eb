/*
 * Carries one page of get-messages results: an optional next-page string and a list of message
 * envelopes, both read and written directly through the accessors. equals delegates to compareTo,
 * which compares the next-page string first and the list second and returns at the first
 * difference; a null field sorts before a non-null one. hashCode adds the two fields' hash codes
 * onto 1.
 */
package com.amazon.devicemessaging.protocol;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.List;

@Documentation("Contains a list of messages and other data to be processed by the device.")
@Shape
@Wrapper
@XmlName("GetMessagesOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class GetMessagesOutput implements Comparable<GetMessagesOutput> {

    /**
     * Null means no next-page value, and a null nextPage sorts before any non-null one in
     * compareTo.
     */
    private String nextPage;

    /**
     * Stored and returned by reference, so changing the list after this object is hashed or sorted
     * alters its hash code and ordering.
     */
    private List<MessageEnvelope> messages;

    @Documentation("A URL that the device must call to request the next page of items on its\n  queue. A GET request should be issued to this URL in the same way that\n  the original request was made to the get messages API. If no nextPage is\n  present then this is the last page in the current set of messages. The \n  url specified by nextPage must not be modified by the device. \n  \n  https://docs.example/index.php/Digital/Delivery/Messaging/TransportProtocols/WebServiceHTTP#Response_2")
    public String getNextPage() {
        return nextPage;
    }

    /**
     * Plain assignment with no check, so null or any string is kept as given.
     */
    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    @Documentation("A list of Message Envelopes.")
    public List<MessageEnvelope> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageEnvelope> messages) {
        this.messages = messages;
    }

    @Override
    public int hashCode() {
        int zero = 0;
        int result = 1;
        // Nulls add 0, and an empty list hashes to 1, so an output with nextPage null and an empty
        // list hashes to 1 + 1 = 2.
        result += (getNextPage() == null) ? zero : getNextPage().hashCode();
        result += (getMessages() == null) ? zero : getMessages().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return result;
        }
        if (obj instanceof GetMessagesOutput) {
            GetMessagesOutput other = (GetMessagesOutput) obj;
            // Equality means compareTo returns 0, so two outputs are equal when their next-page
            // strings match and their lists tie under the rules below.
            result = compareTo(other) == 0;
        } else {
            result = false;
        }
        return result;
    }

    @SuppressWarnings({"all", "unchecked", "rawtypes"})
    @Override
    public int compareTo(GetMessagesOutput that) {
        // The initial -1 is what compareTo(null) returns.
        int result = -1;
        if (that != null) {
            if (that == this) {
                result = 0;
            } else {
                {
                    String thisNextPage = getNextPage();
                    String thatNextPage = that.getNextPage();
                    // Same object, or null on both sides, skips straight to the message list.
                    if (thisNextPage != thatNextPage) {
                        if (thisNextPage == null) {
                            return -1;
                        } else if (thatNextPage == null) {
                            return 1;
                        } else if (thisNextPage instanceof Comparable) {
                            // String is Comparable, so next-page values are ordered
                            // lexicographically: "a" sorts before "b" and returns a negative
                            // result.
                            result = ((Comparable) thisNextPage).compareTo(thatNextPage);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code.
                            boolean equal = thisNextPage.equals(thatNextPage);
                            if (!equal) {
                                int thisHash = thisNextPage.hashCode();
                                int thatHash = thatNextPage.hashCode();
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
                {
                    List<MessageEnvelope> thisMessages = getMessages();
                    List<MessageEnvelope> thatMessages = that.getMessages();
                    if (thisMessages != thatMessages) {
                        if (thisMessages == null) {
                            return -1;
                        } else if (thatMessages == null) {
                            return 1;
                        } else if (thisMessages instanceof Comparable) {
                            // If the list's class implements Comparable, its own order decides,
                            // and a nonzero result returns at once.
                            result = ((Comparable) thisMessages).compareTo(thatMessages);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code.
                            boolean equal = thisMessages.equals(thatMessages);
                            if (!equal) {
                                // Lists whose class is not Comparable (the usual JDK lists are
                                // not) are ordered by List.hashCode. That hash combines element
                                // hashes in sequence, each MessageEnvelope contributing 1 plus its
                                // message's hash, so the order follows those numbers rather than
                                // message contents.
                                int thisHash = thisMessages.hashCode();
                                int thatHash = thatMessages.hashCode();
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
                // No field returned early, so the outputs compare equal.
                result = 0;
            }
        }
        return result;
    }
}
