/*
 * Gives the app one stable device UUID per install and reports the app and OS versions. The
 * constructor fills a static UUID once per process: a stored value is reused; otherwise an id is
 * derived, hashed into a name-based UUID and stored in private preferences. getDeviceUuid only
 * reads that static, so a constructor call must come first, and ServerClient makes one before each
 * request.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuidFactory {
    private static UUID deviceUuid = null;

    public DeviceUuidFactory(Context context) {
        super();
        try {
            if (deviceUuid == null) {
                // The second null check, made under the class lock, keeps two threads from
                // deriving and storing different ids.
                synchronized (DeviceUuidFactory.class) {
                    if (deviceUuid == null) {
                        final SharedPreferences devidfile = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
                        final String id = devidfile.getString("device_id", null);

                        if (id != null) {
                            // The stored value is the UUID string itself, so it is parsed back
                            // rather than hashed again.
                            deviceUuid = UUID.fromString(id);
                        } else {
                        	String deviceId = null;
                        	// The telephony device id is tried only when the trial string resource
                        	// equals on.
                        	if (context.getResources().getString(R.string.trial).equals("on")) {
                        		deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        	}
                        	
                        	if (deviceId == null) {
                        		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        		// Fall back to a random id when no usable Android ID is available
                        		if ("9774d56d682e549c".equals(deviceId) || deviceId == null) {
                        			deviceId = UUID.randomUUID().toString();
                        		}
                        	}

                            try {
                                // Hashing the UTF-8 bytes maps the same id to the same UUID, so an
                                // unchanged hardware or Android ID gives an unchanged UUID even
                                // after the preference is cleared.
                                deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException(e);
                            }

                            //store this ID for future use.
                            devidfile.edit().putString("device_id", deviceUuid.toString()).commit();
                        }
                    }
                }
            }
        } catch(Exception e) {
            // Any failure here is only printed; if it happened before deviceUuid was set,
            // getDeviceUuid returns its fallback.
            e.printStackTrace();
        }
    }
    
    public static String getVersionName(Context context) {
		String version = "";
		try {
			PackageInfo pack = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			version = pack.versionName;
		} catch (Exception e) {
			Log.e("vendor- DeviceUuidFactory", "Error getting version");
		}
		return version;
	}

    public static UUID getDeviceUuid(){
    	// The fallback is one fixed name-based UUID, the same on every device, used when no
    	// constructor call has succeeded.
    	return (deviceUuid != null) ? deviceUuid : UUID.nameUUIDFromBytes("error".getBytes());
    }
    
    public static String getOsVersion() {
	    return Build.VERSION.RELEASE;
	}
}
