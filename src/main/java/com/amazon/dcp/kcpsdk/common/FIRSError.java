package com.amazon.dcp.kcpsdk.common;

/**
 * This class represents an error returned by the FIRS backend in response to a register device request.
 */
public class FIRSError {

    /**
     * Construct an FIRSError.
     *
     * @param errorType The type of error
     */
    public FIRSError(FIRSErrorType errorType) {
        mErrorType = errorType;
    }

    /**
     * Get the FIRSErrorType.
     *
     * @return The FIRSErrorType
     */
    public FIRSErrorType getErrorType() {
        return mErrorType;
    }


    /**
     * Set only by the constructor and never changed afterwards. It is null if a null type was
     * passed.
     */
    private FIRSErrorType mErrorType;

}
