/*
 * Hands the currently shown example text back to the caller. It adds it as the LoadText extra on
 * the activity's launch intent, sets RESULT_OK and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

final class ListenClickListener
implements DialogInterface.OnClickListener
{
    private CorrectionActionListener parent;
    private ArrayList<String> texts;

    ListenClickListener(CorrectionActionListener parent, ArrayList<String> texts)
    {
        this.parent = parent;
        this.texts = texts;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which)
    {
        Intent textBack = parent.parent.host.activity.getIntent();
        // Index 0 is the text on screen, because NextRandomListener removes the head of this same
        // list on each step.
        textBack.putExtra("LoadText", texts.get(0));
        parent.parent.host.activity.setResult(Activity.RESULT_OK, textBack);
        parent.parent.host.activity.finish();
    }
}
