package com.DraroRa.TPH;

import com.amazon.dcp.kcpsdk.common.DynamicConfiguration;
import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA helper class that provides ability to encrypt/decrypt data using public (device) and private server RSA keys
 */
public final class RSAHelper {
    //=================================================================================================================
    // Constructor
    //=================================================================================================================

    /**
     * Constructor for RSA helper
     */
    private RSAHelper() {

    }

    // DER-encoded X.509 RSA public key, used when "tph.public.key" is not configured
    private static final byte[] PUBLIC_KEY_BYTES = { (byte)0 /* PLACEHOLDER_PUBLIC_KEY_BYTES */ };

    // chunk size used for encryption when the cipher reports no block size
    private static final int TPH_RSAHELPER_PUBKEY_MAXSIZE = 117;
    // chunk size used for decryption when the cipher reports no block size
    private static final int TPH_RSAHELPER_PUBKEY_BLOCKSIZE = 128;
    private static final String TPH_RSAHELPER_PUBKEY_CIPHER_TYPE = "RSA/ECB/PKCS1Padding";

    //=================================================================================================================
    // Public
    //=================================================================================================================

    /**
     * Encrypts data using public RSA key
     *
     * @param dataBuffer data to encrypt
     * @return encrypted data
     */
    public static byte[] encryptWithPublicKey(final byte[] dataBuffer) throws RSAHelperException {
        return cipherBytes(dataBuffer, Cipher.ENCRYPT_MODE, getPublicKey());
    }

    /**
     * Decrypts data using public RSA key
     *
     * @param dataBuffer data to dencrypt
     * @return decrypted data
     */
    public static byte[] decryptWithPublicKey(final byte[] dataBuffer) throws RSAHelperException {
        return cipherBytes(dataBuffer, Cipher.DECRYPT_MODE, getPublicKey());
    }

    /**
     * Encrypts data using private RSA key
     *
     * @param dataBuffer data to encrypt
     * @param key        private key
     * @return encrypted data
     */
    public static byte[] encryptWithPrivateKey(final byte[] dataBuffer, PrivateKey key) throws RSAHelperException {
        return cipherBytes(dataBuffer, Cipher.ENCRYPT_MODE, key);
    }

    /**
     * Decrypts data using private RSA key
     *
     * @param dataBuffer data to dencrypt
     * @param key        private key
     * @return decrypted data
     */
    public static byte[] decryptWithPrivateKey(final byte[] dataBuffer, PrivateKey key) throws RSAHelperException {
        return cipherBytes(dataBuffer, Cipher.DECRYPT_MODE, key);
    }
    
    //=================================================================================================================
    // Private
    //=================================================================================================================

    /**
     * Encrypts or Decrypts data in dataBuffer and return the result
     * @param dataBuffer data to be encrypted/decrypted
     * @param cipherMode intended cipher mode (encryption/decryption)
     * @param key RSA key for which to get cipher
     * @return encrypted/dencrypted data
     */
    private static byte[] cipherBytes(final byte[] dataBuffer, int cipherMode, Key key) throws RSAHelperException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int currentSize = 0;
        byte[] buffer;
        Cipher cipher = getCipher();
        try {
            cipher.init(cipherMode, key);
            int limit = cipher.getBlockSize();
            // the cipher may report a block size of 0, so fall back to fixed chunk sizes
            if (limit == 0) {
                limit = cipherMode == Cipher.ENCRYPT_MODE ? TPH_RSAHELPER_PUBKEY_MAXSIZE : TPH_RSAHELPER_PUBKEY_BLOCKSIZE;
            }

            buffer = dataBuffer;
            while (currentSize < buffer.length) {
                byte[] bytes = Arrays.copyOfRange(buffer, currentSize, Math.min(currentSize + limit, buffer.length));
                try {
                    byteBuffer.write(cipher.doFinal(bytes));
                } catch (IllegalBlockSizeException e) {
                    throw new RSAHelperException(e.getMessage());
                } catch (BadPaddingException e) {
                    throw new RSAHelperException(e.getMessage());
                } catch (IOException e) {
                    throw new RSAHelperException(e.getMessage());
                }
                currentSize += limit;
            }
        } catch (InvalidKeyException e) {
            throw new RSAHelperException(e.getMessage());
        }

        return byteBuffer.toByteArray();
    }

    /**
     * Gets public key object
     * @return public key object
     */
    private static PublicKey getPublicKey() throws RSAHelperException {
        try {

            String publicKeyBase64EncodedDER =
                    DynamicConfiguration.getString("tph.public.key", null);
            byte[] publicKeyBytes =
                    publicKeyBase64EncodedDER != null ?
                            Base64.decodeBase64(publicKeyBase64EncodedDER.getBytes("UTF8")) :
                            PUBLIC_KEY_BYTES;
            X509EncodedKeySpec publicKeySpec =
                    new X509EncodedKeySpec(publicKeyBytes);


            return KeyFactory.getInstance("RSA").generatePublic(publicKeySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new RSAHelperException(e.getMessage());
        } catch (InvalidKeySpecException e) {
            throw new RSAHelperException(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            throw new RSAHelperException(e.getMessage());
        }
    }

    private static Cipher getCipher() throws RSAHelperException {
        try {
            return Cipher.getInstance(TPH_RSAHELPER_PUBKEY_CIPHER_TYPE);
        } catch (NoSuchAlgorithmException e) {
            throw new RSAHelperException(e.getMessage());
        } catch (NoSuchPaddingException e) {
            throw new RSAHelperException(e.getMessage());
        }
    }

}
