package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.nio.ByteBuffer;

/**
 * <p>
 * A message is the data being sent from the producer to the consumer.
 * </p><p>
 * Use of the crc, signature, and alg fields are now deprecated in favor of
 * com.amazon.devicemessaging.types#MessageMetadata. All new use cases should
 * use that instead.
 * </p>
 */
@Documentation("A message is the data being sent from the producer to the consumer.\n  \n  Use of the crc, signature, and alg fields are now deprecated in favor of\n  com.amazon.devicemessaging.types#MessageMetadata. All new use cases should\n  use that instead.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Interface#Message")
@Shape
@Wrapper
@XmlName("Message")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
public class Message
    implements
        Comparable<Message>
{

    /**
     * <p>
     * The signature is used to verify that the message originated from the appropriate Device Messaging platform component.
     * Devices may use this to ensure messages came from the server; the server may use this to verify the message came from
     * the appropriate device account.  The exact details of signing messages varies from use case to use case.
     * </p>
     */
    private ByteBuffer signature;
    /**
     * <p>
     * The unique identifier for the message.  Though it is not a strict requirement that these messages are globally unique,
     * they are expected to be reasonably unique.
     * </p>
     */
    private String id;
    /**
     * <p>
     * The signature algorithm indicates how the signature was constructed. There are two parts to this. The client must
     * specify what algorithm was used to construct the corpus as well as what algorithm was used to sign the corpus. The
     * signature algorithm is specified as the concatenation of corpusGenerationAlgorithm + ":" + corpusSigningAlgorithm.
     * </p>
     */
    private String algorithm;
    /**
     * <p>
     * The payload contains all of the business logic specific contents of the message.  The Device Messaging platform will
     * NOT interpret this data.  The format and serialization of the payload are up to the producer and consumers.  Payloads
     * may not be more than 8K bytes.
     * </p>
     */
    private ByteBuffer payload;
    /**
     * <p>
     * The directed customer Id indicating which customer this message is destined for.
     * If this field in empty then this message is not targeted towards any customer and is targeted towards the device instead.
     * </p>
     */
    private String directedCustomerId;
    /**
     * <p>
     * The topic of a message is used to route a message to its ultimate endpoint.  The routing information in the topic is 
     * hierarchical. For example, a message with routing information of "Download.Content.EBOK" may be handled by a handler 
     * subscribed to "Download.*", "Download.Content.*" or "Download.Content.EBOK". Topics may be passed down to clients to 
     * enable hierarchical routing. For example, we may route all "ActiveContent.*" messages to the KDK libraries which would 
     * then route "ActiveContent.Scrabble.*" to the Scrabble application.
     * </p>
     */
    private String topic;
    /**
     * <p>
     * A CRC-32 of the message topic and payload.  This is used for end-to-end validity of the integrity of the message.  It
     * may be passed to consumers so that they can do this validation.
     * </p><p>
     * The CRC should be calculated using the following algorithm:
     * </p><p>
     * &nbsp;&nbsp;<code>
     * &nbsp;&nbsp;import java.util.zip.CRC32;
     * &nbsp;&nbsp;
     * &nbsp;&nbsp;public long getCRC32(String topic, byte[] payload) 
     * &nbsp;&nbsp;{
     * &nbsp;&nbsp;&nbsp;&nbsp;CRC32 crc32 = new CRC32();
     * &nbsp;&nbsp;&nbsp;&nbsp;crc32.update(topic.getBytes("UTF-8"));
     * &nbsp;&nbsp;&nbsp;&nbsp;crc32.update(payload);
     * &nbsp;&nbsp;&nbsp;&nbsp;return crc32.getValue();
     * &nbsp;&nbsp;}
     * &nbsp;&nbsp;</code>
     * </p><p>
     * &nbsp;&nbsp;<a href="http://download.oracle.com/javase/6/docs/api/java/util/zip/CRC32.html">CRC-32 Documentation</a>
     * </p>
     */
    private long crc;

    /**
     * <p>
     * The signature is used to verify that the message originated from the appropriate Device Messaging platform component.
     * Devices may use this to ensure messages came from the server; the server may use this to verify the message came from
     * the appropriate device account.  The exact details of signing messages varies from use case to use case.
     * </p>
     */
    @Documentation("The signature is used to verify that the message originated from the appropriate Device Messaging platform component.\n  Devices may use this to ensure messages came from the server; the server may use this to verify the message came from\n  the appropriate device account.  The exact details of signing messages varies from use case to use case.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Authentication")
    public ByteBuffer getSignature() {
        // Returns the stored buffer itself. Reading from it moves its position, which changes both
        // hashCode and compareTo for this message.
        return signature;
    }

    /**
     * Keeps the caller's buffer reference, so later changes the caller makes to its contents or
     * position show up here.
     */
    public void setSignature(ByteBuffer signature) {
        this.signature = signature;
    }

    /**
     * <p>
     * The unique identifier for the message.  Though it is not a strict requirement that these messages are globally unique,
     * they are expected to be reasonably unique.
     * </p>
     */
    @Documentation("The unique identifier for the message.  Though it is not a strict requirement that these messages are globally unique,\n  they are expected to be reasonably unique.  See the FAQ for more information on how unique they should be.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/FAQ#How_unique_do_message_IDs_have_to_be_on_the_device.3F")
    @Required
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * <p>
     * The signature algorithm indicates how the signature was constructed. There are two parts to this. The client must
     * specify what algorithm was used to construct the corpus as well as what algorithm was used to sign the corpus. The
     * signature algorithm is specified as the concatenation of corpusGenerationAlgorithm + ":" + corpusSigningAlgorithm.
     * </p>
     */
    @Documentation("The signature algorithm indicates how the signature was constructed. There are two parts to this. The client must\n  specify what algorithm was used to construct the corpus as well as what algorithm was used to sign the corpus. The\n  signature algorithm is specified as the concatenation of corpusGenerationAlgorithm + \":\" + corpusSigningAlgorithm.\n  Valid signature algorithms can be found at the wiki below.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Authentication")
    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * <p>
     * The payload contains all of the business logic specific contents of the message.  The Device Messaging platform will
     * NOT interpret this data.  The format and serialization of the payload are up to the producer and consumers.  Payloads
     * may not be more than 8K bytes.
     * </p>
     */
    @Documentation("The payload contains all of the business logic specific contents of the message.  The Device Messaging platform will\n  NOT interpret this data.  The format and serialization of the payload are up to the producer and consumers.  Payloads\n  may not be more than 8K bytes.")
    public ByteBuffer getPayload() {
        return payload;
    }

    /**
     * Keeps the caller's buffer as given; the 8K size limit described above is not checked here.
     */
    public void setPayload(ByteBuffer payload) {
        this.payload = payload;
    }

    /**
     * <p>
     * The directed customer Id indicating which customer this message is destined for.
     * If this field in empty then this message is not targeted towards any customer and is targeted towards the device instead.
     * </p>
     */
    @Documentation("The directed customer Id indicating which customer this message is destined for.\n  If this field in empty then this message is not targeted towards any customer and is targeted towards the device instead.\n  \n  For more information about directed Id see:\n  https://wiki.example/index.php?title=IdentityServices/DirectedIDs")
    public String getDirectedCustomerId() {
        return directedCustomerId;
    }

    public void setDirectedCustomerId(String directedCustomerId) {
        this.directedCustomerId = directedCustomerId;
    }

    /**
     * <p>
     * The topic of a message is used to route a message to its ultimate endpoint.  The routing information in the topic is 
     * hierarchical. For example, a message with routing information of "Download.Content.EBOK" may be handled by a handler 
     * subscribed to "Download.*", "Download.Content.*" or "Download.Content.EBOK". Topics may be passed down to clients to 
     * enable hierarchical routing. For example, we may route all "ActiveContent.*" messages to the KDK libraries which would 
     * then route "ActiveContent.Scrabble.*" to the Scrabble application.
     * </p>
     */
    @Documentation("The topic of a message is used to route a message to its ultimate endpoint.  The routing information in the topic is \n  hierarchical. For example, a message with routing information of \"Download.Content.EBOK\" may be handled by a handler \n  subscribed to \"Download.*\", \"Download.Content.*\" or \"Download.Content.EBOK\". Topics may be passed down to clients to \n  enable hierarchical routing. For example, we may route all \"ActiveContent.*\" messages to the KDK libraries which would \n  then route \"ActiveContent.Scrabble.*\" to the Scrabble application.")
    @Required
    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * <p>
     * A CRC-32 of the message topic and payload.  This is used for end-to-end validity of the integrity of the message.  It
     * may be passed to consumers so that they can do this validation.
     * </p><p>
     * The CRC should be calculated using the following algorithm:
     * </p><p>
     * &nbsp;&nbsp;<code>
     * &nbsp;&nbsp;import java.util.zip.CRC32;
     * &nbsp;&nbsp;
     * &nbsp;&nbsp;public long getCRC32(String topic, byte[] payload) 
     * &nbsp;&nbsp;{
     * &nbsp;&nbsp;&nbsp;&nbsp;CRC32 crc32 = new CRC32();
     * &nbsp;&nbsp;&nbsp;&nbsp;crc32.update(topic.getBytes("UTF-8"));
     * &nbsp;&nbsp;&nbsp;&nbsp;crc32.update(payload);
     * &nbsp;&nbsp;&nbsp;&nbsp;return crc32.getValue();
     * &nbsp;&nbsp;}
     * &nbsp;&nbsp;</code>
     * </p><p>
     * &nbsp;&nbsp;<a href="http://download.oracle.com/javase/6/docs/api/java/util/zip/CRC32.html">CRC-32 Documentation</a>
     * </p>
     */
    @Documentation("A CRC-32 of the message topic and payload.  This is used for end-to-end validity of the integrity of the message.  It\n  may be passed to consumers so that they can do this validation.\n  \n  The CRC should be calculated using the following algorithm:\n  \n    <code>\n    import java.util.zip.CRC32;\n    \n    public long getCRC32(String topic, byte[] payload) \n    {\n      CRC32 crc32 = new CRC32();\n      crc32.update(topic.getBytes(\"UTF-8\"));\n      crc32.update(payload);\n      return crc32.getValue();\n    }\n    </code>\n  \n    <a href=\"http://download.oracle.com/javase/6/docs/api/java/util/zip/CRC32.html\">CRC-32 Documentation</a>")
    public long getCrc() {
        return crc;
    }

    /**
     * Expected to be CRC32.getValue() over the topic's UTF-8 bytes followed by the payload.
     * Nothing here recomputes or checks it.
     */
    public void setCrc(long crc) {
        this.crc = crc;
    }

    @Override
    public int hashCode() {
        // Adds every field's hash to a base of 1, with null references adding 0. A ByteBuffer's
        // hash covers only the bytes between its position and limit.
        int hashCode = 1;
        hashCode += (getSignature() == null ? 0 : getSignature().hashCode());
        hashCode += (getId() == null ? 0 : getId().hashCode());
        hashCode += (getAlgorithm() == null ? 0 : getAlgorithm().hashCode());
        hashCode += (getPayload() == null ? 0 : getPayload().hashCode());
        hashCode += (getDirectedCustomerId() == null ? 0 : getDirectedCustomerId().hashCode());
        hashCode += (getTopic() == null ? 0 : getTopic().hashCode());
        // CRC-32 values run from 0 to 4294967295. The cast wraps the upper half, so 4294967295
        // adds -1 and 2147483648 adds -2147483648.
        hashCode += ((int) getCrc());
        return (hashCode);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is compareTo returning 0 on every field, including both buffers. Two messages
        // holding the same bytes at different buffer positions are not equal.
        boolean result = true;
        if (other == this) {
            return result;
        }
        if (other instanceof Message) {
            final int comparison = compareTo(((Message) other));
            result = (comparison == 0);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int compareTo(Message other) {
        int result;
        // A null argument returns -1 instead of throwing.
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        // The first differing field decides, in this fixed order: signature, id, algorithm,
        // payload, directedCustomerId, topic, crc. Reordering these steps changes sort order but
        // not equality.
        Message that = ((Message) other);
        ByteBuffer thisSignature = this.getSignature();
        ByteBuffer otherSignature = that.getSignature();
        // Identical references, including two nulls, move on to the next field; otherwise a null
        // signature sorts before any non-null one.
        if (thisSignature != otherSignature) {
            if (thisSignature == null) {
                return -1;
            }
            if (otherSignature == null) {
                return 1;
            }
            if (thisSignature instanceof Comparable) {
                // ByteBuffer order compares the remaining bytes pairwise as signed values. A
                // buffer starting with 0x80 (-128) therefore sorts before one starting with 0x01.
                // When one buffer is a prefix of the other, the shorter one sorts first.
                result = ((Comparable) thisSignature).compareTo(otherSignature);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisSignature.equals(otherSignature)==false) {
                    final int thisHash = thisSignature.hashCode();
                    final int otherHash = otherSignature.hashCode();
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
        String thisId = this.getId();
        String otherId = that.getId();
        // Identical references, including two nulls, move on; otherwise a null id sorts first.
        if (thisId != otherId) {
            if (thisId == null) {
                return -1;
            }
            if (otherId == null) {
                return 1;
            }
            if (thisId instanceof Comparable) {
                // Ids are ordered by UTF-16 code units, so "B7" sorts before "a1".
                result = ((Comparable) thisId).compareTo(otherId);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisId.equals(otherId)==false) {
                    final int thisHash = thisId.hashCode();
                    final int otherHash = otherId.hashCode();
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
        String thisAlgorithm = this.getAlgorithm();
        String otherAlgorithm = that.getAlgorithm();
        // A message without an algorithm sorts before one that has it, as long as the signatures
        // compared equal.
        if (thisAlgorithm != otherAlgorithm) {
            if (thisAlgorithm == null) {
                return -1;
            }
            if (otherAlgorithm == null) {
                return 1;
            }
            if (thisAlgorithm instanceof Comparable) {
                result = ((Comparable) thisAlgorithm).compareTo(otherAlgorithm);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisAlgorithm.equals(otherAlgorithm)==false) {
                    final int thisHash = thisAlgorithm.hashCode();
                    final int otherHash = otherAlgorithm.hashCode();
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
        ByteBuffer thisPayload = this.getPayload();
        ByteBuffer otherPayload = that.getPayload();
        // Identical references, including two nulls, move on; otherwise a null payload sorts
        // before any non-null one, even an empty buffer.
        if (thisPayload != otherPayload) {
            if (thisPayload == null) {
                return -1;
            }
            if (otherPayload == null) {
                return 1;
            }
            if (thisPayload instanceof Comparable) {
                // Compares only the remaining bytes, so a payload that has been partly read
                // compares by its unread tail.
                result = ((Comparable) thisPayload).compareTo(otherPayload);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisPayload.equals(otherPayload)==false) {
                    final int thisHash = thisPayload.hashCode();
                    final int otherHash = otherPayload.hashCode();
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
        String thisDirectedCustomerId = this.getDirectedCustomerId();
        String otherDirectedCustomerId = that.getDirectedCustomerId();
        // A null id and an empty string are different values here: null sorts first, and "" sorts
        // before any non-empty id.
        if (thisDirectedCustomerId != otherDirectedCustomerId) {
            if (thisDirectedCustomerId == null) {
                return -1;
            }
            if (otherDirectedCustomerId == null) {
                return 1;
            }
            if (thisDirectedCustomerId instanceof Comparable) {
                result = ((Comparable) thisDirectedCustomerId).compareTo(otherDirectedCustomerId);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisDirectedCustomerId.equals(otherDirectedCustomerId)==false) {
                    final int thisHash = thisDirectedCustomerId.hashCode();
                    final int otherHash = otherDirectedCustomerId.hashCode();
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
        String thisTopic = this.getTopic();
        String otherTopic = that.getTopic();
        // The topic is compared as a whole string, not by its dotted parts. "Download.Content"
        // sorts before "Download.Content.EBOK" only because it is a prefix.
        if (thisTopic != otherTopic) {
            if (thisTopic == null) {
                return -1;
            }
            if (otherTopic == null) {
                return 1;
            }
            if (thisTopic instanceof Comparable) {
                result = ((Comparable) thisTopic).compareTo(otherTopic);
                if (result != 0) {
                    return result;
                }
            } else {
                if (thisTopic.equals(otherTopic)==false) {
                    final int thisHash = thisTopic.hashCode();
                    final int otherHash = otherTopic.hashCode();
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
        // The crc is compared numerically as a long, so 0 sorts before 4294967295. This last field
        // sets result rather than returning early, so the method ends with -1, 0 or 1.
        if (this.getCrc() < that.getCrc()) {
            result = -1;
        } else {
            if (this.getCrc() > that.getCrc()) {
                result = 1;
            } else {
                result = 0;
            }
        }
        // A value of 0 here means all seven fields matched.
        return result;
    }

}
