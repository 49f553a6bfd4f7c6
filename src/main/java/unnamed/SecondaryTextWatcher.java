package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Removes line breaks and characters the configured character set cannot encode, mirrors the
 * text into the replacement field while that field still follows it, and refreshes the list
 * when the input fields become empty or non-empty.
 */
final class SecondaryTextWatcher
implements TextWatcher
{
    /**
     * Last text accepted by this field. The replacement field keeps mirroring only while it still
     * equals this value.
     */
    private String previousText;
	private String charset;
	private CorrectionAdapter host;


    SecondaryTextWatcher(final CorrectionAdapter parent)
    {
        host = parent;
        previousText = "";
		charset = host.activity.getResources().getString(R.string.character_set);
    }

    public void afterTextChanged(Editable s)
    {
        String text = s.toString();

		try
		{
			boolean changed = false;
			CharsetEncoder enc = Charset.forName(charset).newEncoder();

			for (int i = 0; i < text.length(); )
			{
				char c = text.charAt(i);

				if (c != '\n' && enc.canEncode(c))
				{
					i++;
					continue;
				}

				Toast.makeText(host.activity.getApplicationContext(),
					host.activity.getString(R.string.corrections_character_not_supported), Toast.LENGTH_SHORT).show();

				String front = text.substring(0, i);
				String rear = "";

				if (text.length() > i)
					rear = text.substring(i + 1, text.length());
				text = front + rear;

				changed = true;
			}

			if (changed)
			{
				// replace fires afterTextChanged again with the cleaned text. Returning avoids
				// mirroring and updating twice.
				s.replace(0, s.length(), text);
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Example: previous "ab" and replacement "ab", then typing "abc" sets the replacement to
		// "abc". A replacement of "xy" is left alone, so mirroring stops once it was edited.
		if (previousText.equals(host.targetInput.getText().toString()))
		{
			host.targetInput.setText(text);
		}
		previousText = text;

        // dirty is cleared only when both fields are empty. Views are invalidated only when
        // dirty changes.
        if (host.targetInput.getText().toString().equals("") && text.equals(""))
        {
            host.activity.dirty = false;
			host.activity.correctionList.invalidateViews();
		}
        else
        {
			if (!host.activity.dirty)
			{
				host.activity.dirty = true;
				host.activity.correctionList.invalidateViews();
			}
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Ignored.
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Ignored.
    }
}
