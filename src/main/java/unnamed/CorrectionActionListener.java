/*
 * Carries out the entry picked from a correction's long-click menu; position is already an index
 * into the adapter's corrections list. Option 0 flips the enabled flag, then saves, reloads and
 * re-sorts. Option 1 copies the entry into the edit fields and checkboxes. Option 2 removes it,
 * re-sorts and saves. Option 3 fetches example texts with searchGoogle and shows them in a dialog
 * whose buttons go to ListenClickListener, NextRandomListener or CancelDialogListener2. Any other
 * index, such as the cancel entry at 4, does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

final class CorrectionActionListener implements DialogInterface.OnClickListener
{
    final CorrectionLongClickListener parent;
    private int position;

    CorrectionActionListener(CorrectionLongClickListener parent, int position)
    {
        this.parent = parent;
        this.position = position;
    }

    public final void onClick(DialogInterface dialogInterface, int option)
    {
        // Case numbers must match the order of the options array built in
        // CorrectionLongClickListener.
        switch (option)
        {
            case (0):
            {
                Correction current = parent.host.corrections.get(position);
                current.enabled = !current.enabled;
                try
                {
                    // Saving and then reloading makes the in-memory list match what the store
                    // parses back from the file. The store writes enabled entries first, so the
                    // sort restores the Correction ordering.
                    parent.host.activity.corrections.save(parent.host.corrections);
                    parent.host.corrections = parent.host.activity.corrections.load();
                    Collections.sort(parent.host.corrections);
                }
                catch (IOException e)
                {
                    // On failure the flipped flag stays in memory without being reloaded, and the
                    // list is still refreshed.
                    e.printStackTrace();
                }
                parent.host.notifyDataSetChanged();
                break;
            } // Toggle Disable/Enable
				case (1):
				{
					Correction old = parent.host.corrections.get(position);
					// Edit only fills the fields; the stored entry changes only when the save
					// button later replaces the equal entry.
					parent.host.sourceInput.setText(old.sourceText);
					parent.host.targetInput.setText(old.getReplacement());
					if (old.isCaseSensitive())
					{
						parent.host.caseSensitiveBox.setChecked(true);
					}
					else
					{
						parent.host.caseSensitiveBox.setChecked(false);
					}
					if (old.isSpelled())
					{
						parent.host.spelledBox.setChecked(true);
					}
					else
					{
						parent.host.spelledBox.setChecked(false);
					}
					break;
				} // Edit
            case (2):
            {
                // The entry leaves the in-memory list even if the save below fails.
                parent.host.corrections.remove(position);
                Collections.sort(parent.host.corrections);
                try
                {
                    parent.host.activity.corrections.save(parent.host.corrections);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                parent.host.notifyDataSetChanged();
                break;
            } // Delete
            case (3):
            {
                Correction correction = parent.host.corrections.get(position);
                // A dialog of texts is shown only if at least one came back; its message starts
                // with the first text.
                ArrayList<String> options = CorrectionAdapter.searchGoogle(correction.sourceText, correction.isCaseSensitive());
                if (options.size() > 0)
                {
                    AlertDialog.Builder optionDialog = new AlertDialog.Builder(parent.host.context);
                    optionDialog.setMessage(options.get(0));
                    // Not cancelable, so only the buttons close it.
                    optionDialog.setCancelable(false);
                    optionDialog.setPositiveButton(parent.host.activity.getString(R.string.corrections_action_random_listen),
                        new ListenClickListener(this, options));
                    optionDialog.setNegativeButton(parent.host.activity.getString(R.string.corrections_action_random_cancel),
                        new CancelDialogListener2());
                    // The 'other' button is offered only when there is a second text to step to.
                    if (options.size() > 1)
                    {
                        optionDialog.setNeutralButton(parent.host.activity.getString(R.string.corrections_action_random_other),
                            new NextRandomListener(options, optionDialog));
                    }
                    optionDialog.setTitle("");
                    optionDialog.create().show();
                }
                else
                {
                    // With no texts, a non-cancelable message appears whose single button closes
                    // it.
                    AlertDialog.Builder errorDialog = new AlertDialog.Builder(parent.host.context);
                    errorDialog.setMessage(parent.host.activity.getString(R.string.corrections_action_random_fail))
                        .setCancelable(false)
                        .setPositiveButton(parent.host.activity.getString(R.string.corrections_action_random_ok),
                            new DismissDialogListener3());
                    errorDialog.create().show();
                }
                break;
            } // Listen to Random Text
            default:
            {
                break;
            } // Cancel
        }
    }
}
