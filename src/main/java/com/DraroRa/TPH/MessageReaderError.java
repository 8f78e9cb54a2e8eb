package com.DraroRa.TPH;

public enum MessageReaderError {
    MessageReaderErrorNone,
    MessageReaderErrorEmptyBuffer,
    MessageReaderErrorDecryptionFailure
}
