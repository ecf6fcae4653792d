// Stand-in for the backend's app, account and notice endpoints.
package stub;

import com.google.gson.JsonObject;

class AccountApi {
	static void register(StubServer s) {}

	static byte[] checkCode(Store store, Store.Session session, JsonObject req) { return new byte[0]; }
}
