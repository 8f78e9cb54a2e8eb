/*
 * Pairs a list of messages with a token string. Both getters carry the required marking, while the
 * setters store whatever they are given, null included. equals delegates to compareTo, which
 * orders by the message list first and the token second, returning at the first difference, with
 * null fields sorting first. hashCode adds both fields' hash codes onto 1.
 */
package com.amazon.devicemessaging.protocol;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;
import com.amazon.devicemessaging.types.Message;

import java.util.List;

@Documentation("Specifies a batch of messages associated with some device account.")
@Shape
@Wrapper
@XmlName("MessageBatch")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class MessageBatch implements Comparable<MessageBatch> {

    /**
     * Stored and returned by reference, so changes through the getter show up in this batch's hash
     * code and ordering.
     */
    private List<Message> messages;

    /**
     * Compared after the messages, so it only decides the order of batches whose message lists
     * tie.
     */
    private String token;

    @Documentation("A list of Messages.")
    @Required
    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Documentation("The token passed up by the client.\n  \n  TODO:  Should this be abstracted out into a DMS model?")
    @Required
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int hashCode() {
        int zero = 0;
        int result = 1;
        // Null fields add 0, so a batch with neither field set hashes to 1.
        result += (getMessages() == null) ? zero : getMessages().hashCode();
        result += (getToken() == null) ? zero : getToken().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return result;
        }
        if (obj instanceof MessageBatch) {
            MessageBatch other = (MessageBatch) obj;
            // Equality means compareTo returns 0, so equal batches need tying message lists and
            // tokens.
            result = compareTo(other) == 0;
        } else {
            result = false;
        }
        return result;
    }

    @SuppressWarnings({"all", "unchecked", "rawtypes"})
    @Override
    public int compareTo(MessageBatch that) {
        // Starts at -1, which is the result for a null argument.
        int result = -1;
        if (that != null) {
            if (that == this) {
                result = 0;
            } else {
                {
                    List<Message> thisMessages = getMessages();
                    List<Message> thatMessages = that.getMessages();
                    if (thisMessages != thatMessages) {
                        if (thisMessages == null) {
                            return -1;
                        } else if (thatMessages == null) {
                            return 1;
                        } else if (thisMessages instanceof Comparable) {
                            // If the list's class implements Comparable, its order decides, and a
                            // nonzero result returns immediately.
                            result = ((Comparable) thisMessages).compareTo(thatMessages);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code.
                            boolean equal = thisMessages.equals(thatMessages);
                            if (!equal) {
                                // Otherwise unequal lists are ordered by List.hashCode, which is
                                // built from each Message's hashCode in sequence.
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
                {
                    String thisToken = getToken();
                    String thatToken = that.getToken();
                    if (thisToken != thatToken) {
                        if (thisToken == null) {
                            return -1;
                        } else if (thatToken == null) {
                            return 1;
                        } else if (thisToken instanceof Comparable) {
                            // Tokens compare lexicographically. With tying message lists, tokens
                            // "a" and "b" give a negative result, so the "a" batch sorts first.
                            result = ((Comparable) thisToken).compareTo(thatToken);
                            if (result != 0) {
                                return result;
                            }
                        } else {
                            // Not Comparable: unequal values are ordered by hash code.
                            boolean equal = thisToken.equals(thatToken);
                            if (!equal) {
                                int thisHash = thisToken.hashCode();
                                int thatHash = thatToken.hashCode();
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
                // Neither field returned early, so the batches compare equal.
                result = 0;
            }
        }
        return result;
    }
}
