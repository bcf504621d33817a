package pay.iap.helper;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.iap.IapApiException;

public class ExceptionHandle {
    private static final String TAG = "ExceptionHandle";

    /**
     * @return the IAP status code of e (60051, product already owned, included), or 0 when e is
     * no IAP error
     */
    public static int handle(Activity activity, Exception e) {
        if (e instanceof IapApiException) {
            int statusCode = ((IapApiException) e).getStatusCode();
            Log.e(TAG, "IAP error, status code " + statusCode);
            return statusCode;
        }
        Log.e(TAG, "not an IAP error: " + e.getMessage());
        return 0;
    }
}
