package com.amazon.dcp.kcpsdk.messaging;

import com.amazon.dcp.kcpsdk.common.Log;
import com.amazon.dcp.kcpsdk.common.StringConversionHelpers;
import com.amazon.dcp.kcpsdk.common.XMLParser;
import com.amazon.dcp.kcpsdk.common.XMLParserHelpers;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This object contains all of the knowledge required to process an SPH XML document
 * and return a parsed form of it.
 */
public class SPHParser {
    private static final long MINUTE_PER_HOUR = TimeUnit.MINUTES.convert(1, TimeUnit.HOURS);
    private static final long SECS_PER_MINUTE = TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES);
    private static final long HOURS_PER_DAY = TimeUnit.HOURS.convert(1, TimeUnit.DAYS);

    /**
     * The results of parsing the XML schedule document.
     */
    private SPHSchedule mSchedule;

    /**
     * Object to help us parse the XML.
     */
    private final XMLParser mXmlParser;

    /**
     * If a parse error occurred, this indicates the specific error.
     */
    private SPHParserError mError;

    public SPHParser() {
        super();
        mXmlParser = new XMLParser();
        mError = SPHParserError.SPHParserErrorNone;
    }

    /**
     * Parse the XML schedule document.
     *
     * @param sphScheduleDoc the schedule document to parse
     */
    public SPHSchedule parse(String sphScheduleDoc) {
        // Kept in mSchedule as well as returned. It is null on failure, with the reason in
        // getParseError().
        mError = SPHParserError.SPHParserErrorNone;
        mSchedule = parseNode(sphScheduleDoc);
        return mSchedule;
    }

    /**
     * Parses the XML stored in a string as UTF-8 and populates the Schedule model
     *
     * @param inNode string containing the XML data to parse
     */
    public SPHSchedule parseNode(String inNode) {
        try {
            // Parse the body string
            byte[] bytes = inNode.getBytes("UTF-8");
            if (!mXmlParser.parseChunk(bytes, bytes.length)) {
                mError = SPHParserError.SPHParserErrorMalformedBody;
                return null;
            }

            Document doc = mXmlParser.parseEndOfDocument();
            if (doc != null) {
                return parseSPHItems(doc);
            }
        } catch (UnsupportedEncodingException e) {
            Log.error("parse: Parse failed because of an unsupported encoding problem: " + e.getMessage());
            mError = SPHParserError.SPHParserErrorMalformedBody;
        }

        // Reached when parseEndOfDocument gives no document or the encoding is unsupported.
        mError = SPHParserError.SPHParserErrorMalformedBody;
        return null;
    }

    public SPHParserError getParseError() {
        return mError;
    }

    private SPHSchedule parseSPHItems(Document doc) {
        Element schedule = doc.getDocumentElement();

        if (schedule == null || !"SPH_Schedule".equals(schedule.getTagName())) {
            mError = SPHParserError.SPHParserErrorNoSchedule;
            return null;
        }

        SPHSchedule result = new SPHSchedule();
        String sVersion = schedule.getAttribute("version");
        String sType = schedule.getAttribute("type");

        boolean fSPHVersionSupported = false;
        // "1.0" splits into major and minor. "1" gives one item, and any other count is converted
        // whole as the major number.
        String[] versionItems = sVersion.split("\\.");    // Note - split treats its argument like a regexp. Escape dot accordingly.

        // If there are two version items, then we have major and minor number. In the other case,
        // there's one and it's only major.
        if (versionItems.length == 2) {
            int majorVersion = StringConversionHelpers.convertToInt(versionItems[0], 0);
            int minorVersion = StringConversionHelpers.convertToInt(versionItems[1], 0);

            // Both checks must pass, and &= still runs the minor check. SPHSchedule accepts only
            // major 1 with minor 0 or less, so "1" and "1.0" pass while "1.1" and "2.0" fail.
            fSPHVersionSupported = result.setMajorSPHVersionNum(majorVersion);
            fSPHVersionSupported &= result.setMinorSPHVersionNum(minorVersion);
        } else {
            int majorVersion = StringConversionHelpers.convertToInt(sVersion, 0);
            fSPHVersionSupported = result.setMajorSPHVersionNum(majorVersion);
        }

        if (!fSPHVersionSupported) {
            Log.error("parseSPHItems: SPH version is not supported.");
            mError = SPHParserError.SPHParserErrorSPHVersionUnsupported;
            return null;
        }

        // Any type but "one-shot", including a missing attribute, gives a regular schedule.
        result.setIsRegular(!"one-shot".equals(sType));

        // Child nodes include text between elements. Such a node has no children, so it yields an
        // empty item that is logged and skipped, and i counts it.
        NodeList items = schedule.getChildNodes();

        for (int i = 0; i < items.getLength(); ++i) {
            Node scheduledPush = items.item(i);

            SPHItem sphItem = new SPHItem();

            NodeList itemAttributes = scheduledPush.getChildNodes();

            for (int a = 0; a < itemAttributes.getLength(); ++a) {
                Node n = itemAttributes.item(a);
                if (n.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }

                Element attr = (Element) n;
                String tag = attr.getTagName();
                String value = XMLParserHelpers.getTextContent(attr);

                if ("day".equals(tag) || "d".equals(tag)) {
                    // Weekday names are tried first, and only unrecognised values are read as a
                    // month day.
                    DayOfWeek weekDay = DayOfWeek.getDayOfWeek(value);

                    if (weekDay != null) {
                        sphItem.addDayOfWeek(weekDay);
                    } else {
                        // The null default lets an unparseable value fail isValidDayValue.
                        Integer monthDay = StringConversionHelpers.convertToInt(value, null);

                        // Positive values are days of the month, negative values count back from the
                        // end of the month; zero is invalid.
                        if (isValidDayValue(monthDay)) {
                            sphItem.addDayOfMonth(monthDay.intValue());
                        } else {
                            Log.error("parseSPHItems: day value %s is invalid.", value);
                        }
                    }
                } else if ("time".equals(tag) || "t".equals(tag)) {
                    // A malformed time sets mError and is not added, but parsing goes on, so a
                    // returned schedule can still report SPHParserErrorTimeFormat.
                    long secs = getTimeSecs(value);
                    if (secs >= 0) {
                        sphItem.addTime(secs);
                    }
                }
            }

            // An item is kept only with at least one time and at least one day of either kind.
            if (sphItem.isValidSchedule()) {
                result.addSPHItem(sphItem);
            } else {
                Log.error("parseSPHItems: Schedule item #%d is invalid, skipping it.", i);
            }
        }

        return result;
    }

    /**
     * Convert a time in h:m or h:m:s format into a number of seconds past midnight.
     *
     * @param time the time in h:m:s format
     * @return the time formatted as a number of seconds past midnight, or -1 when it is malformed
     */
    private long getTimeSecs(String time) {
        String[] toks = time.split(":");
        if (toks.length >= 2 && toks.length <= 3) {
            int secs = 0;
            int h = StringConversionHelpers.convertToInt(toks[0], 0);
            int m = StringConversionHelpers.convertToInt(toks[1], 0);

            if (toks.length == 3) {
                secs = StringConversionHelpers.convertToInt(toks[2], 0);
            }

            if (h < HOURS_PER_DAY && m < MINUTE_PER_HOUR && secs < SECS_PER_MINUTE) {
                // Example: "7:30" gives (7 * 60 + 30) * 60 = 27000. A part that does not convert
                // takes the default 0.
                long result = h * MINUTE_PER_HOUR;
                result += m;
                result *= SECS_PER_MINUTE;
                result += secs;

                return result;
            }

            mError = SPHParserError.SPHParserErrorTimeFormat;
            return -1;
        }

        mError = SPHParserError.SPHParserErrorTimeFormat;
        return -1;
    }

    /**
     * Accepts -31..31 except 0, the range the day + 32 check in SPHItem assumes.
     */
    private boolean isValidDayValue(final Integer dayValue) {
        return dayValue != null && dayValue.intValue() > -32 && dayValue.intValue() < 32 &&
                dayValue.intValue() != 0;
    }
}
