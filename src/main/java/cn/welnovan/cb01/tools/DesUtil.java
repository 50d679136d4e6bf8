package cn.welnovan.cb01.tools;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求参数的 DES 加密: DES/ECB/PKCS5Padding, 密钥取 key 的 UTF-8 字节 (前 8 字节),
 * 结果为不换行的标准 Base64.
 */

public class DesUtil {

    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final String CHARSET = "UTF-8";

    /**
     * @param value 明文, null 时返回 null
     * @param key   服务器下发的 DES 密钥
     * @return 密文 (Base64), 加密失败时返回 null
     */
    public static String encrypt(String value, String key) {
        if (value == null) {
            return null;
        }
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(CHARSET));
            Key secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] bytes = cipher.doFinal(value.getBytes(CHARSET));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
