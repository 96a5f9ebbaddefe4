/*
 * Encrypts text with an RSA public key embedded as a Base64 X.509 string and returns the
 * ciphertext as Base64. A single shared instance is reached through getInstance. asymmetricEncrypt
 * rebuilds the key and the cipher on every call, so no cipher state is shared between calls or
 * threads.
 */
package com.bratavik.lottery.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts secrets such as the pay password with the server's RSA public key, so only the server
 * can read them.
 */
public class Secrecy {

    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArBgMVvuQDd3tAf+ItWjz"
            + "KQkcRVCFTye3pqgV0K31yI/HBbH9Mi5RIcCQRaUXHmS1bmX0AdT/v+RHiRXKqkDr"
            + "x6ZaQV73HEu3ImMvrTEpij91LC3WxLLo3WEovVbWLiyzgMP3T9baXCHftonrerGo"
            + "8fasiXx/7nTO3R6Mip+BlfbQ/9Ax5+7hj1PGaeD2tCjGviY8wVdurtGLJOsUGxco"
            + "IPzs5fUFYp3vozOD2+NyxCgQBvBIyzP2gjQeuxjOSEoK7L1cBM1tkMz0CJQTqMiH"
            + "6jfv904PvkOBVUOPlVxBSaQVpxskSnbvVNI+vFVWLXdyv4RShIDRcsjN9LESbqobowIDAQAB";

    /**
     * PKCS#1 padding means each call encrypts a single block; doFinal rejects UTF-8 input longer
     * than the key allows instead of splitting it.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private static final Secrecy instance = new Secrecy();

    public static Secrecy getInstance() {
        return instance;
    }

    /**
     * RSA 公钥加密，返回 Base64 文本
     */
    public String asymmetricEncrypt(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the Base64 result on one line with no line breaks, so it can be sent
            // as a single field.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Security failures, such as an unsupported algorithm or input too long for one block,
            // are rethrown unchecked, so callers need no checked exception handling.
            throw new IllegalStateException(e);
        }
    }
}
