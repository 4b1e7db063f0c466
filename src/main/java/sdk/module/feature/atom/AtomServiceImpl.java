/*
 * Starts the shared atom manager with the application when the service is built, and renders the
 * manager's current atom parameters as a URL query string.
 */
package sdk.module.feature.atom;

import android.net.Uri;

import com.obronix.common.atom.api.AtomService;

import base.atom.AtomManager;
import sdk.module.feature.atom.context.AtomContext;

import java.util.Map;

public class AtomServiceImpl implements AtomService {
    public final AtomContext atomContext;

    public AtomServiceImpl(AtomContext atomContext) {
        this.atomContext = atomContext;
        AtomManager.getInstance().init(atomContext.application);
    }

    @Override
    public String getAtomParamsAsURL() {
        StringBuilder query = new StringBuilder();
        // Entries appear in the map's iteration order and each key and value is percent-encoded,
        // so a map of a to "x y" gives a=x%20y; an empty map gives an empty string.
        for (Map.Entry<String, String> param : AtomManager.getInstance().atomModel.toMap().entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
        }
        return query.toString();
    }
}
