package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.ImportGoodsResult;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.functions.Action1;

public class ImportGoodsResultAction implements Action1<RspNvwaDefault<BaseModel>> {
    public final MallMainModel model;
    public final RspNvwaDefault response;
    public final ImportGoodsResult result;

    public ImportGoodsResultAction(MallMainModel model, RspNvwaDefault response, ImportGoodsResult result) {
        this.model = model;
        this.response = response;
        this.result = result;
    }

    @Override
    public void call(RspNvwaDefault<BaseModel> rspNvwaDefault) {
        if (response.isSuccess()) {
            MallMainModel.getImportResultData(model).setValue(result);
        }
    }
}
