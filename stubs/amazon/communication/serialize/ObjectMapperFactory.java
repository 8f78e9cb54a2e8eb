/*
 * Stand-in for the device's communication service client (outside code, not served by any
 * registry). The JSON mapper hands the work on to Jackson; ByteBuffer values travel as base64
 * text.
 */
package amazon.communication.serialize;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;
import org.codehaus.jackson.map.module.SimpleModule;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ObjectMapperFactory {
    public enum ContentType {
        JSON
    }

    private ObjectMapperFactory() {
    }

    public static ObjectMapper newObjectMapper(ContentType contentType) {
        final org.codehaus.jackson.map.ObjectMapper jackson = new org.codehaus.jackson.map.ObjectMapper();
        jackson.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        SimpleModule module = new SimpleModule("ByteBufferAsBase64", new Version(1, 0, 0, null));
        module.addSerializer(ByteBuffer.class, new JsonSerializer<ByteBuffer>() {
            @Override
            public void serialize(ByteBuffer value, JsonGenerator generator, SerializerProvider provider)
                    throws IOException {
                ByteBuffer copy = value.duplicate();
                byte[] bytes = new byte[copy.remaining()];
                copy.get(bytes);
                generator.writeBinary(bytes);
            }
        });
        module.addDeserializer(ByteBuffer.class, new JsonDeserializer<ByteBuffer>() {
            @Override
            public ByteBuffer deserialize(JsonParser parser, DeserializationContext context) throws IOException {
                return ByteBuffer.wrap(parser.getBinaryValue());
            }
        });
        jackson.registerModule(module);
        return new ObjectMapper() {
            public ByteBuffer serialize(Object value) {
                try {
                    return ByteBuffer.wrap(jackson.writeValueAsBytes(value));
                } catch (IOException e) {
                    throw new IllegalArgumentException("Cannot serialize " + value, e);
                }
            }

            public <T> T deserialize(ByteBuffer payload, Class<T> type) throws IOException {
                ByteBuffer copy = payload.duplicate();
                byte[] bytes = new byte[copy.remaining()];
                copy.get(bytes);
                return jackson.readValue(bytes, type);
            }

            public <T> T deserialize(InputStream in, Class<T> type) throws IOException {
                return jackson.readValue(in, type);
            }
        };
    }
}
