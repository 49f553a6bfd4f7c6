/*
 * Handles the save button while the adapter is ready. It hides the keyboard and builds a
 * correction from the fields. Any equal entry is replaced, and the list is re-sorted and saved. On
 * success it refreshes the list, confirms with a toast and records a page view with analytics.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.io.IOException;
import java.util.Collections;

final class SaveCorrectionListener2
implements View.OnClickListener
{
    private CorrectionAdapter host;

    SaveCorrectionListener2(CorrectionAdapter parent)
    {
        host = parent;
    }

    @Override
    public final void onClick(View notused)
    {
        if (host.ready)
        {
            InputMethodManager hideInput = (InputMethodManager)(host.activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            hideInput.hideSoftInputFromWindow(host.sourceInput.getWindowToken(), 0);
            hideInput.hideSoftInputFromWindow(host.targetInput.getWindowToken(), 0);

            Correction newCorrection = CorrectionAdapter.buildCorrection(host);
            // Null means empty input, so nothing is changed or saved.
            if (newCorrection == null)
            {
                Toast.makeText(
                    host.context,
                    host.activity.getString(R.string.corrections_empty_in_text),
                    Toast.LENGTH_SHORT).show();
                return;
            }

            // Equality decides the match, so editing an existing correction replaces it rather
            // than adding a duplicate.
            if (host.corrections.contains(newCorrection))
            {
                host.corrections.remove(newCorrection);
            }

            // The new entry's final position comes from the sort, not from index 0.
            host.corrections.add(0, newCorrection);
            Collections.sort(host.corrections);
            try
            {
                // If this fails, the new entry stays in the in-memory list but the view is not
                // refreshed.
                host.activity.corrections.save(host.corrections);
                host.notifyDataSetChanged();
                Toast.makeText(
                    host.context,
                    host.activity.getString(R.string.corrections_saved),
                    Toast.LENGTH_SHORT).show();

                String packageName = host.activity.getPackageName();
                // The app name is the last package segment: "a.b.c" gives "c" and the path
                // "/c/CorrectionSaved/<version>".
                int lastDot = packageName.lastIndexOf('.');
                String appName = packageName.substring(lastDot+1,packageName.length());
                host.activity.analytics.trackPage("/" + appName + "/CorrectionSaved/" + DeviceUuidFactory.getVersionName(host.activity));
         		host.activity.analytics.dispatch();
            }
            catch (IOException e)
            {
                Toast.makeText(
                    host.context,
                    host.activity.getString(R.string.corrections_saved_fail),
                    Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
}
