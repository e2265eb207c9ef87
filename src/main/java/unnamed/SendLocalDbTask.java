/*
 * A TimerTask that uploads the device info through ApiRequests when the timer fires, giving the
 * service as both arguments.
 */
package unnamed;

import com.fenvero.microearn.db.statistics.SendLocalDBService;

import java.util.TimerTask;

/**
 * Strategy 2 of SendLocalDBService: uploads the device info once the delay has passed.
 */
public class SendLocalDbTask extends TimerTask {

	final SendLocalDBService service;

	public SendLocalDbTask(SendLocalDBService service) {
		this.service = service;
	}

	@Override
	public void run() {
		ApiRequests.uploadDeviceInfo(service, service);
	}
}
