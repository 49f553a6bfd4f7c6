/*
 * Polls the legacy speech engine. While it is speaking, the task removes any pending legacyPoller
 * post and reposts it 100 ms later. When speech stops, it resets the speak button to the play
 * image.
 */
package unnamed;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.TimerTask;

final class PlayerPollTask
extends TimerTask
{
    private CorrectionAdapter host;

    PlayerPollTask(CorrectionAdapter parent)
    {
        host = parent;
    }

    @Override
    public final void run()
    {
        if (host.legacyTts.isSpeaking())
        {
            host.legacyHandler.removeCallbacks(host.legacyPoller);
            host.legacyHandler.postDelayed(host.legacyPoller, 100);
        }
        else
        {
            host.speakButton.setBackgroundDrawable(host.context.getResources().getDrawable(
                R.drawable.play_150x150));
        }
    }
}
