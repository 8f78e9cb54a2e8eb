package com.amazon.dcp.kcpsdk.todo;

/**
 * An enumeration of todo actions.
 */
public enum TodoAction {
    TodoActionGet("GET"),
    TodoActionUpdateAnnotations("UPD_ANOT"),
    TodoActionUpdateReadingPosition("UPD_LPRD"),
    TodoActionDelete("DEL"),
    TodoActionSend("SND"),
    TodoActionSet("SET"),
    TodoActionUpload("UPLOAD"),
    TodoActionDownload("DOWNLOAD"),
    TodoActionUnknown;

    private String mActionId;

    TodoAction(String actionId) {
        mActionId = actionId;
    }

    TodoAction() {
        mActionId = null;
    }

    String getActionId() {
        return mActionId;
    }

    public static TodoAction getActionById(String actionId) {
        for (TodoAction action : TodoAction.values()) {
            String id = action.getActionId();
            if (id != null && id.equals(actionId)) {
                return action;
            }
        }

        return TodoActionUnknown;
    }

}
