package com.android.vending.licensing;

import android.os.IInterface;
import android.os.RemoteException;

import unnamed.LicenseResultListener;

/**
 * Binder interface of the market's licensing service, descriptor
 * "com.android.vending.licensing.ILicensingService".
 */
public interface ILicensingService extends IInterface {
    void checkLicense(long nonce, String packageName, LicenseResultListener listener) throws RemoteException;
}
