/*
 * Carries one identity-verification result as public fields. Strings default to empty and ints to
 * 0, so a field never set reads as empty, not null. It extends BaseModel and implements
 * Serializable, so it can go through Java serialization if BaseModel allows it. toString builds
 * one flat text of every listed label and its value.
 */
package com.wellara.eos.userpagecomponent.faceverify.entity;

import com.obronix.common.login.entities.BaseModel;

import java.io.Serializable;

import android.support.annotation.NonNull;

public class TencentTwiceVerifiPostEntity extends BaseModel implements Serializable {
    public int uid = 0; //用户ID
    public String smid ="";// smid
    public String rid ="";// rid
    public int cert_type =0;// 证件类型
    public String bizSeqNo ="";// 流水号
    public String orderNo = "";// 订单号
    public String idNo = "";//证件号码
    public String idType = "";//证件类型
    public String name = "";//姓名
    public String liveRate ="";//活体分数
    public String similarity ="";//相似度分
    public String occurredTime = "";//事件发生时间  精确到秒
    public String photo = "";//照片
    public String video = "";//视频
    public int type;

    @NonNull
    @Override
    public String toString() {
        // Pairs are joined with no separator; for example, uid 7 and type 2 begin the text as
        // uid:7type:2smid:.
        String data = "uid:" + uid +
                "type:" + type +
                "smid:" + smid +
                "cert_type:" + cert_type +
                "bizSeqNo:" + bizSeqNo +
                "orderNo:" + orderNo +
                "idNo:" + idNo +
                "idType:" + idType +
                "name:" + name +
                "liveRate:" + liveRate +
                "similarity:" + similarity +
                "occurredTime:" + occurredTime +
                "photo:" + photo +
                "video:" + video;
        return data;
    }
}
