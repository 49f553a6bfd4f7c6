/*
 * Server side of the licensing binder interface. asInterface turns a binder into an
 * ILicensingService: it returns the local object when the binder lives in this process and wraps
 * it in a proxy otherwise. onTransact unpacks incoming calls and hands them to checkLicense, which
 * subclasses implement.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.vending.licensing.ILicensingService;

public abstract class LicensingServiceStub extends Binder implements ILicensingService {
    public static ILicensingService asInterface(IBinder object) {
        if (object == null) {
            return null;
        } else {
            IInterface iInterface = object.queryLocalInterface("com.android.vending.licensing.ILicensingService");

            // A binder in the same process returns its own object directly; a remote binder is
            // wrapped in LicensingServiceProxy.
            return iInterface != null && iInterface instanceof ILicensingService
                    ? (ILicensingService) iInterface
                    : new LicensingServiceProxy(object);
        }
    }

    public boolean onTransact(int code, Parcel data, Parcel replyData, int flags) throws RemoteException {
        boolean handled;
        switch (code) {
            case 1598968902:
                replyData.writeString("com.android.vending.licensing.ILicensingService");
                handled = true;
                break;
            case 1:
                // Call 1 first checks the interface descriptor header with enforceInterface. It
                // then reads the nonce, the package name and the listener binder, in the order the
                // caller wrote them.
                data.enforceInterface("com.android.vending.licensing.ILicensingService");
                long nonce = data.readLong();
                String packageName = data.readString();
                IBinder binder = data.readStrongBinder();

                LicenseResultListener listener;
                // A null binder gives a null listener, which is still passed on to checkLicense.
                // Otherwise the listener is either the local object or a LicenseResultProxy
                // wrapping the binder.
                if (binder == null) {
                    listener = null;
                } else {
                    IInterface intf = binder.queryLocalInterface("com.android.vending.licensing.ILicenseResultListener");
                    if (intf != null && intf instanceof LicenseResultListener) {
                        listener = (LicenseResultListener) intf;
                    } else {
                        listener = new LicenseResultProxy(binder);
                    }
                }

                checkLicense(nonce, packageName, listener);
                handled = true;
                break;
            default:
                // Any other code goes to Binder's default handling, whose return value is passed
                // back unchanged.
                handled = super.onTransact(code, data, replyData, flags);
        }

        return handled;
    }
}
