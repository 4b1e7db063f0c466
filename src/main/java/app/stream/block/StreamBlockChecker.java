/*
 * Runs on each tick of the interval that StreamBlockUtil.startTimer sets up. Once more than three
 * long buffering pauses have been counted, it reports bad quality to the listener, if one is set,
 * and resets the shared count to zero so the next report needs four new pauses.
 */
package app.stream.block;

import android.util.Log;

import com.obronix.common.streamcomponent.api.entity.StreamEventListener;

import rx.functions.Action1;

public final class StreamBlockChecker implements Action1<Long> {

	public final StreamEventListener listener;

	public StreamBlockChecker(StreamEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void call(Long aLong) {
		int mBlockNumValue = StreamBlockUtil.getBlockCount();
		if (mBlockNumValue > 3) {
			Log.i("StreamBlockUtil", "fetch stream blockNum= " + mBlockNumValue);

			StreamEventListener currentListener = listener;
			if (currentListener != null) {
				currentListener.onWifiQulityBad();
			}
			StreamBlockUtil.setBlockCount(0);
		}
	}

}
