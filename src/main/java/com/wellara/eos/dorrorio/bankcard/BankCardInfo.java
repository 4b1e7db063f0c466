package com.wellara.eos.dorrorio.bankcard;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * 提现银行卡信息. is_bind 1 means a card is bound; stat 1 is in review, 3 or -1 review failed.
 */
public class BankCardInfo implements ProguardKeep {
    private int is_bind;
    private String card_num;
    private int stat;

    public int is_bind() {
        return is_bind;
    }

    public String getCard_num() {
        return card_num;
    }

    public int getStat() {
        return stat;
    }
}
