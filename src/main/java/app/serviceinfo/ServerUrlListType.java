/*
 * Captures the generic type ArrayList<ServerUrlModel> through TypeToken subclassing, so
 * GsonSupplier can register the list adapter under that exact type.
 */
package app.serviceinfo;

import com.google.gson.reflect.TypeToken;
import com.obronix.common.serviceinfo.model.ServerUrlModel;

import java.util.ArrayList;

public class ServerUrlListType extends TypeToken<ArrayList<ServerUrlModel>> {

    public final GsonSupplier gsonSupplier;

    public ServerUrlListType(GsonSupplier gsonSupplier) {
        super();
        this.gsonSupplier = gsonSupplier;
    }
}
