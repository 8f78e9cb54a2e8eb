/*
 * Turns a schedule XML string into an SPHSchedule. parse clears the recorded error, hands off to
 * parseNode and keeps the result. parseNode feeds the UTF-8 bytes to one shared XMLParser, checks
 * the SPH_Schedule root and its version, then builds one SPHItem per root child from that child's
 * day and time elements. Failures are reported through an SPHParserError field that getParseError
 * reads back, not by exceptions. A null schedule means the input was rejected, while time format
 * errors still leave a schedule to return.
 */
package com.DraroRa.Messaging;

import com.DraroRa.Common.Log;
import com.DraroRa.Common.StringConversionHelpers;
import com.DraroRa.Common.XMLParser;
import com.DraroRa.Common.XMLParserHelpers;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A parser that can take an XML based schedule string and convert it into an object represenation that can be queried for the different SPH items.
 */
public class SPHParser {
    /**
     * Unit sizes (24, 60 and 60) serve both as exclusive upper bounds for time fields and as
     * factors that fold a time of day into seconds.
     */
    private static final long HOURS_PER_DAY = TimeUnit.HOURS.convert(1, TimeUnit.DAYS);
    private static final long MINUTE_PER_HOUR = TimeUnit.MINUTES.convert(1, TimeUnit.HOURS);
    private static final long SECS_PER_MINUTE = TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES);

    /**
     * Created once and reused by every call; each call passes it the whole input through
     * parseChunk before asking parseEndOfDocument for the DOM.
     */
    private final XMLParser mXMLParser;
    private SPHSchedule mSchedule;
    /**
     * Last recorded error; SPHParserErrorNone means no failure was seen.
     */
    private SPHParserError mError;

    /**
     * Constructs a parser with no parse error recorded
     */
    public SPHParser() {
        mXMLParser = new XMLParser();
        mError = SPHParserError.SPHParserErrorNone;
    }

    /**
     * Parses the XML format string to an {@link SPHSchedule} object and caches it for future use when requesting the {@link SPHSchedule}
     *
     * @param xml
     *            valid Scheduled Push Hydration XML string
     * @return {@link SPHSchedule} object containing the information parsed from the string passed in by the server
     */
    public SPHSchedule parse(final String xml) {
        // Reset here so getParseError reports only this call; calling parseNode directly neither
        // clears the error nor updates the cached schedule.
        mError = SPHParserError.SPHParserErrorNone;
        mSchedule = parseNode(xml);
        return mSchedule;
    }

    /**
     * Parses the XML format string into an {@link SPHSchedule} object.
     *
     * @param xml
     *            valid Scheduled Push Hydration XML
     * @return {@link SPHSchedule} object containing the information parsed from the string passed in by the server
     */
    public SPHSchedule parseNode(final String xml) {
        SPHSchedule result = null;

        try {
            // The whole string goes in as a single chunk, measured by its byte length rather than
            // its character count.
            final byte[] xmlBytes = xml.getBytes("UTF-8");

            if (!mXMLParser.parseChunk(xmlBytes, xmlBytes.length)) {
                mError = SPHParserError.SPHParserErrorMalformedBody;
            }
            else {
                final Document xmlDoc = mXMLParser.parseEndOfDocument();

                if (null != xmlDoc) {
                    final Element node = xmlDoc.getDocumentElement();

                    if (null != node && "SPH_Schedule".equals(node.getTagName())) {
                        result = new SPHSchedule();
                        final String version = node.getAttribute("version");
                        final String timeStr = node.getAttribute("type");
                        boolean versionSupport = true;
                        // For "2.1" this gives ["2", "1"], so major 2 and minor 1 are checked; "3"
                        // gives one component, and the whole string is converted as the major
                        // version.
                        final String[] versionComponents = version.split("\\.");

                        // A version attribute of the form "#.#" is checked for major and minor version support.
                        // Otherwise, only the major version is checked.
                        if (2 != versionComponents.length) {
                            final int majorVersion = StringConversionHelpers.convertToInt(version, Integer.valueOf(0));
                            versionSupport &= result.setMajorSPHVersionNum(majorVersion);
                        }
                        else {
                            final int majorVersion = StringConversionHelpers.convertToInt(versionComponents[0], 0);
                            versionSupport &= result.setMajorSPHVersionNum(majorVersion);

                            final int minorVersion = StringConversionHelpers.convertToInt(versionComponents[1], 0);
                            // The minor version is offered to the schedule only after the major
                            // version was accepted.
                            versionSupport = versionSupport && result.setMinorSPHVersionNum(minorVersion);
                        }

                        if (!versionSupport) {
                            Log.error("parseSPHItems: SPH version is not supported.");
                            mError = SPHParserError.SPHParserErrorSPHVersionUnsupported;
                            // Returns at once with the version error recorded, discarding the
                            // partly built schedule.
                            return null;
                        }

                        boolean isRepeated = true;

                        // Only the exact type value one-shot makes the schedule non-repeating; any
                        // other value keeps it regular.
                        if ("one-shot".equals(timeStr)) {
                            isRepeated = false;
                        }

                        result.setIsRegular(isRepeated);

                        final NodeList childList = node.getChildNodes();

                        // Every child node of the root is treated as an item, including
                        // non-element children such as whitespace text; those yield an item with
                        // no days or times, which is logged and skipped below.
                        for (int i = 0; i < childList.getLength(); i++) {
                            final org.w3c.dom.Node child = childList.item(i);

                            final SPHItem schedItem = new SPHItem();
                            final NodeList attributeList = child.getChildNodes();
                            for (int j = 0; j < attributeList.getLength(); j++) {
                                final org.w3c.dom.Node nextChild = attributeList.item(j);

                                if (nextChild.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
                                    final Element element = (Element) nextChild;

                                    final String type = element.getTagName();
                                    final String content = XMLParserHelpers.getTextContent(element);

                                    // A day element is first matched as a weekday name through
                                    // DayOfWeek, and only if that fails is it read as a day of the
                                    // month.
                                    if ("day".equals(type) || "d".equals(type)) {
                                        final DayOfWeek dayOfWeek = DayOfWeek.getDayOfWeek(content);
                                        if (null != dayOfWeek) {
                                            schedItem.addDayOfWeek(dayOfWeek);
                                        }
                                        else {
                                            final Integer day = StringConversionHelpers.convertToInt(content, null);

                                            // Accepts -31 to 31 except 0, so "-3" is stored
                                            // unchanged as a negative day of month, while "0" or
                                            // "32" is logged and dropped.
                                            if (null != day && day > -32 && day < 32 && 0 != day) {
                                                schedItem.addDayOfMonth(day);
                                            }
                                            else {
                                                Log.error("parseSPHItems: day value %s is invalid.", content);
                                            }
                                        }
                                    }
                                    else if ("time".equals(type) || "t".equals(type)) {
                                        long totalSeconds = 0;
                                        final String[] timeComponents = content.split(":");

                                        // Accepts hh:mm or hh:mm:ss; any other shape records the
                                        // time error without stopping the parse, so the item is
                                        // still kept if it has another valid time and a day.
                                        if (timeComponents.length < 2 || timeComponents.length > 3) {
                                            mError = SPHParserError.SPHParserErrorTimeFormat;
                                        }
                                        else {
                                            // Unparseable components fall back to 0 through the
                                            // default passed to convertToInt.
                                            int hours = StringConversionHelpers.convertToInt(timeComponents[0], 0);
                                            int minutes = StringConversionHelpers.convertToInt(timeComponents[1], 0);
                                            int seconds = 0;

                                            if (timeComponents.length == 3) {
                                                seconds = StringConversionHelpers.convertToInt(timeComponents[2], 0);
                                            }

                                            // Each field must stay below its unit size, so 24:00
                                            // is rejected; for 08:30:15 the total is (8 * 60 + 30)
                                            // * 60 + 15 = 30615 seconds.
                                            if (hours < HOURS_PER_DAY && minutes < MINUTE_PER_HOUR && seconds < SECS_PER_MINUTE) {
                                                totalSeconds = (hours * MINUTE_PER_HOUR + minutes) * SECS_PER_MINUTE + seconds;
                                                schedItem.addTime(totalSeconds);
                                            }
                                            else {
                                                mError = SPHParserError.SPHParserErrorTimeFormat;
                                            }
                                        }
                                    }
                                }
                            }

                            // Only items with at least one day of month or weekday and at least
                            // one time are added.
                            if (schedItem.isValidSchedule()) {
                                result.addSPHItem(schedItem);
                            }
                            else {
                                Log.error("parseSPHItems: Schedule item #%d is invalid, skipping it.", i);
                            }
                        }

                    }
                    else {
                        // Reached when the document has no root element or its tag is not
                        // SPH_Schedule.
                        mError = SPHParserError.SPHParserErrorNoSchedule;
                    }
                }
                else {
                    mError = SPHParserError.SPHParserErrorMalformedBody;
                }
            }
        }
        catch (final UnsupportedEncodingException e) {
            Log.error("parse: Parse failed because of an unsupported encoding problem: " + e.getMessage());
            mError = SPHParserError.SPHParserErrorMalformedBody;
        }

        return result;
    }

    /**
     * Returns the parse error, if any, that occurred when parsing the last XML passed into this class
     *
     * @return The error that occured when parsing the last XML
     */
    public SPHParserError getParseError() {
        // A time format error can sit alongside a non-null schedule, so callers check both.
        return mError;
    }
}
