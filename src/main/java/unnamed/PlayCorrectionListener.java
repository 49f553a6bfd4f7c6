/*
 * Handles the play button, which tries out the correction in the edit fields without keeping it.
 * It writes a copy of the list that includes the correction, speaks its source text, and starts
 * ReenableSaveRunnable. After a second, that runnable writes the unchanged list back and sets
 * ready again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.io.IOException;
import java.util.ArrayList;

final class PlayCorrectionListener
implements View.OnClickListener
{
    final CorrectionAdapter host;

    PlayCorrectionListener(CorrectionAdapter parent)
    {
        host = parent;
    }

    @Override
    public final void onClick(View notUsed)
    {
        Correction finalCorrection = CorrectionAdapter.buildCorrection(host);

        // Null means the input was empty; a hint is shown and an empty string is spoken.
        if (finalCorrection == null)
        {
            Toast.makeText(host.context, host.activity.getString(R.string.corrections_empty_in_text),
                Toast.LENGTH_SHORT).show();
            CorrectionAdapter.speak(host, "");
            return;
        }

        if (host.ready)
        {
            InputMethodManager hideInput = (InputMethodManager)(host.activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            hideInput.hideSoftInputFromWindow(host.sourceInput.getWindowToken(), 0);
			hideInput.hideSoftInputFromWindow(host.targetInput.getWindowToken(), 0);

            // While ready is false, the play and save buttons and row taps do nothing until
            // ReenableSaveRunnable resets it.
            host.ready = false;
            // Working on a clone leaves host.corrections untouched, so the later rewrite from it
            // undoes this trial entry.
            ArrayList<Correction> saveCorrections = (ArrayList<Correction>)(host.corrections.clone());
            // indexOf uses Correction equality. An equal existing entry is replaced in place;
            // otherwise the new one is put at the front.
            int index = saveCorrections.indexOf(finalCorrection);
            if (index >= 0)
            {
                saveCorrections.set(index, finalCorrection);
            }
            else
            {
                saveCorrections.add(0, finalCorrection);
            }
            try
            {
                host.activity.corrections.save(saveCorrections);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            CorrectionAdapter.speak(host, finalCorrection.sourceText);
            new Thread(new ReenableSaveRunnable(this))
                .start();
        }
    }
}
