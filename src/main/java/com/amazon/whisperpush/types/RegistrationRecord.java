/*
 * Holds one registration record: registration and application IDs, a state string, an endpoint and
 * four timestamps, each with a plain getter and setter. Equality, hashing and ordering all read
 * the same eight fields through their getters. compareTo walks them in a fixed order (registration
 * ID, state, endpoint, application ID, expiry, refresh, first registration, state change) and
 * returns at the first difference. equals delegates to compareTo, and hashCode sums the field
 * hashes. All fields are mutable, so changing one after a record is placed in a hashed or sorted
 * collection changes its hash and its position.
 */
package com.amazon.whisperpush.types;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.EnumValues;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;
import com.amazon.devicemessaging.types.Endpoint;

import java.util.Date;

@Documentation("")
@Shape
@Wrapper
@XmlName("RegistrationRecord")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.whisperpush.types/")
public class RegistrationRecord implements Comparable<RegistrationRecord> {

  private String registrationID;

  @Documentation("An ID given to clients of ADM to use in sending messages to their application.")
  public String getRegistrationID() {
    return this.registrationID;
  }

  public void setRegistrationID(String registrationID) {
    this.registrationID = registrationID;
  }

  /**
   * The annotation lists "registered" and "unregistered", but the setter accepts any string;
   * ordering compares the raw text.
   */
  private String state;

  @Documentation("An enumeration of values indicating the state of a registration with an\n    application. i.e. if a device wants to receive messages from an application.\n    <ul>\n        <li>registered: Indicates that the device wants to receive messages from\n        an application.</li>\n        <li>unregistered: Indicates that the device does not want messages from\n        an application.</li>\n    </ul>")
  @EnumValues( { "registered", "unregistered" } )
  public String getState() {
    return this.state;
  }

  public void setState(String state) {
    this.state = state;
  }

  /**
   * The only field whose type is not String or Date; its ordering depends on whether Endpoint
   * implements Comparable.
   */
  private Endpoint endpoint;

  @Documentation("Messages are always sent from one endpoint to another endpoint. The endpoint \n  concept provides a flexible way to address different recipients of messages.\n  There are two types of endpoints.\n  \n  * source: This is the endpoint that a message is sent from. The source of a \n            message is always provided to the consumer.\n  * destination: This is the endpoint that a message is sent to. The destination \n            of a message is specified by the producer.\n  \n  https://wiki.example/index.php/Digital/Delivery/Messaging/Interface#Endpoint")
  public Endpoint getEndpoint() {
    return this.endpoint;
  }

  public void setEndpoint(Endpoint endpoint) {
    this.endpoint = endpoint;
  }

  private String applicationID;

  @Documentation("The variant of the application family that the application belongs to.")
  public String getApplicationID() {
    return this.applicationID;
  }

  public void setApplicationID(String applicationID) {
    this.applicationID = applicationID;
  }

  /**
   * This and the other three Date fields are ordered by their millisecond time, so an earlier
   * instant sorts first.
   */
  private Date expiresAfter;

  @Documentation("An epoch timestamp after which it is ok to delete this record from storage.\n  We may choose not to delete expired records from storage at first.")
  public Date getExpiresAfter() {
    return this.expiresAfter;
  }

  public void setExpiresAfter(Date expiresAfter) {
    this.expiresAfter = expiresAfter;
  }

  private Date refreshAfter;

  @Documentation("An epoch timestamp after which it is ok for this records expiration to be\n  refreshed.")
  public Date getRefreshAfter() {
    return this.refreshAfter;
  }

  public void setRefreshAfter(Date refreshAfter) {
    this.refreshAfter = refreshAfter;
  }

  private Date timeOfFirstRegistration;

  @Documentation("")
  public Date getTimeOfFirstRegistration() {
    return this.timeOfFirstRegistration;
  }

  public void setTimeOfFirstRegistration(Date timeOfFirstRegistration) {
    this.timeOfFirstRegistration = timeOfFirstRegistration;
  }

  private Date timeOfStateChange;

  @Documentation("The epoch timestamp of the call to the SetRegistration API.")
  public Date getTimeOfStateChange() {
    return this.timeOfStateChange;
  }

  public void setTimeOfStateChange(Date timeOfStateChange) {
    this.timeOfStateChange = timeOfStateChange;
  }

