package com.heytap.msp.push.callback;

/**
 * Stand-in for the OPPO (Heytap) push SDK's result callback type; the app passes none.
 */
public interface ICallBackResultService {
}
