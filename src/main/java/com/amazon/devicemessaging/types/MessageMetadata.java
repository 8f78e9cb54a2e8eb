/*
 * Holds the integrity data that travels with a message: a signature algorithm string, a CRC value
 * and a signature byte buffer, each set and read through plain accessors. Equality, ordering and
 * hashing are all built from these three fields. equals delegates to compareTo, which orders first
 * by algorithm, then by CRC, then by signature, and stops at the first field that differs.
 * hashCode adds up per-field hashes, so objects that compare equal also hash equally.
 */
package com.amazon.devicemessaging.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.nio.ByteBuffer;

/**
 *  Message Metadata is data attached to a message as it flows from the sender to 
 *  the receiver. This is not exposed to either the producer or consumer, but rather 
 *  is used internally to guarantee the security and integrity of messages.
 */
@XmlName("MessageMetadata")
@Shape
@XmlNamespace(value = "http://internal.amazon.com/coral/com.amazon.devicemessaging.types/")
@Wrapper
@Documentation(value = "Message Metadata is data attached to a message as it flows from the sender to \n  the receiver. This is not exposed to either the producer or consumer, but rather \n  is used internally to guarantee the security and integrity of messages.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Interface#Message_Metadata")
public class MessageMetadata implements Comparable< MessageMetadata > {

    /**
     * May be null; in compareTo a null algorithm sorts before any non-null one.
     */
    private String algorithm;

    /**
     * A primitive, so it defaults to 0 when never set; it is the second sort key and is only
     * reached when the algorithms compare equal.
     */
    private long crc;

    /**
     * ByteBuffer comparison and hashing look only at the bytes between position and limit, so
     * moving the buffer's position changes how this object compares and hashes.
     */
    private ByteBuffer signature;

    @Documentation(value = "The signature algorithm indicates how the signature was constructed. There are two parts to this. The client must\n  specify what algorithm was used to construct the corpus as well as what algorithm was used to sign the corpus. The\n  signature algorithm is specified as the concatenation of corpusGenerationAlgorithm + \":\" + corpusSigningAlgorithm.\n  Valid signature algorithms can be found at the wiki below.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Authentication")
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Stores the value as given, with no format check on the corpus/signing parts.
     */
    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    @Required
    @Documentation(value = "A CRC-32 of the message topic and payload.  This is used for end-to-end validity of the integrity of the message.  It\n  may be passed to consumers so that they can do this validation.\n  \n  The CRC should be calculated using the following algorithm:\n  \n    <code>\n    import java.util.zip.CRC32;\n    \n    public long getCRC32(String topic, byte[] payload) \n    {\n      CRC32 crc32 = new CRC32();\n      crc32.update(topic.getBytes(\"UTF-8\"));\n      crc32.update(payload);\n      return crc32.getValue();\n    }\n    </code>\n  \n    <a href=\"http://download.oracle.com/javase/6/docs/api/java/util/zip/CRC32.html\">CRC-32 Documentation</a>")
    public long getCrc() {
        return crc;
    }

    /**
     * Accepts any long; nothing here limits the value to the 32-bit range a CRC-32 yields.
     */
    public void setCrc(long crc) {
        this.crc = crc;
    }

    @Documentation(value = "The signature is used to verify that the message originated from the appropriate Device Messaging platform component.\n  Devices may use this to ensure messages came from the server; the server may use this to verify the message came from\n  the appropriate device account.  The exact details of signing messages varies from use case to use case.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Authentication")
    public ByteBuffer getSignature() {
        return signature;
    }

    /**
     * Keeps the caller's buffer reference. Later reads or position changes on that buffer by
     * anyone holding it show up in equals, compareTo and hashCode.
     */
    public void setSignature(ByteBuffer signature) {
        this.signature = signature;
    }

