package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Removes line breaks and characters the configured character set cannot encode, and refreshes
 * the list when the input fields become empty or non-empty.
 */
final class MainTextWatcher
implements TextWatcher
{
	private String charset;
	private CorrectionAdapter host;

	MainTextWatcher(final CorrectionAdapter parent)
	{
		host = parent;
		charset = host.activity.getResources().getString(R.string.character_set);
	}

	public void afterTextChanged(Editable s)
	{
		String text = s.toString();

		try
		{
			boolean changed = false;
			CharsetEncoder enc = Charset.forName(charset).newEncoder();

			// i advances only when a character is kept. After a removal the next character shifts
			// into index i.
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
				// replace fires afterTextChanged again with the cleaned text. That call passes the
				// loop and runs the list update, so returning here avoids doing it twice.
				s.replace(0, s.length(), text);
				return;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// dirty is cleared only when both the source field and this field are empty. Views are
		// invalidated only when dirty changes.
		if (host.sourceInput.getText().toString().equals("") && s.toString().equals(""))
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