  /**
   * Starts at 1 and adds each field's hash, counting null as zero; int addition wraps silently on
   * overflow. For example, a record whose only non-null field is registrationID "a" (String hash
   * 97) hashes to 1 + 97 = 98. Because addition ignores order, moving the same string from
   * registrationID to applicationID gives the same hash, which only costs bucket collisions.
   */
  public int hashCode() {
    int hashCode = 1;
    hashCode += ((getRegistrationID() == null) ? 0 : getRegistrationID().hashCode());
    hashCode += ((getState() == null) ? 0 : getState().hashCode());
    hashCode += ((getEndpoint() == null) ? 0 : getEndpoint().hashCode());
    hashCode += ((getApplicationID() == null) ? 0 : getApplicationID().hashCode());
    hashCode += ((getExpiresAfter() == null) ? 0 : getExpiresAfter().hashCode());
    hashCode += ((getRefreshAfter() == null) ? 0 : getRefreshAfter().hashCode());
    hashCode += ((getTimeOfFirstRegistration() == null) ? 0 : getTimeOfFirstRegistration().hashCode());
    hashCode += ((getTimeOfStateChange() == null) ? 0 : getTimeOfStateChange().hashCode());
    return hashCode;
  }

  /**
   * The same instance is equal without calling compareTo; null and non-RegistrationRecord
   * arguments fail the instanceof test and give false.
   */
  public boolean equals(Object o) {
    boolean result = true;
    if (o != this) {
      if (o instanceof RegistrationRecord) {
        result = compareTo((RegistrationRecord)o) == 0;
      } else {
        result = false;
      }
    }
    return result;
  }

