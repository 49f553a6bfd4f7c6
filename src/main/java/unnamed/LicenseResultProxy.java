/*
 * Sends a licence result across processes as one-way transaction 1. It writes the interface token,
 * then the response code, the signed data and the signature, in the order that LicenseChecker's
 * ResultListener.onTransact reads them. No reply parcel is used, so the call returns without
 * waiting for the other side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Answers a result listener in another process; LicenseChecker's listener reads what it writes.
 */
final class LicenseResultProxy implements LicenseResultListener {
    private IBinder remote;

    LicenseResultProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    public void verifyLicense(int responseCode, String signedData, String signature) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(responseCode);
            data.writeString(signedData);
            data.writeString(signature);
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
