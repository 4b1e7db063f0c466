package app.dispatch.listener.control;

/**
 * Stand-in for a Zego LiveRoom SDK control-command callback (a code with two or three texts, or
 * two texts and a flag).
 */
public interface ControlListener {
    void onControl(int code, String textOne, String textTwo);

    void onControl(int code, String textOne, String textTwo, String textThree);

    void onControl(int code, String textOne, String textTwo, boolean flag);
}
