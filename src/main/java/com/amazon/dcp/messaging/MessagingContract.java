package com.amazon.dcp.messaging;

/**
 * The names through which the messaging service and the handlers of its messages meet.
 */
public final class MessagingContract {
    private static final String HANDLER_ACTION_PREFIX = "com.amazon.dcp.messaging.topic.";

    private MessagingContract() {
    }

    /**
     * @return the intent action a handler of the topic's messages listens to.
     */
    public static String getMessagingHandlerIntentAction(String topic) {
        return HANDLER_ACTION_PREFIX + topic;
    }

    static String getTopicFromMessagingHandlerIntentAction(String action) {
        return action != null && action.startsWith(HANDLER_ACTION_PREFIX)
                ? action.substring(HANDLER_ACTION_PREFIX.length()) : action;
    }

    /**
     * @return the topic of a V1 todo item, such as V1.SET.SPHS for the action SET on the type SPHS.
     */
    public static String getTodoItemTopic(String type, String action) {
        return String.format("V1.%s.%s", action, type);
    }
}
