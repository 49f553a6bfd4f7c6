package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.tts.MakeBagel;

/**
 * Polls the speech service until the message is spoken, then finishes MakeBagel with RESULT_OK.
 */
public final class BagelHelper extends Handler {
	private MakeBagel bagel;

	public BagelHelper(MakeBagel bagel) {
		this.bagel = bagel;
	}

	@Override
	public final void handleMessage(Message message) {
		if (MakeBagel.getConnection(bagel).isSpeaking()) {
			sendEmptyMessageDelayed(0, 100);
		} else {
			MakeBagel activity = MakeBagel.getActivity(bagel);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
