/*
 * Holds the response to a batch send: a multicast ID, a list of string maps as results, success
 * and failure counts, a canonical-ID count and a type version. The numeric fields are primitive
 * longs and default to 0, while the list and string default to null. compareTo orders by
 * multicast_id, results, success, type_version, failure and canonical_ids in that order and stops
 * at the first difference. equals is compareTo returning 0, and hashCode adds up the same six
 * fields.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.ListMemberConstraint;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.List;
import java.util.Map;

@Shape
@Wrapper
@XmlName("SendMessageToBatchOfAppDeviceCustomerOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class SendMessageToBatchOfAppDeviceCustomerOutput
    implements
        Comparable<SendMessageToBatchOfAppDeviceCustomerOutput>
{

    private long multicast_id;
    /**
     * Each list element is a string map. List equality compares these maps pairwise in order, and
     * each map by its entries.
     */
    private List<Map<String, String>> results;
    private long success;
    private String type_version;
    private long failure;
    private long canonical_ids;

    public long getMulticast_id() {
        return multicast_id;
    }

    public void setMulticast_id(long multicast_id) {
        this.multicast_id = multicast_id;
    }

    @ListMemberConstraint(@NestedConstraints)
    public List<Map<String, String>> getResults() {
        return results;
    }

    public void setResults(List<Map<String, String>> results) {
        this.results = results;
    }

    public long getSuccess() {
        return success;
    }

    public void setSuccess(long success) {
        this.success = success;
    }

    public String getType_version() {
        return type_version;
    }

    public void setType_version(String type_version) {
        this.type_version = type_version;
    }

    public long getFailure() {
        return failure;
    }

    public void setFailure(long failure) {
        this.failure = failure;
    }

    public long getCanonical_ids() {
        return canonical_ids;
    }

    public void setCanonical_ids(long canonical_ids) {
        this.canonical_ids = canonical_ids;
    }

    /**
     * Adds each field's contribution to a seed of 1. Each of the four long fields is cast to int,
     * keeping only its low 32 bits. A multicast_id of 4294967296 (2^32) therefore contributes 0,
     * the same as an ID of 0, and the two hash alike when the other fields match.
     */
    public int hashCode() {
        int value = 1;
        value += ((int) getMulticast_id());
        value += getResults() == null ? 0 : getResults().hashCode();
        value += ((int) getSuccess());
        value += getType_version() == null ? 0 : getType_version().hashCode();
        value += ((int) getFailure());
        value += ((int) getCanonical_ids());
        return value;
    }

    /**
     * The same reference is equal at once. A non-matching type or null is unequal. Otherwise
     * equality is exactly compareTo returning 0.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (other instanceof SendMessageToBatchOfAppDeviceCustomerOutput) {
                result = (compareTo(((SendMessageToBatchOfAppDeviceCustomerOutput) other)) == 0);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * A null argument yields -1, and the same instance yields 0 without reading any field.
     */
    public int compareTo(SendMessageToBatchOfAppDeviceCustomerOutput that) {
        int value;
        if (that == null) {
            value = -1;
        } else {
            if (that == this) {
                value = 0;
            } else {
                // Multicast IDs are compared with < and >, so large values cannot wrap. For
                // example, 7 vs 9 returns -1 before the results are read.
                if (getMulticast_id() < that.getMulticast_id()) {
                    return -1;
                } else {
                    if (getMulticast_id() > that.getMulticast_id()) {
                        return 1;
                    } else {
                        List<Map<String, String>> lhsResults = getResults();
                        List<Map<String, String>> rhsResults = that.getResults();
                        // A null results list sorts first. A results list that is not Comparable
                        // is checked with equals and, if unequal, ordered by hash code. When the
                        // hashes match, no further tie-break is done and success is compared next.
                        if (lhsResults!= rhsResults) {
                            if (lhsResults == null) {
                                return -1;
                            } else {
                                if (rhsResults == null) {
                                    return 1;
                                } else {
                                    if (lhsResults instanceof Comparable) {
                                        {
                                            value = ((Comparable) lhsResults).compareTo(rhsResults);
                                            if (value!= 0) {
                                                return value;
                                            }
                                        }
                                    } else {
                                        if (lhsResults.equals(rhsResults) == false) {
                                            value = lhsResults.hashCode();
                                            int rhsHashCode = rhsResults.hashCode();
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
                        // The success count is reached only when the multicast ID and results tie.
                        if (getSuccess() < that.getSuccess()) {
                            return -1;
                        } else {
                            if (getSuccess() > that.getSuccess()) {
                                return 1;
                            } else {
                                String lhsType_version = getType_version();
                                String rhsType_version = that.getType_version();
                                // The type version is compared as text, with null first. "1.10" vs
                                // "1.9" differs at the third character, '1' - '9' = -8, so "1.10"
                                // sorts first.
                                if (lhsType_version!= rhsType_version) {
                                    if (lhsType_version == null) {
                                        return -1;
                                    } else {
                                        if (rhsType_version == null) {
                                            return 1;
                                        } else {
                                            if (lhsType_version instanceof Comparable) {
                                                {
                                                    value = ((Comparable<String>) lhsType_version).compareTo(rhsType_version);
                                                    if (value!= 0) {
                                                        return value;
                                                    }
                                                }
                                            } else {
                                                if (lhsType_version.equals(rhsType_version) == false) {
                                                    value = lhsType_version.hashCode();
                                                    int rhsHashCode = rhsType_version.hashCode();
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
                                // The failure count is compared next, then canonical_ids, each
                                // numerically with < and >.
                                if (getFailure() < that.getFailure()) {
                                    return -1;
                                } else {
                                    if (getFailure() > that.getFailure()) {
                                        return 1;
                                    } else {
                                        if (getCanonical_ids() < that.getCanonical_ids()) {
                                            return -1;
                                        } else {
                                            if (getCanonical_ids() > that.getCanonical_ids()) {
                                                return 1;
                                            } else {
                                                // All six fields are equal, so the outputs compare
                                                // as 0 and equals returns true.
                                                value = 0;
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
        return value;
    }

}
