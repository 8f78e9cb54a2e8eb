package com.amazon.devicemessaging.protocol;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Required;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;

import java.util.Arrays;
import java.util.List;

/**
 * Input containing a set of anonymous messages that need to be posted to the server.
 *
 */
@Documentation("Input containing a set of anonymous messages that need to be posted to the server.")
@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("PostAnonymousMessagesInput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class PostAnonymousMessagesInput implements Comparable<PostAnonymousMessagesInput> {
    
    // Leaves messageBatches null until setMessageBatches or the builder fills it.
    public PostAnonymousMessagesInput() {}
    
    /**
     * The hashcode of the class name of this object so the hashcode of two
     * instances of different Shapes doesn't overlap.
     */
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.devicemessaging.protocol.PostAnonymousMessagesInput");
    
    // Held by reference: the setter stores the caller's list without copying, so later changes to
    // that list show through this object's equals and hashCode.
    private List<MessageBatch> messageBatches;

    /**
     * @return the builder
     */
    public static Builder builder() {
	return new Builder();
    }

    /**
     * Builder class.
     */
    public static class Builder {
	protected List<MessageBatch> messageBatches;

	/**
	 * @param messageBatches the messageBatches to set
	 * @return this builder
	 */
	public Builder withMessageBatches(List<MessageBatch> messageBatches) {
	    // The builder keeps this same reference and hands it to every object it builds, so two
	    // build() calls share one list.
	    this.messageBatches = messageBatches;
	    return this;
	}

	/**
	 * Populates a PostAnonymousMessagesInput.
	 *
	 * @param obj
	 *            the PostAnonymousMessagesInput to populate
	 */
	protected void populate(PostAnonymousMessagesInput obj) {
	    obj.setMessageBatches(messageBatches);
	}

	/**
	 * @return the PostAnonymousMessagesInput object constructed
	 */
	public PostAnonymousMessagesInput build() {
	    // Each call makes a new object. populate is protected so a subclass of Builder can fill
	    // further fields before the object is returned.
	    PostAnonymousMessagesInput obj = new PostAnonymousMessagesInput();
	    populate(obj);
	    return obj;
	}
    }
    
    // build() does not enforce @Required: a builder with no withMessageBatches call yields a null
    // list.
    @Documentation("A list of Message Batch objects.")
    @Required
    public List<MessageBatch> getMessageBatches() {
	return this.messageBatches;
    }
    
    public void setMessageBatches(final List<MessageBatch> messageBatches) {
	this.messageBatches = messageBatches;
    }
    
    @Override
    public int hashCode() {
        // Mixing in classNameHashCode keeps this hash apart from another shape holding an equal
        // list. Arrays.hashCode accepts a null list, giving 31 * (31 + classNameHashCode).
        return internalHashCodeCompute(classNameHashCode, getMessageBatches());
    }
    
    /**
     * Uses Arrays#hashCode to compute hash code for multiple objects.
     *
     * @param objs Input objects for hash code computation.
     * @return hash code for input objects
     */
    private static int internalHashCodeCompute(final Object... objs) {
        return Arrays.hashCode(objs);
    }
    
    @Override
    public boolean equals(final Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof PostAnonymousMessagesInput)) {
            return false;
        }
        PostAnonymousMessagesInput other = (PostAnonymousMessagesInput)obj;
        return (
                    internalEqualityCheck(this.getMessageBatches(), other.getMessageBatches())
            );
    }
    
    /**
     * Returns shallow equality between two objects.
     *
     * @param obj1 1st object for equality evaluation.
     * @param obj2 2nd object for equality evaluation.
     * @return true if object pointers are equivalent or if their values are
     *         equivalent.
     */
    private static boolean internalEqualityCheck(final Object obj1, final Object obj2) {
       // Two null lists count as equal.
       return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Deprecated
    @Override
    public int compareTo(@Deprecated final PostAnonymousMessagesInput obj) {
        // A null argument sorts after this object.
        if (obj == null) {
            return -1;
        }
        
        if (obj == this) {
            return 0;
        }
        
        List<MessageBatch> myMessageBatches = getMessageBatches();
        List<MessageBatch> otherMessageBatches = obj.getMessageBatches();

        // The same reference, including both null, falls through to 0.
        if (myMessageBatches != otherMessageBatches) {
            if (myMessageBatches == null)
                return -1;

            if (otherMessageBatches == null)
                return 1;
            if (myMessageBatches instanceof Comparable && otherMessageBatches != null) {
                int result = ((Comparable) myMessageBatches).compareTo(otherMessageBatches);
                if (result != 0) {
                    return result;
                }
            } else {
                if (!myMessageBatches.equals(otherMessageBatches)) {
                    int myMessageBatchesHashCode = myMessageBatches.hashCode();
                    int otherMessageBatchesHashCode = otherMessageBatches.hashCode();
                    // Compared with < and > rather than subtraction, which would overflow for hash
                    // codes such as Integer.MIN_VALUE and 1. Unequal lists with the same hash code
                    // still compare as 0.
                    if (myMessageBatchesHashCode < otherMessageBatchesHashCode) {
                        return -1;
                    } else if (myMessageBatchesHashCode > otherMessageBatchesHashCode) {
                        return 1;
                    }
                }
            }

        }
        
        return 0;
    }
    

}
