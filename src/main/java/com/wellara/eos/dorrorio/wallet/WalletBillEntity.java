package com.wellara.eos.dorrorio.wallet;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.List;

/**
 * One page of bills; last_id is the cursor of the next page.
 */
public class WalletBillEntity implements ProguardKeep {
    private int last_id;
    private boolean has_more;
    private List<WalletBillItem> list;

    public int getLast_id() {
        return last_id;
    }

    public boolean getHas_more() {
        return has_more;
    }

    public List<WalletBillItem> getList() {
        return list;
    }
}
