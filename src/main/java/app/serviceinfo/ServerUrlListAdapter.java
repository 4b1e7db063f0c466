/*
 * Concrete list adapter for server entries: itemClass tells ListTypeAdapter which Gson element
 * adapter reads and writes each array item.
 */
package app.serviceinfo;

import com.obronix.common.serviceinfo.model.ServerUrlModel;

public class ServerUrlListAdapter extends ServiceInfoJson.ListTypeAdapter<ServerUrlModel> {

    public final GsonSupplier gsonSupplier;

    public ServerUrlListAdapter(GsonSupplier gsonSupplier) {
        super();
        this.gsonSupplier = gsonSupplier;
    }

    @Override
    public Class<ServerUrlModel> itemClass() {
        return ServerUrlModel.class;
    }
}
