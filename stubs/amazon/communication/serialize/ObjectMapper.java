/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry): turns message objects into payloads and back.
 */
package amazon.communication.serialize;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ObjectMapper {
    ByteBuffer serialize(Object value);

    <T> T deserialize(ByteBuffer payload, Class<T> type) throws IOException;

    <T> T deserialize(InputStream in, Class<T> type) throws IOException;
}
