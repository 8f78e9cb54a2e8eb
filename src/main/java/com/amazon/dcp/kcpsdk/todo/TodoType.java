package com.amazon.dcp.kcpsdk.todo;

/**
 * An enumeration of the known todo types.
 */
public enum TodoType {
    TodoTypeBook("EBOK"),
    TodoTypeBookSample("EBSP"),
    TodoTypePersonal("PSNL"),
    TodoTypeNameUpdate("NAMS"),
    TodoTypeRemoteCommand("CMND"),
    TodoTypeClientUpdate("KCPU"),
    TodoTypeDRMConfiguration("ACSR"),
    TodoTypeWatermarksSnapshot("SNAP"),
    TodoTypeSetDynamicConfig("SCFG"),
    TodoTypeUpdateCredentials("CRED"),
    TodoTypeLogs("LOGS"),
    TodoTypeV2("V2"),
    TodoTypeUnknown;

    private String mTypeId;

    private TodoType(String typeId) {
        mTypeId = typeId;
    }

    private TodoType() {
        mTypeId = null;
    }

    String getTypeId() {
        return mTypeId;
    }

    public static TodoType getTypeById(String typeId) {
        for (TodoType type : TodoType.values()) {
            String id = type.getTypeId();
            if (id != null && id.equals(typeId)) {
                return type;
            }
        }

        return TodoTypeUnknown;
    }
}
