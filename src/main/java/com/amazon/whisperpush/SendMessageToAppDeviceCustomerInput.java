/*
 * Holds the request for sending one message to one registration: an expiry, the target ID, two
 * content descriptors, an MD5 value, a string-to-string data map and a consolidation key. Every
 * field is a plain get/set property, and no setter checks its argument. compareTo walks the seven
 * fields in declaration order and returns at the first difference. equals delegates to compareTo,
 * and hashCode sums the same seven fields, so a field added here has to be added to all three
 * methods to keep equal objects at equal hash codes.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.MapKeyConstraint;
import com.amazon.coral.annotation.MapValueConstraint;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Map;

/**
 * Coral binds this class to the SendMessageToAppDeviceCustomerInput XML element. The getter-level
 * annotations mark the registration ID as required and attach nested constraints to the data map's
 * keys and values.
 */
@Shape
@Wrapper
@XmlName("SendMessageToAppDeviceCustomerInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class SendMessageToAppDeviceCustomerInput
    implements
        Comparable<SendMessageToAppDeviceCustomerInput>
{

    /**
     * A primitive long, so it defaults to 0 when never set, unlike the reference fields, which
     * default to null. It is the first key in compareTo, ahead of every string field.
     */
    private long expiresAfter;
    private String registrationID;
    private String acceptType;
    private String typeVersion;
    private String md5;
    /**
     * The setter stores the caller's map reference as given and the getter returns that same
     * reference. Changing the map after setting it therefore changes what hashCode and compareTo
     * see.
     */
    private Map<String, String> data;
    private String consolidationKey;

    public long getExpiresAfter() {
        return expiresAfter;
    }

    public void setExpiresAfter(long expiresAfter) {
        this.expiresAfter = expiresAfter;
    }

    /**
     * @return An ID given to clients of ADM to use in sending messages to
     *         their application.
     */
    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    @Required
    public String getRegistrationID() {
        return registrationID;
    }

    public void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(String accept_type) {
        this.acceptType = accept_type;
    }

    public String getTypeVersion() {
        return typeVersion;
    }

    public void setTypeVersion(String typeVersion) {
        this.typeVersion = typeVersion;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @MapKeyConstraint(@NestedConstraints)
    @MapValueConstraint(@NestedConstraints)
    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public String getConsolidationKey() {
        return consolidationKey;
    }

    public void setConsolidationKey(String consolidationKey) {
        this.consolidationKey = consolidationKey;
    }

    /**
     * Adds each field's hash to a seed of 1, using 0 for null fields. The long expiry is cast to
     * int, which keeps only its low 32 bits: 4294967297 (2^32 + 1) contributes 1, the same as an
     * expiry of 1. The int sum wraps on overflow, as Java int arithmetic does.
     */
    public int hashCode() {
        int value = 1;
        value += ((int) getExpiresAfter());
        value += getRegistrationID() == null ? 0 : getRegistrationID().hashCode();
        value += getAcceptType() == null ? 0 : getAcceptType().hashCode();
        value += getTypeVersion() == null ? 0 : getTypeVersion().hashCode();
        value += getMd5() == null ? 0 : getMd5().hashCode();
        // Map.hashCode sums the hashes of the map's entries, so two maps holding the same entries
        // hash alike whatever their insertion order.
        value += getData() == null ? 0 : getData().hashCode();
        value += getConsolidationKey() == null ? 0 : getConsolidationKey().hashCode();
        return value;
    }

    /**
     * The same reference is equal at once. A non-matching type or null is unequal. Otherwise the
     * result depends only on compareTo returning 0.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (other instanceof SendMessageToAppDeviceCustomerInput) {
                result = (compareTo(((SendMessageToAppDeviceCustomerInput) other)) == 0);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Fields are compared in a fixed order: expiresAfter, registrationID, acceptType, typeVersion,
     * md5, data, consolidationKey. The method returns at the first field that differs and reaches
     * 0 only when all seven match. A null argument yields -1. For each reference field, null sorts
     * before non-null, and two nulls count as equal.
     */
    public int compareTo(SendMessageToAppDeviceCustomerInput that) {
        int value;
        if (that == null) {
            value = -1;
        } else {
            if (that == this) {
                value = 0;
            } else {
                // Uses < and > rather than subtraction, so extreme values such as Long.MIN_VALUE
                // against Long.MAX_VALUE cannot wrap into the wrong sign. For example, 100 vs 200
                // returns -1 without looking at any other field.
                if (getExpiresAfter() < that.getExpiresAfter()) {
                    return -1;
                } else {
                    if (getExpiresAfter() > that.getExpiresAfter()) {
                        return 1;
                    } else {
                        String lhsRegistrationID = getRegistrationID();
                        String rhsRegistrationID = that.getRegistrationID();
                        // Reached only when the expiries are equal. The reference check lets
                        // both-null or identical strings move on to the next field. Otherwise
                        // String.compareTo orders the IDs by the first differing character, or by
                        // length when one ID is a prefix of the other: "reg1" vs "reg10" gives 4 -
                        // 5 = -1.
                        if (lhsRegistrationID!= rhsRegistrationID) {
                            if (lhsRegistrationID == null) {
                                return -1;
                            } else {
                                if (rhsRegistrationID == null) {
                                    return 1;
                                } else {
                                    if (lhsRegistrationID instanceof Comparable) {
                                        {
                                            value = ((Comparable<String>) lhsRegistrationID).compareTo(rhsRegistrationID);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        if (lhsRegistrationID.equals(rhsRegistrationID) == false) {
                                            value = lhsRegistrationID.hashCode();
                                            int rhsHashCode = rhsRegistrationID.hashCode();
                                            if (value < rhsHashCode) {
                                                return -1;
                                            } else {
                                                if (value > rhsHashCode) {
                                                    return 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when expiry and ID tie. Accept types follow the same rule:
                        // null first, then character-by-character order.
                        String lhsAcceptType = getAcceptType();
                        String rhsAcceptType = that.getAcceptType();
                        if (lhsAcceptType!= rhsAcceptType) {
                            if (lhsAcceptType == null) {
                                return -1;
                            } else {
                                if (rhsAcceptType == null) {
                                    return 1;
                                } else {
                                    if (lhsAcceptType instanceof Comparable) {
                                        {
                                            value = ((Comparable<String>) lhsAcceptType).compareTo(rhsAcceptType);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        if (lhsAcceptType.equals(rhsAcceptType) == false) {
                                            value = lhsAcceptType.hashCode();
                                            int rhsHashCode = rhsAcceptType.hashCode();
                                            if (value < rhsHashCode) {
                                                return -1;
                                            } else {
                                                if (value > rhsHashCode) {
                                                    return 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Versions are compared as text, not as numbers. "2" vs "10" gives '2' -
                        // '1' = 1, so "2" sorts after "10".
                        String lhsTypeVersion = getTypeVersion();
                        String rhsTypeVersion = that.getTypeVersion();
                        if (lhsTypeVersion!= rhsTypeVersion) {
                            if (lhsTypeVersion == null) {
                                return -1;
                            } else {
                                if (rhsTypeVersion == null) {
                                    return 1;
                                } else {
                                    if (lhsTypeVersion instanceof Comparable) {
                                        {
                                            value = ((Comparable<String>) lhsTypeVersion).compareTo(rhsTypeVersion);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        if (lhsTypeVersion.equals(rhsTypeVersion) == false) {
                                            value = lhsTypeVersion.hashCode();
                                            int rhsHashCode = rhsTypeVersion.hashCode();
                                            if (value < rhsHashCode) {
                                                return -1;
                                            } else {
                                                if (value > rhsHashCode) {
                                                    return 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Compared as exact text, so two values that differ only in letter case
                        // are not equal: "AB" vs "ab" gives 'A' - 'a' = -32.
                        String lhsMd5 = getMd5();
                        String rhsMd5 = that.getMd5();
                        if (lhsMd5!= rhsMd5) {
                            if (lhsMd5 == null) {
                                return -1;
                            } else {
                                if (rhsMd5 == null) {
                                    return 1;
                                } else {
                                    if (lhsMd5 instanceof Comparable) {
                                        {
                                            value = ((Comparable<String>) lhsMd5).compareTo(rhsMd5);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        if (lhsMd5.equals(rhsMd5) == false) {
                                            value = lhsMd5.hashCode();
                                            int rhsHashCode = rhsMd5.hashCode();
                                            if (value < rhsHashCode) {
                                                return -1;
                                            } else {
                                                if (value > rhsHashCode) {
                                                    return 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Map<String, String> lhsData = getData();
                        Map<String, String> rhsData = that.getData();
                        // Data is compared as a whole map. A map type that implements Comparable
                        // uses its own ordering. Any other map is first checked with equals, and
                        // if it differs it is ordered by hash code, then by its text when the hash
                        // codes match.
                        if (lhsData!= rhsData) {
                            // A null map sorts before any non-null map. Two null maps, or the same
                            // map instance, move straight on to the consolidation key.
                            if (lhsData == null) {
                                return -1;
                            } else {
                                if (rhsData == null) {
                                    return 1;
                                } else {
                                    if (lhsData instanceof Comparable) {
                                        {
                                            value = ((Comparable) lhsData).compareTo(rhsData);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        // Map.equals compares mappings, so two maps with the same
                                        // entries in a different iteration order count as equal
                                        // here and fall through to the next field.
                                        if (lhsData.equals(rhsData) == false) {
                                            value = lhsData.hashCode();
                                            int rhsHashCode = rhsData.hashCode();
                                            if (value < rhsHashCode) {
                                                return -1;
                                            } else {
                                                if (value > rhsHashCode) {
                                                    return 1;
                                                }
                                                // Reached only when the maps are unequal but their
                                                // hash codes match. The toString forms are then
                                                // compared as text, and each form follows its own
                                                // map's iteration order.
                                                value = lhsData.toString().compareTo(rhsData.toString());
                                                if (value != 0) {
                                                    return value;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The consolidation key is the last tie-breaker. It is reached only when
                        // the six earlier fields all compare equal, and it uses the same
                        // null-first, character-order rule.
                        String lhsConsolidationKey = getConsolidationKey();
                        String rhsConsolidationKey = that.getConsolidationKey();
                        if (lhsConsolidationKey!= rhsConsolidationKey) {
                            if (lhsConsolidationKey == null) {
                                return -1;
                            } else {
                                if (rhsConsolidationKey == null) {
                                    return 1;
                                } else {
                                    if (lhsConsolidationKey instanceof Comparable) {
                                        {
                                            value = ((Comparable<String>) lhsConsolidationKey).compareTo(rhsConsolidationKey);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        if (lhsConsolidationKey.equals(rhsConsolidationKey) == false) {
                                            value = lhsConsolidationKey.hashCode();
                                            int rhsHashCode = rhsConsolidationKey.hashCode();
                                            if (value < rhsHashCode) {
                                                return -1;
                                            } else {
                                                if (value > rhsHashCode) {
                                                    return 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Every field matched, whether by identity, by both being null or by an
                        // ordering of 0, so the inputs compare as 0 and equals returns true.
                        value = 0;
                    }
                }
            }
        }
        return value;
    }

}
