package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.vending.licensing.ILicensingService;

import java.security.SecureRandom;

/**
 * Asks the market's licensing service whether this package is licensed and tells the listener
 * on the main thread. The answer counts as licensed only for LICENSED (0) or LICENSED_OLD_KEY (2)
 * with signed data naming this check's nonce and package; no service, a lost call or any other
 * answer declines.
 */
public final class LicenseChecker implements ServiceConnection {
	private static final String SERVICE = "com.android.vending.licensing.ILicensingService";
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LicenseListener listener;
	private boolean bound = false;
	private long nonce;

	/**
	 * The device id names the setting the market's policy keys its cache by; this check keeps
	 * no cache.
	 */
	public LicenseChecker(Context context, String deviceId) {
		this.context = context;
	}

	public final synchronized void check(LicenseListener listener) {
		this.listener = listener;
		nonce = new SecureRandom().nextLong();
		bound = context.bindService(new Intent(SERVICE).setPackage("com.android.vending"), this, Context.BIND_AUTO_CREATE);
		if (!bound) {
			finish(false);
		}
	}

	public final synchronized void stop() {
		if (bound) {
			bound = false;
			context.unbindService(this);
		}
	}

	public final void onServiceConnected(ComponentName name, IBinder binder) {
		ILicensingService service = LicensingServiceStub.asInterface(binder);
		try {
			if (service == null) {
				throw new RemoteException("No licensing service");
			}
			service.checkLicense(nonce, context.getPackageName(), new ResultListener());
		} catch (RemoteException e) {
			e.printStackTrace();
			finish(false);
		}
	}

	public final void onServiceDisconnected(ComponentName name) {
	}

	private void finish(boolean licensed) {
		stop();
		if (licensed) {
			listener.onAccept();
		} else {
			listener.onDecline();
		}
	}

	private final class ResultListener extends Binder implements LicenseResultListener {
		ResultListener() {
			attachInterface(this, DESCRIPTOR);
		}

		public IBinder asBinder() {
			return this;
		}

		public void verifyLicense(int responseCode, String signedData, String signature) {
			final boolean licensed = (responseCode == 0 || responseCode == 2) && signedData != null
					&& signedData.startsWith(responseCode + "|" + nonce + "|" + context.getPackageName() + "|");
			handler.post(new Runnable() {
				public void run() {
					finish(licensed);
				}
			});
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == 1) {
				data.enforceInterface(DESCRIPTOR);
				verifyLicense(data.readInt(), data.readString(), data.readString());
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}
	}
}
