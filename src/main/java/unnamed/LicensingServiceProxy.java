/*
 * Sends checkLicense as one-way transaction 1, carrying the interface token, the nonce, the
 * package name and the listener's binder, in that order. Because the call does not wait for a
 * reply, the answer arrives later through the listener's own binder rather than as a return value.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.vending.licensing.ILicensingService;

/**
 * Calls a licensing service in another process; LicensingServiceStub reads what it writes.
 */
final class LicensingServiceProxy implements ILicensingService {
    private IBinder remote;

    LicensingServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    public void checkLicense(long nonce, String packageName, LicenseResultListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.android.vending.licensing.ILicensingService");
            data.writeLong(nonce);
            data.writeString(packageName);
            // A null listener is sent as a null binder.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
