/*
 * Positive-button handler of the dialog that TtsInitListener2 shows when the expected engine is
 * not the default. It opens a settings activity whose package and class names come from string
 * resources, with the pair chosen by API level.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

final class OpenTtsSettingsListener implements DialogInterface.OnClickListener {
  private TtsInitListener2 owner;

  OpenTtsSettingsListener(TtsInitListener2 owner) {
    this.owner = owner;
  }

  //DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialog, int i) {
    Intent intent = new Intent();;

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
      intent.setClassName(this.owner.adapter.context.getResources().getString(R.string.tts_extended_class_name), this.owner.adapter.context.getResources().getString(R.string.tts_extended_settings));
    } else {
      intent.setClassName(this.owner.adapter.context.getResources().getString(R.string.froyo_settings_class_name), this.owner.adapter.context.getResources().getString(R.string.froyo_settings_tts));
    }
    // If no activity matches the intent, the exception is only printed and nothing opens.
    try
    {
      this.owner.adapter.context.startActivity(intent);
    } catch (ActivityNotFoundException ex) {
      ex.printStackTrace();
    }
  }
}
