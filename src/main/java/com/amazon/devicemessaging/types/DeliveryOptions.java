package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.EnumValues;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

/**
 * <p>
 * Once enqueued, the sender will be responsible for efficiently transmitting the message
 * to the receiver. To help the sender optimize this process, there are a variety of "hints"
 * that the producer may provide. The "delivery options" concept provides a flexible way to 
 * provide these different hints.
 * </p>
 */
@Documentation("Once enqueued, the sender will be responsible for efficiently transmitting the message \n  to the receiver. To help the sender optimize this process, there are a variety of \"hints\" \n  that the producer may provide. The \"delivery options\" concept provides a flexible way to \n  provide these different hints.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Interface#Delivery_Options")
@Shape
@Wrapper
@XmlName("DeliveryOptions")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
public class DeliveryOptions
    implements
        Comparable<DeliveryOptions>
{

    /**
     * <p>
     * The number of seconds after which the enqueuer does not care if the message is no longer sent (ex. 
     * we may stop caring about downloading a book after 30 days). By default, the enqueuer leaves this
     * decision up to the Device Messaging Platform.
     * </p>
     */
    private long expiresAfter;
    /**
     * <p>
     * A producer-specified value that is used to avoid sending irrelevant messages. For example,
     * if multiple messages include the last page read for a Kindle customer, only the most recent
     * message is required to be sent. If a message exists on the queue with the same consolidation 
     * key, the Device Messaging Platform will attempt to replace the existing messages and retain
     * only the new message.
     * </p><p>
     * Note that there are no guarantees that:<br/>
     * &nbsp;&nbsp;1. The Device Messaging Platform has not already sent the previous message.<br/>
     * &nbsp;&nbsp;2. The Device Messaging Platform will be successful in replacing existing messages.<br/>
     * &nbsp;&nbsp;3. The consumer will receive messages with the same consolidation key in any particular order. 
     * </p><p>
     * By default, no messages will be replaced.
     * </p>
     */
    private String consolidationKey;
    /**
     * <p>
     * Indicates how quickly the producer would like their message to be pushed to the destination
     * endpoint. The producer may specify one of the following values:
     * <ul>
     * <li>ASAP: Indicates that the device messaging platform should deliver the message as 
     * soon as it has an available connection with the destination endpoint.</li>
     * <li>Eventually: Indicates that the  device messaging platform is free to optimize delivery  
     * of the message given network and battery constraints.</li>
     * </ul>
     * </p>
     */
    private String schedulePush;

    /**
     * <p>
     * The number of seconds after which the enqueuer does not care if the message is no longer sent (ex. 
     * we may stop caring about downloading a book after 30 days). By default, the enqueuer leaves this
     * decision up to the Device Messaging Platform.
     * </p>
     */
    @Documentation("The number of seconds after which the enqueuer does not care if the message is no longer sent (ex. \n  we may stop caring about downloading a book after 30 days). By default, the enqueuer leaves this\n  decision up to the Device Messaging Platform.")
    public long getExpiresAfter() {
        return expiresAfter;
    }

    /**
     * Value is in seconds and is stored as given, with no range check, so zero or negative values
     * are kept.
     */
    public void setExpiresAfter(long expiresAfter) {
        this.expiresAfter = expiresAfter;
    }

    /**
     * <p>
     * A producer-specified value that is used to avoid sending irrelevant messages. For example,
     * if multiple messages include the last page read for a Kindle customer, only the most recent
     * message is required to be sent. If a message exists on the queue with the same consolidation 
     * key, the Device Messaging Platform will attempt to replace the existing messages and retain
     * only the new message.
     * </p><p>
     * Note that there are no guarantees that:<br/>
     * &nbsp;&nbsp;1. The Device Messaging Platform has not already sent the previous message.<br/>
     * &nbsp;&nbsp;2. The Device Messaging Platform will be successful in replacing existing messages.<br/>
     * &nbsp;&nbsp;3. The consumer will receive messages with the same consolidation key in any particular order. 
     * </p><p>
     * By default, no messages will be replaced.
     * </p>
     */
    @Documentation("A producer-specified value that is used to avoid sending irrelevant messages. For example,\n  if multiple messages include the last page read for a Kindle customer, only the most recent\n  message is required to be sent. If a message exists on the queue with the same consolidation \n  key, the Device Messaging Platform will attempt to replace the existing messages and retain\n  only the new message.\n  \n  Note that there are no guarantees that:\n  1. The Device Messaging Platform has not already sent the previous message.\n  2. The Device Messaging Platform will be successful in replacing existing messages.\n  3. The consumer will receive messages with the same consolidation key in any particular order. \n  \n  By default, no messages will be replaced.")
    public String getConsolidationKey() {
        return consolidationKey;
    }

    public void setConsolidationKey(String consolidationKey) {
        this.consolidationKey = consolidationKey;
    }

    /**
     * <p>
     * Indicates how quickly the producer would like their message to be pushed to the destination
     * endpoint. The producer may specify one of the following values:
     * <ul>
     * <li>ASAP: Indicates that the device messaging platform should deliver the message as 
     * soon as it has an available connection with the destination endpoint.</li>
     * <li>Eventually: Indicates that the  device messaging platform is free to optimize delivery  
     * of the message given network and battery constraints.</li>
     * </ul>
     * </p>
     */
    @Documentation("Indicates how quickly the producer would like their message to be pushed to the destination\n    endpoint. The producer may specify one of the following values:\n    <ul>\n        <li>ASAP: Indicates that the device messaging platform should deliver the message as \n        soon as it has an available connection with the destination endpoint.</li>\n        <li>Eventually: Indicates that the  device messaging platform is free to optimize delivery  \n        of the message given network and battery constraints.</li>\n    </ul>")
    @EnumValues({ "Eventually", "ASAP" })
    public String getSchedulePush() {
        return schedulePush;
    }

    /**
     * Any string is stored; the Eventually and ASAP values listed on the getter are not enforced
     * by this setter.
     */
    public void setSchedulePush(String schedulePush) {
        this.schedulePush = schedulePush;
    }

    @Override
    public int hashCode() {
        // Adds each field's hash to a base of 1, with null strings adding 0. The cast keeps only
        // the low 32 bits of expiresAfter: 2592000 (30 days) adds 2592000, but 4294967296 adds 0,
        // the same as an expiry of 0.
        int hashCode = 1;
        hashCode += ((int) getExpiresAfter());
        hashCode += (getConsolidationKey() == null ? 0 : getConsolidationKey().hashCode());
        hashCode += (getSchedulePush() == null ? 0 : getSchedulePush().hashCode());
        return (hashCode);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is whatever compareTo reports as 0, so adding a field means updating compareTo
        // and hashCode together.
        boolean result = true;
        if (other == this) {
            return result;
        }
        if (other instanceof DeliveryOptions) {
            final int comparison = compareTo(((DeliveryOptions) other));
            result = (comparison == 0);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int compareTo(DeliveryOptions other) {
        int result;
        // A null argument returns -1 instead of throwing.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        DeliveryOptions that = ((DeliveryOptions) other);
        // The first differing field decides, in this order: expiresAfter numerically, then
        // consolidationKey, then schedulePush. Reordering these steps changes sort order but not
        // equality.
        if (this.getExpiresAfter() < that.getExpiresAfter()) {
            return -1;
        } else {
            if (this.getExpiresAfter() > that.getExpiresAfter()) {
                return 1;
            }
        }
        String thisValue = this.getConsolidationKey();
        String otherValue = that.getConsolidationKey();
        // Identical references, including two nulls, move on to the next field; otherwise a null
        // key sorts before any non-null key.
        if (thisValue != otherValue) {
            if (thisValue == null) {
                return -1;
            }
            if (otherValue == null) {
                return 1;
            }
            if (thisValue instanceof Comparable) {
                // String order compares UTF-16 code units, so uppercase sorts before lowercase:
                // "Z" comes before "a".
                result = ((Comparable) thisValue).compareTo(otherValue);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisValue.equals(otherValue)==false) {
                    final int thisHash = thisValue.hashCode();
                    final int otherHash = otherValue.hashCode();
                    if (thisHash < otherHash) {
                        return -1;
                    } else {
                        if (thisHash > otherHash) {
                            return 1;
                        }
                    }
                }
            }
        }
        // The same two locals are reused for the second String field, with the same null rules.
        thisValue = this.getSchedulePush();
        otherValue = that.getSchedulePush();
        if (thisValue != otherValue) {
            if (thisValue == null) {
                return -1;
            }
            if (otherValue == null) {
                return 1;
            }
            if (thisValue instanceof Comparable) {
                // Under this ordering "ASAP" sorts before "Eventually", because 'A' is lower than
                // 'E'.
                result = ((Comparable) thisValue).compareTo(otherValue);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisValue.equals(otherValue)==false) {
                    final int thisHash = thisValue.hashCode();
                    final int otherHash = otherValue.hashCode();
                    if (thisHash < otherHash) {
                        return -1;
                    } else {
                        if (thisHash > otherHash) {
                            return 1;
                        }
                    }
                }
            }
        }
        // Reached only when all three fields matched.
        result = 0;
        return result;
    }

}
