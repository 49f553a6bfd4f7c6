package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface through which the licensing service answers, descriptor
 * "com.android.vending.licensing.ILicenseResultListener".
 */
public interface LicenseResultListener extends IInterface {
    String DESCRIPTOR = "com.android.vending.licensing.ILicenseResultListener";

    void verifyLicense(int responseCode, String signedData, String signature) throws RemoteException;
}
