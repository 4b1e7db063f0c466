/*
 * Collects topic name strings for long-connection subscriptions, using dotted names such as
 * "cr.pubs", "c.welcome" or "live.linkmic.chat". Only constants are declared here; subscribing is
 * done elsewhere with strings like these.
 */
package branofen;

/* 长连接的接收配置 */
public class TopicConstants {

  public static final String PLACEHOLDER_TOPIC_A = "";

  public static final String PLACEHOLDER_TOPIC_B = "";

  public static final String PLACEHOLDER_TOPIC_C = "";

  public static final String PLACEHOLDER_TOPIC_D = "";

  //公共聊天的topic
  public static final String PUBS_TOPIC = "cr.pubs";

  //进入直播的topic
  public static final String WELCOME_TOPIC = "c.welcome";

  public static final String PEERAGE_TOPIC = "c.peerage";

  public static final String PLACEHOLDER_TOPIC_H = "";

  public static final String PLACEHOLDER_TOPIC_I = "";

  public static final String KICK_TOPIC = "c.kick";

  public static final String PLACEHOLDER_TOPIC_K = "";

  public static final String PLACEHOLDER_TOPIC_L = "";

  //直播中的连麦主题
  public static final String LINKMIC_CHAT_TOPIC = "live.linkmic.chat";

  public static final String VISITOR_WELCOME_TOPIC = "c.visitor.welcome";

  public static final String PLACEHOLDER_TOPIC_O = "";


}
