/* Stand-in for the Mob SMS verification SDK's event handler (see SMSSDK). */
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
