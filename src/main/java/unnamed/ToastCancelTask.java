/*
 * Runnable that hides the toast shared by DelayedToast when it runs.
 */
package unnamed;

final class ToastCancelTask
    implements Runnable
{

    ToastCancelTask()
    {
    }

    public final void run()
    {
        DelayedToast.toast.cancel();
    }
}
