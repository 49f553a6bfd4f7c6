/*
 * Steps the example-text dialog forward. It drops the head of the shared text list, sets the new
 * head as the message, and builds and shows a fresh dialog from the same builder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

final class NextRandomListener
implements DialogInterface.OnClickListener
{
    private ArrayList<String> texts;
    private AlertDialog.Builder builder;

    NextRandomListener(ArrayList<String> texts, AlertDialog.Builder builder)
    {
        this.texts = texts;
        this.builder = builder;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which)
    {
        if (texts.size() > 1)
        {
            texts.remove(0);
            builder.setMessage(texts.get(0));
        }
        // Once only one text is left, the 'other' button is removed so the list cannot be emptied.
        if (texts.size() == 1)
        {
            builder.setNeutralButton(null, null);
        }
        builder.create().show();
    }
}
