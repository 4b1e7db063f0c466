/*
 * Builds the two face-verification network requests as RxJava observables. verifyTencentTwice
 * copies the caller's post entity field by field into a private parameter class whose URL comes
 * from the CERT_NOTICE key. It adds a fixed app tag and sends the request through
 * requestWithCallback with an RspInkeDefault parser. getCertApiTicket puts the certificate number
 * into a parameter class keyed by CERT_TICKET and sends it through request with an RspNvwaDefault
 * parser. Both methods assign a raw Observable to their typed return, so the element type rests on
 * the parser passed in.
 */
package com.wellara.eos.userpagecomponent.faceverify;

import com.wellara.eos.userpagecomponent.faceverify.entity.CertApiTicketEntity;
import com.wellara.eos.userpagecomponent.faceverify.entity.TencentTwiceVerfiEntity;
import com.wellara.eos.userpagecomponent.faceverify.entity.TencentTwiceVerifiPostEntity;
import com.quavatro.ingkee.network.http.param.ParamEntity;
import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import app.api.RequestHelper;
import com.obronix.common.network.annotation.RequestConfig;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

public class FaceVerifyNetManager {


    public static Observable<RspInkeDefault<TencentTwiceVerfiEntity>> verifyTencentTwice(final @NotNull TencentTwiceVerifiPostEntity localEntity) {
        // Only fields copied here are sent, so a new field on the post entity must also be added
        // to TencentTwiceVerifiParam and copied below.
        TencentTwiceVerifiParam entity = new TencentTwiceVerifiParam();
        entity.uid = localEntity.uid;
        entity.type = localEntity.type;
        entity.smid = localEntity.smid;
        entity.rid = localEntity.rid;
        entity.cert_type = localEntity.cert_type;
        entity.bizSeqNo = localEntity.bizSeqNo;
        entity.orderNo = localEntity.orderNo;
        entity.idNo = localEntity.idNo;
        entity.idType = localEntity.idType;
        entity.name = localEntity.name;
        entity.liveRate = localEntity.liveRate;
        entity.similarity = localEntity.similarity;
        entity.occurredTime = localEntity.occurredTime;
        entity.photo = localEntity.photo;
        entity.video = localEntity.video;
        // The app tag is set here rather than copied, so every twice-verify request carries "eos".
        entity.app_type = "eos";
        Observable observable = RequestHelper.requestWithCallback(entity, new RspInkeDefault<TencentTwiceVerfiEntity>(TencentTwiceVerfiEntity.class), null, (byte) 0);
        return observable;
    }


    public static Observable<RspNvwaDefault<CertApiTicketEntity>> getCertApiTicket(final String cert_no) {
        CertApiTicketParam entity = new CertApiTicketParam();
        entity.cert_no = cert_no;
        new RspNvwaDefault<>(CertApiTicketEntity.class);
        Observable observable = RequestHelper.request(entity, new RspNvwaDefault<CertApiTicketEntity>(CertApiTicketEntity.class), (byte) 0);
        return observable;
    }

    /**
     * NvwaURLBuilder resolves the URL from the annotation key. This class extends ParamEntity,
     * while the ticket parameter extends NvwaParamEntity.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "CERT_NOTICE")
    private static class TencentTwiceVerifiParam extends ParamEntity {
        //用户编号
        public int uid;
        public int type;
        public String smid;
        public String rid;
        //凭证类型
        public int cert_type;
        public String bizSeqNo;
        //订单号
        public String orderNo;
        //身份证号
        public String idNo;
        //证件类型
        public String idType;
        //姓名
        public String name;
        public String  liveRate;
        //人脸比对相似度
        public String  similarity;
        public String occurredTime;
        //人脸比对返回的图片
        public String photo;
        public String video;

        public String app_type;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "CERT_TICKET")
    static class CertApiTicketParam extends NvwaParamEntity {
        public String cert_no;
        /**
         * The field initializer means every new ticket parameter carries "eos" without the caller
         * setting it.
         */
        public String app_type = "eos";
    }
}
