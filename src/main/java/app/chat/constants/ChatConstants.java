/*
 * Two int state flags, 0 and 1, held as annotation constants.
 */
package app.chat.constants;

public @interface ChatConstants{
    int STATE_DEFAULT = 0;
    int STATE_ALTERNATE = 1;
}
