/*
 * Polls the platform speech engine. While it is speaking, the task removes any pending
 * speechPoller post and reposts it 200 ms later. When speech stops, it resets the speak button to
 * the play image.
 */
package unnamed;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.util.TimerTask;

final class SpeechPollTask
extends TimerTask
{
    private CorrectionAdapter host;

    SpeechPollTask(CorrectionAdapter parent)
    {
        host = parent;
    }

    @Override
    public final void run()
    {
        if (host.tts.isSpeaking())
        {
            host.speechHandler.removeCallbacks(host.speechPoller);
            host.speechHandler.postDelayed(host.speechPoller, 200);
        }
        else
        {
            host.speakButton.setBackgroundDrawable(host.context.getResources().getDrawable(
                R.drawable.play_150x150));
        }
    }
}
