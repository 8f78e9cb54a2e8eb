package com.DraroRa.TPH;

public enum MessageWriterError {
    MessageWriterErrorNone,
    MessageWriterErrorUnknown
}
