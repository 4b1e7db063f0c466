/*
 * Runs on each 10-second tick started by PushStreamManager.startPush and reads the engine's
 * network change value. When that value is 30 or more and a listener is set, it reports bad
 * quality to the listener and sends a status-3 connection message through RoomService. For
 * example, 29 is only logged, while 30 triggers both. After release the engine is null and the
 * tick does nothing.
 */
package app.stream.push;

import android.util.Log;

import com.obronix.common.roomcomponent.api.RoomService;
import com.obronix.common.streamcomponent.api.view.stream.PushStreamFrameView;

import service.registry.ServiceRegistry;
import app.stream.block.SignalConstants;
import rx.functions.Action1;

public class WifiQualityCheckAction implements Action1<Long> {
	public final PushStreamManager manager;

	public WifiQualityCheckAction(PushStreamManager manager) {
		this.manager = manager;
	}

	@Override
	public void call(Long aLong) {
		if(PushStreamManager.getVideoManager(manager) != null) {
			int mWifiValue = PushStreamManager.getVideoManager(manager).getNetWorkChangeValue();

			Log.i(PushStreamManager.getTag(),"mWifiValue= "+mWifiValue);

			if (PushStreamManager.getEventListener(manager) != null && mWifiValue >= 30) {
				PushStreamManager.getEventListener(manager).onWifiQulityBad();
				PushStreamFrameView.PushStreamStatausParams params = new PushStreamFrameView.PushStreamStatausParams();
				params.status = 3;

				ServiceRegistry.getInstance().get(RoomService.class)
						.sendConnectionMessage(SignalConstants.ASR_MESSAGE_TYPE, params, null);
			}
		}
	}
}
