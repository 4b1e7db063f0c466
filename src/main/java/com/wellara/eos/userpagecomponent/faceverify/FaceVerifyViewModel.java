/*
 * Holds the LiveData that FaceVerifyActivity observes and starts the two face-verification
 * requests. fetchCertApiTicket applies a CertTicketAction bound to this model to each emitted
 * response before a logging DefaultSubscriber receives it. verifyTencentTwice subscribes a
 * TwiceVerifyAction bound to this model. Those callback classes can reach both LiveData fields
 * through the static accessors.
 */
package com.wellara.eos.userpagecomponent.faceverify;

import android.arch.lifecycle.MutableLiveData;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.userpagecomponent.faceverify.entity.CertApiTicketEntity;
import com.wellara.eos.userpagecomponent.faceverify.entity.TencentTwiceVerfiEntity;
import com.wellara.eos.userpagecomponent.faceverify.entity.TencentTwiceVerifiPostEntity;
import com.quavatro.ingkee.network.http.DefaultSubscriber;

import app.api.Resource;
import faceverify.webank.CertTicketAction;
import faceverify.webank.TwiceVerifyAction;

public class FaceVerifyViewModel extends BaseViewModel {


    public MutableLiveData<CertApiTicketEntity> certTicket = new MutableLiveData<>();


    public MutableLiveData<Resource<TencentTwiceVerfiEntity>> tencentVerifyResult = new MutableLiveData<>();


    // Static accessors used by the request callback classes
    public static MutableLiveData certTicketOf(FaceVerifyViewModel model) {
        return model.certTicket;
    }

    public static MutableLiveData tencentVerifyResultOf(FaceVerifyViewModel model) {
        return model.tencentVerifyResult;
    }


    public MutableLiveData<CertApiTicketEntity> getCertTicket() {
        return certTicket;
    }


    public MutableLiveData<Resource<TencentTwiceVerfiEntity>> getTencentVerifyResult() {
        return tencentVerifyResult;
    }


    /**
     * Returns nothing, so callers learn the outcome only through the LiveData fields they observe.
     */
    public void fetchCertApiTicket(String cert_no) {
        FaceVerifyNetManager.getCertApiTicket(cert_no)
                .doOnNext(new CertTicketAction(this))
                .subscribe(new DefaultSubscriber("getCertApiTicketInternet"));
    }


    /**
     * Unlike fetchCertApiTicket, this passes the response straight to one subscriber object with
     * no doOnNext step.
     */
    public void verifyTencentTwice(TencentTwiceVerifiPostEntity localEntity) {
        FaceVerifyNetManager.verifyTencentTwice(localEntity)
                .subscribe(new TwiceVerifyAction(this));
    }
}
