/*
 * Handles messages for the preview screen. Message 5 checks that the engine app is installed,
 * passes the signature check and is at least version 40. It then starts the engine's voice data
 * check for request 216, or in trial builds the trial screen for request 217 on the first run. Any
 * other message shows the license error.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;
import com.nornetra.classic.langpack.pol_pol_fem_trial.TrialActivity;

import java.util.List;

public final class PreviewHandler extends Handler {
    private SvoxPreview preview;

    public PreviewHandler(SvoxPreview preview) {
        this.preview = preview;
    }

    @Override public final void handleMessage(Message message) {
        Intent intent;

        if (message.what == 5) {
            // Below Android 2.2, the TTS extended package must also be installed; if it is
            // missing, the extended error is shown and nothing else happens.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                PackageManager pm = this.preview.getPackageManager();
                try {
                    pm.getApplicationInfo(this.preview.getResources().getString(R.string.tts_extended_class_name), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    SvoxPreview.showExtendedError(this.preview);
                    return;
                }
            }
            SvoxPreview.setStatus(this.preview, this.preview.getString(R.string.status_checking_install), true);
            intent = new Intent();
            String classicPackage = this.preview.getResources().getString(R.string.classic_class_name);
            intent.setClassName(classicPackage, this.preview.getResources().getString(R.string.classic_checkvoicedata));
            // A missing activity for the check intent or a failed signature check shows the
            // classic error.
            if (SvoxPreview.isIntentAvailable(this.preview, intent)) {
                if (SvoxPreview.isSignatureValid(this.preview, this.preview)) {
                    List<PackageInfo> packages = this.preview.getPackageManager().getInstalledPackages(0);
                    // If the classic package is not in the installed list, no branch runs and the
                    // handler returns without showing anything.
                    for (int i = 0; i < packages.size(); i++) {
                        if (packages.get(i).packageName.equals(classicPackage)) {
                            // Engine version codes below 40 show the old-engine message instead of
                            // starting the check.
                            if (packages.get(i).versionCode < 40) {
                                SvoxPreview.showClassicOld(this.preview);
                            } else if (this.preview.getString(R.string.trial).equals("on")) {
                                // The trial screen is shown once: the first time it is marked
                                // shown and launched with request 217, and later runs go straight
                                // to the check with request 216.
                                if (SvoxPreview.isTrialActivityShown(this.preview)) {
                                    this.preview.startActivityForResult(intent, 216);
                                } else {
                                    SvoxPreview.setTrialActivityShown(this.preview);
                                    Intent launchTrialIntent = new Intent(this.preview, TrialActivity.class);
                                    this.preview.startActivityForResult(launchTrialIntent, 217);
                                }
                            } else if (this.preview.getString(R.string.trial).equals("off")) {
                                this.preview.startActivityForResult(intent, 216);
                            } else {
                                // A trial value other than "on" or "off" prints a stack trace and
                                // ends the process with System.exit(0).
                                try {
                                    throw new Exception("Bad build");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    System.exit(0);
                                }
                            }
                        }
                    }
                    return;
                }
                SvoxPreview.showClassicError(this.preview);
                return;
            }
            SvoxPreview.showClassicError(this.preview);
            return;
        }
        SvoxPreview.showLicenseError(this.preview);
    }
}
