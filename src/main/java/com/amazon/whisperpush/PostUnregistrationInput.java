/*
 * Carries one registration ID as the request for an unregistration call, with value semantics
 * built on that single field. equals delegates to compareTo, so two inputs are equal exactly when
 * compareTo returns 0. hashCode is derived from the same field, so inputs that compare equal also
 * share a hash code.
 */
package com.amazon.whisperpush;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

@Shape
@Wrapper
@XmlName("PostUnregistrationInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush/")
public class PostUnregistrationInput
    implements
        Comparable<PostUnregistrationInput>
{

    private String registrationId;

    /**
     * @return An ID given to clients of ADM to use in sending messages to
     *         their application.
     */
    @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
    @Required
    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    /**
     * Starts from a seed of 1 and adds the ID's hash, using 0 for a null ID. A null ID therefore
     * gives 1, and an ID of "a" (String hash 97) gives 98.
     */
    public int hashCode() {
        int value = 1;
        value += getRegistrationId() == null ? 0 : getRegistrationId().hashCode();
        return value;
    }

    /**
     * The same reference is equal without calling compareTo. Any object that is not a
     * PostUnregistrationInput, including null, is unequal, so compareTo never receives null from
     * here.
     */
    public boolean equals(Object other) {
        boolean result = true;
        if (other != this) {
            if (other instanceof PostUnregistrationInput) {
                result = (compareTo(((PostUnregistrationInput) other)) == 0);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Orders by registration ID only. A null argument returns -1, so this object sorts before
     * null. A null own ID sorts before any non-null ID.
     */
    public int compareTo(PostUnregistrationInput that) {
        int value = -1;
        if (that!= null) {
            if (that == this) {
                value = 0;
            } else {
                String lhsRegistrationId = getRegistrationId();
                String rhsRegistrationId = that.getRegistrationId();
                // The reference check lets identical or both-null IDs skip straight to 0. Two
                // non-null strings are ordered by String.compareTo, so "abc" vs "abd" yields 'c' -
                // 'd' = -1.
                if (lhsRegistrationId!= rhsRegistrationId) {
                    if (lhsRegistrationId == null) {
                        return -1;
                    } else {
                        if (rhsRegistrationId == null) {
                            return 1;
                        } else {
                            if (lhsRegistrationId instanceof Comparable) {
                                value = ((Comparable<String>) lhsRegistrationId).compareTo(rhsRegistrationId);
                                if (value!= 0) {
                                    return value;
                                }
                            } else {
                                if (lhsRegistrationId.equals(rhsRegistrationId) == false) {
                                    value = lhsRegistrationId.hashCode();
                                    int rhsHashCode = rhsRegistrationId.hashCode();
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
                value = 0;
            }
        }
        return value;
    }

}
