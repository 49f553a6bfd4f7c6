package standin;

import android.os.IBinder;
import android.os.RemoteException;

import unnamed.LicenseResultListener;
import unnamed.LicensingServiceStub;

/**
 * Stand-in for the market's licensing service, a host app that is not rebuilt here: it always
 * answers NOT_LICENSED (1), with no signed data.
 */
public final class MarketLicensingService extends LicensingServiceStub {
    public IBinder asBinder() {
        return this;
    }

    public void checkLicense(long nonce, String packageName, LicenseResultListener listener) throws RemoteException {
        listener.verifyLicense(1, null, null);
    }
}
