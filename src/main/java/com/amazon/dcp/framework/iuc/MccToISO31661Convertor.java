package com.amazon.dcp.framework.iuc;

import android.util.SparseArray;

/**
 * Turns a mobile country code (ITU-T E.212) into the ISO 3166-1 alpha-2 code of its country.
 */
final class MccToISO31661Convertor {
    private static final SparseArray<String> CODES = new SparseArray<String>();

    static {
        CODES.put(202, "GR");
        CODES.put(204, "NL");
        CODES.put(206, "BE");
        CODES.put(208, "FR");
        CODES.put(212, "MC");
        CODES.put(213, "AD");
        CODES.put(214, "ES");
        CODES.put(216, "HU");
        CODES.put(218, "BA");
        CODES.put(219, "HR");
        CODES.put(220, "RS");
        CODES.put(222, "IT");
        CODES.put(226, "RO");
        CODES.put(228, "CH");
        CODES.put(230, "CZ");
        CODES.put(231, "SK");
        CODES.put(232, "AT");
        CODES.put(234, "GB");
        CODES.put(235, "GB");
        CODES.put(238, "DK");
        CODES.put(240, "SE");
        CODES.put(242, "NO");
        CODES.put(244, "FI");
        CODES.put(246, "LT");
        CODES.put(247, "LV");
        CODES.put(248, "EE");
        CODES.put(250, "RU");
        CODES.put(255, "UA");
        CODES.put(257, "BY");
        CODES.put(259, "MD");
        CODES.put(260, "PL");
        CODES.put(262, "DE");
        CODES.put(266, "GI");
        CODES.put(268, "PT");
        CODES.put(270, "LU");
        CODES.put(272, "IE");
        CODES.put(274, "IS");
        CODES.put(276, "AL");
        CODES.put(278, "MT");
        CODES.put(280, "CY");
        CODES.put(282, "GE");
        CODES.put(283, "AM");
        CODES.put(284, "BG");
        CODES.put(286, "TR");
        CODES.put(293, "SI");
        CODES.put(294, "MK");
        CODES.put(295, "LI");
        CODES.put(297, "ME");
        CODES.put(302, "CA");
        CODES.put(310, "US");
        CODES.put(311, "US");
        CODES.put(312, "US");
        CODES.put(313, "US");
        CODES.put(314, "US");
        CODES.put(315, "US");
        CODES.put(316, "US");
        CODES.put(334, "MX");
        CODES.put(338, "JM");
        CODES.put(342, "BB");
        CODES.put(368, "CU");
        CODES.put(370, "DO");
        CODES.put(372, "HT");
        CODES.put(374, "TT");
        CODES.put(400, "AZ");
        CODES.put(401, "KZ");
        CODES.put(404, "IN");
        CODES.put(405, "IN");
        CODES.put(406, "IN");
        CODES.put(410, "PK");
        CODES.put(412, "AF");
        CODES.put(413, "LK");
        CODES.put(414, "MM");
        CODES.put(415, "LB");
        CODES.put(416, "JO");
        CODES.put(417, "SY");
        CODES.put(418, "IQ");
        CODES.put(419, "KW");
        CODES.put(420, "SA");
        CODES.put(421, "YE");
        CODES.put(422, "OM");
        CODES.put(424, "AE");
        CODES.put(425, "IL");
        CODES.put(426, "BH");
        CODES.put(427, "QA");
        CODES.put(428, "MN");
        CODES.put(429, "NP");
        CODES.put(432, "IR");
        CODES.put(434, "UZ");
        CODES.put(436, "TJ");
        CODES.put(437, "KG");
        CODES.put(438, "TM");
        CODES.put(440, "JP");
        CODES.put(441, "JP");
        CODES.put(450, "KR");
        CODES.put(452, "VN");
        CODES.put(454, "HK");
        CODES.put(455, "MO");
        CODES.put(456, "KH");
        CODES.put(457, "LA");
        CODES.put(460, "CN");
        CODES.put(466, "TW");
        CODES.put(470, "BD");
        CODES.put(502, "MY");
        CODES.put(505, "AU");
        CODES.put(510, "ID");
        CODES.put(515, "PH");
        CODES.put(520, "TH");
        CODES.put(525, "SG");
        CODES.put(528, "BN");
        CODES.put(530, "NZ");
        CODES.put(602, "EG");
        CODES.put(603, "DZ");
        CODES.put(604, "MA");
        CODES.put(605, "TN");
        CODES.put(606, "LY");
        CODES.put(608, "SN");
        CODES.put(612, "CI");
        CODES.put(620, "GH");
        CODES.put(621, "NG");
        CODES.put(624, "CM");
        CODES.put(630, "CD");
        CODES.put(636, "ET");
        CODES.put(639, "KE");
        CODES.put(640, "TZ");
        CODES.put(641, "UG");
        CODES.put(645, "ZM");
        CODES.put(648, "ZW");
        CODES.put(655, "ZA");
        CODES.put(702, "BZ");
        CODES.put(704, "GT");
        CODES.put(706, "SV");
        CODES.put(708, "HN");
        CODES.put(710, "NI");
        CODES.put(712, "CR");
        CODES.put(714, "PA");
        CODES.put(716, "PE");
        CODES.put(722, "AR");
        CODES.put(724, "BR");
        CODES.put(730, "CL");
        CODES.put(732, "CO");
        CODES.put(734, "VE");
        CODES.put(736, "BO");
        CODES.put(740, "EC");
        CODES.put(744, "PY");
        CODES.put(748, "UY");
    }

    private MccToISO31661Convertor() {
    }

    /**
     * @return the country code, or null for a mobile country code this table does not hold.
     */
    static String convert(int mcc) {
        return CODES.get(mcc);
    }
}