  /**
   * A null argument returns -1 instead of throwing, so this record sorts before null. Otherwise
   * each block below returns at the first differing field, and the method reaches the end only
   * when all eight match.
   */
  public int compareTo(RegistrationRecord other) {
    int result;
    if (other == null) {
      result = -1;
    } else if (other == this) {
      result = 0;
    } else {
      RegistrationRecord otherRecord = (RegistrationRecord)other;
      // RegistrationID
      {
        String thisValue = this.getRegistrationID();
        String otherValue = otherRecord.getRegistrationID();

        // Identical references, including both null, skip straight to the next field. If only one
        // side is null, the null side sorts first: a null registrationID against "x" returns -1.
        if (thisValue != otherValue) {
          if (thisValue == null) {
            return -1;
          }
          if (otherValue == null) {
            return 1;
          }
          // String always implements Comparable, so for this field its lexicographic compareTo
          // decides and the hash branch is never reached. For example, "a" against "b" returns 'a'
          // - 'b' = -1 and stops.
          if (thisValue instanceof Comparable<?>) {
            result = ((Comparable<String>)thisValue).compareTo(otherValue);
            if (result != 0) {
              return result;
            }
          } else if (!thisValue.equals(otherValue)) {
            int thisHash = thisValue.hashCode();
            int otherHash = otherValue.hashCode();
            if (thisHash < otherHash) {
              return -1;
            } else if (thisHash > otherHash) {
              return 1;
            }
          }
        }
      }


      // State
      {
        String thisValue = this.getState();
        String otherValue = otherRecord.getState();

        // When registration IDs match, state decides next: "registered" against "unregistered"
        // returns 'r' - 'u' = -3, so registered records sort first.
        if (thisValue != otherValue) {
          if (thisValue == null) {
            return -1;
          }
          if (otherValue == null) {
            return 1;
          }
          if (thisValue instanceof Comparable<?>) {
            result = ((Comparable<String>)thisValue).compareTo(otherValue);
            if (result != 0) {
              return result;
            }
          } else if (!thisValue.equals(otherValue)) {
            int thisHash = thisValue.hashCode();
            int otherHash = otherValue.hashCode();
            if (thisHash < otherHash) {
              return -1;
            } else if (thisHash > otherHash) {
              return 1;
            }
          }
        }
      }


      // Endpoint
      {
        Endpoint thisValue = this.getEndpoint();
        Endpoint otherValue = otherRecord.getEndpoint();

        if (thisValue != otherValue) {
          if (thisValue == null) {
            return -1;
          }
          if (otherValue == null) {
            return 1;
          }
          // If Endpoint implements Comparable, its own ordering is used. Otherwise unequal
          // endpoints are ordered by hash code, and unequal endpoints with the same hash fall
          // through as if equal, leaving the later fields to decide.
          if (thisValue instanceof Comparable<?>) {
            result = ((Comparable<Endpoint>)thisValue).compareTo(otherValue);
            if (result != 0) {
              return result;
            }
          } else if (!thisValue.equals(otherValue)) {
            // The smaller hash sorts first. A direct comparison is used instead of subtracting the
            // hashes, so no overflow can flip the sign.
            int thisHash = thisValue.hashCode();
            int otherHash = otherValue.hashCode();
            if (thisHash < otherHash) {
              return -1;
            } else if (thisHash > otherHash) {
              return 1;
            }
          }
        }
      }


      // ApplicationID
      {
        String thisValue = this.getApplicationID();
        String otherValue = otherRecord.getApplicationID();

        if (thisValue != otherValue) {
          if (thisValue == null) {
            return -1;
          }
          if (otherValue == null) {
            return 1;
          }
          if (thisValue instanceof Comparable<?>) {
            result = ((Comparable<String>)thisValue).compareTo(otherValue);
            if (result != 0) {
              return result;
            }
          } else if (!thisValue.equals(otherValue)) {
            int thisHash = thisValue.hashCode();
            int otherHash = otherValue.hashCode();
            if (thisHash < otherHash) {
              return -1;
            } else if (thisHash > otherHash) {
              return 1;
            }
          }
        }
      }


      // ExpiresAfter
      {
        Date thisValue = this.getExpiresAfter();
        Date otherValue = otherRecord.getExpiresAfter();

        // Date.compareTo orders by epoch milliseconds, so equal instants held in distinct objects
        // also continue to the next field.
        if (thisValue != otherValue) {
          if (thisValue == null) {
            return -1;
          }
          if (otherValue == null) {
            return 1;
          }
          if (thisValue instanceof Comparable<?>) {
            result = ((Comparable<Date>)thisValue).compareTo(otherValue);
            if (result != 0) {
              return result;
            }
          } else if (!thisValue.equals(otherValue)) {
            int thisHash = thisValue.hashCode();
            int otherHash = otherValue.hashCode();
            if (thisHash < otherHash) {
              return -1;
            } else if (thisHash > otherHash) {
              return 1;
            }
          }
        }
      }


      // RefreshAfter
      {
        Date thisValue = this.getRefreshAfter();
        Date otherValue = otherRecord.getRefreshAfter();

        if (thisValue != otherValue) {
          if (thisValue == null) {
            return -1;
          }
          if (otherValue == null) {
            return 1;
          }
          if (thisValue instanceof Comparable<?>) {
            result = ((Comparable<Date>)thisValue).compareTo(otherValue);
            if (result != 0) {
              return result;
            }
          } else if (!thisValue.equals(otherValue)) {
            int thisHash = thisValue.hashCode();
            int otherHash = otherValue.hashCode();
            if (thisHash < otherHash) {
              return -1;
            } else if (thisHash > otherHash) {
              return 1;
            }
          }
        }
      }


      // TimeOfFirstRegistration
      {
        Date thisValue = this.getTimeOfFirstRegistration();
        Date otherValue = otherRecord.getTimeOfFirstRegistration();

        if (thisValue != otherValue) {
          if (thisValue == null) {
            return -1;
          }
          if (otherValue == null) {
            return 1;
          }
          if (thisValue instanceof Comparable<?>) {
            result = ((Comparable<Date>)thisValue).compareTo(otherValue);
            if (result != 0) {
              return result;
            }
          } else if (!thisValue.equals(otherValue)) {
            int thisHash = thisValue.hashCode();
            int otherHash = otherValue.hashCode();
            if (thisHash < otherHash) {
              return -1;
            } else if (thisHash > otherHash) {
              return 1;
            }
          }
        }
      }


      // TimeOfStateChange
      {
        // State-change time is the last tie-breaker; two records that differ only here are still
        // unequal under equals.
        Date thisValue = this.getTimeOfStateChange();
        Date otherValue = otherRecord.getTimeOfStateChange();

        if (thisValue != otherValue) {
          if (thisValue == null) {
            return -1;
          }
          if (otherValue == null) {
            return 1;
          }
          if (thisValue instanceof Comparable<?>) {
            result = ((Comparable<Date>)thisValue).compareTo(otherValue);
            if (result != 0) {
              return result;
            }
          } else if (!thisValue.equals(otherValue)) {
            int thisHash = thisValue.hashCode();
            int otherHash = otherValue.hashCode();
            if (thisHash < otherHash) {
              return -1;
            } else if (thisHash > otherHash) {
              return 1;
            }
          }
        }
      }

      // Every field matched or was null on both sides. Result is set explicitly because the blocks
      // above leave it unassigned whenever both values are the same reference.
      result = 0;
    }
    return result;
  }


}
