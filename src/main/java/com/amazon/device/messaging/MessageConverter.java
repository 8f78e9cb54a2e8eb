package com.amazon.device.messaging;

import com.amazon.dcp.kcpsdk.todo.TodoItem;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DCPLog;
import com.amazon.devicemessaging.protocol.MessageEnvelope;
import com.amazon.devicemessaging.types.Message;

import java.io.UnsupportedEncodingException;
import java.util.zip.CRC32;

/**
 * Converts from a Device Messaging MessageEnvelope to the Todo Message representation
 * 
 */

public final class MessageConverter {

    // Todo version written into V1 message ids.
    static final String MESSAGE_ID_V2_VERSION_VALUE = "V2";

    @Inject private AccountMessage.Factory mAccountMessageFactory;

    public MessageConverter() {
    }

    /**
     * Convert the MessageEnvolope received by Device Messaging Service to {@link AccountMessage}
     * 
     * @param messageEnvelope The original message envelope received from DMS.
     * @param transport identifier of the transport that delevered the message.
     * @param log logger used for messagees tracking.
     * @return An instance of {@link AccountMessage}.
     */
    public AccountMessage convert(MessageEnvelope messageEnvelope, AccountMessage.Transport transport, DCPLog log) {
        final Message deviceMessagingMsg = messageEnvelope.getMessage();
        final String accountId = deviceMessagingMsg.getDirectedCustomerId();

        // ByteBuffer.array() returns the whole backing array regardless of position and limit. The
        // payload buffer must therefore span exactly its backing array.
        com.amazon.dcp.messaging.Message todoV2Message =
                new com.amazon.dcp.messaging.Message(
                        deviceMessagingMsg.getId(),
                        deviceMessagingMsg.getTopic(),
                        deviceMessagingMsg.getPayload().array(),
                        accountId);

        // For V1 topics only the id changes, to serialized response parameters; topic, payload and
        // account stay the same.
        if (V1Dispatcher.accepts(todoV2Message)) {
            final String v1MessageId = createTodoV1MessageId(deviceMessagingMsg, accountId);
            todoV2Message =
                new com.amazon.dcp.messaging.Message(
                    v1MessageId,
                    deviceMessagingMsg.getTopic(),
                    deviceMessagingMsg.getPayload().array(),
                    accountId);
        }

        // A message failing the CRC check is still converted, but it is flagged invalid rather
        // than dropped here.
        return mAccountMessageFactory.create(isValid(deviceMessagingMsg, log), todoV2Message, accountId, transport);
    }

    private boolean isValid(Message deviceMessagingMsg, DCPLog log) {
        return isCRC32Valid(deviceMessagingMsg, log);
    }

    private String createTodoV1MessageId(Message deviceMessagingMsg, String accountId) {
        // The topic needs at least three dot-separated parts, or indexing throws
        // ArrayIndexOutOfBoundsException. For example, "a.b.c" gives action "b" and type "c".
        final String[] actionAndType = deviceMessagingMsg.getTopic().split("\\.");
        final TodoItem.ResponseParams params = new TodoItem.ResponseParams();
        params.mTodoVersion = MESSAGE_ID_V2_VERSION_VALUE;
        params.mType = actionAndType[2];
        params.mAction = actionAndType[1];
        params.mAccountId = accountId;
        params.mKey = deviceMessagingMsg.getId();
        final String v1MessageId = TodoItem.serializeResponseParams(params);
        return v1MessageId;
    }

    private boolean isCRC32Valid(Message message, DCPLog log) {
        final long crc = message.getCrc();
        // Zero means "not provided", so a message whose real checksum is 0 also skips the check.
        if (crc == 0) {
            // Avoid crc check and returns true when value it was not set
            log.i("Skipping message crc check since it was not provided. id = %s", message.getId());
        }
        else {
            try {
                final CRC32 crc32 = new CRC32();
                // Construct checksum over topic+payload
                crc32.update(message.getTopic().getBytes("UTF-8"));
                crc32.update(message.getPayload().array());
                // getValue() is the unsigned 32-bit result held in a long, so the supplied crc
                // must be in the range 0 to 4294967295 to ever match.
                if (crc32.getValue() != crc) {
                    log.e("Message has corrupted CRC32. id = %s", message.getId());
                    return false; // this discards message
                }
            }
            catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                log.e("Failed to check message CRC32 because of exception %s. id = %s", e.getMessage(), message.getId());
                return false; // this discards message
            }
        }

        return true;
    }
}
