/*
 * Carries a request to change the transport used to deliver messages, naming the transport and an
 * identifier for delivering over it. Values are set through setters or staged on the nested
 * builder, whose build copies them into a new instance. Equality, hashing and the deprecated
 * ordering all look at the identifier first and the transport second. Annotations on the getters
 * mark both fields as required, limit the transport to one listed value and bind it as a label
 * named transport.
 */
package com.amazon.whisperpushservice;

/** Request to update the transport used to deliver messages and notifications. */
@com.amazon.coral.annotation.Shape
@com.amazon.coral.annotation.Wrapper({
  com.amazon.coral.annotation.WrapperType.INPUT,
  com.amazon.coral.annotation.WrapperType.OUTPUT
})
@com.amazon.coral.annotation.XmlName("UpdateTransportInput")
@com.amazon.coral.annotation.XmlNamespace(
    "http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class UpdateTransportInput
    implements Comparable<UpdateTransportInput> {

  /** property transportId */
  private String transportId;

  /** property transport */
  private String transport;

  // Returns a fresh builder whose two fields start as null.
  public static Builder builder() {
    return new Builder();
  }

  /**
   * An identifier ADM can use to deliver messages/notification over
   * selected transport.
   */
  @com.amazon.coral.annotation.Required
  @com.amazon.coral.annotation.Documentation(
      "An identifier ADM can use to deliver messages/notification over selected transport.")
  public String getTransportId() {
    return transportId;
  }

  public void setTransportId(String value) {
    this.transportId = value;
  }

  /** Supported messaging/notification transports. */
  @com.amazon.coral.annotation.Required
  @com.amazon.coral.annotation.Documentation("Supported messaging/notification transports.")
  @com.amazon.coral.annotation.EnumValues({"WNS"})
  @com.amazon.coral.annotation.HttpLabel("transport")
  public String getTransport() {
    return transport;
  }

  public void setTransport(String value) {
    this.transport = value;
  }

  @Override
  public int hashCode() {
    // Null fields contribute zero, so an input with both fields unset hashes to
    // 31*(31*(31+classNameHashCode)).
    return internalHashCodeCompute(classNameHashCode, getTransportId(), getTransport());
  }

  // Evaluated once from the qualified class name, giving 31 plus that string's hash, and mixed
  // into every instance hash.
  private static final int classNameHashCode =
      internalHashCodeCompute("com.amazon.whisperpushservice.UpdateTransportInput");

  private static int internalHashCodeCompute(Object... fields) {
    return java.util.Arrays.hashCode(fields);
  }

  @Override
  public boolean equals(Object obj) {
    // Null and unrelated types are rejected, and the two strings are then compared with equals, so
    // any difference in case or whitespace makes inputs unequal.
    if (!(obj instanceof UpdateTransportInput)) return false;
    UpdateTransportInput other = (UpdateTransportInput) obj;
    return internalEqualityCheck(getTransportId(), other.getTransportId())
        && internalEqualityCheck(getTransport(), other.getTransport());
  }

  private static boolean internalEqualityCheck(Object fieldA, Object fieldB) {
    // Two nulls count as equal, while a null against a non-null value does not.
    return fieldA == fieldB || (fieldA != null && fieldA.equals(fieldB));
  }

  /**
   * This method is deprecated. Do not use.
   */
  @Override
  @Deprecated
  public int compareTo(@Deprecated UpdateTransportInput other) {
    // A null argument ranks after this object, and comparing an instance with itself returns zero
    // immediately.
    if (other == null) return -1;
    if (other == this) return 0;
    String a0 = getTransportId();
    String a1 = other.getTransportId();
    // Identifiers are ordered with String.compareTo, and a null identifier ranks first; for
    // example "a" against "b" yields a negative result and ends the comparison.
    if (a0 != a1) {
      if (a0 == null) return -1;
      if (a1 == null) return 1;
      if (a0 instanceof Comparable) {
        int diff = a0.compareTo(a1);
        if (diff != 0) return diff;
      } else if (!a0.equals(a1)) {
        int ch0 = a0.hashCode();
        int ch1 = a1.hashCode();
        if (ch0 < ch1) return -1;
        if (ch0 > ch1) return 1;
      }
    }
    String b0 = getTransport();
    String b1 = other.getTransport();
    // The transport decides only when the identifiers tie, using the same null-first,
    // lexicographic rule.
    if (b0 != b1) {
      if (b0 == null) return -1;
      if (b1 == null) return 1;
      if (b0 instanceof Comparable) {
        int diff = b0.compareTo(b1);
        if (diff != 0) return diff;
      } else if (!b0.equals(b1)) {
        int ch0 = b0.hashCode();
        int ch1 = b1.hashCode();
        if (ch0 < ch1) return -1;
        if (ch0 > ch1) return 1;
      }
    }
    return 0;
  }

  public static class Builder {

    protected String transportId;

    protected String transport;

    public Builder withTransportId(String transportId) {
      this.transportId = transportId;
      return this;
    }

    public Builder withTransport(String transport) {
      this.transport = transport;
      return this;
    }

    /**
     * Copies all fields of this builder into the target object.
     *
     * @param target object to copy fields to
     */
    protected void populate(UpdateTransportInput target) {
      target.setTransportId(transportId);
      target.setTransport(transport);
    }

    public UpdateTransportInput build() {
      // Each call builds a separate input from the staged values, so changing the builder
      // afterwards leaves earlier results untouched.
      UpdateTransportInput result = new UpdateTransportInput();
      populate(result);
      return result;
    }
  }
}
