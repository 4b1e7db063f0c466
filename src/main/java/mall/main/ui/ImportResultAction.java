/*
 * Forwards an import request raised by a row in the goods adapter to the fragment. The fragment
 * sends it, with the current user id, to the view model.
 */
package mall.main.ui;

import com.wellara.eos.mallComponent.bean.ImportGoodsResult;

import rx.functions.Action1;

public class ImportResultAction implements Action1<ImportGoodsResult> {

    public final MallFragment fragment;

    public ImportResultAction(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(ImportGoodsResult result) {
        fragment.applyImportResultFrom(fragment, result);
    }
}
