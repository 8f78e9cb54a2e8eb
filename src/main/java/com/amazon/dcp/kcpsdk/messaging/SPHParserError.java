/*
 * Error codes the schedule parser records, reset to SPHParserErrorNone on each parse.
 */
package com.amazon.dcp.kcpsdk.messaging;

public enum SPHParserError {
    SPHParserErrorMalformedBody,
    SPHParserErrorSPHVersionUnsupported,
    SPHParserErrorNoSchedule,
    /**
     * Can accompany a returned schedule, since a bad time skips only that time.
     */
    SPHParserErrorTimeFormat,
    SPHParserErrorUnknownType,
    SPHParserErrorNone
}
