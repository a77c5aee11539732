/*
 * Prepares passwords for sending. encryptWithRsa encrypts with an RSA public key loaded from the
 * certificate asset publicKey.cer, and md5Hex hashes a salted password to lowercase hex. Both
 * methods catch every exception, print it and return null instead of throwing, so callers must
 * check for null.
 */
package com.belladex.puzzlestar.util;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.elviren.lib.app.utils.Base64;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 密码处理
 */
@SuppressLint("TrulyRandom")
public final class PasswordEncryptor {
    public static String publicKeyBase64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/4vgwEXq9+DnAOXlyZY5p6+vh/YRF9o80r/AVxUswtwRi4JLqp1Ax4QaGbiG1B7je/oHmaOYGnmA10NW3aGkOUjZ84tIUKjBhGXE+YpJa6/dElg41kUfXeb21r++qG5EF6VL6i+uTdZ1mKQPAwN5kju5XbpoW4Mt92KN5cMn8iwIDAQAB";
    
    /**
     * 动态加载公钥文件
     * @param context 上下文
     * @return 公钥数据
     */
    @SuppressWarnings("unused")
    private static String readPublicKeyFromAssets(Context context) {
        String publicKeyBase64 = null;
        PublicKey publicKey = null;
        // Parses the asset as an X.509 certificate and returns its public key as Base64 of the DER
        // SubjectPublicKeyInfo form, which X509EncodedKeySpec in encryptWithRsa reads back.
        try (InputStream in = context.getAssets().open("publicKey.cer")) {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate)factory.generateCertificate(in);
            publicKey = certificate.getPublicKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        publicKeyBase64 = Base64.encode(publicKey.getEncoded());
        return publicKeyBase64;
    }

    /**
     * RSA加密
     * @param context 上下文对象
     * @param password 登录密码
     * @return 加密后数据
     */
    @SuppressLint("TrulyRandom")
    public static String encryptWithRsa(Context context, String password) {

        String passwordAfterEncrypt = null;
        try {
            // The key is re-read from the asset on every call and rebuilt through the "BC"
            // provider; if that provider is not installed, getInstance throws and null is
            // returned.
            String assetKeyBase64 = PasswordEncryptor.readPublicKeyFromAssets(context);
            byte[] keyBytes = Base64.decode(assetKeyBase64);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);

            // PKCS#1 v1.5 padding is randomized, so the same password gives different output on
            // each call. The UTF-8 password must also be at least 11 bytes shorter than the key
            // modulus, or doFinal throws.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] dataTmp = cipher.doFinal(password.getBytes("UTF-8"));
            passwordAfterEncrypt = new String(Base64.encode(dataTmp));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return passwordAfterEncrypt;
    }

    /**
     * MD5加密
     * @param text 登录密码
     * @return 加密后的结果
     */
    public static String md5Hex(String text) {
        // The fixed salt is appended rather than prepended, and getBytes uses the platform default
        // charset.
        String saltStr = "2016!@#";
        String md5Password = null;
        String plainText = text + saltStr;
        char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};

        // 获得MD5消息摘要
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");

            md.update(plainText.getBytes());

            // 获得密文
            byte[] digest = md.digest();

            // 把密文转换成十六进制的字符串形式
            char[] hexReturn = new char[32];
            int indexHex = 0;
            byte value;
            // Each of the 16 digest bytes becomes two hex digits, high nibble first. For byte 0xA3
            // (-93), value >>> 4 sign-extends to 0x0FFFFFFA, & 0xf keeps 0xA, and value & 0xf
            // gives 3, producing "a3".
            for (int i = 0; i < 16; i++) {
                value = digest[i];
                hexReturn[indexHex++] = hexDigits[value >>> 4 & 0xf];
                hexReturn[indexHex++] = hexDigits[value & 0xf];
            }
            md5Password = new String(hexReturn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Password;
    }

}
