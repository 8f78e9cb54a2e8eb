/*
 * Holds the request for sending one message to a batch of registration IDs: a data map, the ID
 * list, a time-to-live, an MD5 value, a collapse key, an idle-delay setting held as text, and an
 * accept type. compareTo orders instances field by field in the order data, registration_ids,
 * time_to_live, md5, collapse_key, delay_while_idle, accept_type, and returns at the first
 * difference. equals is compareTo returning 0, and hashCode sums the same seven fields. The
 * setters store references as given, so later changes to a stored map or list show up in all three
 * methods.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.ListMemberConstraint;
import com.amazon.coral.annotation.MapKeyConstraint;
import com.amazon.coral.annotation.MapValueConstraint;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.List;
import java.util.Map;

/**
 * Coral binds this class to the SendMessageToBatchOfAppDeviceCustomerInput XML element. The
 * getters' annotations require the ID list and attach nested constraints to list members and to
 * map keys and values.
 */
@Shape
@Wrapper
@XmlName("SendMessageToBatchOfAppDeviceCustomerInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class SendMessageToBatchOfAppDeviceCustomerInput
    implements
        Comparable<SendMessageToBatchOfAppDeviceCustomerInput>
{

    private Map<String, String> data;
    /**
     * List order matters for equality, hashing and ordering: ["a","b"] and ["b","a"] are different
     * values.
     */
    private List<String> registration_ids;
    /**
     * A primitive long, so it is 0 when never set. It is compared numerically, third in compareTo.
     */
    private long time_to_live;
    private String md5;
    private String collapse_key;
    /**
     * Held as a String, so comparison is textual, and "true" and "TRUE" are distinct values.
     */
    private String delay_while_idle;
    private String accept_type;

    @MapKeyConstraint(@NestedConstraints)
    @MapValueConstraint(@NestedConstraints)
    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    @ListMemberConstraint(@NestedConstraints)
    @Required
    public List<String> getRegistration_ids() {
        return registration_ids;
    }

    public void setRegistration_ids(List<String> registration_ids) {
        this.registration_ids = registration_ids;
    }

    public long getTime_to_live() {
        return time_to_live;
    }

    public void setTime_to_live(long time_to_live) {
        this.time_to_live = time_to_live;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getCollapse_key() {
        return collapse_key;
    }

    public void setCollapse_key(String collapse_key) {
        this.collapse_key = collapse_key;
    }

    public String getDelay_while_idle() {
        return delay_while_idle;
    }

    public void setDelay_while_idle(String delay_while_idle) {
        this.delay_while_idle = delay_while_idle;
    }

    public String getAccept_type() {
        return accept_type;
    }

    public void setAccept_type(String accept_type) {
        this.accept_type = accept_type;
    }

    /**
     * Adds each field's hash to a seed of 1, using 0 for null fields. List.hashCode depends on
     * element order (31 * h + element hash per element), so reordering the IDs changes the hash.
     * Map.hashCode does not depend on entry order.
     */
    public int hashCode() {
        int value = 1;
        value += getData() == null ? 0 : getData().hashCode();
        value += getRegistration_ids() == null ? 0 : getRegistration_ids().hashCode();
        // The cast keeps the low 32 bits of the TTL: 4294967296 (2^32) adds 0, the same as a TTL
        // of 0.
        value += ((int) getTime_to_live());
        value += getMd5() == null ? 0 : getMd5().hashCode();
        value += getCollapse_key() == null ? 0 : getCollapse_key().hashCode();
        value += getDelay_while_idle() == null ? 0 : getDelay_while_idle().hashCode();
        value += getAccept_type() == null ? 0 : getAccept_type().hashCode();
        return value;
    }

    /**
     * The same reference is equal at once. A non-matching type or null is unequal. Otherwise
     * equality is exactly compareTo returning 0.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (other instanceof SendMessageToBatchOfAppDeviceCustomerInput) {
                result = (compareTo(((SendMessageToBatchOfAppDeviceCustomerInput) other)) == 0);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * The data map is the first key here and the numeric TTL comes third, unlike the
     * single-message input, which leads with its expiry. A null argument yields -1, and null field
     * values sort before non-null ones.
     */
    public int compareTo(SendMessageToBatchOfAppDeviceCustomerInput that) {
        int value;
        if (that == null) {
            value = -1;
        } else {
            if (that == this) {
                value = 0;
            } else {
                Map<String, String> lhsData = getData();
                Map<String, String> rhsData = that.getData();
                // A map that implements Comparable uses its own ordering. Any other map is checked
                // with equals, and if it differs it is ordered by hash code, then by its text when
                // the hash codes match.
                if (lhsData!= rhsData) {
                    // A null map sorts first. Two null maps, or the same instance, move on to the
                    // ID list.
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
                                // Maps holding the same entries skip to the ID list. Unequal maps
                                // are split by hash code, so a map hashing to 5 sorts before one
                                // hashing to 9.
                                if (lhsData.equals(rhsData) == false) {
                                    value = lhsData.hashCode();
                                    int rhsHashCode = rhsData.hashCode();
                                    if (value < rhsHashCode) {
                                        return -1;
                                    } else {
                                        if (value > rhsHashCode) {
                                            return 1;
                                        }
                                        // Reached only when unequal maps share a hash code. Their
                                        // toString text breaks the tie, and that text follows each
                                        // map's own iteration order.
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
                List<String> lhsRegistration_ids = getRegistration_ids();
                List<String> rhsRegistration_ids = that.getRegistration_ids();
                // Lists use the same null-first, Comparable-or-hash rule as the map. When two
                // unequal lists share a hash code, no text tie-break follows, and the comparison
                // continues with time_to_live.
                if (lhsRegistration_ids!= rhsRegistration_ids) {
                    if (lhsRegistration_ids == null) {
                        return -1;
                    } else {
                        if (rhsRegistration_ids == null) {
                            return 1;
                        } else {
                            if (lhsRegistration_ids instanceof Comparable) {
                                {
                                    value = ((Comparable) lhsRegistration_ids).compareTo(rhsRegistration_ids);
                                    if (value!= 0) {
                                        return value;
                                    }
                                }
                            } else {
                                // List.equals compares elements pairwise in order, so two lists
                                // ["a","b"] are equal and skip ahead.
                                if (lhsRegistration_ids.equals(rhsRegistration_ids) == false) {
                                    value = lhsRegistration_ids.hashCode();
                                    int rhsHashCode = rhsRegistration_ids.hashCode();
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
                // Reached once data and IDs tie. Uses < and >, so extremes such as Long.MIN_VALUE
                // cannot wrap. For example, 60 vs 3600 returns -1.
                if (getTime_to_live() < that.getTime_to_live()) {
                    return -1;
                } else {
                    if (getTime_to_live() > that.getTime_to_live()) {
                        return 1;
                    } else {
                        String lhsMd5 = getMd5();
                        String rhsMd5 = that.getMd5();
                        // MD5 values are ordered as text by String.compareTo, with null first. A
                        // difference in letter case alone is enough to make them unequal.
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
                        // The collapse key is compared only after data, IDs, TTL and MD5 all tie,
                        // using the same null-first, character-order rule.
                        String lhsCollapse_key = getCollapse_key();
                        String rhsCollapse_key = that.getCollapse_key();
                        if (lhsCollapse_key!= rhsCollapse_key) {
                            if (lhsCollapse_key == null) {
                                return -1;
                            } else {
                                if (rhsCollapse_key == null) {
                                    return 1;
                                } else {
                                    if (lhsCollapse_key instanceof Comparable) {
                                        {
                                            value = ((Comparable<String>) lhsCollapse_key).compareTo(rhsCollapse_key);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        if (lhsCollapse_key.equals(rhsCollapse_key) == false) {
                                            value = lhsCollapse_key.hashCode();
                                            int rhsHashCode = rhsCollapse_key.hashCode();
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
                        // Compared as text, not as a boolean: "false" vs "true" gives 'f' - 't' =
                        // -14, placing "false" first.
                        String lhsDelay_while_idle = getDelay_while_idle();
                        String rhsDelay_while_idle = that.getDelay_while_idle();
                        if (lhsDelay_while_idle!= rhsDelay_while_idle) {
                            if (lhsDelay_while_idle == null) {
                                return -1;
                            } else {
                                if (rhsDelay_while_idle == null) {
                                    return 1;
                                } else {
                                    if (lhsDelay_while_idle instanceof Comparable) {
                                        {
                                            value = ((Comparable<String>) lhsDelay_while_idle).compareTo(rhsDelay_while_idle);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        if (lhsDelay_while_idle.equals(rhsDelay_while_idle) == false) {
                                            value = lhsDelay_while_idle.hashCode();
                                            int rhsHashCode = rhsDelay_while_idle.hashCode();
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
                        // The accept type is the last tie-breaker and is reached only when all six
                        // earlier fields compare equal.
                        String lhsAccept_type = getAccept_type();
                        String rhsAccept_type = that.getAccept_type();
                        if (lhsAccept_type!= rhsAccept_type) {
                            if (lhsAccept_type == null) {
                                return -1;
                            } else {
                                if (rhsAccept_type == null) {
                                    return 1;
                                } else {
                                    if (lhsAccept_type instanceof Comparable) {
                                        {
                                            value = ((Comparable<String>) lhsAccept_type).compareTo(rhsAccept_type);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        if (lhsAccept_type.equals(rhsAccept_type) == false) {
                                            value = lhsAccept_type.hashCode();
                                            int rhsHashCode = rhsAccept_type.hashCode();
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
                        // All seven fields matched, so the inputs compare as 0 and equals returns
                        // true.
                        value = 0;
                    }
                }
            }
        }
        return value;
    }

}
