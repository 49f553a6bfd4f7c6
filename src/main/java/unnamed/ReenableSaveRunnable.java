/*
 * Runs on a background thread after a trial playback. It waits one second, writes the adapter's
 * unchanged corrections back to the store to undo the trial save, and then sets ready to true.
 */
package unnamed;

import java.io.IOException;

final class ReenableSaveRunnable
implements Runnable
{
    private PlayCorrectionListener parent;

    ReenableSaveRunnable(PlayCorrectionListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        try
        {
            Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
            // An interrupted sleep still goes on to the rewrite and the reset of ready.
            e.printStackTrace();
        }
        try
        {
            parent.host.activity.corrections.save(parent.host.corrections);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        parent.host.ready = true;
    }
}
