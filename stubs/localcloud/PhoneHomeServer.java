/*
 * Part of the stand-in for the program's cloud service (see LocalCloud): the phone home server
 * that keeps a push session with the device over UDP, on the loopback interface at the hello ports
 * the client knows. It answers a Hello with a Goto to itself (a session and its cookie), takes the
 * StillHere packets of the session, and phones home a client of a device when asked; the client's
 * answers (Ack or Nack with the tag) are kept. The key pair is made at start; pointAt gives the
 * device the public key and the server's host through the program's settings.
 */
package localcloud;

import android.content.Context;
import android.util.Log;

import com.DraroRa.TPH.PacketParser;
import com.DraroRa.TPH.PacketWriter;
import com.DraroRa.TPH.RSAHelper;
import com.DraroRa.TPH.RSAHelperException;
import com.amazon.dcp.settings.SettingsCache;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PhoneHomeServer implements Closeable {
    /** The ports the client says hello on. */
    private static final int[] HELLO_PORTS = {40317, 49317, 33434};
    private static final short SILENT_PERIOD_SEC = 27;
    private static final short SESSION_TIMEOUT_SEC = 27;

    /** A session: the device and client it serves, and where its packets come from. */
    public static final class Session {
        public final String serialNumber;
        public final String deviceType;
        final String mCookie;
        volatile SocketAddress mAddress;
        volatile DatagramSocket mSocket;
        volatile int mStillHereCount;

        Session(String serialNumber, String deviceType, String cookie) {
            this.serialNumber = serialNumber;
            this.deviceType = deviceType;
            mCookie = cookie;
        }

        public int getStillHereCount() {
            return mStillHereCount;
        }
    }

    private final KeyPair mKeys;
    private final List<DatagramSocket> mSockets = new ArrayList<DatagramSocket>();
    private final Map<String, Session> mSessions = new ConcurrentHashMap<String, Session>();
    private final List<String> mAnswers = new CopyOnWriteArrayList<String>();

    private PhoneHomeServer(KeyPair keys) {
        mKeys = keys;
    }

    /** Starts the server on the hello ports of the loopback interface. */
    public static PhoneHomeServer start() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            PhoneHomeServer server = new PhoneHomeServer(generator.generateKeyPair());
            for (int port : HELLO_PORTS) {
                DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
                server.mSockets.add(socket);
                Thread listener = new Thread(() -> server.listen(socket), "PhoneHomeServer:" + port);
                listener.setDaemon(true);
                listener.start();
            }
            return server;
        } catch (GeneralSecurityException e) {
            throw new IOException("Cannot make the key pair", e);
        }
    }

    /** Gives the device this server's public key and host through the program's settings. */
    public void pointAt(Context context) {
        SettingsCache.getInstance();
        context.getSharedPreferences(SettingsCache.SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("tph.public.key", Base64.getEncoder().encodeToString(mKeys.getPublic().getEncoded()))
                .putString("host.pins", InetAddress.getLoopbackAddress().getHostAddress())
                .commit();
    }

    /** The sessions, by cookie. */
    public Map<String, Session> getSessions() {
        return mSessions;
    }

    /** The answers of the clients to phone homes: "Ack tag" or "Nack tag". */
    public List<String> getAnswers() {
        return mAnswers;
    }

    /** Phones home the client of the given device type on the session's device. */
    public void phoneHome(Session session, String deviceType, String tag) throws IOException, RSAHelperException {
        PacketWriter data = new PacketWriter();
        data.writeUInt16(length(session.serialNumber));
        data.writeUInt16(length(deviceType));
        data.writeUInt16(length(tag));
        data.writeCharArray(session.serialNumber, length(session.serialNumber));
        data.writeCharArray(deviceType, length(deviceType));
        data.writeCharArray(tag, length(tag));
        send(session.mSocket, session.mAddress, 'P', data);
    }

    private static int length(String value) {
        return value.getBytes(StandardCharsets.UTF_8).length;
    }

    private void listen(DatagramSocket socket) {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                handle(socket, packet.getSocketAddress(), Arrays.copyOf(packet.getData(), packet.getLength()));
            } catch (IOException | RSAHelperException e) {
                if (!socket.isClosed()) {
                    Log.w("PhoneHomeServer", "Dropped a packet", e);
                }
            }
        }
    }

    private void handle(DatagramSocket socket, SocketAddress from, byte[] bytes) throws IOException, RSAHelperException {
        PacketParser packet = new PacketParser(bytes, bytes.length);
        packet.readUInt8();
        packet.readUInt8();
        int type = packet.readUInt8();
        packet.readUInt8();
        if (type == 'H') {
            int length = packet.readUInt16();
            packet.readUInt16();
            byte[] plain = RSAHelper.decryptWithPrivateKey(packet.readByteArray(length), mKeys.getPrivate());
            PacketParser hello = new PacketParser(plain, plain.length);
            hello.readByteArray(6);
            for (int i = 0; i < 5; i++) {
                hello.readUInt16();
            }
            int serialLength = hello.readUInt16();
            int deviceTypeLength = hello.readUInt16();
            Session session = new Session(hello.readCharArray(serialLength), hello.readCharArray(deviceTypeLength),
                    UUID.randomUUID().toString());
            session.mSocket = socket;
            mSessions.put(session.mCookie, session);
            PacketWriter go = new PacketWriter();
            go.writeBytes(InetAddress.getLoopbackAddress().getAddress());
            go.writeUInt16(socket.getLocalPort());
            go.writeUInt16(SILENT_PERIOD_SEC);
            go.writeUInt16(SESSION_TIMEOUT_SEC);
            go.writeUInt16(length(session.mCookie));
            go.writeCharArray(session.mCookie, length(session.mCookie));
            send(socket, from, 'G', go);
        } else if (type == 'S') {
            for (int i = 0; i < 5; i++) {
                packet.readUInt16();
            }
            Session session = mSessions.get(packet.readCharArray(packet.readUInt16()));
            if (session != null) {
                session.mAddress = from;
                session.mSocket = socket;
                session.mStillHereCount++;
            }
        } else if (type == 'A' || type == 'N') {
            int cookieLength = packet.readUInt16();
            int tagLength = packet.readUInt16();
            packet.readCharArray(cookieLength);
            mAnswers.add((type == 'A' ? "Ack " : "Nack ") + packet.readCharArray(tagLength));
        }
    }

    /** Sends a server packet: the header, then the data encrypted with the server's private key. */
    private void send(DatagramSocket socket, SocketAddress to, char type, PacketWriter data)
            throws IOException, RSAHelperException {
        byte[] encrypted = RSAHelper.encryptWithPrivateKey(data.getPacketString(), mKeys.getPrivate());
        PacketWriter packet = new PacketWriter();
        packet.writeUInt8(3);
        packet.writeUInt8(0);
        packet.writeUInt8(type);
        packet.writeUInt8(8);
        packet.writeUInt16(encrypted.length);
        packet.writeUInt16(0);
        packet.writeBytes(encrypted);
        byte[] bytes = packet.getPacketString();
        socket.send(new DatagramPacket(bytes, bytes.length, to));
    }

    @Override
    public void close() {
        for (DatagramSocket socket : mSockets) {
            socket.close();
        }
    }
}
