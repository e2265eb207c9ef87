/*
 * A Runnable that holds its target only weakly, so a pending task does not keep the target alive.
 * run is final and calls process only while the target is still reachable; otherwise it does
 * nothing.
 */
package unnamed;

import java.lang.ref.WeakReference;

abstract class WeakRunnable implements Runnable {

	private final WeakReference reference;

	public WeakRunnable(Object referent) {
		super();
		this.reference = new WeakReference(referent);
	}

	public abstract void process(Object object);

	@Override
	public final void run() {
		Object referent = reference.get();
		if (referent != null) {
			process(referent);
		}
	}
}
