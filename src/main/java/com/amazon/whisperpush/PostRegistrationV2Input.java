/*
 * Describes a registration request by app family, app and instance info maps, platform, target and
 * allowed sender list, as a plain bean whose getters carry the model constraints. The annotations
 * declare that appInfo, platform and target are required, that the maps and list have at least one
 * entry, and which platform and target values are allowed. The setters still store whatever they
 * get, null included. hashCode sums the field hashes, and equals delegates to compareTo, which
 * walks the fields in declaration order and returns at the first difference.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.EnumValues;
import com.amazon.coral.annotation.ListMemberConstraint;
import com.amazon.coral.annotation.MapKeyConstraint;
import com.amazon.coral.annotation.MapValueConstraint;
import com.amazon.coral.annotation.MinLength;
import com.amazon.coral.annotation.NestedConstraints;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.List;
import java.util.Map;

/**
 * PostRegistrationV2Input<br>
 * <p>
 * <b>Required properties:</b>
 * <ul>
 * <li>appInfo</li>
 * <li>platform</li>
 * <li>target</li>
 * </ul>
 */
@Shape
@Wrapper
@XmlName("PostRegistrationV2Input")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class PostRegistrationV2Input implements
    Comparable<PostRegistrationV2Input> {
    /**
     * Optional and compared first, so two requests for different families order by family name
     * before any other field is looked at.
     */
    private String appFamily;
    /**
     * Optional, unlike appInfo, whose getter is marked Required. Both setters keep the caller's
     * map reference, so later changes to that map change this object's hash and ordering.
     */
    private Map<String,String> appInstanceInfo;
    private Map<String,String> appInfo;
    private String platform;
    private String target;
    /**
     * Declared last and compared last, so it only decides the order of requests that match on
     * every other field.
     */
    private List<String> allowedSenders;

    public String getAppFamily() {
        return this.appFamily;
    }

    public void setAppFamily(final String appFamily) {
        this.appFamily = appFamily;
    }

    /**
     * The key, value and length constraints are annotations only; setAppInstanceInfo stores an
     * empty map or null exactly as given.
     */
    @MapKeyConstraint(@NestedConstraints)
    @MapValueConstraint(@NestedConstraints)
    @MinLength(1)
    public Map<String,String> getAppInstanceInfo() {
        return this.appInstanceInfo;
    }

    public void setAppInstanceInfo(final Map<String,String> appInstanceInfo) {
        this.appInstanceInfo = appInstanceInfo;
    }

    /**
     * Same annotations as appInstanceInfo plus Required, yet a null appInfo still hashes as 0 and
     * sorts before a non-null one.
     */
    @MapKeyConstraint(@NestedConstraints)
    @MapValueConstraint(@NestedConstraints)
    @MinLength(1)
    @Required
    public Map<String,String> getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(final Map<String,String> appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * @return an enum specifying all the valid platforms we accept during registration
     */
    @Documentation("An enum specifying all the valid platforms we accept during registration")
    @EnumValues({
        "Android"
    })
    @Required
    public String getPlatform() {
        return this.platform;
    }

    /**
     * @param platform an enum specifying all the valid platforms we accept during registration
     */
    public void setPlatform(final String platform) {
        this.platform = platform;
    }

    /**
     * @return an enum specifying all the valid targets we access for RegistrationV3
     */
    @Documentation("An enum specifying all the valid targets we access for RegistrationV3")
    @EnumValues({
        "Device",
        "DeviceCustomer"
    })
    @Required
    public String getTarget() {
        return this.target;
    }

    /**
     * @param target an enum specifying all the valid targets we access for RegistrationV3
     */
    public void setTarget(final String target) {
        this.target = target;
    }

    @ListMemberConstraint(@NestedConstraints)
    @MinLength(1)
    public List<String> getAllowedSenders() {
        return this.allowedSenders;
    }

    public void setAllowedSenders(final List<String> allowedSenders) {
        this.allowedSenders = allowedSenders;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Starts at 1 and adds each field's hash, with 0 for null, so an object with all fields
        // null hashes to 1; the sums wrap on int overflow. Because it is a plain sum, swapping the
        // values of appInstanceInfo and appInfo leaves the hash unchanged.
        final int prime = 1;
        int result = prime * 1;
        result = result + (getAppFamily() == null ? 0 : getAppFamily().hashCode());
        result = result + (getAppInstanceInfo() == null ? 0 : getAppInstanceInfo().hashCode());
        result = result + (getAppInfo() == null ? 0 : getAppInfo().hashCode());
        result = result + (getPlatform() == null ? 0 : getPlatform().hashCode());
        result = result + (getTarget() == null ? 0 : getTarget().hashCode());
        result = result + (getAllowedSenders() == null ? 0 : getAllowedSenders().hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        // A null or a different type fails the instanceof test before compareTo runs, so
        // compareTo's null branch is not reached from here.
        return obj == this || (obj instanceof PostRegistrationV2Input && compareTo((PostRegistrationV2Input) obj) == 0);
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final PostRegistrationV2Input other) {
        // A null argument sorts after this object rather than throwing.
        if (other == null) {
            return -1;
        }

        if (other == this) {
            return 0;
        }

        PostRegistrationV2Input that = other;
        int result;

        String thisAppFamily = this.getAppFamily();
        String thatAppFamily = that.getAppFamily();
        // Identical references, including both null, skip the field. Otherwise null sorts first
        // and two family names compare as strings.
        if (thisAppFamily != thatAppFamily) {
            if (thisAppFamily == null) {
                return -1;
            } else if (thatAppFamily == null) {
                return 1;
            }
            if (thisAppFamily instanceof Comparable) {
                result = ((Comparable<String>)thisAppFamily).compareTo(thatAppFamily);
                if (result != 0) {
                    return result;
                }
            } else if (!thisAppFamily.equals(thatAppFamily)) {
                int h1 = thisAppFamily.hashCode();
                int h2 = thatAppFamily.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
            }
        }

        Map<String,String> thisAppInstanceInfo = this.getAppInstanceInfo();
        Map<String,String> thatAppInstanceInfo = that.getAppInstanceInfo();
        if (thisAppInstanceInfo != thatAppInstanceInfo) {
            if (thisAppInstanceInfo == null) {
                return -1;
            } else if (thatAppInstanceInfo == null) {
                return 1;
            }
            // A Map is compared through compareTo only if its implementation is Comparable.
            // HashMap is not, so such maps are compared with equals and, when unequal, ordered by
            // hashCode, then by their text when the hashes match.
            if (thisAppInstanceInfo instanceof Comparable) {
                result = ((Comparable<Map<String,String>>)thisAppInstanceInfo).compareTo(thatAppInstanceInfo);
                if (result != 0) {
                    return result;
                }
            } else if (!thisAppInstanceInfo.equals(thatAppInstanceInfo)) {
                // A map's hash is the sum of key hash XOR value hash over its entries, so
                // insertion order does not matter. Two maps holding the same entries are equal and
                // skip this branch.
                int h1 = thisAppInstanceInfo.hashCode();
                int h2 = thatAppInstanceInfo.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
                // Reached only when unequal maps share a hash. Their toString text, which follows
                // each map's own iteration order, breaks the tie.
                result = thisAppInstanceInfo.toString().compareTo(thatAppInstanceInfo.toString());
                if (result != 0) {
                    return result;
                }
            }
        }

        // Compared after appInstanceInfo with the same steps, so it matters only when the instance
        // info maps compare as equal or are both null.
        Map<String,String> thisAppInfo = this.getAppInfo();
        Map<String,String> thatAppInfo = that.getAppInfo();
        if (thisAppInfo != thatAppInfo) {
            if (thisAppInfo == null) {
                return -1;
            } else if (thatAppInfo == null) {
                return 1;
            }
            if (thisAppInfo instanceof Comparable) {
                result = ((Comparable<Map<String,String>>)thisAppInfo).compareTo(thatAppInfo);
                if (result != 0) {
                    return result;
                }
            } else if (!thisAppInfo.equals(thatAppInfo)) {
                int h1 = thisAppInfo.hashCode();
                int h2 = thatAppInfo.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
                result = thisAppInfo.toString().compareTo(thatAppInfo.toString());
                if (result != 0) {
                    return result;
                }
            }
        }

        // The allowed values named in the annotations are not checked, so any platform or target
        // string is ordered by String.compareTo.
        String thisPlatform = this.getPlatform();
        String thatPlatform = that.getPlatform();
        if (thisPlatform != thatPlatform) {
            if (thisPlatform == null) {
                return -1;
            } else if (thatPlatform == null) {
                return 1;
            }
            if (thisPlatform instanceof Comparable) {
                result = ((Comparable<String>)thisPlatform).compareTo(thatPlatform);
                if (result != 0) {
                    return result;
                }
            } else if (!thisPlatform.equals(thatPlatform)) {
                int h1 = thisPlatform.hashCode();
                int h2 = thatPlatform.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
            }
        }

        // Under string order "Device" sorts before "DeviceCustomer" because it is a prefix of it,
        // and compareTo returns the length difference, 6 - 14 = -8.
        String thisTarget = this.getTarget();
        String thatTarget = that.getTarget();
        if (thisTarget != thatTarget) {
            if (thisTarget == null) {
                return -1;
            } else if (thatTarget == null) {
                return 1;
            }
            if (thisTarget instanceof Comparable) {
                result = ((Comparable<String>)thisTarget).compareTo(thatTarget);
                if (result != 0) {
                    return result;
                }
            } else if (!thisTarget.equals(thatTarget)) {
                int h1 = thisTarget.hashCode();
                int h2 = thatTarget.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
            }
        }

        // The list is compared like the maps, by compareTo if its implementation is Comparable and
        // otherwise by hashCode, then by its text. Element order counts for List equals and
        // hashCode, so the same senders in a different order make a different object.
        List<String> thisAllowedSenders = this.getAllowedSenders();
        List<String> thatAllowedSenders = that.getAllowedSenders();
        // Null sorts first, as for the other fields. An empty list is not null and has hash 1, so
        // it sorts before ["a"], whose hash is 31 + 97 = 128.
        if (thisAllowedSenders != thatAllowedSenders) {
            if (thisAllowedSenders == null) {
                return -1;
            } else if (thatAllowedSenders == null) {
                return 1;
            }
            if (thisAllowedSenders instanceof Comparable) {
                result = ((Comparable<List<String>>)thisAllowedSenders).compareTo(thatAllowedSenders);
                if (result != 0) {
                    return result;
                }
            } else if (!thisAllowedSenders.equals(thatAllowedSenders)) {
                // Unequal lists order by hash first: ["a", "b"] hashes to 31 * (31 + 97) + 98 =
                // 4066 and ["b", "a"] to 31 * (31 + 98) + 97 = 4096, so ["a", "b"] sorts first.
                int h1 = thisAllowedSenders.hashCode();
                int h2 = thatAllowedSenders.hashCode();
                if (h1 < h2) {
                    return -1;
                } else if (h1 > h2) {
                    return 1;
                }
                // When two unequal lists share a hash, their text forms, such as "[a, b]", are
                // compared as strings.
                result = thisAllowedSenders.toString().compareTo(thatAllowedSenders.toString());
                if (result != 0) {
                    return result;
                }
            }
        }

        // Reached only when all six fields matched by reference, by compareTo or by equals, which
        // is the only way equals returns true for two distinct objects.
        return 0;
    }
}
