/*
 * Describes one goods import operation. MallMainModel.importGoods sends goodsId and op as request
 * parameters; position is carried along but not sent.
 */
package com.wellara.eos.mallComponent.bean;

import com.quavatro.ingkee.base.utils.ProguardKeep;

public class ImportGoodsResult implements ProguardKeep {
    public String goodsId;
    public int position;
    public String op;

    public ImportGoodsResult() {
    }

    public ImportGoodsResult(String goodsId, int position, String op) {
        this.goodsId = goodsId;
        this.position = position;
        this.op = op;
    }
}
