package com.amazon.devicemessaging.protocol;

import com.amazon.coral.annotation.Documentation;
import com.amazon.coral.annotation.Shape;
import com.amazon.coral.annotation.Wrapper;
import com.amazon.coral.annotation.WrapperType;
import com.amazon.coral.annotation.XmlName;
import com.amazon.coral.annotation.XmlNamespace;
import com.amazon.devicemessaging.types.Response;

import java.util.Arrays;
import java.util.List;

/**
 * Contains the result of posting a set of anonymous messages to the server.
 *
 */
@Documentation("Contains the result of posting a set of anonymous messages to the server.")
@Shape
@Wrapper({WrapperType.INPUT, WrapperType.OUTPUT})
@XmlName("PostAnonymousMessagesOutput")
@XmlNamespace("http://internal.amazon.com/coral/com.amazon.devicemessaging.protocol/")
public class PostAnonymousMessagesOutput implements Comparable<PostAnonymousMessagesOutput> {
    
    // responses stays null until setResponses or the builder sets it.
    public PostAnonymousMessagesOutput() {}
    
    /**
     * The hashcode of the class name of this object so the hashcode of two
     * instances of different Shapes doesn't overlap.
     */
    private static final int classNameHashCode = internalHashCodeCompute("com.amazon.devicemessaging.protocol.PostAnonymousMessagesOutput");
    
    // Stored as given: setResponses does not copy, so edits to the caller's list change this
    // object's equality and hash.
    private List<Response> responses;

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
	protected List<Response> responses;

	/**
	 * @param responses the responses to set
	 * @return this builder
	 */
	public Builder withResponses(List<Response> responses) {
	    // Kept by reference and passed unchanged to each built object, so repeated build() calls
	    // share the list.
	    this.responses = responses;
	    return this;
	}

	/**
	 * Populates a PostAnonymousMessagesOutput.
	 *
	 * @param obj
	 *            the PostAnonymousMessagesOutput to populate
	 */
	protected void populate(PostAnonymousMessagesOutput obj) {
	    obj.setResponses(responses);
	}

	/**
	 * @return the PostAnonymousMessagesOutput object constructed
	 */
	public PostAnonymousMessagesOutput build() {
	    // populate is kept separate so a Builder subclass can extend it; build() always returns a
	    // new instance.
	    PostAnonymousMessagesOutput obj = new PostAnonymousMessagesOutput();
	    populate(obj);
	    return obj;
	}
    }
    
    // Not marked @Required, so callers should expect a null list.
    @Documentation("A list of Responses.")
    public List<Response> getResponses() {
	return this.responses;
    }
    
    public void setResponses(final List<Response> responses) {
	this.responses = responses;
    }
    
    @Override
    public int hashCode() {
        // classNameHashCode separates this hash from an input shape holding an equal list; a null
        // list hashes to 31 * (31 + classNameHashCode).
        return internalHashCodeCompute(classNameHashCode, getResponses());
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
        if (!(obj instanceof PostAnonymousMessagesOutput)) {
            return false;
        }
        PostAnonymousMessagesOutput other = (PostAnonymousMessagesOutput)obj;
        return (
                    internalEqualityCheck(this.getResponses(), other.getResponses())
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
       return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Deprecated
    @Override
    public int compareTo(@Deprecated final PostAnonymousMessagesOutput obj) {
        // Any object sorts before null.
        if (obj == null) {
            return -1;
        }
        
        if (obj == this) {
            return 0;
        }

        java.util.List<Response> myResponses = getResponses();
        java.util.List<Response> otherResponses = obj.getResponses();
        // Identical references, both null included, compare as 0.
        if (myResponses != otherResponses) {
            if (myResponses == null)
                return -1;
            if (otherResponses == null)
                return 1;
            // Only a list type that implements Comparable takes this branch; other lists are
            // ordered by hash code below.
            if (myResponses instanceof Comparable && otherResponses != null) {
                int result = ((Comparable) myResponses).compareTo(otherResponses);
                if (result != 0) {
                    return result;
                }
            } else {
                if (!myResponses.equals(otherResponses)) {
                    int myResponsesHashCode = myResponses.hashCode();
                    int otherResponsesHashCode = otherResponses.hashCode();
                    // Uses comparison rather than subtraction, so hash codes at the int limits
                    // cannot overflow. Unequal lists with matching hash codes return 0.
                    if (myResponsesHashCode < otherResponsesHashCode) {
                        return -1;
                    } else if (myResponsesHashCode > otherResponsesHashCode) {
                        return 1;
                    }
                }
            }
        }

        return 0;
    }
    

}
