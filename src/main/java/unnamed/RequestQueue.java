/*
 * A first-in, first-out queue of load tasks. take hands tasks out only while the manager is
 * running fewer than three.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

class RequestQueue {
	private Queue queue;

	public RequestQueue(LoadManager manager) {
		this.manager = manager;
		queue = new LinkedList();
	}

	/**
	 * Blocks the caller and checks once a second until the manager has fewer than three tasks and
	 * the queue holds one. An interrupt is printed and the wait goes on.
	 */
	public LoadTask take() {
		do {
			try {
				if (manager.tasks.size() < 3) {
					LoadTask task = (LoadTask) queue.poll();
					if (task != null)
						return task;
				}
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (true);
	}

	public LoadTask getRequest(int i) {
		if (i >= size())
			return null;
		else
			return (LoadTask) ((LinkedList) queue).get(i);
	}

	public void enqueue(LoadTask req) {
		queue.offer(req);
	}

	public int size() {
		return queue.size();
	}

	public boolean removeRequest(LoadTask req) {
		return queue.remove(req);
	}

	final LoadManager manager;
}
