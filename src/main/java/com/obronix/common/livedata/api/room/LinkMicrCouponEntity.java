/*
 * Holds two integer counts, mic_card_num and mic_currency_num, whose getters and setters read and
 * write the public fields directly; both default to 0.
 */
package com.obronix.common.livedata.api.room;

import com.obronix.common.login.entities.BaseModel;

public class LinkMicrCouponEntity extends BaseModel {

    public int mic_card_num;
    public int mic_currency_num;

    public int getMic_card_num() {
        return mic_card_num;
    }

    public int getMic_currency_num() {
        return mic_currency_num;
    }

    public void setMic_card_num(int mic_card_num) {
        this.mic_card_num = mic_card_num;
    }

    public void setMic_currency_num(int mic_currency_num) {
        this.mic_currency_num = mic_currency_num;
    }
}
