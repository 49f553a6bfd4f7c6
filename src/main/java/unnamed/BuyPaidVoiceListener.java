/*
 * Opens the market page for this app's own package when clicked, with referrer fields appended to
 * the link, then closes the preview.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;
import com.nornetra.classic.langpack.pol_pol_fem_trial.SvoxPreview;

public final class BuyPaidVoiceListener implements View.OnClickListener {
    private SvoxPreview preview;

    public BuyPaidVoiceListener(SvoxPreview preview) {
        this.preview = preview;
    }

    public final void onClick(View arg) {
        String marketLink = this.preview.getResources().getString(R.string.market_link);
        ReferrerInfo referrerInfo = new ReferrerInfo();
        referrerInfo.setIfAbsent("PaidVoice", "app", "PaidVoice");
        // The link is market_link with the package name and referrer query appended directly, so
        // market_link must end where a package name can follow.
        Uri uri = Uri.parse(marketLink + this.preview.getPackageName() + referrerInfo.toQueryString());
        Intent purchaseIntent = new Intent("android.intent.action.VIEW", uri);
        this.preview.startActivity(purchaseIntent);
        this.preview.finish();
    }
}
