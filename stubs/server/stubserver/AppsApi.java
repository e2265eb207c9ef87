// Part of the stand-in server (see StubServer): the requests of one area of the app.
package stubserver;

final class AppsApi {

	private AppsApi() {
	}

	static void register(StubServer s) {
	}
}
