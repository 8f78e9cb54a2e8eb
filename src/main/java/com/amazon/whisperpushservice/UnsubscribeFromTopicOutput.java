/*
 * Holds the result of removing a device from a topic: an optional error and a flag saying whether
 * the removal happened. Callers either fill an instance through its setters or stage values on the
 * nested builder, whose build copies them into a fresh object. Equality and hashing cover both
 * fields, and the deprecated ordering compares the error first and the flag second.
 */
package com.amazon.whisperpushservice;

/** Output indicating whether the device unsubscribed from the topic. */
@com.amazon.coral.annotation.Shape
@com.amazon.coral.annotation.Wrapper({
  com.amazon.coral.annotation.WrapperType.INPUT,
  com.amazon.coral.annotation.WrapperType.OUTPUT
})
@com.amazon.coral.annotation.XmlName("UnsubscribeFromTopicOutput")
@com.amazon.coral.annotation.XmlNamespace(
    "http://internal.amazon.com/coral/com.amazon.whisperpushservice/")
public class UnsubscribeFromTopicOutput
    implements Comparable<UnsubscribeFromTopicOutput> {

  /** property error */
  private SubscriptionError error;

  /** property unsubscribed */
  private boolean unsubscribed;

  // Each call returns a new builder with no error and the flag false.
  public static Builder builder() {
    return new Builder();
  }

  /** Any error encountered while unsubscribing device from the topic. */
  public SubscriptionError getError() {
    return error;
  }

  public void setError(SubscriptionError value) {
    this.error = value;
  }

  /**
   * Returns a boolean value indicating if device unsubscribed from
   * topic.
   */
  @com.amazon.coral.annotation.Required
  public boolean isUnsubscribed() {
    return unsubscribed;
  }

  public void setUnsubscribed(boolean value) {
    this.unsubscribed = value;
  }

  @Override
  public int hashCode() {
    // Combines the class-name hash, the error and the boxed flag with Arrays.hashCode, so a null
    // error and a true flag give 31*(31*(31+classNameHashCode))+1231.
    return internalHashCodeCompute(classNameHashCode, getError(), isUnsubscribed());
  }

  // Computed once from a one-element array holding the qualified class name, which gives 31 plus
  // that string's hash.
  private static final int classNameHashCode =
      internalHashCodeCompute("com.amazon.whisperpushservice.UnsubscribeFromTopicOutput");

  private static int internalHashCodeCompute(Object... fields) {
    return java.util.Arrays.hashCode(fields);
  }

  @Override
  public boolean equals(Object obj) {
    // The instanceof test rejects null and unrelated types but admits subclasses, which are then
    // judged by the two fields alone.
    if (!(obj instanceof UnsubscribeFromTopicOutput)) return false;
    UnsubscribeFromTopicOutput other = (UnsubscribeFromTopicOutput) obj;
    return internalEqualityCheck(getError(), other.getError())
        && internalEqualityCheck(Boolean.valueOf(isUnsubscribed()), Boolean.valueOf(other.isUnsubscribed()));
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
  public int compareTo(@Deprecated UnsubscribeFromTopicOutput other) {
    // A null argument ranks after this object, and comparing an instance with itself returns zero
    // at once.
    if (other == null) return -1;
    if (other == this) return 0;
    SubscriptionError a0 = getError();
    SubscriptionError a1 = other.getError();
    // Errors are compared only when they are different references, and a null error ranks before a
    // non-null one.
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
    // When the errors tie, an instance whose flag is false ranks before one whose flag is true.
    if (!isUnsubscribed() && other.isUnsubscribed()) return -1;
    if (isUnsubscribed() && !other.isUnsubscribed()) return 1;
    return 0;
  }

  public static class Builder {

    protected SubscriptionError error;

    protected boolean unsubscribed;

    public Builder withError(SubscriptionError error) {
      this.error = error;
      return this;
    }

    public Builder withUnsubscribed(boolean unsubscribed) {
      this.unsubscribed = unsubscribed;
      return this;
    }

    /**
     * Copies all fields of this builder into the target object.
     *
     * @param target object to copy fields to
     */
    protected void populate(UnsubscribeFromTopicOutput target) {
      target.setError(error);
      target.setUnsubscribed(unsubscribed);
    }

    public UnsubscribeFromTopicOutput build() {
      // Every call creates a separate output, so one builder can produce several instances, though
      // they share the same error reference.
      UnsubscribeFromTopicOutput result = new UnsubscribeFromTopicOutput();
      populate(result);
      return result;
    }
  }
}
