/*
 * Shows a market dialog for the engine package named by classic_class_name, with a referrer query
 * appended to the link.
 */
package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class DownloadClickListener implements View.OnClickListener {
    private SvoxPreview preview;

    public DownloadClickListener(SvoxPreview preview) {
        this.preview = preview;
    }

    public final void onClick(View arg) {
        // Only a trial resource of exactly "on" gives TrialVoice; any other value, including
        // "off", gives PaidVoice.
        String appName = this.preview.getResources().getString(R.string.trial).equals("on") ? "TrialVoice" : "PaidVoice";
        ReferrerInfo referrerInfo = new ReferrerInfo();
        referrerInfo.setIfAbsent(appName, "Download", "Engine");
        AppUtils.showMarketDialog(this.preview, this.preview.getResources().getString(R.string.market_link) + this.preview.getResources().getString(R.string.classic_class_name) + referrerInfo.toQueryString(), this.preview.getResources().getString(R.string.error_install_market_download_classic));
    }
}
