package com.wellara.eos.dorrorio.withdraw;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * 提现额度: the amount that can be withdrawn and the smallest allowed withdrawal, in yuan.
 */
public class WithdrawAmountEntity implements ProguardKeep {
    private float available_amount;
    private float min_num;

    public float getAvailable_amount() {
        return available_amount;
    }

    public float getMin_num() {
        return min_num;
    }
}
