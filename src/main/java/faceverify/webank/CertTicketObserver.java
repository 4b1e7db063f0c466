/*
 * Reacts to each new cert ticket by starting one face-verification run. It builds a
 * FaceVerifyManager from the activity's stored name and id number plus the ticket's sign, order
 * number, version and nonce, attaches an adapter and starts validation.
 */
package faceverify.webank;

import android.arch.lifecycle.Observer;

import android.support.annotation.Nullable;

import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyActivity;
import com.wellara.eos.userpagecomponent.faceverify.entity.CertApiTicketEntity;

public class CertTicketObserver implements Observer<CertApiTicketEntity> {
    public final FaceVerifyActivity activity;

    public CertTicketObserver(FaceVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable CertApiTicketEntity entity) {
        FaceVerifyManager manager = new FaceVerifyManager(this.activity, FaceVerifyActivity.nameOf(activity), FaceVerifyActivity.idNoOf(activity), entity.sign, entity.orderNo, entity.version, entity.nonceRandom);
        // The callback has to be set before validateAndStart, because the manager sends loading
        // signals and the final entity only when a callback is present.
        manager.setCallback(new VerifyCallbackAdapter(this));
        manager.validateAndStart();
    }
}
