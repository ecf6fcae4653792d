// Stand-in for one endpoint of the app's backend (mapi server): one handler per path.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

interface Api { JsonElement handle(Store store, Store.Session session, JsonObject req) throws Exception; }
