package com.amazon.device.messaging;

public final class R {
    public static final class anim {
        public static final int delay_fade_anim = 0x7f040000;
    }

    public static final class array {
        public static final int amazon_device_messaging_roboguice_modules = 0x7f060000;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 0x7f020000;
        public static final int notification = 0x7f020001;
        public static final int ic_download_amazon_active = 0x7f020002;
        public static final int ic_download_amazon_dark = 0x7f020003;
        public static final int ic_download_amazon_light = 0x7f020004;
        public static final int ic_settings_amazon_active = 0x7f020005;
        public static final int ic_settings_amazon_dark = 0x7f020006;
        public static final int ic_settings_amazon_light = 0x7f020007;
    }

    public static final class id {
        public static final int apimageview = 0x7f070003;
        public static final int apparentlayout = 0x7f070001;
        public static final int approgressbar = 0x7f070004;
        public static final int apspinner_progressbar = 0x7f070000;
        public static final int apwebview = 0x7f070002;
        public static final int checkTodoV1Button = 0x7f07000f;
        public static final int checkTodoV2Button = 0x7f070012;
        public static final int chip_session_id = 0x7f070020;
        public static final int device_type_content = 0x7f07001e;
        public static final int errorMessage = 0x7f070009;
        public static final int errorMessageHolder = 0x7f070007;
        public static final int errorMessageLbl = 0x7f070008;
        public static final int internalDocHolder = 0x7f07000a;
        public static final int internalDocsLabel = 0x7f070006;
        public static final int internalDocsLbl = 0x7f07000b;
        public static final int internalDocsText = 0x7f07000c;
        public static final int last_packet_content = 0x7f070022;
        public static final int message_account_content = 0x7f070014;
        public static final int message_id_content = 0x7f070015;
        public static final int message_status_content = 0x7f070017;
        public static final int message_topic_content = 0x7f070016;
        public static final int phone_home_content = 0x7f070021;
        public static final int relativeLayout1 = 0x7f070005;
        public static final int state_content = 0x7f07001f;
        public static final int todoMessageListView = 0x7f070013;
        public static final int todo_v1_status = 0x7f07000e;
        public static final int todo_v1_status_label = 0x7f07000d;
        public static final int todo_v2_status = 0x7f070011;
        public static final int todo_v2_status_label = 0x7f070010;
        public static final int tphClientListView = 0x7f07001d;
        public static final int tphCurrentState = 0x7f07001b;
        public static final int tphDeviceType = 0x7f07001a;
        public static final int tphPhoneHome = 0x7f07001c;
        public static final int tphServiceState = 0x7f070019;
        public static final int tphServiceStateLabel = 0x7f070018;
    }

    public static final class layout {
        public static final int apwebviewlayout = 0x7f030000;
        public static final int internal_documentation = 0x7f030001;
        public static final int todo_message_layout = 0x7f030002;
        public static final int todo_message_row_layout = 0x7f030003;
        public static final int tph_client_table = 0x7f030004;
        public static final int tph_client_table_row = 0x7f030005;
    }

    public static final class string {
        public static final int Central_Todo_Conflicting_Message_Handlers_Docs = 0x7f080000;
        public static final int adm_receive_permission_description = 0x7f080001;
        public static final int adm_receive_permission_label = 0x7f080002;
        public static final int app_name = 0x7f080003;
        public static final int check_todo_v1_button_label = 0x7f080004;
        public static final int check_todo_v2_button_label = 0x7f080005;
        public static final int internal_docs_lbl = 0x7f080006;
        public static final int invalid_doc_txt = 0x7f080007;
        public static final int todo_message_account_label = 0x7f080008;
        public static final int todo_message_key_label = 0x7f080009;
        public static final int todo_message_status_label = 0x7f08000a;
        public static final int todo_message_topic_label = 0x7f08000b;
        public static final int todo_v1_status_label = 0x7f08000c;
        public static final int todo_v2_status_label = 0x7f08000d;
        public static final int tph_chip_session_id_label = 0x7f08000e;
        public static final int tph_device_type_label = 0x7f08000f;
        public static final int tph_last_packet_label = 0x7f080010;
        public static final int tph_last_phone_home_label = 0x7f080011;
        public static final int tph_service_state_label = 0x7f080012;
        public static final int tph_state_label = 0x7f080013;
    }

    public static final class style {
        public static final int fullscreen = 0x7f090000;
    }

    public static final class xml {
        public static final int dcp_class_configuration = 0x7f050000;
        public static final int sso_class_configuration = 0x7f050001;
    }
}