    /**
     * @return
     *     Hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Starts at 1 and adds each field's hash; integer overflow simply wraps.
        int hashCode = 1;
        hashCode += ((getAlgorithm()==null)?0:getAlgorithm().hashCode());
        // The cast keeps only the low 32 bits of the CRC, so a crc of 0x100000005 adds the same 5
        // as a crc of 5.
        hashCode += ((int) getCrc());
        hashCode += ((getSignature()!=null)?getSignature().hashCode():0);
        return hashCode;
    }

    /**
     * @param obj
     *     Object to compare this object with.
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without comparing. null and other types fail the instanceof
        // test and give false. Otherwise objects are equal exactly when compareTo returns 0.
        boolean result = true;
        if (obj != this) {
            if (obj instanceof MessageMetadata) {
                result = (compareTo(((MessageMetadata) obj)) == 0);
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
    public int compareTo(MessageMetadata other) {
        int result = 0;
        // A null argument yields -1, so this object sorts before null instead of throwing.
        if (other == null) {
            result = -1;
        } else {
            if (other == this) {
                result = 0;
            } else {
                final MessageMetadata that = ((MessageMetadata) other);
                {
                    Object thisAlgorithm;
                    Object thatAlgorithm;
                    thisAlgorithm = getAlgorithm();
                    thatAlgorithm = that.getAlgorithm();
                    // Identical references, including both null, skip straight to the CRC
                    // comparison.
                    if (thisAlgorithm!= thatAlgorithm) {
                        if (thisAlgorithm == null) {
                            return -1;
                        }
                        if (thatAlgorithm == null) {
                            return 1;
                        }
                        // algorithm is a String and so always Comparable, which gives
                        // lexicographic order, e.g. "A:B" before "A:C". The hash fallback below is
                        // never taken for it.
                        if (thisAlgorithm instanceof Comparable) {
                            result = ((Comparable) thisAlgorithm).compareTo(thatAlgorithm);
                        } else {
                            if (!thisAlgorithm.equals(thatAlgorithm)) {
                                int thisHash = thisAlgorithm.hashCode();
                                int thatHash = thatAlgorithm.hashCode();
                                if (thisHash < thatHash) {
                                    return -1;
                                } else {
                                    if (thisHash > thatHash) {
                                        return 1;
                                    }
                                }
                            }
                        }
                        // A non-zero algorithm result decides the order; only a tie falls through
                        // to the CRC.
                        if (result != 0) {
                            return result;
                        }
                    }
                }
                // Compared as signed longs: a crc of 3 against 7 gives -1, and the signature is
                // looked at only when both CRCs are equal.
                if (getCrc() < that.getCrc()) {
                    result = -1;
                } else {
                    if (getCrc() > that.getCrc()) {
                        result = 1;
                    } else {
                        Object thisSignature;
                        Object thatSignature;
                        thisSignature = getSignature();
                        thatSignature = that.getSignature();
                        // Identical references, including both null, leave result at 0, so the
                        // objects compare equal.
                        if (thisSignature!= thatSignature) {
                            if (thisSignature == null) {
                                return -1;
                            }
                            if (thatSignature == null) {
                                return 1;
                            }
                            // ByteBuffer implements Comparable and compares the remaining bytes
                            // one by one; when one buffer's remaining bytes are a prefix of the
                            // other's, the shorter one sorts first.
                            if (thisSignature instanceof Comparable) {
                                result = ((Comparable) thisSignature).compareTo(thatSignature);
                            } else {
                                if (!thisSignature.equals(thatSignature)) {
                                    int thisHash = thisSignature.hashCode();
                                    int thatHash = thatSignature.hashCode();
                                    if (thisHash < thatHash) {
                                        return -1;
                                    } else {
                                        if (thisHash > thatHash) {
                                            return 1;
                                        }
                                    }
                                }
                            }
                            // A non-zero signature result is returned; otherwise result stays 0
                            // and all three fields match.
                            if (result != 0) {
                                return result;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

}
