/*
 * Shows a market dialog for the package named by tts_extended_class_name with the
 * error_install_market_TTS_Extended text. Unlike the engine download and update links, no referrer
 * query is appended.
 */
package unnamed;

import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class TtsExtendedMarketListener implements View.OnClickListener {
    private SvoxPreview preview;

    public TtsExtendedMarketListener(SvoxPreview preview) {
        this.preview = preview;
    }

    public final void onClick(View arg) {
        AppUtils.showMarketDialog(this.preview, this.preview.getResources().getString(R.string.market_link) + this.preview.getResources().getString(R.string.tts_extended_class_name), this.preview.getResources().getString(R.string.error_install_market_TTS_Extended));
    }
}
