/*
 * Describes the outcome of one enqueued message: an id, a status code, a retry flag, a retry delay
 * in seconds and an optional description. equals delegates to compareTo, which orders by
 * retryAfter, then status, then retry, then description, then id, and returns at the first
 * difference. hashCode sums the field values, so responses that compare equal hash equally. No
 * field is checked against another: a retryAfter can be set while retry is false.
 */
package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

/**
 *  A response represents what happened to a message enqueued into the system. A response 
 *  may originate from the consumer (ex. the message was handled, the message was not handled
 *  because a dependency failed), from the receiver (ex. the message was corrupt), from the 
 *  sender (ex. the message expired), or from an outside party that manually intervened. Note 
 *  that a response is NOT to be used for plumbing business-specific response information. 
 *  Consumers always have the option of sending a message back through Device Messaging to 
 *  the producer if a more detailed response is required. 
 */
@XmlName("Response")
@Shape
@XmlNamespace(value = "http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
@Wrapper
@Documentation(value = "A response represents what happened to a message enqueued into the system. A response \n  may originate from the consumer (ex. the message was handled, the message was not handled\n  because a dependency failed), from the receiver (ex. the message was corrupt), from the \n  sender (ex. the message expired), or from an outside party that manually intervened. Note \n  that a response is NOT to be used for plumbing business-specific response information. \n  Consumers always have the option of sending a message back through Device Messaging to \n  the producer if a more detailed response is required. \n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Interface#Response")
public class Response implements Comparable< Response > {

    /**
     * May be null; a null description sorts before any non-null one.
     */
    private String description;

    /**
     * May be null, and then sorts before any non-null id. It is compared last, so two responses
     * whose other fields differ are ordered by those fields even if their ids match.
     */
    private String id;

    /**
     * A primitive defaulting to false; in ordering, false sorts before true.
     */
    private boolean retry;

    /**
     * Defaults to 0 when never set; it is the first sort key, ahead of status and id.
     */
    private int retryAfter;

    /**
     * Defaults to 0 when never set; it is the second sort key.
     */
    private int status;

    @Documentation(value = "An integer value representing the minimum number of seconds that the sender must wait \n  before attempting to resend the same message. This field is only valid if the retry field \n  is set to true.")
    public int getRetryAfter() {
        return retryAfter;
    }

    /**
     * Accepts any int, including negatives, and does not look at the retry flag.
     */
    public void setRetryAfter(int retryAfter) {
        this.retryAfter = retryAfter;
    }

    @Required
    @Documentation(value = "A status code that represents what happened. The sender should make NO decision about \n  whether or not to retry messages based on this. Defined statuses can be found below.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Interface#Status_Codes")
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Required
    @Documentation(value = "A boolean value representing whether the sender should retry sending the message or not. \n  This is a required parameter, even for successfully processed messages. senders MAY give \n  up on retrying a message after some number of responses with retry set to true.")
    public boolean isRetry() {
        return retry;
    }

    /**
     * Does not reset retryAfter when set to false, so a stale delay still takes part in equals and
     * hashCode.
     */
    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    @Documentation(value = "A user friendly description of what happened. This should not be relied on for business \n  logic as either the sender or receiver may truncate or drop this field for platform-specific \n  storage or performance concerns.")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Required
    @Documentation(value = "The unique identifier for the message.  Though it is not a strict requirement that these messages are globally unique,\n  they are expected to be reasonably unique.  See the FAQ for more information on how unique they should be.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/FAQ#How_unique_do_message_IDs_have_to_be_on_the_device.3F")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return
     *     Hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Plain sum starting at 1: retryAfter 30, status 200, retry true and a null description
        // and id give 1+30+200+1 = 232. Because fields are added, swapped values collide:
        // retryAfter 200 with status 30 gives the same hash.
        int hashCode = 1;
        hashCode += ((int) getRetryAfter());
        hashCode += ((int) getStatus());
        hashCode += (isRetry() ? 1 : 0);
        hashCode += ((getDescription()==null)?0:getDescription().hashCode());
        hashCode += ((getId()!=null)?getId().hashCode():0);
        return hashCode;
    }

    /**
     * @param obj
     *     Object to compare this object with.
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without comparing. null and non-Response objects fail
        // instanceof and give false. Otherwise equality means compareTo returned 0 across all five
        // fields.
        boolean result = true;
        if (obj != this) {
            if (obj instanceof Response) {
                result = (compareTo(((Response) obj)) == 0);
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
    @Override
    public int compareTo(Response other) {
        int result = 0;
        // A null argument yields -1 rather than an exception.
        if (other == null) {
            result = -1;
        } else {
            if (other == this) {
                result = 0;
            } else {
                final Response that = ((Response) other);
                // The smaller delay sorts first: retryAfter 5 against 10 gives -1 and no later
                // field is examined.
                if (getRetryAfter() < that.getRetryAfter()) {
                    result = -1;
                } else {
                    if (getRetryAfter() > that.getRetryAfter()) {
                        result = 1;
                    } else {
                        // Reached only when the delays are equal; status 200 against 404 gives -1.
                        if (getStatus() < that.getStatus()) {
                            result = -1;
                        } else {
                            if (getStatus() > that.getStatus()) {
                                result = 1;
                            } else {
                                // With equal delays and statuses, a response with retry false
                                // sorts before one with retry true. Equal flags fall through to
                                // the description.
                                if ((isRetry() == false)&&(that.isRetry() == true)) {
                                    result = -1;
                                } else {
                                    if ((isRetry() == true)&&(that.isRetry() == false)) {
                                        result = 1;
                                    } else {
                                        Object thisDescription;
                                        Object thatDescription;
                                        thisDescription = getDescription();
                                        thatDescription = that.getDescription();
                                        // Identical references, including both null, skip to the
                                        // id comparison with result still 0.
                                        if (thisDescription!= thatDescription) {
                                            if (thisDescription == null) {
                                                return -1;
                                            }
                                            if (thatDescription == null) {
                                                return 1;
                                            }
                                            // description is a String, so this is lexicographic
                                            // order and the hash fallback is never taken for it.
                                            if (thisDescription instanceof Comparable) {
                                                result = ((Comparable) thisDescription).compareTo(thatDescription);
                                            } else {
                                                if (!thisDescription.equals(thatDescription)) {
                                                    int thisHash = thisDescription.hashCode();
                                                    int thatHash = thatDescription.hashCode();
                                                    if (thisHash < thatHash) {
                                                        return -1;
                                                    } else {
                                                        if (thisHash > thatHash) {
                                                            return 1;
                                                        }
                                                    }
                                                }
                                            }
                                            // Only a description tie reaches the id comparison.
                                            if (result != 0) {
                                                return result;
                                            }
                                        }
                                        // Reached whenever the four earlier fields tie, whether or
                                        // not the descriptions were the same reference.
                                        Object thisId;
                                        Object thatId;
                                        thisId = getId();
                                        thatId = that.getId();
                                        // Identical references, including both null, leave result
                                        // at 0, so the responses compare equal.
                                        if (thisId!= thatId) {
                                            if (thisId == null) {
                                                return -1;
                                            }
                                            if (thatId == null) {
                                                return 1;
                                            }
                                            // Lexicographic String order, e.g. "a1" before "b1".
                                            if (thisId instanceof Comparable) {
                                                result = ((Comparable) thisId).compareTo(thatId);
                                            } else {
                                                if (!thisId.equals(thatId)) {
                                                    int thisHash = thisId.hashCode();
                                                    int thatHash = thatId.hashCode();
                                                    if (thisHash < thatHash) {
                                                        return -1;
                                                    } else {
                                                        if (thisHash > thatHash) {
                                                            return 1;
                                                        }
                                                    }
                                                }
                                            }
                                            // A non-zero id result is returned; otherwise result
                                            // stays 0 and all five fields match.
                                            if (result != 0) {
                                                return result;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

}
