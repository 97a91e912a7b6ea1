package com.selroNex.sdk.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selroNex.sdk.ObfuscatedStrings;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Helper class to verify purchase signatures.
 */
public class SignatureVerifier {
    private final static String TAG = ObfuscatedStrings.decrypt("");

    private static final String KEY_FACTORY_ALGORITHM = ObfuscatedStrings.decrypt("");
    private static final String SIGNATURE_ALGORITHM = ObfuscatedStrings.decrypt("");

    /**
     * Verify that the signed data matches the signature under the public key.
     * @param base64PublicKey Base64 encoded public key
     * @param signature Base64 signature
     * @return false if params error or verify failed; true otherwise.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)) {
            Log.e(TAG, ObfuscatedStrings.decrypt(""));
            return false;
        }
        PublicKey key = generatePublicKey(base64PublicKey);
        return verifySignature(key, signedData, signature);
    }

    public static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        }
        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        catch (InvalidKeySpecException e) {
            Log.e(TAG, ObfuscatedStrings.decrypt(""));
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * @param signature  Base64 signature
     */
    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        }
        catch (IllegalArgumentException e) {
            Log.e(TAG, ObfuscatedStrings.decrypt(""));
            return false;
        }
        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                Log.e(TAG, ObfuscatedStrings.decrypt(""));
                return false;
            }
            return true;
        }
        catch (NoSuchAlgorithmException e) {
            Log.e(TAG, ObfuscatedStrings.decrypt(""));
        }
        catch (InvalidKeyException e) {
            Log.e(TAG, ObfuscatedStrings.decrypt(""));
        }
        catch (SignatureException e) {
            Log.e(TAG, ObfuscatedStrings.decrypt(""));
        }
        return false;
    }
}
