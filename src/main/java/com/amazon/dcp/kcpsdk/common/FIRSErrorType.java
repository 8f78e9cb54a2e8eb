package com.amazon.dcp.kcpsdk.common;

/**
 * The FIRSErrorType indicates what registration error occurred for a device on the Cloud FIRS backend.
 *
 * FIRSErrorTypeCustomerNotFound: Account name or credentials not found.
 * FIRSErrorTypeDeviceAlreadyRegistered: Device already registered.
 * FIRSErrorTypeDuplicateAccountName: Account name already used with the FIRS backend.
 * FIRSErrorTypeInternalError: The error contained a message but no recognized error type.
 * FIRSErrorTypeUnrecognized: An unrecognized error occurred.
 *
 */
public enum FIRSErrorType {
    /**
     * The order follows the checks in FIRSErrorParser.parseError. InternalError and Unrecognized
     * are the results when no specific tag is found.
     */
    FIRSErrorTypeCustomerNotFound,
    FIRSErrorTypeDeviceAlreadyRegistered,
    FIRSErrorTypeDuplicateAccountName,
    FIRSErrorTypeInternalError,
    FIRSErrorTypeUnrecognized
}
