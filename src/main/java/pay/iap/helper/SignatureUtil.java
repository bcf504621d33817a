package pay.iap.helper;

import android.util.Log;

import com.ixvotec.pay.Base64Util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureUtil {
    private static final String TAG = "SignatureUtil";

    /**
     * True only when sign is a SHA256withRSA signature of content by the key whose X.509 form
     * publicKey holds; both are Base64.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Util.decode(publicKey)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(Base64Util.decode(sign));
        } catch (Exception e) {
            Log.e(TAG, "doCheck failed: " + e);
            return false;
        }
    }

    /**
     * The game's IAP public key from the store's console goes here.
     */
    public static String getPublicKey() {
        return "YOUR_IAP_PUBLIC_KEY";
    }
}
