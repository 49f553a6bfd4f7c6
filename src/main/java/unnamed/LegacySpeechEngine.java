/*
 * Wraps the binder of an external speech service. The constructor starts binding, and the
 * connection stores the service and fires the callback. speak, synthesizeToFile, isSpeaking and
 * stop forward to the service only while it is stored. Engine package and language are kept in
 * fields and folded into the params array on each call, so they must be set before speaking to
 * take effect. Remote failures are printed and swallowed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

/**
 * Speaks through the legacy speech service, the binder "com.google.tts.ITTS" of the TTS Extended
 * app (tts_extended_class_name).
 * The callback is told once the service is bound; until then, and without a service, nothing
 * is spoken. The engine, language and output file travel as key/value params.
 */
public final class LegacySpeechEngine {
	public Context context;
	private EngineCallback callback;
	private ITtsService service;
	private String enginePackage;
	private String language;

	public final ServiceConnection serviceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// When asInterface yields null, no service is stored and the callback is not fired.
			service = TtsServiceStub.asInterface(binder);
			if (service != null) {
				callback.onTtsReady();
			}
		}

		public void onServiceDisconnected(ComponentName name) {
			// After a disconnect, every call becomes a no-op until a new connection arrives.
			service = null;
		}
	};

	public LegacySpeechEngine(Context context, EngineCallback callback) {
		this.context = context;
		this.callback = callback;
		// Binding goes only to the package named by tts_extended_class_name; if that app is
		// absent, the callback never fires.
		Intent intent = new Intent("com.google.tts.ITTS").setPackage(context.getString(R.string.tts_extended_class_name));
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	public void setEngineByPackageName(String packageName) {
		enginePackage = packageName;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Builds the flat key/value array engine, package, language, code, then any extra pairs. For
	 * example, params("filename", "/x.wav") gives six entries with filename last. Unset fields go
	 * in as null values.
	 */
	private String[] params(String... more) {
		String[] params = new String[] { "engine", enginePackage, "language", language };
		String[] all = new String[params.length + more.length];
		System.arraycopy(params, 0, all, 0, params.length);
		System.arraycopy(more, 0, all, params.length, more.length);
		return all;
	}

	public void speak(String text) {
		try {
			if (service != null) {
				service.speakWithParams(text, 0, params());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void synthesizeToFile(String text, String path) {
		try {
			if (service != null) {
				service.synthesizeToFile(text, 0, params("filename", path));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public boolean isSpeaking() {
		try {
			// Returns false both while unbound and on a remote failure, so a poller such as
			// BagelHelper stops waiting.
			return service != null && service.isSpeaking();
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void stop() {
		try {
			if (service != null) {
				service.stop();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
