/*
 * Opens the action menu for a long-pressed correction row. The position passed on to
 * CorrectionActionListener is the corrections index, not the list row.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

final class CorrectionLongClickListener implements AdapterView.OnItemLongClickListener
{
    final CorrectionAdapter host;

    CorrectionLongClickListener(CorrectionAdapter parent)
    {
        host = parent;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView< ? > parent, View view, int position, long id)
    {
        // While dirty is set, row 0 is the new-correction row; returning false leaves that long
        // click unconsumed.
        if(position == 0 && host.activity.dirty)
        {
        	//Do nothing for creating a new correction
        	return false;
        }
        
        // Undoes the one-row shift caused by the new-correction row; for example, dirty row 2 maps
        // to corrections index 1.
        if (host.activity.dirty)
        {
        	--position;
        }

        final Correction correction = host.corrections.get(position);
        // The order here defines the case numbers in CorrectionActionListener: 0 enable or
        // disable, 1 edit, 2 delete, 3 random text, 4 cancel. The first label reflects the current
        // enabled state.
        CharSequence[] options = {
            correction.enabled ? host.activity.getString(R.string.corrections_action_disable) : host.activity.getString(R.string.corrections_action_enable),
				host.activity.getString(R.string.corrections_action_edit),
				host.activity.getString(R.string.corrections_action_delete),
            host.activity.getString(R.string.corrections_action_random_text),
            host.activity.getString(R.string.corrections_action_cancel)};
        AlertDialog.Builder optionDialog = new AlertDialog.Builder(host.context);
        optionDialog.setTitle(String.format(host.activity.getString(R.string.corrections_action_choose),
            correction.sourceText));
        optionDialog.setItems(options, new CorrectionActionListener(this, position));
        optionDialog.create().show();

        // Marks the long click as consumed.
        return true;
    }
}
