/*
 * Handles a tap on a list row while the adapter is ready. It first stops any current speech. It
 * then either clears the edit fields for the new-correction row or speaks the tapped correction's
 * source text.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

final class CorrectionItemClickListener
implements AdapterView.OnItemClickListener
{
    private CorrectionAdapter host;

    CorrectionItemClickListener(CorrectionAdapter parent)
    {
        host = parent;
    }

    @Override
    public final void onItemClick(AdapterView< ? > parent, View view, int position, long id)
    {
        if (host.ready)
        {
            // Below FROYO (API 8) the legacy engine is used; otherwise the platform engine is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
            {
                host.legacyTts.stop();
            }
            else
            {
                host.tts.stop();
            }

            // While dirty, row 0 is the new-correction row and every correction is shifted down
            // one row. For example, a tap on row 3 reads corrections.get(2).
            if (position == 0 && host.activity.dirty)
            {
                host.sourceInput.setText("");
                host.targetInput.setText("");
                host.caseSensitiveBox.setChecked(false);
                host.spelledBox.setChecked(false);
            }
            else
            {
                if (host.activity.dirty)
                {
                    --position;
                }

                Correction current = host.corrections.get(position);
                CorrectionAdapter.speak(host, current.sourceText);
            }
        }
    }
}
