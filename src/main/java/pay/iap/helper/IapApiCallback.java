/*
 * Receives one IAP task's outcome: either its result or the exception it failed with.
 */
package pay.iap.helper;

public interface IapApiCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);
}
