package app.dispatch.listener.control;

/**
 * Stand-in for a Zego LiveRoom SDK callback that carries one int code.
 */
public interface IntSignalListener {
    void onIntSignal(int code);
}
